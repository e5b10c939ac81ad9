/*
 * Hosts five fragments in a pager that cannot be swiped and is driven by a bottom RadioGroup, and
 * starts the app's background services. onCreate builds the tabs and connects to RongIM with the
 * stored token. It registers this activity as RongCallKit's call handler once that connect
 * succeeds, then checks the app version with the server and sets up JPush. Radio checks move the
 * pager through onCheckedChanged, and page changes check the matching button through
 * onPageSelected. Call-end callbacks report status and call records to the server and stop the
 * countdown timer while App.isTask is set. Logout clears stored credentials and returns to
 * LoginActivity, triggered by a DengluEvent or by RongIM reporting a kick by another client.
 */
package cn.elrivia.com.UI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.App;
import cn.elrivia.com.Entity.UpdateEntity;
import cn.elrivia.com.Eventbus.DengluEvent;
import cn.elrivia.com.Eventbus.RefreshMineEvent;
import cn.elrivia.com.Eventbus.TongxunluResponse;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.PersonDetailsResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.MyCountDownTimer;
import cn.elrivia.com.Utils.NoScrollViewPager;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.UpdateApp;
import cn.elrivia.com.Utils.log.LogUtil;
import cn.jpush.android.api.JPushInterface;

import io.rong.callkit.RongCallCustomerHandlerListener;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements the radio, pager and call-handler interfaces, so this one object receives tab checks,
 * page changes and RongCallKit call events.
 */
