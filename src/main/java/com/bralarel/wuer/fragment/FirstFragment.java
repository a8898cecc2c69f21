/*
 * Home screen fragment: a banner above a tab bar of five titled icon tabs and a ViewPager of five
 * child pages. createView binds the views and builds tabs and pages once, and two listeners keep
 * tab bar and pager on the same index. lazyLoad starts the banner when the fragment first becomes
 * visible.
 */
package com.bralarel.wuer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bralarel.wuer.R;
import com.bralarel.wuer.View.BannerView;
import com.bralarel.wuer.base.BaseFragment;
import com.bralarel.wuer.bean.TabEntity;

import java.util.ArrayList;
import java.util.Random;

public class FirstFragment extends BaseFragment {
    @Bind(R.id.first_one_banner)
    BannerView firstOneBanner;
    @Bind(R.id.first_one_tb)
    CommonTabLayout firstOneTb;
    @Bind(R.id.first_one_vp)
    ViewPager firstOneVp;

    /**
     * titles, both icon arrays and fragments are read by the same index, so they need the same
     * length and order; the adapter also takes page titles from here.
     */
    private String[] titles = {"首页", "原创风格", "外景拍摄", "最新客片", "个人写真"};
    private int[] unselectedIcons = {R.mipmap.zhong1_1, R.mipmap.zhong2
            , R.mipmap.zhong3, R.mipmap.zhong4, R.mipmap.zhong5};
    private int[] selectedIcons = {R.mipmap.zhong1, R.mipmap.zhong2_1
            , R.mipmap.zhong3_1, R.mipmap.zhong4_1, R.mipmap.zhong5_1};

    /**
     * Appended to in setupPages; because BaseFragment keeps the first view, createView and so
     * setupPages run once per instance and the lists are not doubled.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    Context context;
    Random random = new Random();
    @Override
    protected void lazyLoad() {
        // Runs once, after createView has bound the banner.
        firstOneBanner.start();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one, null);
        // Binding has to come before setupPages, which uses the bound tab bar and pager.
        ButterKnife.bind(this, rootView);
        context = getContext();
        setupPages();
        return rootView;
    }

    /**
     * 设置Page
     */
    private void setupPages() {
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], unselectedIcons[i]));
        }
        fragments.add(FirstItemFragment.newInstance());
        fragments.add(FirstItemTwoFragment.newInstance());
        // The three pages share FirstItemThree and differ only by the arguments passed in.
        fragments.add(FirstItemThree.newInstance("1","外 景 拍 摄","Outdoor filming"));
        fragments.add(FirstItemThree.newInstance("2","最 新 客 片","Latest guest"));
        fragments.add(FirstItemThree.newInstance("3","个 人 写 真","Photo"));


        // Child fragment manager, since the pages live inside this fragment.
        firstOneVp.setAdapter(new FirstPagerAdapter(getChildFragmentManager()));

        //将指示器与viewpager进行关联
        setupTabs();

    }

    /**
     * 设置Tabs
     */
    private void setupTabs() {
        firstOneTb.setTabData(tabEntities);
        firstOneTb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                firstOneVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 0){
                    // Reselecting the first tab shows a badge number; nextInt(100) gives 0 to 99,
                    // so the shown value is 1 to 100.
                    firstOneTb.showMsg(0, random.nextInt(100) + 1);
                }
            }
        });

        firstOneVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab bar; onTabSelect does the reverse.
                firstOneTb.setCurrentTab(position);
            }
        });
        firstOneVp.setCurrentItem(0);
    }


    private class FirstPagerAdapter extends FragmentPagerAdapter {

        public FirstPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in setupPages rather than creating one per call.
            return fragments.get(position);
        }
    }
}
