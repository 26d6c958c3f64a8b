/*
 * Wraps Glide loads and manages one color filter used as a lock overlay. The locked loader sets it
 * and the plain loaders clear it, so a reused view never keeps a stale overlay. Head images are
 * circle-cropped with a fallback drawable and leave the filter untouched.
 */
package app.shared.common.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lormetra.chat.R;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {
    /**
     * 未购买的付费文件盖一层深色遮罩
     */
    private static final int LOCK_MASK = Color.argb(220, 40, 40, 40);

    public static void loadImage(Context context, String url, ImageView imageView) {
        imageView.clearColorFilter();
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        imageView.clearColorFilter();
        // override decodes at width by height, and centerCrop fills that box by cutting the longer
        // side.
        Glide.with(context).load(url).apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).apply(new RequestOptions().override(width, height).circleCrop()
                .error(R.drawable.default_head_img)).into(imageView);
    }

    public static void loadLockedImage(Context context, String url, ImageView imageView, int width, int height) {
        // SRC_ATOP paints the grey, at alpha 220 of 255, only over the image's own pixels and
        // leaves transparent areas clear.
        imageView.setColorFilter(LOCK_MASK, PorterDuff.Mode.SRC_ATOP);
        Glide.with(context).load(url).apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
    }
}
