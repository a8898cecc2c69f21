/*
 * Shows a paged news list with pull-to-refresh and load-more. lazyLoad, the retry tap and both
 * refresh gestures all go through loadNews, which asks HttpClient to fetch the current page and
 * report back through the NoticeListener callbacks. onResponse accepts only request code 10001 and
 * then replaces the list on page 1 or appends to it otherwise. The shared page counter is moved
 * forward before a load-more and moved back when that load fails or returns nothing, so the next
 * attempt asks for the same page again.
 */
package com.bralarel.wuer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.wuer.R;
import com.bralarel.wuer.adapter.ThirdAdapter;
import com.bralarel.wuer.base.BaseFragment;
import com.bralarel.wuer.bean.NewsBean;
import com.bralarel.wuer.callback.NoticeListener;
import com.bralarel.wuer.net.HttpClient;
import com.bralarel.wuer.net.NewsResponse;
import com.bralarel.wuer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SecondFragment extends BaseFragment implements NoticeListener {

    /**
     * One-based page number placed in the request URL. Example: a load-more from page 1 sets it to
     * 2, and a failure or empty reply puts it back to 1.
     */
    int page = 1;

    @Bind(R.id.two_recycler)
    RecyclerView twoRecycler;
    @Bind(R.id.all_progress_ll)
    LinearLayout allProgressLl;
    @Bind(R.id.all_load_fail_rl)
    RelativeLayout allLoadFailRl;
    @Bind(R.id.two_refresh)
    SmartRefreshLayout twoRefresh;

    private ThirdAdapter adapter;
    /**
     * The adapter holds this same list, so showNews changes it in place and calls
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    Context context;

    @Override
    protected void lazyLoad() {
        // Runs with page still 1 on first display.
        loadNews(0);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_two, null);
        ButterKnife.bind(this, rootView);
        context = getContext();
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        // The adapter is built in createView, before any response arrives, so onResponse always
        // finds it set.
        adapter = new ThirdAdapter(newsList, context, "1");
        layoutManager = new LinearLayoutManager(context);
        twoRecycler.setLayoutManager(layoutManager);
        twoRecycler.setAdapter(adapter);

        // pull to refresh: reload the first page
        twoRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request, so onResponse sees page 1 and replaces the list.
                page = 1;
                loadNews(0);
            }
        });
        // load more: fetch the next page
        twoRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request. The response and failure handlers undo this when
                // the page yields nothing.
                page++;
                loadNews(1);
            }
        });
    }

    private void loadNews(int loadType) {
        // Request code 10001 must match the check in onResponse.
        HttpClient.getInstance().request(context, this,
                "http://app.example/api/mixed/getlist?channel=xwzx&by=nms&page=" + page, 10001, 1, loadType);
    }

    @OnClick(R.id.all_load_fail)
    public void onViewClicked() {
        // Retry shows the progress panel again and reloads whatever page is current, without
        // resetting it.
        allProgressLl.setVisibility(View.VISIBLE);
        allLoadFailRl.setVisibility(View.GONE);
        loadNews(0);
    }

    @Override
    public void onResponse(NewsResponse newsResponse) {
        if (newsResponse.requestCode == 10001) {
            // A null payload shows the failure panel but keeps the list that is already displayed.
            if (newsResponse.data != null) {
                allProgressLl.setVisibility(View.GONE);
                allLoadFailRl.setVisibility(View.GONE);
                // Replace or append is chosen by page, not by the loadType sent with the request.
                if (page == 1) {
                    // Example: after a pull-to-refresh, page is 1, so the new items replace the
                    // list.
                    showNews((List<NewsBean>) newsResponse.data, 0);
                    twoRefresh.finishRefresh();
                } else {
                    showNews((List<NewsBean>) newsResponse.data, 1);
                    twoRefresh.finishLoadmore();
                }
            } else {
                allLoadFailRl.setVisibility(View.VISIBLE);
                if (page == 1) {
                    twoRefresh.finishRefresh();
                } else {
                    // Undoes the increment from onLoadmore, so the next load-more asks for the
                    // same page again.
                    page--;
                    twoRefresh.finishLoadmore();
                }
            }
        }
    }

    private void showNews(List<NewsBean> list, int loadType) {
        if (loadType == 0) {
            // An empty first page leaves the previous items on screen rather than clearing them.
            if (list != null && list.size() > 0) {
                newsList.clear();
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
                // Jumps back to the top so the replaced list starts from its first item.
                twoRecycler.scrollToPosition(0);
            }
        } else { // loadType == 1
            if (list != null && list.size() > 0) {
                newsList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // Example: a load-more for page 3 that returns no items sets page back to 2 and
                // shows a "no more data" toast.
                page--;
                ToastUtils.showMessage("没有更多数据");
            }
        }
    }

    @Override
    public void onFailure(NewsResponse newsResponse) {
        allProgressLl.setVisibility(View.GONE);
        // errorCode 0 shows the failure panel and ends the refresh without touching page. Any
        // other code moves page back by one, ends load-more and shows a network toast.
        if (newsResponse.errorCode == 0) {
            allLoadFailRl.setVisibility(View.VISIBLE);
            twoRefresh.finishRefresh();
        } else {
            page--;
            twoRefresh.finishLoadmore();
            ToastUtils.showMessage("网络有点问题，请检查后重试");
        }
    }
}
