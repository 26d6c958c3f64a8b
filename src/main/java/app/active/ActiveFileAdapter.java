/*
 * Draws a grid of post files in a RecyclerView. Each cell shows the image, or the cover for a
 * video (type 1), at a 100 dp center crop. A duration label appears for videos, and a lock and
 * dark overlay appear when the file costs gold and is unbought. Taps go to OnFileClickListener
 * with the bound position and bean.
 */
package app.active;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetra.chat.R;
import com.lormetra.chat.bean.ActiveFileBean;

import app.shared.common.helper.ImageLoader;
import app.shared.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 三个及以上动态文件的九宫格：未购买的付费文件显示锁，视频显示封面和时长
 */
public class ActiveFileAdapter extends RecyclerView.Adapter<ActiveFileAdapter.ViewHolder> {
	private Activity activity;
	/**
	 * Starts empty so the grid shows nothing before setData; a null list set later also counts as
	 * zero cells.
	 */
	private List<ActiveFileBean> files = new ArrayList<>();
	private OnFileClickListener onFileClickListener;

	public interface OnFileClickListener {
		void onFileClick(int position, ActiveFileBean fileBean);
	}

	public ActiveFileAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setOnFileClickListener(OnFileClickListener onFileClickListener) {
		this.onFileClickListener = onFileClickListener;
	}

	public void setData(List<ActiveFileBean> files, int actorId) {
		// The caller's list is kept by reference, so later edits to it only appear after another
		// notify call.
		this.files = files;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_active_file_layout, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final ActiveFileBean fileBean = files.get(position);
		// At density 2.0 this is 200, so every cell image is requested as a 200 by 200 px box.
		int size = DensityUtils.dp2px(activity, 100);
		String url = fileBean.t_file_type == 1 ? fileBean.t_cover_img_url : fileBean.t_file_url;
		// For example, t_gold 10 with isConsume 0 is locked; t_gold 0 or any non-zero isConsume
		// takes the plain branch. Both branches set the lock visibility because holders are reused
		// between cells.
		if (fileBean.t_gold > 0 && fileBean.isConsume == 0) {
			holder.lockImage.setVisibility(View.VISIBLE);
			ImageLoader.loadLockedImage(activity, url, holder.contentImage, size, size);
		} else {
			holder.lockImage.setVisibility(View.GONE);
			ImageLoader.loadImage(activity, url, holder.contentImage, size, size);
		}
		// Both branches set the label so that a recycled cell never keeps an earlier video's
		// duration.
		if (fileBean.t_file_type == 1 && !TextUtils.isEmpty(fileBean.t_video_time)) {
			holder.videoTimeText.setVisibility(View.VISIBLE);
			holder.videoTimeText.setText(fileBean.t_video_time);
		} else {
			holder.videoTimeText.setVisibility(View.GONE);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onFileClickListener != null) {
					onFileClickListener.onFileClick(position, fileBean);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return files == null ? 0 : files.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView contentImage;
		ImageView lockImage;
		TextView videoTimeText;

		ViewHolder(View itemView) {
			super(itemView);
			contentImage = itemView.findViewById(R.id.content_iv);
			lockImage = itemView.findViewById(R.id.lock_iv);
			videoTimeText = itemView.findViewById(R.id.video_time_tv);
		}
	}
}
