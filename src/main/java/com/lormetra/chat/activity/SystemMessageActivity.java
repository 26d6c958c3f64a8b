package com.lormetra.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.shared.common.adapter.SystemMessageAdapter;
import app.shared.common.net.JsonCallback;
import app.shared.common.util.JsonUtils;
import app.shared.common.util.MessageUtils;
import app.shared.common.util.ToastUtils;
import b.m.a.a.a_2;
import b.m.a.a.b.c_2;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.i_2;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d_2;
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
    private int mCurrentPage = 1;
    private SystemMessageAdapter mAdapter;
    private List<SystemMessageBean> mFocusBeans = new ArrayList<>();

    private void getMessageList(i_2 refreshlayout, boolean refresh, int page) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserId());
        param.put("page", String.valueOf(page));
        b.m.a.a.b.b_2 builder = a_2.h();
        builder.a("http://api.example/app/getMessageList.html");
        c_2 call = (c_2) builder;
        call.b("param", JsonUtils.toJson(param));
        call.c().c(new JsonCallback<BaseResponse<PageBean<SystemMessageBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<SystemMessageBean>> response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        if (response != null && response.m_istatus == 1) {
                            if (response.m_object != null) {
                                List<SystemMessageBean> list = response.m_object.data;
                                if (list != null) {
                                    int size = list.size();
                                    if (refresh) {
                                        mCurrentPage = 1;
                                        mFocusBeans.clear();
                                        mFocusBeans.addAll(list);
                                        mAdapter.loadData(mFocusBeans);
                                        if (mFocusBeans.size() > 0) {
                                            mRefreshLayout.P(true);
                                        } else {
                                            mRefreshLayout.P(false);
                                        }
                                        refreshlayout.d();
                                        if (size >= 10) {
                                            refreshlayout.f(true);
                                        }
                                    } else {
                                        mCurrentPage++;
                                        mFocusBeans.addAll(list);
                                        mAdapter.loadData(mFocusBeans);
                                        if (size >= 10) {
                                            refreshlayout.a();
                                        }
                                    }
                                    if (size < 10) {
                                        refreshlayout.c();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(getApplicationContext(), R.string.system_error);
                                if (refresh) {
                                    refreshlayout.d();

                                } else {
                                    refreshlayout.a();
                                }
                            }
                        } else {
                            ToastUtils.showToast(getApplicationContext(), R.string.system_error);
                            if (refresh) {
                                refreshlayout.d();
                            } else {
                                refreshlayout.a();
                            }
                        }

                    }
                });
    }

    private void initRecycler() {
        mRefreshLayout.S(new d_2() {
            @Override
            public void d(i_2 refreshlayout) {
                getMessageList(refreshlayout, true, 1);
            }
        });
        mRefreshLayout.R(new b_2() {
            @Override
            public void b(i_2 refreshlayout) {
                getMessageList(refreshlayout, false, mCurrentPage + 1);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(layoutManager);
        mAdapter = new SystemMessageAdapter(this);
        mContentRv.setAdapter(mAdapter);
    }

    private void setHaveRead() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserId());
        b.m.a.a.b.b_2 builder = a_2.h();
        builder.a("http://api.example/app/setupRead.html");
        c_2 call = (c_2) builder;
        call.b("param", JsonUtils.toJson(param));
        call.c().c(new JsonCallback<BaseResponse>() {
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
        getMessageList(mRefreshLayout, true, 1);
        setHaveRead();
    }
}
