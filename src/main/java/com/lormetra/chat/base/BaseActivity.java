/*
 * Base for screens that owns one lazily created loading dialog and gives subclasses the logged-in
 * user id. Teardown mirrors setup: the dialog is dismissed, bindings are released, then the
 * platform destroy runs.
 */
package com.lormetra.chat.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：getContentView() 给出内容，绑定 ButterKnife 后调用 onContentAdded()
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    protected abstract View getContentView();

    protected abstract void onContentAdded();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding must follow setContentView because it looks views up in that content.
        // onContentAdded runs last so subclasses see bound fields.
        mUnbinder = ButterKnife.bind(this);
        onContentAdded();
    }

    protected View inflate(int layoutId) {
        // With a null parent, the layout root's layout_ attributes are not applied.
        return getLayoutInflater().inflate(layoutId, null);
    }

    /**
     * 当前登录用户 id
     */
    public String getUserId() {
        // Gives "0" when nobody is logged in, and needs AppManager to be the running Application.
        return String.valueOf(AppManager.getInstance().getUserInfo().t_id);
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Created once and reused; not cancelable, so back cannot dismiss it.
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
        }
        // Skipped while finishing, when the dialog window could no longer attach.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog window does not outlive the activity.
        dismissLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
