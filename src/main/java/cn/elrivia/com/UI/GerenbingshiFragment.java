/*
 * Shows one person's medical history: allergic drugs, exposure history, surgeries and illnesses.
 * On view creation it requests getJiankangdangan with the id and "1", then writes the four result
 * fields into text views. On failure it shows a toast with the text ResponseCodeUtils maps from
 * the error code. The id travels in the arguments bundle, so an instance recreated through the
 * empty constructor can still read it in onCreate.
 */
package cn.elrivia.com.UI;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.GerenbingshiResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

/**
 *个人病史
 */

public class GerenbingshiFragment extends Fragment {
    private TextView tvGuomin,tvBaolushi,tvShoushu,tvJibing;
    /**
     * Set by the constructor, kept in the arguments and read back in onCreate. It is sent with
     * "1" to getJiankangdangan.
     */
    private String id;
    public GerenbingshiFragment() {
    }

    @SuppressLint("ValidFragment")
    public GerenbingshiFragment(String id) {
        this.id=id;
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        setArguments(arguments);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field with the copy from the arguments, which both a freshly built and a
        // restored instance carry.
        id = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gerenbingshi, null);
        tvGuomin= (TextView) view.findViewById(R.id.tv_yaowuguomin);
        tvBaolushi= (TextView) view.findViewById(R.id.tv_baolushi);
        tvShoushu= (TextView) view.findViewById(R.id.tv_shoushu);
        tvJibing= (TextView) view.findViewById(R.id.tv_suohuanjibing);
        getData();
        return view;
    }
    /**
     * The request runs each time the view is created, so the text always comes from a new response
     * rather than saved state.
     */
    private void getData(){
        RequestManager.getInstance().getRequestService().getJiankangdangan(id,"1").compose(RxSchedulers.<GerenbingshiResponse>io_main()).subscribe(new BaseObserver<GerenbingshiResponse>() {
            @Override
            public void onSuccess(GerenbingshiResponse o) {
                tvGuomin.setText(o.getResult().getAllergic_drug());
                tvBaolushi.setText(o.getResult().getExpose_history());
                tvShoushu.setText(o.getResult().getDone_surgery());
                tvJibing.setText(o.getResult().getIllness());
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }
}
