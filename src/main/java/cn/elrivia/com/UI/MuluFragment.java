/*
 * Shows the videos of one course as a list and lets the user pick one to play. The course id
 * arrives through the fragment arguments; onCreateView builds the list and calls getClassDetail,
 * whose result fills MuluAdapter. Tapping a row's play area posts that row's item on the default
 * EventBus and reports status "1" for the video through postStutas. The tap also stores the row
 * index in position, which convert reads on every redraw to colour the titles. The host activity
 * is registered on the bus in onCreate and unregistered in onDestroy.
 */
package cn.elrivia.com.UI;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ClassDetailResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程列表
 *
 */
public class MuluFragment extends Fragment {

    private RecyclerView recyclerView;

    private MuluAdapter muluAdapter;

    /**
     * Index of the row last tapped; -1 before any tap, so no title starts blue.
     */
    private int position = -1;

    private String id;

    public MuluFragment() {
    }

    /**
     * The id goes into the arguments bundle as well as the field, because onCreate reads it back
     * from there, and a fragment rebuilt by the system through the no-argument constructor keeps
     * only its arguments.
     */
    public MuluFragment(String id) {
        this.id = id;
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        EventBus.getDefault().register(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mulu, null);
        recyclerView = view.findViewById(R.id.rv_mulu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        muluAdapter = new MuluAdapter(null);
        recyclerView.setAdapter(muluAdapter);
        getClassDetail();

        return view;
    }

    private void getClassDetail() {
        RequestManager.getInstance().getRequestService().getDetail(id, "3").compose(RxSchedulers.io_main()).subscribe(new BaseObserver<ClassDetailResponse>() {
            @Override
            public void onSuccess(ClassDetailResponse classDetailResponse) {
                // addData appends the video list after any rows already present, and
                // notifyDataSetChanged then redraws them all.
                muluAdapter.addData(classDetailResponse.getResult().getVideo_info());
                muluAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException apiException) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
            }
        });
    }


    class MuluAdapter extends BaseQuickAdapter<ClassDetailResponse.ResultBean.VideoInfoBean, BaseViewHolder> {
        public MuluAdapter(List<ClassDetailResponse.ResultBean.VideoInfoBean> data) {
            super(R.layout.layout_mulu_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ClassDetailResponse.ResultBean.VideoInfoBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setText(item.getName());

            TextView tv_status = helper.getView(R.id.tv_status);

            // Maps the server status string to a label: "0" not started, "1" in progress, "2"
            // finished; any other value, for example "5", gets the same label as "0".
            switch (item.getStatus()) {
                case "0":
                    tv_status.setText("未学习");
                    break;
                case "1":
                    tv_status.setText("学习中");
                    break;
                case "2":
                    tv_status.setText("已学完");
                    break;
                default:
                    tv_status.setText("未学习");
                    break;
            }
            // Both branches set a colour because row views are reused; without the else branch a
            // recycled view could keep the blue of the row it showed before.
            if (position == helper.getPosition()) {
                tvTitle.setTextColor(Color.BLUE);
            } else {
                tvTitle.setTextColor(Color.BLACK);
            }

            helper.setOnClickListener(R.id.ll_play, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(item);
                    postStutas(item.getId(), "1");
                    // Stores the tapped index and redraws every row, which turns the new row blue
                    // and the previously tapped one back to black.
                    position = helper.getPosition();
                    muluAdapter.notifyDataSetChanged();

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void postStutas(String vid, String type) {
        // Both callbacks are empty, so the outcome of the status report, success or failure,
        // changes nothing on screen.
        RequestManager.getInstance().getRequestService().postVideoStatus(vid, type).compose(RxSchedulers.<BaseResponse<String>>io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(getActivity());

    }
}
