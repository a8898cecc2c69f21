/*
 * Tests the main screen: the five bottom tabs, the banner and the tab strip on the home page, and
 * its pager pages. shown() finds the visible tab fragment, so the tests can check which fragment
 * each tab brings up and that it is kept. The home tests move the pager and tab strip against each
 * other. They then wait for a lazily created page to load its list from the backend and open its
 * items as new activities.
 */
package com.bralarel.wuer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralarel.wuer.View.BannerView;
import com.bralarel.wuer.activity.AdvOpenActivity;
import com.bralarel.wuer.activity.AllNewsDetailsActivity;
import com.bralarel.wuer.activity.MainActivity;
import com.bralarel.wuer.base.BaseFragment;
import com.bralarel.wuer.fragment.FirstFragment;
import com.bralarel.wuer.fragment.FiveFragment;
import com.bralarel.wuer.fragment.FourFragment;
import com.bralarel.wuer.fragment.SecondFragment;
import com.bralarel.wuer.fragment.ThirdFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class MainTest extends AppTest {

    /**
     * The first BaseFragment in the fragment manager's list that is not hidden, or null if every
     * one is hidden. Other fragments, such as pager pages, are ignored.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheFragmentOfTheirTitleAndKeepIt() {
        MainActivity main = main(0);
        Fragment home = shown(main);
        assertTrue(home instanceof FirstFragment);
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        int[] titles = {R.string.first_fragment, R.string.second_fragment, R.string.third_fragment,
                R.string.fourth_fragment, R.string.five_fragment};
        Class<?>[] types = {FirstFragment.class, SecondFragment.class, ThirdFragment.class, FourFragment.class,
                FiveFragment.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(main.getString(titles[i]), ((TextView) tabs.getChildAt(i)).getText());
            tabs.getChildAt(i).performClick();
            idle();
            assertEquals(types[i], shown(main).getClass());
        }
        tabs.getChildAt(0).performClick();
        idle();
        // Returning to the first tab must show the very instance made at start, so switching tabs
        // hides and shows fragments rather than making new ones.
        assertSame(home, shown(main));
        // A title that matches no tab gives null.
        assertNull(BaseFragment.createFragment(main, "无此标题"));
    }

    @Test
    public void homeBannerTurnsAndTabsFollowThePager() {
        MainActivity main = main(0);
        BannerView banner = main.findViewById(R.id.first_one_banner);
        int picture = banner.getDisplayedChild();
        // Four simulated seconds must be enough for the banner to move on to another picture.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNotEquals(picture, banner.getDisplayedChild());
        CommonTabLayout tabs = main.findViewById(R.id.first_one_tb);
        ViewPager pager = main.findViewById(R.id.first_one_vp);
        assertEquals(5, tabs.getTabCount());
        // Setting the pager must move the tab strip. Clicking a tab view further down must move
        // the pager back the other way.
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getCurrentTab());
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        tabViews.getChildAt(4).performClick();
        assertEquals(4, pager.getCurrentItem());
        tabViews.getChildAt(0).performClick();
        // After the first click the pager is already on page 0, so this second click falls on the
        // tab that is current. After it, tab 0's message badge must be visible.
        tabViews.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, tabs.getMsgView(0).getVisibility());
        // The badge text must be 1 to 99 with no leading zero, or the capped form 99+.
        assertTrue(tabs.getMsgView(0).getText().toString().matches("[1-9][0-9]?|99\\+"));
    }

    @Test
    public void homePagesLoadWhenFirstShownAndOpenTheirItems() throws Exception {
        MainActivity main = main(0);
        ViewPager pager = main.findViewById(R.id.first_one_vp);
        // getItem must hand back the same fragment that the pager attaches, because the test later
        // reads that object's view. While the pager sits on page 0, ViewPager's default limit of
        // one page either side leaves page 3 without a view.
        Fragment latest = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        assertNull(latest.getView());
        pager.setCurrentItem(3);
        RecyclerView list = latest.getView().findViewById(R.id.list_recycler);
        waitUntil(() -> list.getChildCount() >= 2);
        assertEquals("最 新 客 片", ((TextView) latest.getView().findViewById(R.id.list_title)).getText());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // Rows use two layouts in turn: the first row shows the ll2_1 block, and the second row
        // shows ll2_2.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_first_three_ll2_1).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.item_first_three_ll2_2).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.item_first_three_ll2_1).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_first_three_ll2_2).getVisibility());
        first.findViewById(R.id.item_first_three_ll2_1_xq).performClick();
        Intent guest = next(main);
        assertEquals(AdvOpenActivity.class.getName(), guest.getComponent().getClassName());
        AdvOpenActivity page = start(AdvOpenActivity.class, guest);
        assertEquals("客片详情", ((TextView) page.findViewById(R.id.web_title)).getText());
        assertEquals(guest.getStringExtra("adv_url"),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        pager.setCurrentItem(0);
        // findViewById returns the first list_recycler in depth-first order. The test relies on
        // that being the home page's list now that the pager is back on page 0.
        RecyclerView home = main.findViewById(R.id.list_recycler);
        waitUntil(() -> home.getChildCount() > 0);
        home.getChildAt(0).findViewById(R.id.item_first_three_rl3).performClick();
        Intent article = next(main);
        assertEquals(AllNewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("news_detail").startsWith("http://news.example/api/mixed/art?id="));
        // The extra must carry a real article id, not the text null that joining a missing id
        // would give.
        assertFalse(article.getStringExtra("news_detail").endsWith("null"));
    }
}
