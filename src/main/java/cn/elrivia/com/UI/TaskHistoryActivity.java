/*
 * Shows the task history for one day, stepping between days with two arrow buttons. dayOffset,
 * starting at 0, is the shared state: each arrow changes it and passes it to getTaskHistory, which
 * hides the right arrow while the offset is zero or above and sends the offset to the server as a
 * string. Each response replaces the rows of the single adapter and sets the date label from the
 * server; a failure empties the list instead.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.TaskListResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskHistoryActivity extends AppCompatActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_zuobian)
    ImageView ivZuobian;
    @BindView(R.id.iv_youbian)
    ImageView ivYoubian;

    /**
     * Starts at 0 and moves by one per arrow tap; e.g. two left taps send "-2".
     */
    private int dayOffset = 0;
    private MyAdapter myAdapter;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_history);
        ButterKnife.bind(this);
        tvBack = findViewById(R.id.tv_back);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled only by responses, so one instance serves every day shown.
        myAdapter = new MyAdapter(null);
        rv.setAdapter(myAdapter);
        getTaskHistory(dayOffset);

        ivZuobian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-decrement updates the field before getTaskHistory reads it, so the
                // visibility check and the request agree.
                getTaskHistory(--dayOffset);
            }
        });

        ivYoubian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping right from -1 sends 0, and getTaskHistory then hides this arrow again,
                // so the buttons never push the offset above 0.
                getTaskHistory(++dayOffset);
            }
        });
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        time = sf.format(nowTime);
    }

    class MyAdapter extends BaseQuickAdapter<TaskListResponse.ResultBean.ListBean, BaseViewHolder> {

        public MyAdapter(List<TaskListResponse.ResultBean.ListBean> data) {
            super(R.layout.layout_item_task, data);
        }

        /**
         * Loads the head image with Glide cropped to a circle, appends the years suffix to the
         * age, and shows the status text as the server sends it.
         */
        @Override
        protected void convert(BaseViewHolder helper, TaskListResponse.ResultBean.ListBean item) {
            ImageView imageView = helper.getView(R.id.item_face);
            Glide.with(TaskHistoryActivity.this).load(item.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_sex, item.getSex());
            helper.setText(R.id.tv_age, item.getAge() + "岁");
            helper.setText(R.id.tv_status, item.getTask_status());

        }
    }


    private void getTaskHistory(int i) {
        // Reads the field, not the parameter i; both callers update the field before passing it,
        // so the two hold the same value.
        if (dayOffset >= 0) {
            ivYoubian.setVisibility(View.INVISIBLE);
        } else {
            ivYoubian.setVisibility(View.VISIBLE);
        }


        RequestManager.getInstance().getRequestService().getTaskHistory(i + "")
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<TaskListResponse>() {
                    @Override
                    public void onSuccess(TaskListResponse response) {
                        // setNewData(null) empties the rows before addData appends the new day's
                        // list, so two days never mix.
                        myAdapter.setNewData(null);
                        myAdapter.addData(response.getResult().getList());
                        myAdapter.notifyDataSetChanged();
                        tvDate.setText(response.getResult().getDate());
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // The toast text is looked up from the error code; dayOffset keeps its new
                        // value, so further taps continue from the failed day.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        myAdapter.setNewData(null);
                        myAdapter.notifyDataSetChanged();
                        tvDate.setText("暂无数据");
                    }
                });
    }
}
