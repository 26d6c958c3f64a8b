/*
 * First verification step: the user picks a head image and a selfie from the gallery and toggles
 * agreement. Each pick starts with its own request code, and onActivityResult uses that code to
 * choose which preview receives the image.
 */
package com.lormetra.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.shared.common.helper.ImageLoader;

import com.lormetra.chat.R;
import com.lormetra.chat.base.BaseActivity;

/**
 * 申请认证第一步：选择头像和自拍照，同意协议
 */
public class ApplyVerifyOneActivity extends BaseActivity {
    /**
     * Distinct codes are what let the single result handler tell the two picks apart.
     */
    private static final int REQUEST_HEAD_IMG = 1;
    private static final int REQUEST_SELF = 2;

    ImageView mHeadImgIv;
    ImageView mSelfIv;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_apply_verify_one_layout);
    }

    @Override
    protected void onContentAdded() {
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.head_img_iv) {
            pickImage(REQUEST_HEAD_IMG);
        } else if (id == R.id.self_iv) {
            pickImage(REQUEST_SELF);
        } else if (id == R.id.agree_tv) {
            // Agreement is held only as the view's selected state.
            view.setSelected(!view.isSelected());
        }
    }

    /**
     * 从相册选图
     */
    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any app that serves image content may answer, returning a content Uri.
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri leave both previews unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == REQUEST_HEAD_IMG) {
            // Glide loads the content Uri string directly, and the color filter is cleared first.
            ImageLoader.loadImage(this, data.getData().toString(), mHeadImgIv);
        } else if (requestCode == REQUEST_SELF) {
            ImageLoader.loadImage(this, data.getData().toString(), mSelfIv);
        }
    }
}
