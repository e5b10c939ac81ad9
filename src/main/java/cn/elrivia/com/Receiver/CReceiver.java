/*
 * Reacts to the "android.intent.bd.CANNEL" broadcast by reporting status "2" for the saved task id
 * to the server through the shared request service. The request runs through
 * RxSchedulers.io_main() and reports back through a BaseObserver. A failure is shown to the user
 * as a toast, and a success does nothing further.
 */
package cn.elrivia.com.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.elrivia.com.App;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;

public class CReceiver extends BroadcastReceiver {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("MultiVIdeoCallActivity", intent.getAction());
        // Only this action triggers the report; any other action is logged and then ignored.
        if (intent.getAction().equals("android.intent.bd.CANNEL")){
            // If no task id has been saved, the empty string is sent as the id.
            String value = SharePrefUtil.getInstance().getString("task_id","");
            sharedPreferences = App.instance.getSharedPreferences("login",
                    Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            RequestManager.getInstance().getRequestService().postStatus(value, "2").compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
                @Override
                public void onFail(ApiException e) {
                    // The numeric error code is turned into a user-facing message by
                    // ResponseCodeUtils before the toast is shown.
                    ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                }

                @Override
                public void onSuccess(BaseResponse<String> resultBean) {
                }
            });
        }
    }
}
