/*
 * Model behind the contacts presenter: initData requests the friend list from the shared request
 * service and subscribes with a BaseObserver.
 */
package cn.elrivia.com.UI.Copy;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.FriendListResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;

public class CustomContactsFragmentModelImpl implements CustomContactsFragmentModel {

    private CustomContactsFragment mCustomContactsFragment;
    private PopupWindow mPopupWindow;
    private boolean isInitData = false;

    @Override
    public void initData(Context context, FragmentActivity fragmentActivity) {
        // io_main sets the schedulers for the request. Both callback bodies are empty, so neither
        // success nor failure changes any state here.
        RequestManager.getInstance().getRequestService().getFriendList().compose(RxSchedulers.<FriendListResponse>io_main()).subscribe(new BaseObserver<FriendListResponse>() {
            @Override
            public void onSuccess(FriendListResponse friendListResponse) {

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }
}
