/*
 * Shows the user's system messages in a paged list with pull-to-refresh and load-more, and marks
 * them read when the screen opens. getMessageList posts the user id and page number as one JSON
 * field. A refresh replaces the list and resets the page to 1, while a load-more appends and
 * advances mCurrentPage. A reply with fewer than 10 items is treated as the last page.
 * onContentAdded wires the recycler and listeners before the first load, then sends the read
 * request.
 */
package com.lormetra.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.shared.common.adapter.SystemMessageAdapter;
import app.shared.common.net.JsonCallback;
import app.shared.common.util.JsonUtils;
import app.shared.common.util.MessageUtils;
import app.shared.common.util.ToastUtils;
import app.network.http.client.HttpHelper;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lormetra.chat.R;
import com.lormetra.chat.base.BaseActivity;
import com.lormetra.chat.base.BaseResponse;
import com.lormetra.chat.bean.PageBean;
import com.lormetra.chat.bean.SystemMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends BaseActivity {
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Last page loaded; it advances only after a successful load-more, so a failed load-more asks
     * for the same page again.
     */
    private int mCurrentPage = 1;
    private SystemMessageAdapter mAdapter;
    /**
     * Backing list owned by the activity; the adapter is handed the whole list after each change.
     */
    private List<SystemMessageBean> mMessageBeans = new ArrayList<>();

    /**
     * refreshlayout is the layout whose refresh or load-more indicator this call must stop;
     * refresh picks between replacing and appending.
     */
    private void getMessageList(RefreshLayout refreshlayout, boolean refresh, int page) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserId());
        param.put("page", String.valueOf(page));
        // Both values are wrapped into one JSON string sent under the "param" key.
        HttpHelper.post()
                .url("http://api.example/app/getMessageList.html")
                .addParam("param", JsonUtils.toJson(param))
                .build().execute(new JsonCallback<BaseResponse<PageBean<SystemMessageBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<SystemMessageBean>> response, int id) {
                        // A reply that arrives while the activity is finishing is dropped without
                        // touching views.
                        if (isFinishing()) {
                            return;
                        }
                        if (response != null && response.m_istatus == 1) {
                            if (response.m_object != null) {
                                List<SystemMessageBean> list = response.m_object.data;
                                if (list != null) {
                                    int size = list.size();
                                    if (refresh) {
                                        // A refresh always shows page 1, so the counter is reset
                                        // along with the list.
                                        mCurrentPage = 1;
                                        mMessageBeans.clear();
                                        mMessageBeans.addAll(list);
                                        mAdapter.loadData(mMessageBeans);
                                        // Load-more is disabled when the refreshed list is empty,
                                        // since there is nothing to page past.
                                        if (mMessageBeans.size() > 0) {
                                            mRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            mRefreshLayout.setEnableLoadMore(false);
                                        }
                                        refreshlayout.finishRefresh();
                                        // Ten is the full-page size; a full page clears a "no more
                                        // data" state left by an earlier short page.
                                        if (size >= 10) {
                                            refreshlayout.resetNoMoreData();
                                        }
                                    } else {
                                        // For example, after pages 1 and 2 are loaded mCurrentPage
                                        // is 2, and the next load-more requests page 3.
                                        mCurrentPage++;
                                        mMessageBeans.addAll(list);
                                        mAdapter.loadData(mMessageBeans);
                                        if (size >= 10) {
                                            refreshlayout.finishLoadMore();
                                        }
                                    }
                                    // For example, a reply of 7 items marks the end; on a refresh
                                    // this runs right after finishRefresh, on a load-more it
                                    // stands in for finishLoadMore.
                                    if (size < 10) {
                                        refreshlayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {
                                // A success status with no page object is handled like a failure:
                                // a toast, then the matching indicator is stopped.
                                ToastUtils.showToast(getApplicationContext(), R.string.system_error);
                                if (refresh) {
                                    refreshlayout.finishRefresh();

                                } else {
                                    refreshlayout.finishLoadMore();
                                }
                            }
                        } else {
                            // Any non-success status or null reply toasts and stops whichever
                            // indicator this call started.
                            ToastUtils.showToast(getApplicationContext(), R.string.system_error);
                            if (refresh) {
                                refreshlayout.finishRefresh();
                            } else {
                                refreshlayout.finishLoadMore();
                            }
                        }

                    }
                });
    }

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMessageList(refreshlayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the page after the last one loaded, not a page count of the list.
                getMessageList(refreshlayout, false, mCurrentPage + 1);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(layoutManager);
        mAdapter = new SystemMessageAdapter(this);
        mContentRv.setAdapter(mAdapter);
    }

    /**
     * Marks messages read on the server; only success is logged, and a failure has no effect on
     * the screen.
     */
    private void setHaveRead() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserId());
        HttpHelper.post()
                .url("http://api.example/app/setupRead.html")
                .addParam("param", JsonUtils.toJson(param))
                .build().execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            MessageUtils.print("设为已读成功");
                        }
                    }
                });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_system_message_layout);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.system_message);
        initRecycler();
        // The first load passes mRefreshLayout itself, so its refresh indicator is the one stopped
        // when the reply arrives.
        getMessageList(mRefreshLayout, true, 1);
        // Runs alongside the first load; the two requests do not wait on each other.
        setHaveRead();
    }
}
