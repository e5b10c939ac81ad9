/*
 * Builds a screen of three swipeable pages with a tab strip, plus a search icon and a contact
 * icon. onCreateView creates the child pages and the adapter, and keeps `type` in step with the
 * selected page so the search screen knows which page was open. Attaching the adapter and tabs
 * happens once, either right away when the fragment is already visible or later in
 * setUserVisibleHint, with isFirstCreated carrying the deferred case between the two. After the
 * tabs exist, reflex reshapes each tab view so its width matches its text, with fixed side
 * margins.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ScreenUtil;
import cn.elrivia.com.Utils.log.LogUtil;
import cn.elrivia.com.Widget.CustomDialog;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MedicinalFragment extends Fragment {
    /**
     * These titles set the page count through getCount, so they must match fragmentList in length
     * and order.
     */
    private String[] mTitles = {"有偿调研","公益调研","专项调研"};

    /**
     * Holds the child pages in tab order; the adapter's getItem indexes this list directly by
     * position.
     */
    private ArrayList fragmentList = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int mIndex=0;
    private TabZhiboFragmentAdapter mTabFragmentAdapter;

    //设置一个变量，来记录情况
    private boolean isFirstCreated=false;
    private ImageView ivSearch;
    private ImageView ivKF;
    /**
     * The 1-based number of the selected page, sent to the search screen. It starts at 1 because
     * page 0 is shown first.
     */
    private int type=1;;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e("setUserVisibleHint","onCreateView");
        // With a null parent, the layout_ attributes on the layout's root are not applied against
        // the container.
        View view=inflater.inflate(R.layout.fragment_medicinal, null);
        //        1、关键步骤一：设置页面数据适配器
        //        获得Fragment集合
        fragmentList.add(new YouchangFragment());
        fragmentList.add(new GongyiFragment());
        fragmentList.add(new ZhuanxiangFragment());
        viewPager=(ViewPager)view. findViewById(R.id.viewPager);

        // Only onPageSelected does work here: it updates `type` so that search opens for the
        // current page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Example: selecting the third page (position 2) sets type to 3.
                MedicinalFragment.this.type=position+1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout = (TabLayout)view. findViewById(R.id.tablayout);
        //设置Adapter
        mTabFragmentAdapter = new TabZhiboFragmentAdapter(fragmentList, mTitles, getChildFragmentManager(),getContext());

        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            Intent i =new Intent(getActivity(),DiaoyanSearchActivity.class);
            // Concatenating makes the extra a String (for example "2"), so the receiver must read
            // it with getStringExtra.
            i.putExtra("type",""+type);
            startActivity(i);
            }
        });
        ivKF = (ImageView) view.findViewById(R.id.iv_kefu);
        ivKF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // `dialog` is final so both button callbacks below can dismiss it.
                final CustomDialog dialog=  new CustomDialog(getContext());
                dialog.setMessage("微信：0000000000\n" +
                        "电话：010-55501234\n" +
                        "            010-55505678\n" +
                        "服务时间：9:00-18:00").
                        setTitle("调研相关问题请咨询").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still places the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "01055501234");
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {

                        dialog.dismiss();
                    }
                }).show();

            }
        });

        // The pager is set up here only if the fragment is already visible. Otherwise the flag
        // defers the setup to setUserVisibleHint, so it runs exactly once in either case.
        if (getUserVisibleHint()) {
            // With three pages, a limit of 3 is at least count minus 1 (2), so every page stays
            // alive while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(mTabFragmentAdapter);
            viewPager.setCurrentItem(0);
            // This must follow setAdapter, because TabLayout builds its tabs from the adapter's
            // page titles.
            tabLayout.setupWithViewPager(viewPager );
            tabLayout.setTabTextColors(Color.GRAY, Color.parseColor("#128a96"));
            // reflex needs the tabs that setupWithViewPager has just created.
            reflex(tabLayout);
            isFirstCreated=false;
        }else {
            isFirstCreated=true;
        }

        return view;
    }

    /**
     * Returns the prebuilt fragments instead of creating new ones. The count comes from the
     * titles, so mFragments needs at least as many entries as mTitles, or getItem throws
     * IndexOutOfBoundsException.
     */
    class TabZhiboFragmentAdapter extends FragmentPagerAdapter {
        private String[] mTitles;
        private Context mContext;
        private List<Fragment> mFragments;

        public TabZhiboFragmentAdapter( List<Fragment> fragments,String[] titles,FragmentManager fm,Context context) {
            super(fm);
            mContext = context;
            mFragments = fragments;
            mTitles=titles;
        }


        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * 修改tab的长度
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            // Posting the work runs it after the pending layout pass, when the text views usually
            // already have a width.
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // Worked out once; the same side margin is applied to every tab.
                    int dp10 = ScreenUtil.dp2px(tabLayout.getContext(),10);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // With the padding cleared, the width set below is the text width alone.
                        tabView.setPadding(0, 0, 0, 0);
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet. measure(0,
                        // 0) passes UNSPECIFIED specs, so the view reports its natural text width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: for text 120 px wide, and if dp2px turns 10 dp into 30 px, the
                        // tab is 120 px wide with 30 px on each side, taking 180 px in total.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isFirstCreated is true only after onCreateView ran while hidden. That means viewPager and
     * tabLayout exist here, and calls made before onCreateView skip the setup.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("setUserVisibleHint",isVisibleToUser);
        if (isVisibleToUser&&isFirstCreated){

            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(mTabFragmentAdapter);
            viewPager.setCurrentItem(0);
            tabLayout.setupWithViewPager(viewPager );
            tabLayout.setTabTextColors(Color.GRAY, Color.parseColor("#128a96"));
            reflex(tabLayout);
            // Clearing the flag stops the adapter from being attached again on later visibility
            // changes.
            isFirstCreated=false;
        }

    }
}
