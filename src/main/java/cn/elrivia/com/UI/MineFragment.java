/*
 * onCreateView inflates the layout and uses open to wire each menu row to its screen. It also
 * registers this fragment with EventBus and loads the summary. getMessage fetches the doctor's
 * info and fills in the face, the name, the hospital line and the unread badge. It runs each time
 * the view is created and again for each event. Registration is checked first because the view can
 * be created more than once for one fragment instance, and it is undone only in onDestroy.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.Eventbus.RefreshMineEvent;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.MineMessageResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.CircleImageView;
import cn.elrivia.com.Utils.ToastUtils;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的: the doctor's summary from myinfo, reloaded whenever HomeActivity posts RefreshMineEvent (the
 * tab is chosen), and the entries to the profile, certification, wallet, messages, courses,
 * collections, surveys, account binding, help and about screens, and logout.
 */
public class MineFragment extends Fragment {
    /**
     * These view fields are set anew on each onCreateView and written by getMessage's success
     * callback.
     */
    private CircleImageView ivFace;
    private TextView tvName;
    private TextView tvHospital;
    private TextView tvMessageNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ivFace = view.findViewById(R.id.iv_face);
        tvName = view.findViewById(R.id.tv_name);
        tvHospital = view.findViewById(R.id.tv_hospital);
        tvMessageNum = view.findViewById(R.id.tv_message_num);
        // Each call wires one view id to one activity class; the screens opened this way get no
        // extras.
        open(view, R.id.iv_face, EditActivity.class);
        open(view, R.id.tv_person, PersonalDetailsActivity.class);
        open(view, R.id.ll_message, MessageActivity.class);
        open(view, R.id.tv_packget, PackgetActivity.class);
        open(view, R.id.tv_kecheng, WodekechengActivity.class);
        open(view, R.id.tv_exchange, ExchangeActivity.class);
        open(view, R.id.tv_shoucang, WodeshoucangActivity.class);
        open(view, R.id.tv_diaoyan, WodediaoyanActivity.class);
        open(view, R.id.tv_bind, OtherLoginActivity.class);
        open(view, R.id.tv_help, UserHelpActivity.class);
        open(view, R.id.tv_about, AboutUsActivity.class);
        view.findViewById(R.id.tv_renzheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1": certify this account (IdCardThreeActivity then uploads to authupload).
                startActivity(new Intent(getContext(), IdCardActivity.class).putExtra("renzhengType", "1"));
            }
        });
        view.findViewById(R.id.tv_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).out_login();
            }
        });
        // Registering the same subscriber twice makes EventBus throw. Because onCreateView can run
        // again for the same instance, the check keeps a second registration from happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getMessage();
        return view;
    }

    /**
     * The target class is fixed when the row is wired, and each click builds a new Intent with it.
     */
    private void open(View view, int id, final Class<?> activity) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), activity));
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the request starts there just as
     * it does from onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMineEvent event) {
        getMessage();
    }

    private void getMessage() {
        RequestManager.getInstance().getRequestService().getMessage()
                .compose(RxSchedulers.<MineMessageResponse>io_main())
                .subscribe(new BaseObserver<MineMessageResponse>() {
                    @Override
                    public void onSuccess(MineMessageResponse o) {
                        // The response can arrive after the fragment has been detached.
                        // getContext() is then null, and returning here keeps both the views and
                        // Glide.with untouched.
                        if (getContext() == null) {
                            return;
                        }
                        MineMessageResponse.ResultBean result = o.getResult();
                        tvName.setText(result.getName());
                        // Hospital and title are joined by two spaces; a null value shows up as
                        // the text "null".
                        tvHospital.setText(result.getHospital() + "  " + result.getTitle());
                        Glide.with(getContext()).load(result.getHeadimg()).placeholder(R.drawable.b_face).error(R.drawable.b_face).into(ivFace);
                        tvMessageNum.setText(String.valueOf(result.getNoread_num()));
                        // The badge shows only when the unread count is above zero; zero or a
                        // negative count hides it.
                        tvMessageNum.setVisibility(result.getNoread_num() > 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single guarded register in onCreateView; after this no RefreshMineEvent
        // reaches the fragment.
        EventBus.getDefault().unregister(this);
    }
}
