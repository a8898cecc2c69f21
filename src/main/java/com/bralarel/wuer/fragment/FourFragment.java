/*
 * Shows four buttons that lead to other screens. The first opens AboutActivity, and each of the
 * other three opens NewsDetailActivity for one fixed title and channel id. Nothing is loaded when
 * the tab becomes visible.
 */
package com.bralarel.wuer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.wuer.R;
import com.bralarel.wuer.activity.AboutActivity;
import com.bralarel.wuer.activity.NewsDetailActivity;
import com.bralarel.wuer.base.BaseFragment;

public class FourFragment extends BaseFragment {
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here, right after inflation, attaches the click listeners defined in the
        // generated binder.
        View rootView = inflater.inflate(R.layout.fragment_four, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.yjs_btn1, R.id.yjs_btn2, R.id.yjs_btn3, R.id.yjs_btn4})
    public void onViewClicked(View view) {
        // The channel ids are passed on as strings, exactly as written.
        switch (view.getId()) {
            case R.id.yjs_btn1:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.yjs_btn2:
                openNewsDetail("中小银行", "5");
                break;
            case R.id.yjs_btn3:
                openNewsDetail("商业百科", "8");
                break;
            case R.id.yjs_btn4:
                openNewsDetail("图说金融", "21");
                break;
        }
    }

    /**
     * The title and channel travel as Intent extras under the keys "titleName" and "channelId".
     */
    private void openNewsDetail(String titlename, String channel) {
        startActivity(new Intent(getContext(),
                NewsDetailActivity.class).putExtra("titleName", titlename).putExtra("channelId", channel));
    }

    /**
     * Left empty, so showing this tab starts no request.
     */
    @Override
    protected void lazyLoad() {

    }
}
