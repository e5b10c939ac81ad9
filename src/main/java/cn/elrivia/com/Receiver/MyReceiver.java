/*
 * On the "android.intent.bd.CALL" broadcast, reports the saved task id to the server together with
 * the status string stored under "status" in the "login" preferences. The request runs through
 * RxSchedulers.io_main() and reports back through a BaseObserver. A failure shows a toast with the
 * mapped error message, and a success is silent.
 */
package cn.elrivia.com.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.elrivia.com.App;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;

public class MyReceiver extends BroadcastReceiver {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Read again from preferences on every matching broadcast, so it holds the latest saved value;
     * it is empty when nothing is stored.
     */
    private String status;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.bd.CALL")){
            // If no task id has been saved, the empty string is sent as the id.
            String value = SharePrefUtil.getInstance().getString("task_id","");
            sharedPreferences = App.instance.getSharedPreferences("login",
                    Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            status = sharedPreferences.getString("status", "");
            RequestManager.getInstance().getRequestService().postStatus(value, status).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
                @Override
                public void onFail(ApiException e) {
                    // The error code is turned into a readable message by ResponseCodeUtils before
                    // the toast is shown.
                    ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                }

                @Override
                public void onSuccess(BaseResponse<String> resultBean) {
                }
            });
        }
    }
}
