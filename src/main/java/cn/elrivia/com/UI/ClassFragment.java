/*
 * Shows two pages under tabs, the course list and the live list, in one pager; onCreateView builds
 * the page fragments in title order and hands them to setupTabs. setupTabs is static and
 * package-visible, so it works on any view with the same viewPager and tablayout ids and any
 * adapter.
 */
package cn.elrivia.com.UI;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab 课程: the course list and the live list as two tabs.
 */
public class ClassFragment extends Fragment {
    /**
     * Its length sets the page count, so the fragment list must hold at least as many pages, in
     * the same order.
     */
    private String[] mTitles = {"课程", "直播"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new KechengFragment());
        fragmentList.add(new ZhiboFragment());
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        setupTabs(view, new TabFragmentAdapter(fragmentList, mTitles, getChildFragmentManager()));
        return view;
    }

    /**
     * Binds the layout's viewPager and tablayout to the adapter, with the app's tab colours.
     */
    static void setupTabs(View view, TabFragmentAdapter adapter) {
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        // With the limit equal to the page count, here 2, both pages are created once and kept
        // when switching tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // Creates one tab per page and takes the labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Grey for unselected tabs, the second colour for the selected one.
        tabLayout.setTabTextColors(Color.GRAY, 0xFF128A96);
    }

    /**
     * One page per title; the pager tells each page when it becomes visible (setUserVisibleHint).
     */
    static class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private String[] mTitles;

        TabFragmentAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Counts titles, not fragments; getItem is only asked for positions below this count.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
