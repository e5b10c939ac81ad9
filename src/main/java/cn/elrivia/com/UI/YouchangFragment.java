/*
 * Shows a pull-to-refresh list of survey entries requested with type "1" from the survey request
 * service. onCreateView only wires the views and installs no adapter. Loading starts when the host
 * marks the fragment visible through setUserVisibleHint, or when the user swipes down. Each
 * successful response builds a fresh YcAdapter and swaps it into the RecyclerView, and both
 * callbacks stop the refresh spinner. Each row shows the number, title, audience and deadline,
 * plus a status badge picked from codes 0 to 3, and tapping a row opens DiaoYanDetailsActivity
 * with the survey id.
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
import cn.elrivia.com.Utils.log.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YouchangFragment extends Fragment {

    /**
     * Gets its layout manager in onCreateView, but it has no adapter until the first successful
     * load assigns one.
     */
    private RecyclerView rvYouchang;
    /**
     * Replaced by a new instance on every successful load instead of being updated in place, so it
     * holds whichever adapter the RecyclerView shows now.
     */
    private YcAdapter ycAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the inflated root's layout_* attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_youchang, null);
        rvYouchang = view.findViewById(R.id.rv_youchang);
        rvYouchang.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A swipe re-runs the same request, and the spinner shown by the swipe is cleared in both
        // onSuccess and onFail.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Requests surveys of type "1" and sends the result to the list. Both callbacks write to
     * rvYouchang and swipeRefreshLayout, which are assigned in onCreateView.
     */
    private void getList() {
        DiaoyanRequestManager.getInstance().getRequestService().getDiaoyanByType("1")
                .compose(RxSchedulers.<DiaoyanResponse>io_main())
                .subscribe(new BaseObserver<DiaoyanResponse>() {
                    @Override
                    public void onSuccess(DiaoyanResponse diaoyanResponse) {
                        // Wraps the response list in a new adapter and sets it, so the previous
                        // rows are dropped and no clear or notify call is needed.
                        ycAdapter = new YcAdapter(diaoyanResponse.getResult());
                        rvYouchang.setAdapter(ycAdapter);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // The error toast appears only while the fragment is marked visible, so a
                        // page kept off screen by its host stays silent, but its spinner is still
                        // stopped.
                        if (getUserVisibleHint())
                            ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Called by the host when visibility changes. After super stores the flag, getUserVisibleHint
     * returns isVisibleToUser, so every switch to visible starts a reload, and becoming hidden
     * does nothing beyond logging.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("setUserVisibleHint", isVisibleToUser);
        if (getUserVisibleHint()) {
            getList();
        }
    }


    /**
     * An inner, non-static class, so its click listeners can call the fragment's getActivity and
     * startActivity.
     */
    class YcAdapter extends BaseQuickAdapter<DiaoyanResponse.ResultBean, BaseViewHolder> {


        public YcAdapter(List<DiaoyanResponse.ResultBean> data) {
            super(R.layout.layout_diaoyan_list, data);
        }

        /**
         * Binds one survey row. For example, num 3 and title "Plan" show as "3   Plan", with three
         * spaces between them. The audience and deadline fields get the fixed labels "调研对象：" and
         * "截止时间：" in front.
         */
        @Override
        protected void convert(BaseViewHolder helper, final DiaoyanResponse.ResultBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setText(item.getNum() + "   " + item.getTitle());
            TextView tvduixiang = helper.getView(R.id.tv_duixiag);
            tvduixiang.setText("调研对象：" + item.getPeople());
            TextView tvShijian = helper.getView(R.id.tv_shijian);
            tvShijian.setText("截止时间：" + item.getEnd_date());
            TextView tvStutas = helper.getView(R.id.tv_stutas);
            LinearLayout linearLayout = helper.getView(R.id.ll);
            // Status 0 shows "参与调研" (take part), 1 "已暂停" (paused), 2 "已参与" (taken part) and 3
            // "已结束" (ended), each with its own drawable and opaque ARGB text color. Any other
            // value matches no case, so the badge text, colors and click listener stay as the
            // recycled row view last had them.
            switch (item.getStatus()) {
                case 0:
                    tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang);
                    tvStutas.setText("参与调研");
                    tvStutas.setTextColor(0xff128a96);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All four cases open the same details screen with the survey id under
                            // the "id" key, so only the badge differs between statuses.
                            Intent intent = new Intent(getActivity(), DiaoYanDetailsActivity.class);
                            intent.putExtra("id", item.getSurvey_id());
                            startActivity(intent);
                        }
                    });

                    break;
                case 1:
                    tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_zanting);
                    tvStutas.setText("已暂停");
                    tvStutas.setTextColor(0xffffa500);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), DiaoYanDetailsActivity.class);
                            intent.putExtra("id", item.getSurvey_id());
                            startActivity(intent);
                        }
                    });

                    break;
                case 2:
                    tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yicanyu);
                    tvStutas.setText("已参与");
                    tvStutas.setTextColor(0xffff0000);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), DiaoYanDetailsActivity.class);
                            intent.putExtra("id", item.getSurvey_id());
                            startActivity(intent);
                        }
                    });

                    break;
                case 3:
                    tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yijieshu);
                    tvStutas.setText("已结束");
                    tvStutas.setTextColor(0xffb5b5b5);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), DiaoYanDetailsActivity.class);
                            intent.putExtra("id", item.getSurvey_id());
                            startActivity(intent);
                        }
                    });
                    break;
            }


        }
    }

}
