/*
 * Before a video call starts, the server is asked to check the call duration allowed for the chat
 * target taken from the extension. The request runs on the IO thread and its result comes back on
 * the main thread. Only a successful check passes the click to the parent plugin, which places the
 * call. A failed check shows a toast text looked up from the error code instead.
 */
package cn.elrivia.com.Rong;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.Utils.ToastUtils;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongExtension;

public class MyVideoPlugin extends VideoPlugin {
    private boolean Video = false;

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        //先检查通话时长，通过后再发起视频
        RequestManager.getInstance().getRequestService()
                .getCheckDuration(extension.getTargetId())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The parent's onClick is called from inside the anonymous observer, so
                        // the call starts only after the check succeeds.
                        MyVideoPlugin.super.onClick(currentFragment,extension);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }

                });
    }
}
