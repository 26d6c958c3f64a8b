/*
 * Binds system messages to RecyclerView rows, each showing the text and a relative time that
 * DateUtils derives from the second-based timestamp. loadData replaces the whole list and redraws
 * every row. Each holder looks up its two TextViews once.
 */
package app.shared.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.shared.common.util.DateUtils;

import com.lormetra.chat.R;
import com.lormetra.chat.bean.SystemMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表：每行消息内容与时间
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Starts empty so no rows show before loadData; a null list passed later also yields zero
     * rows.
     */
    private List<SystemMessageBean> beans = new ArrayList<>();

    public SystemMessageAdapter(Activity activity) {
        this.activity = activity;
    }

    public void loadData(List<SystemMessageBean> beans) {
        // Stored by reference and redrawn in full, with no diffing.
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_system_message_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SystemMessageBean bean = beans.get(position);
        holder.contentText.setText(bean.t_message_content);
        // The relative text is fixed at bind time. A row that showed "5 minutes ago" keeps that
        // text until it is rebound.
        holder.timeText.setText(DateUtils.getTimeText(bean.t_create_time));
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView timeText;

        ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_tv);
            timeText = itemView.findViewById(R.id.time_tv);
        }
    }
}
