/*
 * Binds a list of posts into RecyclerView rows, each showing the poster's avatar, nickname, age,
 * time, address, praise and comment counts, text and zero or more media files. setItems replaces
 * the whole list, and onBindViewHolder fills a holder from one post and wires its clicks. Media
 * layout is picked by file count: one large image, two side by side, or a three-column grid. A
 * praise tap posts to the server through giveThumbsUp, which changes the shared post object and
 * changes the row's views only while the heart count's tag still points at that post. The more
 * icon opens a bottom dialog whose report button starts ReportActivity.
 */
package app.active;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetra.chat.R;
import com.lormetra.chat.activity.ActiveCommentActivity;
import com.lormetra.chat.activity.ActorUserInfoActivity;
import com.lormetra.chat.activity.ReportActivity;
import com.lormetra.chat.base.AppManager;
import com.lormetra.chat.base.BaseResponse;
import com.lormetra.chat.bean.ActiveBean;
import com.lormetra.chat.bean.ActiveFileBean;
import com.lormetra.chat.dialog.MediaPreviewDialog;
import com.lormetra.chat.view.ExpandTextView;

import app.shared.common.helper.ImageLoader;
import app.shared.common.net.JsonCallback;
import app.shared.common.util.DateUtils;
import app.shared.common.util.DensityUtils;
import app.shared.common.util.JsonUtils;
import app.shared.common.util.ToastUtils;
import app.network.http.client.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Used for inflating, resources, pixel sizes, starting activities and owning dialogs; its
	 * isFinishing state gates showing the more menu.
	 */
	private Activity activity;
	/**
	 * Starts empty, but setItems may store null, which getItemCount treats as zero rows.
	 */
	private List<ActiveBean<ActiveFileBean>> activeList = new ArrayList<>();

	public ActiveAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setItems(List<ActiveBean<ActiveFileBean>> activeList) {
		// The caller's list object is kept by reference, so changes the caller makes to it later
		// reach the adapter without any notify call.
		this.activeList = activeList;
		// The whole list is refreshed at once, with no per-item change events.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows, so onBindViewHolder is never asked to read it.
		if (activeList != null) {
			return activeList.size();
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ActiveBean<ActiveFileBean> bean = activeList.get(position);
		// The cast holds because onCreateViewHolder is the only source of holders here and it
		// always builds this ViewHolder.
		final ViewHolder viewHolder = (ViewHolder) holder;
		// A null entry still takes a row but leaves the recycled holder's views and listeners as
		// they were.
		if (bean != null) {
			//头像
			String url = bean.t_handImg;
			if (!TextUtils.isEmpty(url)) {
				// The 40dp avatar size is converted to pixels for the requested load size.
				int width = DensityUtils.dp2px(activity, 40);
				int height = DensityUtils.dp2px(activity, 40);
				ImageLoader.loadHeadImage(activity, url, viewHolder.headImage, width, height);
			} else {
				viewHolder.headImage.setImageResource(R.drawable.default_head_img);
			}
			//昵称
			String nickName = bean.t_nickName;
			if (!TextUtils.isEmpty(nickName)) {
				viewHolder.nickText.setText(nickName);
			} else {
				// Cleared explicitly because holders are reused; without it a previous post's name
				// would stay visible.
				viewHolder.nickText.setText("");
			}
			//年龄
			viewHolder.ageText.setText(String.valueOf(bean.t_age));
			// Selected only when t_sex is 1, so the layout's selector can style the age tag from
			// this flag.
			viewHolder.ageText.setSelected(bean.t_sex == 1);
			//时间
			long create_time = bean.t_create_time;
			// A zero or negative time hides the label instead of formatting it.
			if (create_time > 0) {
				viewHolder.timeText.setText(DateUtils.getTimeText(create_time));
				viewHolder.timeText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.timeText.setVisibility(View.GONE);
			}
			//地址
			String address = bean.t_address;
			if (!TextUtils.isEmpty(address)) {
				viewHolder.positionText.setText(address);
				viewHolder.positionText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.positionText.setVisibility(View.GONE);
			}
			//点赞数
			viewHolder.heartText.setText(String.valueOf(bean.praiseCount));
			// 记下这一行显示的是哪条动态，点赞结果只改仍显示它的行
			viewHolder.heartText.setTag(bean);
			// The selected heart also blocks further praise taps, as the heart click listener
			// checks it.
			if (bean.isPraise == 1) {
				viewHolder.heartIcon.setSelected(true);
			} else {
				viewHolder.heartIcon.setSelected(false);
			}
			//评论数
			viewHolder.commentText.setText(String.valueOf(bean.commentCount));
			//文字和图片
			bindContentAndFiles(viewHolder, bean);
			//评论点击事件
			viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Posts without a positive id ignore comment taps.
					if (bean.dynamicId > 0) {
						Intent intent = new Intent(activity, ActiveCommentActivity.class);
						intent.putExtra("active_id", bean.dynamicId);
						intent.putExtra("actor_id", bean.t_id);
						intent.putExtra("comment_number", bean.commentCount);
						activity.startActivity(intent);
					}
				}
			});
			//点赞点击事件
			viewHolder.heartLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//点过了不让点，防止多次点
					if (bean.dynamicId > 0 && !viewHolder.heartIcon.isSelected()) {
						// The holder's own views are passed, so if the row is later rebound to
						// another post, the tag check in giveThumbsUp stops the old reply from
						// touching it.
						giveThumbsUp(viewHolder.heartText, viewHolder.heartIcon, bean);
					}
				}
			});
			//头像点击事件
			viewHolder.headImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Unlike the more menu, the avatar tap does not check that t_id is positive.
					ActorUserInfoActivity.start(activity, bean.t_id);
				}
			});
			//更多点击事件
			viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int actorId = bean.t_id;
					// Ids of zero or below open no menu.
					if (actorId > 0) {
						showMoreMenu(actorId);
					}
				}
			});
			//聊她和关注按钮隐藏
			viewHolder.chatHerView.setVisibility(View.GONE);
			viewHolder.focusText.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the item view to the parent itself.
		View convertView = LayoutInflater.from(activity).inflate(R.layout.item_active_recycler_layout, parent, false);
		return new ViewHolder(convertView);
	}

	/**
	 * Each view is looked up once when the holder is created and reused on every bind.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		//聊她、关注、头像、昵称、性别、年龄、时间、地址
		View chatHerView;
		TextView focusText;
		ImageView headImage;
		TextView nickText;
		TextView ageText;
		TextView timeText;
		TextView positionText;
		//文字内容
		LinearLayout textContentLayout;
		ExpandTextView expandText;
		TextView seeMoreText;
		//图片
		FrameLayout imageFrame;
		FrameLayout oneImageFrame, oneLockFrame;
		ImageView oneImage;
		LinearLayout twoImageLayout;
		FrameLayout twoImageOneFrame, twoImageTwoFrame;
		ImageView twoImageOne, twoLockOne, twoImageTwo, twoLockTwo;
		RecyclerView threeImageList;
		//点赞评论、动态更多
		View heartLayout;
		View commentLayout;
		TextView heartText, commentText;
		ImageView heartIcon, moreIcon;
		TextView videoTimeText;

		ViewHolder(View itemView) {
			super(itemView);
			chatHerView = itemView.findViewById(R.id.chat_her_tv);
			headImage = itemView.findViewById(R.id.head_iv);
			nickText = itemView.findViewById(R.id.nick_tv);
			ageText = itemView.findViewById(R.id.age_tv);
			timeText = itemView.findViewById(R.id.time_tv);
			imageFrame = itemView.findViewById(R.id.image_fl);
			oneLockFrame = itemView.findViewById(R.id.one_lock_fl);
			oneImageFrame = itemView.findViewById(R.id.one_image_fl);
			oneImage = itemView.findViewById(R.id.one_image_iv);
			twoImageLayout = itemView.findViewById(R.id.two_image_ll);
			twoImageOne = itemView.findViewById(R.id.two_image_one_iv);
			twoLockOne = itemView.findViewById(R.id.two_lock_one_iv);
			twoImageTwo = itemView.findViewById(R.id.two_image_two_iv);
			twoLockTwo = itemView.findViewById(R.id.two_lock_two_iv);
			threeImageList = itemView.findViewById(R.id.three_rv);
			heartLayout = itemView.findViewById(R.id.heart_ll);
			heartIcon = itemView.findViewById(R.id.heart_iv);
			heartText = itemView.findViewById(R.id.heart_tv);
			commentLayout = itemView.findViewById(R.id.comment_ll);
			commentText = itemView.findViewById(R.id.comment_tv);
			moreIcon = itemView.findViewById(R.id.more_iv);
			positionText = itemView.findViewById(R.id.position_tv);
			textContentLayout = itemView.findViewById(R.id.text_content_ll);
			seeMoreText = itemView.findViewById(R.id.see_more_tv);
			expandText = itemView.findViewById(R.id.expand_tv);
			videoTimeText = itemView.findViewById(R.id.video_time_tv);
			twoImageOneFrame = itemView.findViewById(R.id.two_image_one_fl);
			twoImageTwoFrame = itemView.findViewById(R.id.two_image_two_fl);
			focusText = itemView.findViewById(R.id.focus_tv);
		}
	}

	/**
	 * 点赞
	 */
	private void giveThumbsUp(final TextView heartText, final ImageView heartIcon, final ActiveBean<ActiveFileBean> bean) {
		// A raw Map is used because it mixes the user id with a string dynamicId before JSON
		// packing.
		Map map = new HashMap<>();
		// Both values are packed by JsonUtils.toJson into the single "param" form field.
		map.put("userId", AppManager.getInstance().getUserInfo().t_id);
		map.put("dynamicId", String.valueOf(bean.dynamicId));
		HttpHelper.post()
				.url("http://api.example/app/giveTheThumbsUp.html")
				.addParam("param", JsonUtils.toJson(map))
				.build().execute(new JsonCallback<BaseResponse>() {
			@Override
			public void onResponse(BaseResponse response, int id) {
				// Only status 1 updates the post; any other result leaves the heart unselected so
				// it can be tapped again. bean.praiseCount and bean.isPraise are updated, so the
				// next bind of this item shows the praise too. The views change only while their
				// row still shows this post.
				if (response != null && response.m_istatus > 0) {
					if (response.m_istatus == 1) {
						bean.isPraise = 1;
						bean.praiseCount++;
						// Compared by identity: if the row now shows another post, its tag is that
						// other bean, so only the shared bean changes here.
						if (heartText.getTag() == bean) {
							heartIcon.setSelected(true);
							// The count is read back from the label and increased by one, so a
							// label of "12" becomes "13", matching praiseCount as long as the
							// label came from a bind.
							String heartString = heartText.getText().toString().trim();
							int heartNum = Integer.parseInt(heartString);
							String heartStr = String.valueOf(heartNum + 1);
							heartText.setText(heartStr);
						}
						// The toast appears even when the row no longer shows this post.
						ToastUtils.showToast(activity, R.string.heart_success);
					}
				}
			}
		});
	}

	/**
	 * 文字和图片
	 */
	private void bindContentAndFiles(final ViewHolder holder, final ActiveBean<ActiveFileBean> bean) {
		//文字内容
		final String content = bean.t_content;
		// Null or empty content hides the whole text block, including the see-more label.
		if (!TextUtils.isEmpty(content)) {
			holder.textContentLayout.setVisibility(View.VISIBLE);
			// ExpandTextView reports through these callbacks whether the text fits, is expanded or
			// is collapsed, and each case sets the label to match.
			holder.expandText.setExpandText(content, false, new ExpandTextView.ExpandStateListener() {
				@Override
				public void onNoNeedExpand() {
					holder.seeMoreText.setVisibility(View.GONE);
				}

				@Override
				public void onExpanded() {
					holder.seeMoreText.setVisibility(View.VISIBLE);
					holder.seeMoreText.setText(activity.getResources().getString(R.string.collapse));
				}

				@Override
				public void onCollapsed() {
					holder.seeMoreText.setVisibility(View.VISIBLE);
					holder.seeMoreText.setText(activity.getResources().getString(R.string.see_all));
				}
			});
			holder.seeMoreText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The action is chosen from the label's current text, so the label and the
					// text's expand state must stay in step; a see_all label expands, any other
					// text collapses.
					String seeAll = holder.seeMoreText.getText().toString().trim();
					if (seeAll.equals(activity.getResources().getString(R.string.see_all))) {
						holder.expandText.setChanged(true);
						holder.seeMoreText.setText(activity.getResources().getString(R.string.collapse));
					} else {
						holder.expandText.setChanged(false);
						holder.seeMoreText.setText(activity.getResources().getString(R.string.see_all));
					}
				}
			});
		} else {
			holder.textContentLayout.setVisibility(View.GONE);
		}
		//根据动态文件的数量，决定显示
		final List<ActiveFileBean> dynamicFiles = bean.dynamicFiles;
		// A null or empty file list hides the whole media frame.
		if (dynamicFiles != null && dynamicFiles.size() > 0) {
			holder.imageFrame.setVisibility(View.VISIBLE);
			// Each layout branch hides the other two, since a reused holder may have shown a
			// different count before.
			if (dynamicFiles.size() == 1) {
				//一个文件的显示，宽180，高240
				final ActiveFileBean fileBean = dynamicFiles.get(0);
				holder.oneImageFrame.setVisibility(View.VISIBLE);
				holder.twoImageLayout.setVisibility(View.GONE);
				holder.threeImageList.setVisibility(View.GONE);
				int width = DensityUtils.dp2px(activity, 180);
				int height = DensityUtils.dp2px(activity, 240);

				String url;
				// Type 1 files show their cover image, and every other type shows t_file_url.
				if (fileBean.t_file_type == 1) {
					url = fileBean.t_cover_img_url;
				} else {
					url = fileBean.t_file_url;
				}

				if (!TextUtils.isEmpty(url)) {
					//如果动态文件有金币，并且没有购买这个文件，就显示锁iv
					if (fileBean.t_gold > 0 && fileBean.isConsume == 0) {
						holder.oneLockFrame.setVisibility(View.VISIBLE);
						ImageLoader.loadLockedImage(activity, url, holder.oneImage, width, height);
					} else {
						holder.oneLockFrame.setVisibility(View.GONE);
						ImageLoader.loadImage(activity, url, holder.oneImage, width, height);
					}
				} else {
					//如果图片为空，就不显示这张图
					holder.oneImageFrame.setVisibility(View.GONE);
				}

				//显示或隐藏视频时间
				String videoTime = fileBean.t_video_time;
				// The duration shows only for type 1 files with a non-empty time, and is hidden
				// otherwise so a reused row does not keep an old duration.
				if (!TextUtils.isEmpty(videoTime) && fileBean.t_file_type == 1) {
					holder.videoTimeText.setVisibility(View.VISIBLE);
					holder.videoTimeText.setText(videoTime);
				} else {
					holder.videoTimeText.setVisibility(View.GONE);
				}

				//图片点击事件
				holder.oneImageFrame.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The preview gets the full file list and opens at index 0.
						MediaPreviewDialog.show(activity, dynamicFiles, bean.t_id, 0);
					}
				});
			} else if (dynamicFiles.size() == 2) {
				//2个文件的显示，宽高都固定
				holder.oneImageFrame.setVisibility(View.GONE);
				holder.twoImageLayout.setVisibility(View.VISIBLE);
				holder.threeImageList.setVisibility(View.GONE);
				// Both images share one fixed 126 by 135 dp size.
				int width = DensityUtils.dp2px(activity, 126);
				int height = DensityUtils.dp2px(activity, 135);

				//第一张图片处理
				final ActiveFileBean fileBeanOne = dynamicFiles.get(0);
				// File type 1 shows its cover image, as in the one-file layout.
				String urlOne = fileBeanOne.t_file_type == 1 ? fileBeanOne.t_cover_img_url : fileBeanOne.t_file_url;
				if (!TextUtils.isEmpty(urlOne)) {
					holder.twoImageOne.setVisibility(View.VISIBLE);
					if (fileBeanOne.t_gold > 0 && fileBeanOne.isConsume == 0) {
						holder.twoLockOne.setVisibility(View.VISIBLE);
						ImageLoader.loadLockedImage(activity, urlOne, holder.twoImageOne, width, height);
					} else {
						holder.twoLockOne.setVisibility(View.GONE);
						ImageLoader.loadImage(activity, urlOne, holder.twoImageOne, width, height);
					}
				} else {
					// The lock is hidden with the image so a lock left from an earlier bind does
					// not stay on an empty slot.
					holder.twoLockOne.setVisibility(View.GONE);
					holder.twoImageOne.setVisibility(View.GONE);
				}

				//第二张图片处理
				final ActiveFileBean fileBeanTwo = dynamicFiles.get(1);
				String urlTwo = fileBeanTwo.t_file_type == 1 ? fileBeanTwo.t_cover_img_url : fileBeanTwo.t_file_url;
				if (!TextUtils.isEmpty(urlTwo)) {
					holder.twoImageTwo.setVisibility(View.VISIBLE);
					if (fileBeanTwo.t_gold > 0 && fileBeanTwo.isConsume == 0) {
						holder.twoLockTwo.setVisibility(View.VISIBLE);
						ImageLoader.loadLockedImage(activity, urlTwo, holder.twoImageTwo, width, height);
					} else {
						holder.twoLockTwo.setVisibility(View.GONE);
						ImageLoader.loadImage(activity, urlTwo, holder.twoImageTwo, width, height);
					}
				} else {
					holder.twoLockTwo.setVisibility(View.GONE);
					holder.twoImageTwo.setVisibility(View.GONE);
				}

				//图片点击事件
				holder.twoImageOneFrame.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						MediaPreviewDialog.show(activity, dynamicFiles, bean.t_id, 0);
					}
				});
				holder.twoImageTwoFrame.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The second frame opens the preview at index 1.
						MediaPreviewDialog.show(activity, dynamicFiles, bean.t_id, 1);
					}
				});
			} else {
				//3个及以上文件的显示
				holder.oneImageFrame.setVisibility(View.GONE);
				holder.twoImageLayout.setVisibility(View.GONE);
				holder.threeImageList.setVisibility(View.VISIBLE);

				// A new three-column layout manager and file adapter are created on each bind of
				// this case rather than reused from the holder.
				GridLayoutManager manager = new GridLayoutManager(activity, 3);
				final ActiveFileAdapter adapter = new ActiveFileAdapter(activity);
				holder.threeImageList.setLayoutManager(manager);
				holder.threeImageList.setAdapter(adapter);

				adapter.setOnFileClickListener(new ActiveFileAdapter.OnFileClickListener() {
					@Override
					public void onFileClick(int position, ActiveFileBean fileBean) {
						// The grid position is passed straight through, so it must match the
						// file's index in dynamicFiles.
						MediaPreviewDialog.show(activity, dynamicFiles, bean.t_id, position);
					}
				});
				// The data is set after the listener is attached, with the poster's id passed
				// along to the file adapter.
				adapter.setData(dynamicFiles, bean.t_id);
			}
		} else {
			// Hiding only the outer frame is enough, since it contains every media layout.
			holder.imageFrame.setVisibility(View.GONE);
		}
	}

	private void showMoreMenu(final int actorId) {
		// A new dialog is built on every tap; nothing holds it after it is dismissed.
		final Dialog dialog = new Dialog(activity, R.style.DialogStyle_Dark_Background);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_active_more_layout, null);
		// The buttons get the dialog itself so cancel and report can dismiss it.
		setupMoreMenuButtons(view, dialog, actorId);
		dialog.setContentView(view);

		//窗口设置,大小为手机宽度，位置靠底部
		Point size = new Point();
		// The display size is in pixels, and its width becomes the dialog's width.
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = size.x;
			//dialog在底部
			window.setGravity(Gravity.BOTTOM);
			//动画效果
			window.setWindowAnimations(R.style.BottomPopupAnimation);
		}
		dialog.setCanceledOnTouchOutside(true);
		// Showing a dialog for an activity that is finishing can fail with a window token error,
		// so the dialog is just dropped then.
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * 初始化取消、举报按钮
	 */
	private void setupMoreMenuButtons(View view, final Dialog dialog, final int actorId) {
		TextView cancelText = view.findViewById(R.id.cancel_tv);
		TextView reportText = view.findViewById(R.id.report_tv);

		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel only closes the menu.
				dialog.dismiss();
			}
		});

		reportText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, ReportActivity.class);
				// The report is about the poster's user id, not the post id.
				intent.putExtra("actor_id", actorId);
				activity.startActivity(intent);
				// The menu is closed after the report screen is started, so it is not still open
				// when the user comes back.
				dialog.dismiss();
			}
		});
	}


}
