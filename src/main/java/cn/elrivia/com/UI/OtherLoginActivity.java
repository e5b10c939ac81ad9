/*
 * Shows whether QQ, WeChat and Weibo accounts are bound to the current user, and lets the user
 * bind or unbind each one through the UMeng social SDK. On creation it builds one shared SDK
 * listener and calls getStatus, which sets each platform label's text and click action from the
 * server's answer. Tapping an unbound label makes the SDK fetch the user's profile; tapping a
 * bound one opens a confirm dialog that asks the SDK to delete its authorization. The listener
 * then sends a bind or unbind request using the code stored in typeq, and a successful request
 * calls getStatus again to refresh the labels. The SDK's activity-result, saved-state and release
 * hooks are forwarded from this activity's lifecycle methods.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.StatusResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Widget.CustomDialog;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class OtherLoginActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.qq_status)
    TextView qqStatus;
    @BindView(R.id.wx_status)
    TextView wxStatus;
    @BindView(R.id.wb_status)
    TextView wbStatus;

    /**
     * One listener serves both the profile fetch in otherBind and the authorization delete in
     * otherBindCancel. onComplete tells the two apart only by the action code.
     */
    private UMAuthListener umAuthListener;
    /**
     * Server-side platform code: "3" for QQ, "1" for WeChat, "2" for Weibo. otherBind and
     * otherBindCancel set it, and the listener reads it when it sends the server request.
     */
    private String typeq;//登录方式
    /**
     * Local platform index ("0" QQ, "1" WeChat, "2" Weibo), set by a bound label's click handler
     * just before the dialog opens. The dialog's confirm button reads it, so the label tapped last
     * decides which platform is unbound.
     */
    private String strMyCustomDialogFlg;//登录方式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login);
        // Must run after setContentView so the generated binding can find the @BindView views in
        // the inflated layout. The returned Unbinder is not kept.
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherLoginActivity.this.finish();
            }
        });
        umAuthListener = new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // action 1 is the result of deleting an authorization
                if (i == 1) {
                    bindOtherCancel(typeq);
                } else {
                    // openId and unionid are always sent empty. uid, name, iconurl and gender are
                    // read from the SDK's map, and any missing key is passed on as null.
                    bindOther(typeq, map.get("uid"), "", "", map.get("name"), map.get("iconurl"), map.get("gender"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only errors are reported. onStart and onCancel do nothing, so a cancelled
                // authorization leaves the labels and server state unchanged.
                Toast.makeText(OtherLoginActivity.this, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        };
        // Called after umAuthListener is built, because the click handlers that getStatus installs
        // lead to SDK calls that pass this listener.
        getStatus();
    }

    /**
     * Maps a local index to an SDK platform and a server code, then asks the SDK for the user's
     * profile; the result reaches umAuthListener.onComplete. For example, "0" queries
     * SHARE_MEDIA.QQ and sets typeq to "3". A value matching no case makes no SDK call and leaves
     * typeq as it was.
     */
    private void otherBind(String type) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        switch (type) {
            case "0":
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                typeq = "3";
                break;
            case "1":
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                typeq = "1";
                break;
            case "2":
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                typeq = "2";
                break;
        }
    }

    /**
     * Uses the same index-to-platform mapping as otherBind, but deletes the SDK authorization
     * instead. The server-side unbind only happens later, when the listener receives the
     * completion with action 1.
     */
    private void otherBindCancel(String type) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        switch (type) {
            case "0":
                umShareAPI.deleteOauth(this, SHARE_MEDIA.QQ, umAuthListener);
                typeq = "3";
                break;
            case "1":
                umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                typeq = "1";
                break;
            case "2":
                umShareAPI.deleteOauth(this, SHARE_MEDIA.SINA, umAuthListener);
                typeq = "2";
                break;
        }
    }

    /**
     * Fetches the binding state and, for each platform, treats 0 as unbound: the label shows "未绑定"
     * and a tap starts binding. Any other value shows "解除绑定", and a tap opens the confirm dialog.
     * Each refresh replaces the label's earlier click listener, so handlers do not pile up across
     * refreshes.
     */
    private void getStatus() {
        RequestManager.getInstance()
                .getRequestService()
                .getLoginOther()
                .compose(RxSchedulers.<StatusResponse>io_main())
                .subscribe(new BaseObserver<StatusResponse>() {
                    @Override
                    public void onSuccess(StatusResponse response) {

                        if (response.getResult().getQq() == 0) {
                            qqStatus.setText("未绑定");
                            qqStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    otherBind("0");
                                }
                            });
                        } else {
                            qqStatus.setText("解除绑定");
                            qqStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The flag is stored in a field rather than passed as an
                                    // argument because the dialog's confirm handler reads it
                                    // later.
                                    strMyCustomDialogFlg = "0";
                                    MyCustomDialog();

                                }
                            });
                        }

                        if (response.getResult().getWeixin() == 0) {
                            wxStatus.setText("未绑定");
                            wxStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    otherBind("1");

                                }
                            });

                        } else {
                            wxStatus.setText("解除绑定");
                            wxStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    strMyCustomDialogFlg = "1";
                                    MyCustomDialog();
                                }
                            });
                        }

                        if (response.getResult().getWeibo() == 0) {
                            wbStatus.setText("未绑定");
                            wbStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    otherBind("2");

                                }
                            });

                        } else {
                            wbStatus.setText("解除绑定");
                            wbStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    strMyCustomDialogFlg = "2";
                                    MyCustomDialog();
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // On failure the error code is turned into a toast message by
                        // ResponseCodeUtils. The labels keep their previous text and click
                        // actions.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * Sends the SDK profile to the server under the given type code. On success it calls getStatus
     * so the platform's label switches to its unbind state.
     */
    private void bindOther(String type, String uid, String openId, String unionid, String name, String iconurl, String gender) {
        RequestManager.getInstance()
                .getRequestService()
                .bindOther(type, uid, openId, unionid, name, iconurl, gender)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showToast("绑定成功");
                        getStatus();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * Asks the server to drop the binding for the given type code. On success it calls getStatus
     * so the label returns to "未绑定" with the bind action.
     */
    private void bindOtherCancel(String type) {
        RequestManager.getInstance()
                .getRequestService()
                .bindOtherCancel(type)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showToast("解除绑定成功");
                        getStatus();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * Two-button confirm dialog (setSingle(false)). Confirm unbinds the platform held in
     * strMyCustomDialogFlg; both buttons close the dialog.
     */
    private void MyCustomDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("您确定是要解决绑定吗？")
                .setTitle("提示")
                .setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        otherBindCancel(strMyCustomDialogFlg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from screens the SDK launched during authorization back to UMShareAPI,
        // which then reports to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the SDK save its own state alongside the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
