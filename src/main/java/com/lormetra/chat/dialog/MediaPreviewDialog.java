/*
 * Full-screen preview for a post's files. show() builds a Dialog holding a ViewPager whose pages
 * are plain ImageViews created on demand, and tapping any page closes it. An index label follows
 * the current page. Locked files use the same rule and overlay as the grid.
 */
package com.lormetra.chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.common.helper.ImageLoader;

import com.lormetra.chat.R;
import com.lormetra.chat.bean.ActiveFileBean;

import java.util.List;

/**
 * 动态文件全屏预览：从点击的文件开始，左右滑动切换；视频显示封面，未购买的付费文件显示遮罩
 */
public class MediaPreviewDialog {

    public static void show(final Activity activity, final List<ActiveFileBean> files, int actorId, int position) {
        // The black full-screen theme without a title bar lets the pager use the whole display.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_media_preview_layout);
        final TextView indexText = dialog.findViewById(R.id.index_tv);
        ViewPager viewPager = dialog.findViewById(R.id.content_vp);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ActiveFileBean fileBean = files.get(position);
                // Videos show only their cover; nothing here plays them.
                String url = fileBean.t_file_type == 1 ? fileBean.t_cover_img_url : fileBean.t_file_url;
                // Locked pages decode as a square as wide as the screen, such as 1080 by 1080 on a
                // 1080 px display. Unlocked pages load at Glide's default size.
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                if (fileBean.t_gold > 0 && fileBean.isConsume == 0) {
                    ImageLoader.loadLockedImage(activity, url, imageView, width, width);
                } else {
                    ImageLoader.loadImage(activity, url, imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages leaving the pager's retained range are removed so their views can be
                // freed.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the third of five pages reads 3/5.
                indexText.setText((position + 1) + "/" + files.size());
            }
        });
        // Jumping without animation avoids scrolling through the earlier pages.
        viewPager.setCurrentItem(position, false);
        // Set here as well, because starting on page 0 changes nothing and fires no
        // onPageSelected.
        indexText.setText((position + 1) + "/" + files.size());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // Skipped while the activity is finishing, when the dialog window could not attach.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
