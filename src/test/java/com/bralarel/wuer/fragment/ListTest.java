/*
 * Tests the list tabs and the channel screens against the backend. SecondFragment's paged news
 * list is driven by real drags: fragment() finds the tab's fragment, and pull() scrolls to an end
 * and pulls the refresh layout there. The tests then watch its adapter count, page counter,
 * failure view and toasts. The other tests check that the third tab fills its list, and that the
 * fourth tab's buttons open the about screen and a channel's own list.
 */
package com.bralarel.wuer.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StandInBackend;

import com.bralarel.wuer.AppTest;
import com.bralarel.wuer.R;
import com.bralarel.wuer.activity.AboutActivity;
import com.bralarel.wuer.activity.AllNewsDetailsActivity;
import com.bralarel.wuer.activity.MainActivity;
import com.bralarel.wuer.activity.NewsDetailActivity;

import org.junit.Test;

public class ListTest extends AppTest {

    /**
     * Matches the exact class, so subclasses are not found. Gives null when no such fragment is
     * attached.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Scrolls the list to its top (down 1) or its end (down -1) and pulls the refresh layout on there. */
    private static void pull(SecondFragment news, int down) throws Exception {
        // down 1 goes to position 0 and pulls 300 px downward, which refreshes. down -1 goes to
        // the last item and pulls 300 px upward, which loads more. The wait makes sure the list
        // cannot scroll further that way, so the drag acts on the refresh layout and not on the
        // list.
        news.twoRecycler.scrollToPosition(down > 0 ? 0 : news.twoRecycler.getAdapter().getItemCount() - 1);
        waitUntil(() -> !news.twoRecycler.canScrollVertically(-down));
        drag(news.twoRefresh, 300 * down);
    }

    @Test
    public void newsListPagesRefreshesAndOpensArticles() throws Exception {
        MainActivity main = main(1);
        SecondFragment news = fragment(main, SecondFragment.class);
        RecyclerView.Adapter<?> list = news.twoRecycler.getAdapter();
        waitUntil(() -> list.getItemCount() == 10);
        pull(news, -1);
        // Loading more adds the second page: the list grows from 10 to 15, and the page counter
        // becomes 2.
        waitUntil(() -> list.getItemCount() == 15);
        assertEquals(2, news.page);
        pull(news, -1);
        waitUntil(() -> "没有更多数据".equals(toast()));
        // A load-more that brings nothing toasts and leaves the page at 2.
        assertEquals(2, news.page);
        pull(news, 1);
        waitUntil(() -> list.getItemCount() == 10 && news.twoRecycler.getChildCount() > 0);
        // Refreshing replaces the list with the first page and sets the counter back to 1.
        assertEquals(1, news.page);
        news.twoRecycler.getChildAt(0).performClick();
        Intent article = next(main);
        assertEquals(AllNewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://news.example/api/mixed/art?id=101", article.getStringExtra("news_detail"));
    }

    @Test
    public void failedLoadsShowTheFailureViewOrRollThePageBack() throws Exception {
        cutNetwork();
        MainActivity main = main(1);
        SecondFragment news = fragment(main, SecondFragment.class);
        waitUntil(() -> news.allLoadFailRl.getVisibility() == View.VISIBLE);
        assertEquals(1, news.page);
        // A new backend is put into the field, so the @After stops this one.
        backend = StandInBackend.start();
        main.findViewById(R.id.all_load_fail).performClick();
        waitUntil(() -> news.twoRecycler.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, news.allLoadFailRl.getVisibility());
        cutNetwork();
        pull(news, -1);
        // The counter moves to 2 as soon as the pull starts loading. When the request fails it
        // must go back to 1 with a toast, and the ten rows already shown stay.
        assertEquals(2, news.page);
        waitUntil(() -> news.page == 1 && "网络有点问题，请检查后重试".equals(toast()));
        assertEquals(10, news.twoRecycler.getAdapter().getItemCount());
    }

    @Test
    public void thirdTabListsItsChannel() throws Exception {
        MainActivity main = main(2);
        RecyclerView list = fragment(main, ThirdFragment.class).getView().findViewById(R.id.list_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void channelButtonsOpenAboutAndChannelNews() throws Exception {
        MainActivity main = main(3);
        main.findViewById(R.id.yjs_btn1).performClick();
        Intent about = next(main);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        ViewGroup aboutScreen = start(AboutActivity.class, about).findViewById(android.R.id.content);
        assertEquals("吾耳\n版本 1.0", ((TextView) aboutScreen.getChildAt(0)).getText().toString());
        main.findViewById(R.id.yjs_btn3).performClick();
        Intent channel = next(main);
        assertEquals("商业百科", channel.getStringExtra("titleName"));
        // Each channel button sends its title and its channel id as string extras. The detail
        // screen shows the title and loads that channel's list.
        assertEquals("8", channel.getStringExtra("channelId"));
        NewsDetailActivity detail = start(NewsDetailActivity.class, channel);
        assertEquals("商业百科", ((TextView) detail.findViewById(R.id.list_title)).getText());
        RecyclerView list = detail.findViewById(R.id.list_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }
}
