/*
 * Shows the same survey list as the type "1" fragment, but requests type "3" and reuses the
 * fragment_youchang layout and its ids. onCreateView installs an empty adapter, then starts the
 * first load, and each swipe starts another. Each successful response swaps in a new YcAdapter
 * built over the result. The class does not override setUserVisibleHint, so changes in visibility
 * do not reload it. Rows bind the same fields and the same four status badges, with separate if
 * checks in place of a switch.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.DiaoyanRequestManager;
import cn.elrivia.com.Network.Response.DiaoyanResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZhuanxiangFragment extends Fragment {
    private RecyclerView rvYouchang;
    /**
     * Starts as an empty adapter from onCreateView and is replaced by a new one after each
     * successful load.
     */
    private YcAdapter ycAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private ArrayList<String> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youchang, null);
        rvYouchang = view.findViewById(R.id.rv_youchang);


        rvYouchang.setLayoutManager(new LinearLayoutManager(getContext()));
        // An empty adapter is set right away, so the RecyclerView has an adapter before the first
        // response arrives.
        ycAdapter = new YcAdapter(null);
        rvYouchang.setAdapter(ycAdapter);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        // Called after the views, adapter and refresh listener are set up, because the callbacks
        // write to rvYouchang and swipeRefreshLayout.
        getList();
        return view;

    }

    private void getList() {

        // Same request as the other survey list, but with type "3". The callbacks replace the
        // adapter and stop the spinner.
        DiaoyanRequestManager.getInstance().getRequestService().getDiaoyanByType("3")
                .compose(RxSchedulers.<DiaoyanResponse>io_main())
                .subscribe(new BaseObserver<DiaoyanResponse>() {
                    @Override
                    public void onSuccess(DiaoyanResponse diaoyanResponse) {
                        // Builds a new adapter around the response list and sets it, dropping the
                        // previous rows.
                        ycAdapter = new YcAdapter(diaoyanResponse.getResult());
                        rvYouchang.setAdapter(ycAdapter);
                        ycAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // Since this class never overrides setUserVisibleHint, the flag is
                        // whatever the host last set, and the toast shows only while it is true.
                        // The spinner is stopped either way.
                        if (getUserVisibleHint()) {
                            ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class YcAdapter extends BaseQuickAdapter<DiaoyanResponse.ResultBean, BaseViewHolder> {


        public YcAdapter(List<DiaoyanResponse.ResultBean> data) {
            super(R.layout.layout_diaoyan_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DiaoyanResponse.ResultBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setText(item.getNum() + "   " + item.getTitle());
            TextView tvduixiang = helper.getView(R.id.tv_duixiag);
            tvduixiang.setText("调研对象：" + item.getPeople());
            TextView tvShijian = helper.getView(R.id.tv_shijian);
            tvShijian.setText("截止时间：" + item.getEnd_date());
            TextView tvStutas = helper.getView(R.id.tv_stutas);
            // Each if compares the same status value, so at most one branch runs. A value outside
            // 0 to 3 runs none, leaving the recycled row's badge and click listener as they were.
            if (item.getStatus() == 0) {
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang);
                tvStutas.setText("参与调研");
                tvStutas.setTextColor(0xff128a96);
                LinearLayout ll = helper.getView(R.id.ll);
                // Each branch attaches an identical listener that opens DiaoYanDetailsActivity
                // with survey_id under "id". Only the badge's drawable, text and color depend on
                // the status.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DiaoYanDetailsActivity.class);
                        intent.putExtra("id", item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            if (item.getStatus() == 1) {
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_zanting);
                tvStutas.setText("已暂停");
                tvStutas.setTextColor(0xffffa500);
                LinearLayout ll = helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DiaoYanDetailsActivity.class);
                        intent.putExtra("id", item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            if (item.getStatus() == 2) {
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yicanyu);
                tvStutas.setText("已参与");
                tvStutas.setTextColor(0xffff0000);
                LinearLayout ll = helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DiaoYanDetailsActivity.class);
                        intent.putExtra("id", item.getSurvey_id());
                        startActivity(intent);
                    }
                });

            }
            if (item.getStatus() == 3) {
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yijieshu);
                tvStutas.setText("已结束");
                tvStutas.setTextColor(0xffb5b5b5);
                LinearLayout ll = helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DiaoYanDetailsActivity.class);
                        intent.putExtra("id", item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
        }
    }


}
