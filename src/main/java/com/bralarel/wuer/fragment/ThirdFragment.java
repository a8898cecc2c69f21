/*
 * Builds a titled RecyclerView list, loads one page of a channel's items when BaseFragment calls
 * lazyLoad, and appends what arrives to the shared items list. Its arguments come from
 * withArguments: channel for the request, type for the adapter, and title and subtitle for the
 * headers. Subclasses change only the adapter through createAdapter; the request and the response
 * handling stay here.
 */
package com.bralarel.wuer.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralarel.wuer.R;
import com.bralarel.wuer.adapter.ThirdAdapter;
import com.bralarel.wuer.base.BaseFragment;
import com.bralarel.wuer.bean.NewsBean;
import com.bralarel.wuer.callback.NoticeListener;
import com.bralarel.wuer.net.HttpClient;
import com.bralarel.wuer.net.NewsResponse;
import com.bralarel.wuer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of one channel's news under an optional title and subtitle. Without arguments it
 * shows the channel kx.
 */
public class ThirdFragment extends BaseFragment implements NoticeListener {
    /**
     * Shared with the adapter by reference; each response appends to it and nothing here ever
     * clears it.
     */
    protected final List<NewsBean> items = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    /**
     * Generic so that callers get their own subclass back; for example, passing a new
     * FirstItemFragment returns a FirstItemFragment.
     */
    public static <T extends ThirdFragment> T withArguments(T fragment, String channel, String type, String title,
                                                            String subtitle) {
        Bundle args = new Bundle();
        args.putString("channel", channel);
        args.putString("type", type);
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    protected String argument(String key, String defValue) {
        // Returns defValue both when the fragment has no arguments and when the key is absent.
        return getArguments() == null ? defValue : getArguments().getString(key, defValue);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        showText((TextView) rootView.findViewById(R.id.list_title), argument("title", null));
        showText((TextView) rootView.findViewById(R.id.list_subtitle), argument("subtitle", null));
        RecyclerView recycler = rootView.findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Type defaults to 1 when no type argument was given.
        adapter = createAdapter(argument("type", "1"));
        recycler.setAdapter(adapter);
        return rootView;
    }

    private void showText(TextView view, String text) {
        view.setText(text);
        // A null text hides the header entirely instead of leaving an empty gap;
        // NewsDetailActivity passes no subtitle, so that row is gone.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    protected RecyclerView.Adapter createAdapter(String type) {
        return new ThirdAdapter(items, getContext(), type);
    }

    @Override
    protected void lazyLoad() {
        // The channel goes into the query string with page fixed at 1, and kx is used when no
        // channel was given. One try, loadType 0, no form body.
        HttpClient.getInstance().request(getContext(), this,
                "http://app.example/api/mixed/getlist?channel=" + argument("channel", "kx") + "&page=1", 10002, 1, 0);
    }

    @Override
    public void onResponse(NewsResponse response) {
        // Only list data is used; object data or missing data leaves the list unchanged.
        if (response.data instanceof List) {
            items.addAll((List<NewsBean>) response.data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(NewsResponse response) {
        // Shown through the application context, so it needs no attached activity.
        ToastUtils.showMessage("网络有点问题，请检查后重试");
    }
}
