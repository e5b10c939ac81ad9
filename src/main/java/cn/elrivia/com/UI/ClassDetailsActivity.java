/*
 * Course detail screen that combines a video player, two tab pages built from the intent's id, and
 * a purchase popup. onCreate binds the views, hooks player callbacks that report start and
 * completion for the current fenjiId, and calls getClassDetails last. The details response fills
 * in the prices, the collect checkbox and kechengId, and for paid courses it installs a progress
 * listener that pauses playback at the free-trial second. Each video to play arrives through
 * onGetStickyEvent, which sets fenjiId, resets the trial flag and starts playback. All four
 * payment paths in the popup send kechengId.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ClassDetailResponse;
import cn.elrivia.com.Network.Response.CollectResponse;
import cn.elrivia.com.Network.Response.PayResponse;
import cn.elrivia.com.Network.Response.WxPayResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ScreenUtil;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Widget.CustomDialog;
import cn.elrivia.com.Widget.MyPlayer;

import com.alipay.sdk.app.PayTask;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassDetailsActivity extends AppCompatActivity {

    /**
     * Holds the tab pages in the same order as mTitles. It is a raw list handed to the adapter as
     * List<Fragment>, so only Fragment instances may be added to it.
     */
    private ArrayList fragmentList = new ArrayList<>();
    /**
     * Tab labels. The adapter reports their count, not fragmentList's size, as the page count, so
     * the two must stay the same length.
     */
    private String[] mTitles = {"介绍", "目录"};
    private TabFragmentAdapter mTabFragmentAdapter;
    private MyPlayer vv;
    private int mIndex = 0;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Course id read from the launching intent. It is passed to both tab fragments and sent with
     * the details and collect requests.
     */
    private String id;
    /**
     * Set from the details response and sent as the item id by every payment call. It stays null
     * until getClassDetails first succeeds.
     */
    private String kechengId;
    /**
     * Id of the video currently loaded, set only in onGetStickyEvent. The status reports send
     * whatever it holds, which is null before the first event.
     */
    private String fenjiId;
    private Banner banner;
    private ImageView ivSearch;
    private LinearLayout llBack;
    private CheckBox cbCollect;
    private TextView tvBack;
    private TextView tvBuy;
    private TextView tvYuanjian;
    private TextView tvXianjia;
    /**
     * Player positions captured at the start and end of a seek-bar drag. They are used only to
     * tell a backward drag from a forward one.
     */
    private int startTime = 0;
    private int endTime = 0;
    /**
     * Message code telling mHandler that msg.obj holds the map returned by payV2.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code routed to the handler's auth-result branch, where msg.obj is read as an auth
     * result map.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * True once the free-trial dialog has been shown for the current video. The progress listener
     * stops checking while it is set, and onGetStickyEvent clears it for the next video.
     */
    private boolean isShow=false;
    /**
     * The most recently shown payment popup. Every payment callback and the close control dismiss
     * it through this field.
     */
    private CustomPopWindow popWindow;
    /**
     * Anchor for the payment popup. getClassDetails makes it invisible when the course's old price
     * is 0.
     */
    private LinearLayout ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        // A missing extra leaves id null, and that null is then passed to the fragments and to
        // every request built from id.
        id = getIntent().getStringExtra("id");
        IjkPlayerManager.setLogLevel(8);
        // The fragments are added before the adapter is created, in the order that matches
        // mTitles.
        fragmentList.add(new JieshaoFragment(id));
        fragmentList.add(new MuluFragment(id));
        vv = (MyPlayer) findViewById(R.id.detail_player);
        //播放状态回调，开始和播完时上报状态
        vv.setVideoAllCallBack(new VideoAllCallBack() {

            @Override
            public void onStartPrepared(String url, Object... objects) {
                // The report is sent when preparation starts, before frames play. If no video
                // event has arrived yet, fenjiId is still null here.
                postStutas(fenjiId, "1");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
            }

            @Override
            public void onClickStop(String url, Object... objects) {
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickResume(String url, Object... objects) {
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Only the auto-complete callback sends status "2"; every other callback in this
                // listener does nothing, so stopping or leaving early sends no completion report.
                postStutas(fenjiId, "2");
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

        });

        // Bound before getClassDetails runs, because the success handler changes this view's
        // visibility and showPopListView anchors the popup to it.
        ll=findViewById(R.id.ll);
        //初始化view
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        tvYuanjian=findViewById(R.id.tv_yuanjia);
        //创建ViewPager的适配器 TabFragmentAdapter
        mTabFragmentAdapter = new TabFragmentAdapter(fragmentList, mTitles, getSupportFragmentManager(), this);
        //给ViewPager绑定适配器
        viewPager.setOffscreenPageLimit(2);
        // With only two pages, the offscreen limit of 2 set just before keeps both fragments alive
        // while switching tabs. setupWithViewPager then creates one tab per adapter page title.
        viewPager.setAdapter(mTabFragmentAdapter);
        //默认显示第一页
        viewPager.setCurrentItem(0);
        //给TabLayout设置关联ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // The arguments are the unselected and selected text colours, given as opaque ARGB values.
        tabLayout.setTabTextColors(0xFF888888, 0xFF128A96);
        // Called after setupWithViewPager so the tab views exist. reflex still posts its work so
        // that it runs after layout.
        reflex(tabLayout);
        // Every tap builds and shows a fresh popup, which replaces the reference in popWindow.
        tvBuy = (TextView) findViewById(R.id.bt_buy);
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView();
            }
        });
        tvBack=findViewById(R.id.tv_back);
        llBack=findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassDetailsActivity.this.finish();
            }
        });
        tvYuanjian=findViewById(R.id.tv_yuanjia);
        tvXianjia=findViewById(R.id.tv_xianjia);
        // The checkbox flips its own checked state on tap. collect() only sends the request and
        // toasts the server's answer, and data sets the checked state only in getClassDetails.
        cbCollect=findViewById(R.id.cb_shoucang);
        cbCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collect();
            }
        });
        // Called last so every view its response handler touches is already bound.
        getClassDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed, so playback doesn't outlive the
        // screen.
        vv.release();
    }


    /**
     * Pager adapter over a fixed fragment list. FragmentPagerAdapter keeps the fragments it
     * creates in the FragmentManager, so getItem is asked for a position only when the manager
     * holds no fragment for it yet.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {
        /**
         * 上下文
         */
        private Context mContext;

        /**
         * 显示碎片界面
         */
        private List<Fragment> mFragments;

        /**
         * 标题
         */
        private String[] mTitles;

        /**
         * 构造
         *
         * @param fragments 碎片
         * @param titles    标题
         * @param fm        FragmentManager
         * @param context   上下文
         */
        public TabFragmentAdapter(List<Fragment> fragments,
                                  String[] titles, FragmentManager fm, Context context) {
            super(fm);
            this.mContext = context;
            this.mFragments = fragments;
            this.mTitles = titles;
        }

        //获取当前Item
        @Override
        public Fragment getItem(int i) {
            // Positions come from getCount, so i stays below mTitles.length. A fragment list
            // shorter than the titles would throw here.
            return mFragments.get(i);
        }

        //返回Size
        @Override
        public int getCount() {
            return mTitles.length;
        }

        //返回标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
    /**
     * Fire-and-forget status report for a video id. Both outcomes are ignored, so a failed report
     * is neither retried nor shown.
     */
    private void postStutas(String id,String type){
        RequestManager.getInstance().getRequestService().postVideoStatus(id,type).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> listResponse) {
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                    }
                });
    }
    /**
     * Builds and shows the payment popup below ll each time it is called. It wires a close
     * control, a code field with its send button, and three other payment actions. The popup is
     * stored in popWindow so the payment callbacks can dismiss it.
     */
    private void showPopListView(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pay, null);
        final EditText etinput=contentView.findViewById(R.id.et_input);
        TextView tvSend=contentView.findViewById(R.id.tv_send);
        // The popup is full width with a fixed height of 1100. It drops from ll with a y offset
        // equal to ll's height, so it opens one ll-height lower than a plain drop-down.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,1100)
                .create()
                .showAsDropDown(ll, 0, ll.getHeight());
        TextView tvClose=contentView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes made only of whitespace are rejected before codePay. The trimmed code
                // becomes the last argument of the codePay request.
                if (etinput.getText().toString().trim().equals("")){
                    ToastUtils.showToast("请输入兑换码");
                }else{
                    codePay(etinput.getText().toString().trim());
                }
            }
        });
        TextView tvAli=contentView.findViewById(R.id.tv_ali_pay);
        tvAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Alipay();
            }
        });
        TextView tvwx=contentView.findViewById(R.id.tv_wx_pay);
        tvwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Wxpay();
            }
        });
        TextView tvYepay=contentView.findViewById(R.id.tv_ye_pay);
        tvYepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                woDouPay();
            }
        });
    }
    /**
     * Loads the course details and applies them to the screen. It runs again after each payment
     * success, so the prices, visibility and trial listener reflect the latest server state.
     */
    private void getClassDetails() {
        RequestManager.getInstance().getRequestService().getDetail(id, "3").compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ClassDetailResponse>() {
                    @Override
                    public void onSuccess(final ClassDetailResponse classListResponse) {
                        kechengId=classListResponse.getResult().getId();
                        // OR-ing in the strike-through flag keeps the view's other paint flags and
                        // is idempotent, so repeated refreshes leave the result unchanged.
                        tvYuanjian.setPaintFlags(tvYuanjian.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // Each label shows the same price twice, once after the currency sign and
                        // once before the suffix. For example, an old price of 99 reads ¥99/99
                        // followed by the suffix.
                        tvYuanjian.setText("¥"+classListResponse.getResult().getOld_price()+"/"+classListResponse.getResult().getOld_price()+"沃豆");
                        tvXianjia.setText("¥"+classListResponse.getResult().getSpecial_price()+"/"+classListResponse.getResult().getSpecial_price()+"沃豆");
                        // INVISIBLE rather than GONE, so ll keeps its space in the layout when the
                        // old price is 0.
                        if (classListResponse.getResult().getOld_price()==0){
                            ll.setVisibility(View.INVISIBLE);
                        }else{
                            ll.setVisibility(View.VISIBLE);
                        }
                        // Any nonzero is_collection value counts as collected.
                        if (classListResponse.getResult().getIs_collection()==0){
                            cbCollect.setChecked(false);
                        }else{
                            cbCollect.setChecked(true);
                        }
                        // Courses with an old price of 0 get no progress listener, so their
                        // playback is never paused for the trial.
                        if (classListResponse.getResult().getOld_price() != 0) {
                            vv.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                                private int preSecond = 0;
                                @Override
                                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                                    // Converts milliseconds to whole seconds by integer division.
                                    // A position of 45999 gives 45, so the check below matches for
                                    // the whole second.
                                    int curSecond = currentPosition / 1000;
                                    if (isShow){
                                        return;
                                    }
                                    // The trial stop fires when a progress update falls within the
                                    // free-second mark. With free_second 30, an update at any
                                    // position from 30000 to 30999 ms triggers it.
                                    if (curSecond == classListResponse.getResult().getFree_second()) {
                                        // Pausing and disabling the start button keep the user
                                        // from resuming; only onGetStickyEvent enables the button
                                        // again.
                                        vv.getCurrentPlayer().onVideoPause();
                                        vv.getCurrentPlayer().getStartButton().setEnabled(false);
                                        final CustomDialog dialog = new CustomDialog(ClassDetailsActivity.this);
                                        dialog.setMessage("试看结束，购买后继续观看").setTitle("系统提示").setPositive("确定").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                dialog.dismiss();
                                            }
                                            @Override
                                            public void onNegtiveClick() {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                        // Set after the dialog is shown, so later updates within
                                        // the same second don't open a second dialog.
                                        isShow=true;
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));

                    }
                });
    }


    /**
     * Sends the collect request for id. The server's result picks the toast: 2 shows the
     * cancel-collection message, and any other value shows the collected message.
     */
    private void collect() {
        RequestManager.getInstance().getRequestService().cellect(id, "3").compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<CollectResponse>() {
                    @Override
                    public void onSuccess(CollectResponse listResponse) {
                        if (listResponse.getResult()==2){
                            ToastUtils.showToast("取消收藏成功");
                        }else{
                            ToastUtils.showToast("收藏成功");
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));

                    }
                });
    }

    /**
     * Creates an order on the server, then passes the returned order string to PayTask.payV2 on a
     * new thread. payV2 blocks until its payment UI finishes, so it is kept off the main thread.
     */
    private void Alipay(){
        RequestManager.getInstance().getRequestService().aliPay(kechengId,"2",
                "1","").compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<PayResponse>() {
                    @Override
                    public void onSuccess(final PayResponse collectResponse) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ClassDetailsActivity.this);
                                Map<String, String> result = alipay.payV2(collectResponse.getResult().getOrder_string(), true);

                                // The result map goes back through mHandler, tagged with
                                // SDK_PAY_FLAG, so handleMessage parses it as a pay result on the
                                // main thread.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 在子线程中调起支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        // Runs right after the thread starts, not after payment ends. The refresh
                        // and the popup dismissal happen while the payment UI may still be open,
                        // and mHandler reports the final outcome later.
                        getClassDetails();
                        popWindow.dissmiss();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));

                    }
                });
    }
    /**
     * Creates an order on the server, then builds a PayReq from the returned fields and sends it
     * from a background thread. No payment result is handled in this class.
     */
    private void Wxpay(){
        RequestManager.getInstance().getRequestService().wXPay(kechengId,"1",
                "1","").compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<WxPayResponse>() {
                    @Override
                    public void onSuccess(final WxPayResponse collectResponse) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                IWXAPI wxapi;
                                // The app id from the response is used to create the API object
                                // and to register it before sendReq.
                                wxapi = WXAPIFactory.createWXAPI(ClassDetailsActivity.this, collectResponse.getResult().getAppid());
                                //注册应用id
                                wxapi.registerApp(collectResponse.getResult().getAppid());
                                PayReq request = new PayReq(); //调起微信APP的对象
                                //设置参数
                                request.appId = collectResponse.getResult().getAppid();
                                request.partnerId = collectResponse.getResult().getPartnerid();
                                request.prepayId = collectResponse.getResult().getPrepayid();
                                request.packageValue = collectResponse.getResult().getPackageX();
                                request.nonceStr = collectResponse.getResult().getNoncestr();
                                request.timeStamp = collectResponse.getResult().getTimestamp();
                                request.sign = collectResponse.getResult().getSign();
                                wxapi.sendReq(request);//发送调起微信的请求
                            }
                        };

                        // 在子线程中调起支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        getClassDetails();
                        popWindow.dissmiss();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }
    /**
     * Created during activity construction with the no-argument constructor, so it is bound to
     * that thread's looper. Messages sent from the pay thread are therefore handled on the
     * activity's thread, where the toasts and popup calls are allowed.
     */
    private Handler mHandler = new Handler(){
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the map from payV2 in PayResult. Only its status string decides which
                    // toast appears, and both branches close the popup.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        popWindow.dissmiss();
                        ToastUtils.showToast("购买成功");
                    } else {
                        popWindow.dissmiss();
                        ToastUtils.showToast("购买失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Auth results are parsed with the second argument true, and they need both
                    // the status and the result code to match before the success toast is shown.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showToast("成功");
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast("授权失败" );
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Server-only payment with no client SDK step. A success response alone shows the purchase
     * toast, refreshes the details and closes the popup.
     */
    private void woDouPay(){
        RequestManager.getInstance().getRequestService().wodouPay(kechengId,"3",
                "1","").compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(final BaseResponse<String> collectResponse) {
                        ToastUtils.showToast("购买成功");
                        getClassDetails();
                        popWindow.dissmiss();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));

                    }
                });
    }
    /**
     * Same server-only flow as woDouPay, except that the user's trimmed code is sent as the last
     * argument.
     */
    private void codePay(String codeMsg){
        RequestManager.getInstance().getRequestService().codePay(kechengId,"4",
                "1",codeMsg).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(final BaseResponse<String> collectResponse) {
                        ToastUtils.showToast("兑换成功");
                        getClassDetails();
                        popWindow.dissmiss();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));

                    }
                });
    }

    /**
     * Resizes each tab to the width of its text, with dp10 margins on both sides. The work is
     * posted to the TabLayout's queue so it runs once the tabs are attached and their sizes can be
     * read.
     */
    public void reflex(final TabLayout tabLayout) {
        //按文字宽度调整每个tabView的宽度和左右间距
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Converted once outside the loop and reused as both side margins of every
                    // tab.
                    int dp10 = ScreenUtil.dp2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab's width equals the text width set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text hasn't been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so getMeasuredWidth returns the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The text width becomes the tab width, and the margins are added outside
                        // it. For example, 84 px of text gives an 84 px tab plus dp10 on each
                        // side.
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
     * Runs on the main thread for each sticky video event delivered to this object. Every call
     * switches the player to the new video and restarts the trial state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(ClassDetailResponse.ResultBean.VideoInfoBean message) {
        fenjiId=message.getId();
        //每次开播重新试看，并放开试看结束时禁用的开始键
        isShow=false;
        vv.getStartButton().setEnabled(true);
        // Any status other than "2" saves is_kuaijin as true and installs a seek-bar listener that
        // handles backward drags. Status "2" only saves false.
        if (!message.getStatus().equals("2")){
            SharePrefUtil.getInstance().saveBoolean("is_kuaijin",true);
            vv.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Seek-bar progress is treated as a percentage of the duration. Progress 30 on
                    // a 200000 ms video gives 60000.
                    startTime = (seekBar.getProgress() * vv.getDuration()/100);
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    endTime = (seekBar.getProgress() * vv.getDuration()/100);
                    int dragTime = endTime-startTime;
                    // A forward drag, meaning a positive difference, gets no extra seek here. A
                    // backward or zero drag seeks to endTime: a start of 60000 and an end of 45000
                    // give -15000, so the player seeks to 45000.
                    if (dragTime > 0){
                        //用户是快进
                    }else{
                        //快退
                        vv.seekTo(endTime);
                    }
                }
            });
        }else{
            SharePrefUtil.getInstance().saveBoolean("is_kuaijin",false);
        }

        // The listener is set again on every event, so the full-screen button always opens the
        // full-screen window with both boolean flags true.
        vv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vv.startWindowFullscreen(ClassDetailsActivity.this, true, true);
            }
        });
        // fenjiId is already set at this point, so the status reports from the player callbacks
        // for this playback name the new video.
        vv.setUp(message.getPath(), true, "");
        vv.startPlayLogic();
    }
}
