/*
 * Extends the Rong conversation screen so that a sticky EventBus string event can hide the message
 * input bar. Registering in onCreateView before the view is built means a sticky event posted
 * earlier is delivered right away and sets isShowInput before the visibility check runs. The
 * fragment unregisters in onDestroyView. A helper builds an HttpSubscriber that inserts the typed
 * text as a sent or failed outgoing message, depending on the HTTP result.
 */
package cn.elrivia.com.Rong;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elrivia.com.Network.callback.OnResultCallBack;
import cn.elrivia.com.Network.subscriber.HttpSubscriber;
import cn.elrivia.com.R;
import cn.elrivia.com.Rong.utils.RongInsertMessageUtils;
import cn.elrivia.com.Utils.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomConversationFragment extends ConversationFragment {
    /**
     * Defaults to true, so the input bar stays visible unless a "hindinputture" event arrives.
     */
    private boolean isShowInput = true;
    private RongExtension rongExtension;
    private TextMessage textMessage;
    public HttpSubscriber httpSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rongExtension = view.findViewById(R.id.rc_extension);
        // The flag is read only here, so an event that arrives after the view exists has no effect
        // until the view is created again.
        if (!isShowInput){
            rongExtension.setVisibility(View.GONE);
        }
        return view;
    }

    @Subscribe(sticky = true)
    public void hindInputModel(String name){
        // Any other string, including an empty one, leaves the flag unchanged.
        if(!TextUtils.isEmpty(name)&& name.equals("hindinputture")){
            isShowInput = false;
        }else if (!TextUtils.isEmpty(name) && name.equals("hindinputfalse")){
            isShowInput = true;
        }
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    private void sendMessage(){
        httpSubscriber = new HttpSubscriber<String>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Inserts the content of textMessage as an outgoing message for the current
                // target, so textMessage must already be set when the result arrives.
                RongInsertMessageUtils.insertRightTextMessage(getTargetId(), textMessage.getContent(), Message.SentStatus.SENT,"");
            }

            @Override
            public void onError(int code, String msg) {
                RongInsertMessageUtils.insertRightTextMessage(getTargetId(), textMessage.getContent(), Message.SentStatus.FAILED,"");
                ToastUtils.showToast("发送失败");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