public class HomeActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, RongCallCustomerHandlerListener {
    private NoScrollViewPager viewPager;
    private RadioGroup radioGroup;
    /**
     * List order fixes the pager positions 0 to 4, which onCheckedChanged and onPageSelected
     * address by index; MyAdapter serves these same instances.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RadioButton rbKecheng, rbZixun, rbHuanzhe, rbYaoshi, rbWode;
    private QBadgeView qBadgeView;
    private String appVersion;
    /**
     * Static, so it is shared across instances; set by the first back press and cleared by the
     * handler message 2000 ms later.
     */
    private static boolean isExit = false;
    /**
     * Passed to JPush as the tag set; only "admin" is ever added to it.
     */
    private Set<String> tags = new HashSet<>();
    /**
     * Reported with each call record; it is reassigned only in the matching branches of
     * onCallDisconnected, so a target that matches none reports the value left by the previous
     * call, or 0 at first.
     */
    private int type = 0;
    /**
     * Both times use the device clock in the pattern "yyyy-MM-dd HH:mm:ss"; the start is set in
     * onCallConnected and the end in onCallDisconnected.
     */
    private String client_start_time = "";
    private String client_end_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        // Runs after initView, so the update and profile callbacks can show dialogs over a built
        // layout.
        chechVersion();
        initJpush();
    }

    private void initJpush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(App.instance);
        // out_login calls stopPush, so after a logout and a fresh login push must be resumed here
        // or no notifications arrive.
        if (JPushInterface.isPushStopped(App.instance)) {
            JPushInterface.resumePush(App.instance);
        }
        // Keeps only the single latest notification in the tray.
        JPushInterface.setLatestNotificationNumber(getApplicationContext(), 1);
        tags.add("admin");
        // The alias is read from the stored rong_id preference; the tags call sends the one-entry
        // set built above.
        JPushInterface.setAlias(getApplicationContext(), 12, SharePrefUtil.getInstance().getString("rong_id", ""));
        JPushInterface.setTags(getApplicationContext(), 0, tags);
        JPushInterface.setChannel(getApplicationContext(), "bodydoctor");
        LogUtil.e("JPUSH", JPushInterface.getRegistrationID(getApplicationContext()));
    }

    /**
     * getVersion must run before getUpdateVersion, because the update callback compares against
     * appVersion, which getVersion fills.
     */
    private void chechVersion() {
        getVersion();
        getUpdateVersion();
    }

    private void initView() {
        // Order matters: index 0 through 4 here must match the page numbers used by the radio and
        // page callbacks.
        fragments.add(new ClassFragment());// 课程
        fragments.add(new NewsFragment());// 资讯
        fragments.add(new PatientFragment());// 患者
        fragments.add(new MedicinalFragment());// 药事
        fragments.add(new MineFragment());// 我的
        rbKecheng = (RadioButton) this.findViewById(R.id.rb_kecheng);
        rbZixun = (RadioButton) this.findViewById(R.id.rb_zixun);
        rbHuanzhe = (RadioButton) this.findViewById(R.id.rb_huanzhe);
        rbYaoshi = (RadioButton) this.findViewById(R.id.rb_yaoshi);
        rbWode = (RadioButton) this.findViewById(R.id.rb_wode);
        // The badge is bound to rbHuanzhe and starts at 0; the unread-message observer below keeps
        // it current.
        qBadgeView = new QBadgeView(this);
        qBadgeView.bindTarget(rbHuanzhe).
                setBadgeGravity(Gravity.END | Gravity.TOP).
                setBadgeNumber(0);
        radioGroup = (RadioGroup) this.findViewById(R.id.rg_main);
        radioGroup.setOnCheckedChangeListener(this);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // Swiping is turned off, so pages change only through the radio group.
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        String rongToken = SharePrefUtil.getInstance().getString("rong_token", "");
        LogUtil.e("开始登录");
        RongIM.connect(rongToken, 5, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("登录成功");
                // The call handler is registered only after a successful connect, so when
                // connecting fails this activity receives no call callbacks.
                RongCallKit.setCustomerHandlerListener(HomeActivity.this);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // Failure is only logged; nothing here retries the connect.
                LogUtil.e("登录失败：" + connectionErrorCode.getValue());
                LogUtil.e("token错误 登录失败");
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                LogUtil.e("connectionStatus:" + connectionStatus.getMessage());
                LogUtil.e("connectionStatus:" + connectionStatus.getValue());
                // Compared by numeric value; a kick by another client logs this user out at once.
                if (connectionStatus.getValue() == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()) {
                    out_login();
                } else if (connectionStatus.equals(ConnectionStatus.CONN_USER_BLOCKED)) {

                }
            }
        });
        // Counts unread messages across private and group conversations only; the total is shown
        // as is on the badge.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                LogUtil.e("未读消息：" + i);
                qBadgeView.setBadgeNumber(i);
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
        // Needed for the @Subscribe onEvent method; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        qBadgeView.getTargetView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the group first so tapping the badge button works even when it is already
                // selected. The target is rbHuanzhe, so its id takes the rb_huanzhe branch of
                // onCheckedChanged to page 2.
                radioGroup.clearCheck();
                onCheckedChanged(radioGroup, v.getId());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted sticky on every resume, so subscribers that register later still get the most
        // recent one.
        EventBus.getDefault().postSticky(new TongxunluResponse());
    }

    @Subscribe
    public void onEvent(DengluEvent event) {
        // Any DengluEvent posted on the default bus forces a logout.
        out_login();
    }

    /**
     * Clears is_login, phone, password, userId, token and rong_token, then opens LoginActivity.
     * CLEAR_TOP removes activities above an existing LoginActivity, and SINGLE_TOP reuses that
     * instance instead of creating another; finish closes this screen as well.
     */
    public void out_login() {
        // Stopping push here is why initJpush resumes it when the screen is created again.
        JPushInterface.stopPush(App.instance);
        SharePrefUtil.getInstance().saveBoolean("is_login", false);
        SharePrefUtil.getInstance().saveString("phone", "");
        SharePrefUtil.getInstance().saveString("password", "");
        SharePrefUtil.getInstance().saveString("userId", "");
        SharePrefUtil.getInstance().saveString("token", "");
        SharePrefUtil.getInstance().saveString("rong_token", "");
        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Maps a checked button id to a page. An id of -1, which RadioGroup passes while clearCheck
     * runs, matches no branch and leaves the page as it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_kecheng) {
            viewPager.setCurrentItem(0);
        } else if (i == R.id.rb_zixun) {
            viewPager.setCurrentItem(1);
        } else if (i == R.id.rb_huanzhe) {
            viewPager.setCurrentItem(2);
        } else if (i == R.id.rb_yaoshi) {
            viewPager.setCurrentItem(3);
        } else if (i == R.id.rb_wode) {
            viewPager.setCurrentItem(4);
            // Only this tab posts an event, so the MineFragment page is asked to refresh each time
            // its button is checked.
            EventBus.getDefault().post(new RefreshMineEvent());
        } else if (i == qBadgeView.getTargetView().getId()) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // rbHuanzhe is unchecked by hand for every other page, so it never stays checked beside
        // another tab.
        switch (i) {
            case 0:
                // setChecked fires onCheckedChanged, which sets the pager to the page already
                // shown, so the two listeners settle without looping.
                rbKecheng.setChecked(true);
                rbHuanzhe.setChecked(false);
                break;
            case 1:
                rbZixun.setChecked(true);
                rbHuanzhe.setChecked(false);
                break;
            case 2:
                rbHuanzhe.setChecked(true);
                break;
            case 3:
                rbYaoshi.setChecked(true);
                rbHuanzhe.setChecked(false);
                break;
            case 4:
                rbWode.setChecked(true);
                rbHuanzhe.setChecked(false);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Pages come from the shared fragments list, not from new instances.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Always the same instance built in initView for that index.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public List<String> handleActivityResult(int requestCode, int resultCode, Intent data) {
        return null;
    }

    /**
     * 电话接通之后回调
     *
     * @param session
     * @param localVideo
     */
    @Override
    public void onCallConnected(RongCallSession session, SurfaceView localVideo) {
        // Records the local start time and, when App.isTask is set, starts the timer returned by
        // MyCountDownTimer.Companion.getInstance.
        LogUtil.e("onCallConnected : getTargetId:" + session.getTargetId() + "getCallerUserId:" + session.getCallerUserId()
                + "getInviterUserId:" + session.getInviterUserId() + "getConversationType:" + session.getConversationType());
        client_start_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (App.isTask) {
            // The isRunning check keeps a second connect from starting the same timer again while
            // it runs.
            if (!MyCountDownTimer.Companion.getInstance("").isRunning()) {
                MyCountDownTimer.Companion.getInstance("").start();
                MyCountDownTimer.Companion.getInstance("").setisRunning(true);
            }
        }
    }

    /**
     * 电话结束回调
     *
     * @param session
     * @param reason
     */
    @Override
    public void onCallDisconnected(final RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
        LogUtil.e("onCallDisconnected : getTargetId:" + session.getTargetId() + ",getCallerUserId:" + session.getCallerUserId() +
                ",getInviterUserId:" + session.getInviterUserId() + ",getConversationType:" + session.getConversationType() +
                ",getSelfUserId：" + session.getSelfUserId() + "，callDisconnectedReason：" + reason.getValue() +
                ",activityTime:" + session.getActiveTime());
        // Both ids are read up front and captured by the request callbacks below.
        final String targetId = session.getTargetId();
        final String taskId = SharePrefUtil.getInstance().getString("task_id", "");
        // When getActiveTime() is 0, only the cleanup below runs and no call record is posted.
        if (session.getActiveTime() == 0) {
            // Only targets containing "T" are cleaned up: the conversation is removed, the task
            // timer is stopped and status "2" is posted for the stored task_id.
            if (targetId.contains("T")) {
                io.rong.imkit.RongIM.getInstance().removeConversation(session.getConversationType(), session.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                // Same timer shutdown as the block after the type selection: cancel, reset the
                // tick count and mark it not running.
                if (App.isTask) {
                    App.isTask = false;
                    if (MyCountDownTimer.Companion.getInstance("").isRunning()) {
                        MyCountDownTimer.Companion.getInstance("").cancel();
                        MyCountDownTimer.Companion.getInstance("").reSetTick();
                        MyCountDownTimer.Companion.getInstance("").setRunning(false);
                    }
                }
                RequestManager.getInstance().getRequestService()
                        .postStatus(taskId, "2")
                        .compose(RxSchedulers.io_main())
                        .subscribe(new BaseObserver<BaseResponse<String>>() {
                            @Override
                            public void onFail(ApiException e) {
                                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                            }

                            @Override
                            public void onSuccess(BaseResponse<String> response) {

                            }
                        });
            }
            // Returns for every target with an active time of 0, whether or not it contained "T".
            return;
        }

        client_end_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // The type is chosen by conversation type, then by letters tested in order. For example, a
        // group target containing both "T" and "S" gets 1 because "T" is tested first, and a
        // private target containing both "M" and "D" gets 3.
        if (session.getConversationType() == Conversation.ConversationType.GROUP) {
            if (targetId.contains("T")) {
                // Only this branch also posts status "4" for the stored task, besides the call
                // record below.
                type = 1;
                RequestManager.getInstance().getRequestService()
                        .postStatus(taskId, "4")
                        .compose(RxSchedulers.io_main())
                        .subscribe(new BaseObserver<BaseResponse<String>>() {
                            @Override
                            public void onFail(ApiException e) {
                                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                            }

                            @Override
                            public void onSuccess(BaseResponse<String> response) {

                            }
                        });
            } else if (targetId.contains("S")) {
                type = 7;
            } else if (targetId.contains("A")) {
                type = 8;
            }
        } else {
            if (targetId.contains("M")) {
                type = 3;
            } else if (targetId.contains("D")) {
                type = 2;
            }
        }
        // Stops the task timer for any answered call, whatever its type.
        if (App.isTask) {
            App.isTask = false;
            if (MyCountDownTimer.Companion.getInstance("").isRunning()) {
                MyCountDownTimer.Companion.getInstance("").cancel();
                MyCountDownTimer.Companion.getInstance("").reSetTick();
                MyCountDownTimer.Companion.getInstance("").setRunning(false);
            }
        }

        LogUtil.e("onCallDisconnected : getTargetId:" + session.getTargetId() + ",getCallerUserId:" + session.getCallerUserId() +
                ",getInviterUserId:" + session.getInviterUserId() + ",getConversationType:" + session.getConversationType() +
                ",getSelfUserId：" + session.getSelfUserId() + ",client_start_time:" + client_start_time + ",client_end_time:" + client_end_time + ",type:" + type);
        // Sends the session's own start and end times together with the device-formatted client
        // times, the platform "Android" and the inviter id. Failures are ignored without a
        // message.
        RequestManager.getInstance().getRequestService()
                .postCallRecord(targetId, session.getStartTime(),
                        session.getEndTime(), type, session.getCallId(), client_start_time, client_end_time,
                        "Android", session.getInviterUserId())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        LogUtil.e(response.getResult());
                        // For "T" targets the conversation is removed only after the server
                        // accepts the record.
                        if (session.getTargetId().contains("T")) {
                            io.rong.imkit.RongIM.getInstance().removeConversation(session.getConversationType(), session.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    @Override
    public void onCallMissed(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {

    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {

    }

    /**
     * 添加 Group 成员的时候回调
     *
     * @param context
     * @param userIds
     */
    @Override
    public void addMember(Context context, ArrayList<String> userIds) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasFocus) {

    }

    /**
     * 完全退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, returning false so the default back handling does not finish the
        // activity; exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Two back presses within 2000 ms leave the app. Presses at 0 ms and 1500 ms exit; presses at
     * 0 ms and 2500 ms do not, because the delayed message reset the flag in between and the
     * second press counts as a first again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast("再点击一次退出程序");
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            // Ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    /**
     * Any message clears the flag; exit() only ever sends message 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means unregister runs only for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取当前版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersion() {
        try {
            // Caches the version name in appVersion for getUpdateVersion; on any exception it
            // returns a fixed message text instead.
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            appVersion = info.versionName;
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "找不到版本号";
        }
    }

    /**
     * @Description: 获取最新的版本号
     */
    private void getUpdateVersion() {
        // The profile check in getDetails runs only when no update dialog is shown; a failed
        // request shows a toast and skips both.
        RequestManager.getInstance().getRequestService()
                .update("1")
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity response) {
                        // Versions are compared part by part by UpdateApp.compareVersions. For
                        // example, 1.2.10 against 1.3.0 is older, so an update is offered.
                        // With no local version, the update check is skipped and the profile check
                        // runs.
                        if (appVersion.equals("")) {
                            getDetails();
                        } else {
                            // A negative result means the installed version is older than the
                            // server's version_num, so UpdateApp shows its update prompt with the
                            // server's description and download path.
                            if (UpdateApp.compareVersions(appVersion, response.getResult().getVersion_num()) < 0) {
                                new UpdateApp(HomeActivity.this, response.getResult().getUpdate_des(),
                                        response.getResult().getApp_path()).checkUpdateInfo();
                            } else {
                                getDetails();
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }

    private void getDetails() {
        RequestManager.getInstance().getRequestService()
                .getMyMessage()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<PersonDetailsResponse>() {
                    @Override
                    public void onSuccess(PersonDetailsResponse response) {
                        PersonDetailsResponse.ResultBean result = response.getResult();
                        // Shows the reminder if any required field is blank. Sex is treated as
                        // blank when it is null or empty; the other fields are compared with the
                        // empty string only.
                        if (result.getName().equals("") || result.getSex() == null || "".equals(result.getSex()) ||
                                result.getEmail().equals("") ||
                                result.getDepartment().equals("") || result.getTitle().equals("") || result.getHospital().equals("") ||
                                result.getHospital_city().equals("") || result.getAlipay_account().equals("")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("提示").setMessage("请您完善个人信息，否则将会影响您后续答题。")
                                    .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Opens PersonalDetailsActivity so the user can fill
                                            // in the missing fields; the negative button only
                                            // closes the dialog.
                                            startActivity(new Intent(getActivity(), PersonalDetailsActivity.class));
                                        }
                                    }).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).create().show();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }

    /**
     * Returns this activity, so anonymous listeners can pass it as a Context without writing
     * HomeActivity.this.
     */
    public Activity getActivity() {
        return this;
    }
}
