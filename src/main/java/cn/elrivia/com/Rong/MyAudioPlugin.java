/*
 * Gates the inherited audio-call plugin click behind a server duration check for the
 * conversation's target id. A successful reply runs the normal plugin click, and a failure shows a
 * toast with the text ResponseCodeUtils maps from the error code.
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

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.RongExtension;

public class MyAudioPlugin extends AudioPlugin {
    private boolean Audio = false;
    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        RequestManager.getInstance().getRequestService().getCheckDuration(extension.getTargetId())
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        // MyAudioPlugin.super is needed here because a plain super inside the
                        // anonymous observer would refer to BaseObserver, not AudioPlugin.
                        MyAudioPlugin.super.onClick(currentFragment,extension);
                    }
                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));                    }
                });

    }
}
