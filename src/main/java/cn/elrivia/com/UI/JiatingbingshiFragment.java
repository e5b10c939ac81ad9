/*
 * Shows four family-history texts for the record whose id it is given, fetched from the server
 * each time its view is created. The id is stored in the argument bundle so that it is still
 * available when the system recreates the fragment through the empty constructor.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.JiatingbingshiResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

/**
 * 数据（详情Fragment）
 * 家庭病史
 * A simple {@link Fragment} subclass.
 */
public class JiatingbingshiFragment extends Fragment {
    private TextView tvFuqin, tvMuqin, tvXiongmei, tvZinv;
    private String id;

    public JiatingbingshiFragment() {
    }

    /**
     * The id is also written to the arguments, because onCreate reads it from there and that copy
     * survives recreation.
     */
    public JiatingbingshiFragment(String id) {
        this.id = id;
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set, as the one-argument constructor does.
        id = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jiatingbingshi, null);
        tvFuqin = view.findViewById(R.id.tv_fuqin);
        tvMuqin = view.findViewById(R.id.tv_muqin);
        tvXiongmei = view.findViewById(R.id.tv_xiongmei);
        tvZinv = view.findViewById(R.id.tv_zinv);
        // The request runs on every view creation, so coming back to this fragment fetches the
        // data again.
        getData();
        return view;
    }

    private void getData() {
        RequestManager.getInstance()
                .getRequestService()
                .getJiatingbingshi(id, "2")
                .compose(RxSchedulers.<JiatingbingshiResponse>io_main())
                .subscribe(new BaseObserver<JiatingbingshiResponse>() {
                    @Override
                    public void onSuccess(JiatingbingshiResponse response) {
                        // Each value goes straight into its TextView; a null string shows as empty
                        // text.
                        tvFuqin.setText(response.getResult().getFather());
                        tvMuqin.setText(response.getResult().getMother());
                        tvXiongmei.setText(response.getResult().getBrothers());
                        tvZinv.setText(response.getResult().getChildren());
                    }
                    @Override
                    public void onFail(ApiException e) {
                        // On failure only a toast appears, and the four fields keep whatever the
                        // layout gave them.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }
}
