/*
 * Shows a room's users in a vertical RecyclerView. onCreateView builds the list and its adapter,
 * then getUserList posts the group id to the subclass's getListUrl(). When the reply has status 1,
 * the returned list replaces mBeans and the adapter refreshes. Subclasses pick the endpoint and
 * whether rows show their gold total, and row taps go to the listener given to
 * setOnItemClickListener. mBeans is the single list the adapter reads, so it must be swapped
 * before notifyDataSetChanged is called.
 */
package com.lormetra.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.http.client.HttpHelper;
import app.shared.common.helper.ImageLoader;
import app.shared.common.net.JsonCallback;
import app.shared.common.util.JsonUtils;

import com.lormetra.chat.R;
import com.lormetra.chat.base.BaseResponse;
import com.lormetra.chat.bean.SendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间用户列表页：按参数 group_id 从后台获取用户，一行一个，点击回调 OnItemClickListener
 */
public abstract class RoomUserFragment extends Fragment {
    /**
     * Receives the tapped row's bean; it may stay null, and then taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts empty, so the list shows no rows until a reply arrives; getUserList replaces it whole
     * and never appends.
     */
    private List<SendBean> mBeans = new ArrayList<>();
    private RecyclerView.Adapter<UserHolder> mAdapter;

    public interface OnItemClickListener {
        void onItemClick(SendBean sendBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 列表接口地址
     */
    protected abstract String getListUrl();

    /**
     * 是否在行尾显示礼物总额
     */
    protected abstract boolean showGold();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_room_user_layout, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Anonymous, so binding reads this fragment's current mBeans and showGold() directly;
        // getItemCount follows whichever list mBeans holds at that moment.
        mAdapter = new RecyclerView.Adapter<UserHolder>() {
            @Override
            public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_user_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(UserHolder holder, int position) {
                final SendBean bean = mBeans.get(position);
                // Holders are recycled and may still show an earlier user's picture, so an empty
                // t_handImg must set the default head rather than leave the image as it is.
                if (!TextUtils.isEmpty(bean.t_handImg)) {
                    ImageLoader.loadImage(getActivity(), bean.t_handImg, holder.headImage);
                } else {
                    holder.headImage.setImageResource(R.drawable.default_head_img);
                }
                holder.nickText.setText(bean.t_nickName);
                holder.goldText.setText(String.valueOf(bean.totalGold));
                // The gold text is filled either way; only its visibility depends on the subclass.
                holder.goldText.setVisibility(showGold() ? View.VISIBLE : View.GONE);
                // The listener captures this bind's bean, so a tap reports the row as last bound,
                // while mOnItemClickListener is read at tap time, so a listener set after binding
                // still applies.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(bean);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mBeans.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Runs on every view creation, so a recreated view loads the list from the backend again.
        getUserList();
        return recyclerView;
    }

    private void getUserList() {
        Bundle arguments = getArguments();
        Map<String, String> param = new HashMap<>();
        // With no arguments, groupId is 0, and Bundle.getLong also gives 0 when group_id is
        // missing. The map goes as JSON in the form field param; group 12, for example, is sent as
        // the string "12" under groupId.
        param.put("groupId", String.valueOf(arguments == null ? 0 : arguments.getLong("group_id")));
        HttpHelper.post()
                .url(getListUrl())
                .addParam("param", JsonUtils.toJson(param))
                .build().execute(new JsonCallback<BaseResponse<List<SendBean>>>() {
            @Override
            public void onResponse(BaseResponse<List<SendBean>> response, int id) {
                // Ignores the reply when the fragment has no activity any more, the response is
                // null, the status is not 1 or the list is null; the rows shown before then stay
                // as they are.
                if (getActivity() == null || response == null || response.m_istatus != 1 || response.m_object == null) {
                    return;
                }
                mBeans = response.m_object;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Looks up the three row views once per holder, so binding does no view searches.
     */
    static class UserHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nickText;
        TextView goldText;

        UserHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_iv);
            nickText = itemView.findViewById(R.id.nick_tv);
            goldText = itemView.findViewById(R.id.gold_tv);
        }
    }
}
