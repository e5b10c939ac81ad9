/*
 * Plays one video and shows its details. onCreate reads the id and type extras, wires the back,
 * fullscreen, like and collect controls, builds the tab pager, then fetches the video's detail;
 * the play URL goes into the player and the detail's flags set the two check boxes. The tabs
 * depend on the type: "1" gives only the intro tab, and any other value adds a catalogue fragment
 * whose choice callback fetches another path and points the same player at it. The player is
 * shared by every path that sets or releases it, and EventBus registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.AnthologydetailResponse;
import cn.elrivia.com.Network.Response.CollectResponse;
import cn.elrivia.com.Network.Response.LiveResponse;
import cn.elrivia.com.Network.Response.VideoanthologyResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ScreenUtil;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;
import cn.elrivia.com.Widget.MyPlayer;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShipinDetailsActivity extends AppCompatActivity {

    private LinearLayout llBack;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Placeholder titles; onCreate replaces this array in both branches before the adapter reads
     * it, so the tab count always comes from the replacement.
     */
    private String[] mTitles = new String[]{"介绍", "评论"};
    private TabFragmentAdapter mTabFragmentAdapter;

    /**
     * Pages in tab order; index 0 is always the intro fragment, and this list must line up with
     * mTitles, since the adapter takes its count from the titles and its pages from here.
     */
    private ArrayList fragmentList = new ArrayList<Fragment>();
    private MyPlayer myPlayer;
    /**
     * Set only when the type is not "1"; stays null for single-tab videos.
     */
    private VideoContentFragment fragment;
    private String id, video_type;
    private CheckBox cbDianzan;
    private CheckBox cbCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipin_details);
        EventBus.getDefault().register(this);
        // Both extras are put by ShipinFragment's item click; a missing id is passed on as null to
        // every request below.
        id = getIntent().getStringExtra("id");
        video_type = getIntent().getStringExtra("type");

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Releases the player before finishing so playback stops at once rather than
                // waiting for onStop.
                myPlayer.release();
                finish();
            }
        });

        myPlayer = (MyPlayer) findViewById(R.id.detail_player);


        myPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPlayer.startWindowFullscreen(ShipinDetailsActivity.this, true, true);
            }
        });

        cbDianzan = (CheckBox) findViewById(R.id.iv_dianzan);
        cbDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                good();
            }
        });

        cbCollect = findViewById(R.id.cb_shoucang);
        cbCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collect();
            }
        });


        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        // The intro page gets the same id and makes its own detail request with it.
        fragmentList.add(new ShipinjieshaoFragment(id));

        // Type "1" keeps one page and one title; otherwise both lists get a second entry, so the
        // counts match at one or two.
        if ("1".equals(video_type)) {
            mTitles = new String[]{"介绍"};
            viewPager.setOffscreenPageLimit(1);
        } else {
            fragment = VideoContentFragment.newInstance(id);
            // Picking an entry in the catalogue fetches that entry's path and replaces what the
            // player is playing, without leaving this screen.
            fragment.setOnChooseVideoListener(new VideoContentFragment.OnChooseVideo() {
                @Override
                public void Choose(String id) {
                    getPathById(id);
                }
            });

            fragmentList.add(fragment);
            mTitles = new String[]{"介绍", "目录"};
            viewPager.setOffscreenPageLimit(2);
        }

        mTabFragmentAdapter = new TabFragmentAdapter(fragmentList, mTitles, getSupportFragmentManager(), ShipinDetailsActivity.this);

        viewPager.setAdapter(mTabFragmentAdapter);
        viewPager.setCurrentItem(0);
        // 为TabLayout添加Tab
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tabs are gray, and the selected tab uses the given opaque ARGB colour.
        tabLayout.setTabTextColors(Color.GRAY, 0xFF128A96);

        // Called after setupWithViewPager so the tab views it resizes already exist.
        reflex(tabLayout);

        getShipinDetails();
    }

    /**
     * tab各个 Tab的length
     */

    public void reflex(final TabLayout tabLayout) {
        // Posted so the resizing runs after the tab strip has been laid out; each tab view then
        // becomes exactly as wide as its label, with 10dp margins on both sides.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {

                    // Takes the tab strip to be child 0 of the TabLayout.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = ScreenUtil.dp2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {

                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");

                        // The label is read from the tab view's declared field "textView" through
                        // reflection; if no such field exists, NoSuchFieldException ends the loop.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab's width equals the label's width exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽 线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A label not yet laid out reports 0; measure(0, 0) passes UNSPECIFIED
                        // specs, so the label reports its natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: with dp10 at 30px, a 48px label gives a 48px-wide tab taking
                        // 108px of the strip.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Either failure ends the whole loop: tabs already handled keep their new
                    // size, and later tabs keep their default size.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a like toggle for this video with the fixed second argument "1"; result 2 is reported
     * as a removed like, and any other result as an added like. The check box has already flipped
     * on its own click, so the response only chooses the toast.
     */
    private void good() {
        RequestManager.getInstance().getRequestService().getThumb(id, "1").compose(RxSchedulers.<CollectResponse>io_main())
                .subscribe(new BaseObserver<CollectResponse>() {
                    @Override
                    public void onSuccess(CollectResponse collectResponse) {
                        if (collectResponse.getResult() == 2) {
                            ToastUtils.showToast("取消点赞成功");
                        } else {
                            ToastUtils.showToast("点赞成功");
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }

    /**
     * Same toggle pattern for collecting; result 2 means removed, any other result means added,
     * and failures are also logged.
     */
    private void collect() {
        RequestManager.getInstance().getRequestService().cellect(id, "1").compose(RxSchedulers.<CollectResponse>io_main())
                .subscribe(new BaseObserver<CollectResponse>() {
                    @Override
                    public void onSuccess(CollectResponse collectResponse) {
                        if (collectResponse.getResult() == 2) {
                            ToastUtils.showToast("取消收藏成功");
                        } else {
                            ToastUtils.showToast("收藏成功");
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        LogUtil.e(e);
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }

    /**
     * Serves this screen's pages; getCount uses the titles' length, so the titles array must never
     * be longer than the fragment list, or getItem would throw for the extra index.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {


        private List<Fragment> mFragments;


        private Context mContext;


        private String[] mTitles;


        public TabFragmentAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
            mFragments = fragments;
            mTitles = titles;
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
     * Loads the video's detail: its play URL goes into the player, and a nonzero is_collection or
     * is_like checks the matching box, while zero unchecks it.
     */
    private void getShipinDetails() {
        RequestManager.getInstance().getRequestService().getLiveDetails(id, "1").compose(RxSchedulers.<LiveResponse>io_main())
                .subscribe(new BaseObserver<LiveResponse>() {
                    @Override
                    public void onSuccess(LiveResponse o) {
                        myPlayer.setUp(o.getResult().getPlay_url(), true, "");

                        if (o.getResult().getIs_collection() == 0) {
                            cbCollect.setChecked(false);
                        } else {
                            cbCollect.setChecked(true);
                        }

                        if (o.getResult().getIs_like() == 0) {
                            cbDianzan.setChecked(false);
                        } else {
                            cbDianzan.setChecked(true);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                        LogUtil.e(e);
                    }
                });
    }

    /**
     * Fetches the path of a catalogue entry chosen in VideoContentFragment and reloads the player
     * with it; on failure the player keeps what it had.
     */
    private void getPathById(String video_id) {
        RequestManager.getInstance().getRequestService().getanthologydetail(video_id)
                .compose(RxSchedulers.<AnthologydetailResponse>io_main())
                .subscribe(new BaseObserver<AnthologydetailResponse>() {
                    @Override
                    public void onSuccess(AnthologydetailResponse anthologydetailResponse) {
                        myPlayer.setUp(anthologydetailResponse.getResult().getPath(), true, "");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                        LogUtil.e(e);
                    }
                });
    }

    @Subscribe
    public void onShowVideo(VideoanthologyResponse.ResultBean resultBean) {
        LogUtil.e("result:" + resultBean.getName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the screen stops, including after the back button has
        // already released it.
        myPlayer.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
