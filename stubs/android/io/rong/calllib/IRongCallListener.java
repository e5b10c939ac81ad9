// Stand-in for the RongCloud call SDK's IRongCallListener: the call events a screen listens to.
package io.rong.calllib;

import android.view.SurfaceView;

import java.util.HashMap;

public interface IRongCallListener {
    void onCallOutgoing(RongCallSession session, SurfaceView localVideo);

    void onCallConnected(RongCallSession session, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserRinging(String userId);

    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);

    void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason);

    void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video);

    void onError(RongCallCommon.CallErrorCode errorCode);

    void onRemoteCameraDisabled(String userId, boolean disabled);

    void onRemoteMicrophoneDisabled(String userId, boolean disabled);

    void onNetworkSendLost(int lossRate, int delay);

    void onNetworkReceiveLost(String userId, int lossRate);

    void onFirstRemoteVideoFrame(String userId, int width, int height);

    void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView video);

    void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag);

    void onAudioLevelSend(String audioLevel);

    void onAudioLevelReceive(HashMap<String, String> audioLevel);
}
