/*
 * A video call screen. In onCreate it builds its views and then registers itself as the call
 * client's listener. Video views handed over by the call callbacks are added to two frames on
 * screen. The hang-up button ends the current session by its call id. Any disconnect closes the
 * screen, and only three disconnect reasons get a toast first.
 */
package cn.elrivia.com.Rong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;

/**
 * 视频通话界面
 */

public class RongCallVideoActivity extends AppCompatActivity implements IRongCallListener {
    private FrameLayout localview;
    private FrameLayout other;
    private FloatingActionButton hangUp;
    /**
     * Starts the screen with no extras; all call state comes from the call client.
     */
    public static void startRongCallVideoActivity(Context context){
        Intent intent = new Intent(context,RongCallVideoActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_call_video);
        initView();
        // Registered after initView so the frames exist before any callback adds a video view to
        // them.
        RongCallClient.getInstance().setVoIPCallListener(this);
    }

    private void initView() {
        localview = findViewById(R.id.local_view);
        other = findViewById(R.id.other);
        hangUp = findViewById(R.id.hang_up);
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no client or no current session the button does nothing.
                if (RongCallClient.getInstance() != null && RongCallClient.getInstance().getCallSession() != null) {
                    RongCallClient.getInstance().hangUpCall(RongCallClient.getInstance().getCallSession().getCallId());
                }
            }
        });
    }

    @Override
    public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {
        // Local audio is turned off as soon as the outgoing call begins.
        RongCallClient.getInstance().setEnableLocalAudio(false);
    }

    /**
     * The view handed over on connect goes into the "other" frame.
     */
    @Override
    public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
        //对方连接到房间
        other.addView(surfaceView);
    }

    @Override
    public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
        LogUtil.e("RongCallVideo"+callDisconnectedReason);
        // Only remote hang-up, busy and remote reject get a toast; every other reason closes the
        // screen silently.
        switch (callDisconnectedReason){
            case REMOTE_HANGUP:
                ToastUtils.showToast("对方已挂断");
                break;
            case BUSY_LINE:
                ToastUtils.showToast("对方忙");
                break;
            case REMOTE_REJECT:
                ToastUtils.showToast("对方已拒绝");
                break;
        }
        // Runs for every disconnect reason, so the screen never outlives the call.
        finish();
    }

    /**
     * This and the remaining callbacks are left empty, so those events change nothing on screen.
     */
    @Override
    public void onRemoteUserRinging(String s) {

    }

    @Override
    public void onRemoteUserJoined(String s, RongCallCommon.CallMediaType callMediaType, int i, SurfaceView surfaceView) {
        // A joining remote user's view is placed in the local_view frame.
        localview.addView(surfaceView);
    }

    @Override
    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

    }

    @Override
    public void onRemoteUserLeft(String s, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

    }

    @Override
    public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {

    }

    @Override
    public void onError(RongCallCommon.CallErrorCode callErrorCode) {

    }

    @Override
    public void onRemoteCameraDisabled(String s, boolean b) {

    }

    @Override
    public void onRemoteMicrophoneDisabled(String s, boolean b) {

    }

    @Override
    public void onNetworkSendLost(int i, int i1) {

    }

    @Override
    public void onNetworkReceiveLost(String s, int i) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String s, int i, int i1) {

    }

    @Override
    public void onRemoteUserPublishVideoStream(String s, String s1, String s2, SurfaceView surfaceView) {

    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {

    }

    @Override
    public void onAudioLevelSend(String s) {

    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> hashMap) {

    }
}
