/*
 * Shows the user's collected surveys, loaded from DiaoyanRequestManager. The list is fetched when
 * the view is created and again on every onResume, and each reply replaces all rows, while a
 * failure empties the list without any message. Each row shows the number and title, the deadline
 * and a status badge, and tapping a row with status 0 to 3 opens DiaoYanDetailsActivity with the
 * survey id. The list view is assigned directly with findViewById in onCreateView.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.DiaoyanRequestManager;
import cn.elrivia.com.Network.Response.DiaoyanResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏调研页面
 */
public class CollectDiaoyanFragment extends Fragment{

    /**
     * Created anew in onCreateView and used by the request callbacks, so getList must not run
     * before the view exists.
     */
    private YcAdapter ycAdapter;

    public CollectDiaoyanFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_diaoyan, container, false);
        // The adapter is created before getList is called, since the success and failure callbacks
        // write straight into it.
        ycAdapter = new CollectDiaoyanFragment.YcAdapter(null);
        rvCollectDiaoyan = (RecyclerView) view.findViewById(R.id.rv_collect_diaoyan);
        rvCollectDiaoyan.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCollectDiaoyan.setAdapter(ycAdapter);
        // On first display onCreateView and then onResume each call getList, so two requests go
        // out; since every reply replaces the rows, the last one to finish decides what is shown.
        getList();
        return view;
    }

    /**
     * Carries the ButterKnife annotation, but onCreateView assigns it itself with findViewById.
     */
    @BindView(R.id.rv_collect_diaoyan)
    RecyclerView rvCollectDiaoyan;

    private void getList() {
        DiaoyanRequestManager.getInstance().getRequestService().getCollectDiaoyan()
                .compose(RxSchedulers.<DiaoyanResponse>io_main())
                .subscribe(new BaseObserver<DiaoyanResponse>() {
                    @Override
                    public void onSuccess(DiaoyanResponse collectResponse) {
                    // setNewData replaces the whole list; a null result becomes an empty list in
                    // BaseQuickAdapter.
                    ycAdapter.setNewData(collectResponse.getResult());
                        ycAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // A failed request clears the rows rather than keeping stale ones, and no
                        // error is shown.
                        ycAdapter.setNewData(null);
                        ycAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the collection each time the user comes back to this tab or
        // screen.
        getList();
    }

    @Override
    public void onDestroyView() {
        // Only calls the superclass; the adapter and list view are left for the next onCreateView
        // to replace.
        super.onDestroyView();
    }

    /**
     * 调研列表适配器
     */
    class YcAdapter extends BaseQuickAdapter<DiaoyanResponse.ResultBean, BaseViewHolder> {
        public YcAdapter(List<DiaoyanResponse.ResultBean> list) {
            super(R.layout.layout_diaoyan_list, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DiaoyanResponse.ResultBean item) {
            // The number and title share one text view, separated by six spaces.
            helper.setText(R.id.tv_title, item.getNum() + "      " + item.getTitle());
            TextView tvDuixiang = helper.getView(R.id.tv_duixiag);
            tvDuixiang.setText("调研对象：" + item.getPeople());
            // The target-people text is filled in and then hidden, so it never shows in the row.
            tvDuixiang.setVisibility(View.GONE);
            helper.setText(R.id.tv_shijian, "截止时间：" + item.getEnd_date());
            TextView status = helper.getView(R.id.tv_stutas);
            // Only statuses 0 to 3 are styled, and all four open the same details screen with the
            // survey id. Any other value keeps the text, colour and click listener the recycled
            // row already had.
            if (item.getStatus() == 0) {
                status.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang);
                status.setText("参与调研");
                status.setTextColor(Color.rgb(18, 138, 150));
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),DiaoYanDetailsActivity.class);
                        // The survey id is passed as getSurvey_id returns it, with no string
                        // conversion, unlike the id extras in the other collection tabs.
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            // The checks are separate ifs rather than else-if, but getStatus gives one value per
            // row, so at most one branch runs.
            if (item.getStatus() == 1) {
                status.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_zanting);
                status.setText("已暂停");
                status.setTextColor(Color.rgb(255, 165, 0));
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            if (item.getStatus() == 2) {
                status.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yicanyu);
                status.setText("已参与");
                status.setTextColor(Color.RED);
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            if (item.getStatus() == 3) {
                status.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yijieshu);
                status.setText("已结束");
                status.setTextColor(Color.rgb(181, 181, 181));
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
