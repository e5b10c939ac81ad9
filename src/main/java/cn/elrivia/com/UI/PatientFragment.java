/*
 * Hosts three tabs titled 任务, 消息 and 通讯录, whose pages are a TaskFragment, a
 * MyConversationListFragemnt and a FriendFragment. The pages are shown in a ViewPager that is
 * linked to a TabLayout through the nested TabFragmentAdapter. A scroll listener swaps the
 * top-right icon's drawable and click target to match the current page. The fragments are created
 * in onCreateView and handed to the adapter, which returns them by position.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.R;
import cn.elrivia.com.UI.Copy.MyConversationListFragemnt;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PatientFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * The order of these titles must match the order of fragmentList. The adapter's getCount uses
     * this array's length, so the list needs at least three entries.
     */
    private String[] mTitles = {"任务", "消息", "通讯录"};
    private TabFragmentAdapter mTabFragmentAdapter;
    /**
     * Raw list, passed where the adapter expects List<Fragment>. It is filled in onCreateView, and
     * getItem indexes it by page position.
     */
    private ArrayList fragmentList = new ArrayList();
    private ImageView ivSearch;

    public PatientFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient, null);

        fragmentList.add(new TaskFragment());
        fragmentList.add(new MyConversationListFragemnt());
        fragmentList.add(new FriendFragment());

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        // Uses the child fragment manager, so the three pages are nested fragments owned by this
        // one.
        mTabFragmentAdapter = new TabFragmentAdapter(fragmentList, mTitles, getChildFragmentManager(), getContext());
        // A limit of 2 with three pages keeps every page alive from any position. For example, on
        // page 0, pages 1 and 2 both stay created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mTabFragmentAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tabs show gray text; the selected tab uses the opaque ARGB colour 0xFF128A96.
        tabLayout.setTabTextColors(Color.GRAY, 0xFF128A96);

        ivSearch = view.findViewById(R.id.iv_search);

        // The icon is chosen in onPageScrolled, where i is the leftmost visible page. While
        // dragging from page 0 toward page 1, i stays 0, so the icon only switches once page 1 is
        // fully in view.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // the top-right icon and its action follow the current tab
                if (i == 0) {
                    // Page 0: the ask drawable, and a tap opens TaskHistoryActivity.
                    ivSearch.setBackgroundResource(R.drawable.ask);
                    ivSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), TaskHistoryActivity.class));
                        }
                    });
                } else if (i == 2) {
                    // Page 2: the jiahao drawable, and a tap opens AddFriendActivity.
                    ivSearch.setBackgroundResource(R.drawable.jiahao);
                    ivSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), AddFriendActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Any other index, which with three pages means page 1: the same jiahao
                    // drawable, but a tap opens MyFriendActivity with the int extra "id" set to 0.
                    ivSearch.setBackgroundResource(R.drawable.jiahao);
                    ivSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), MyFriendActivity.class);
                            intent.putExtra("id", 0);
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


        });
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Inner adapter that hands back the prebuilt fragment instances by position instead of
     * creating new ones.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private String[] mTitles;
        private Context mContext;

        public TabFragmentAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
            this.mFragments = fragments;
            this.mTitles = titles;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles array, not from the fragment list.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
