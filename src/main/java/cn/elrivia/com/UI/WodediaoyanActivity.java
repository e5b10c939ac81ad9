/*
 * Lists the user's surveys, filtered by a status spinner and a year spinner. Each spinner
 * selection stores its filter in status or date, and getList then requests the list with both
 * filters. A success replaces the adapter's rows; a failure empties them and shows a toast. Each
 * row shows the number and title with a colored status tag. Tapping a row opens the survey details
 * with its survey id.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.DiaoyanRequestManager;
import cn.elrivia.com.Network.Response.DiaoyanResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WodediaoyanActivity extends AppCompatActivity {
    /**
     * The index of each label is also the status code sent to the server. For example, "失败" at
     * index 2 sends "2", and convert maps 1 to 5 back to these same labels.
     */
    private static final String[] statusLabels = {"全部", "待确认", "失败", "未结算", "未完成", "已结算"};
    private ArrayAdapter<String> adapter;
    /**
     * Starts at 0, the "全部" entry, until the status spinner reports a selection.
     */
    private int status;
    private ArrayAdapter<String> dateAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rc)
    RecyclerView rc;
    private DiaoyanAdapter diaoyanAdapter;
    private ArrayList<String> dateList = new ArrayList<>();
    /**
     * The field starts as the current year as a string, before any spinner selection.
     */
    private String date = getSysYear();
    @BindView(R.id.sp_status)
    Spinner spStatus;
    @BindView(R.id.sp_date)
    Spinner spDate;
    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodediaoyan);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //建立Adapter并且绑定数据源
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, statusLabels);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spStatus.setAdapter(adapter);
        spStatus.setOnItemSelectedListener(new SpinnerSelectedListener());
        // The adapter is attached empty here, and getList fills it later.
        diaoyanAdapter = new DiaoyanAdapter(null);
        rc.setAdapter(diaoyanAdapter);
        rc.setLayoutManager(new LinearLayoutManager(this));

        dateList.add("全部");
        // For current year Y the list becomes ["全部", "Y", "Y-1", "Y-2"]: three years counting down
        // from Y.
        for (int i = Integer.parseInt(getSysYear()); i > Integer.parseInt(getSysYear()) - 3; i--) {
            dateList.add(i+"");
        }
        dateAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, dateList);
        spDate.setAdapter(dateAdapter);
        spDate.setOnItemSelectedListener(new XiaoSpinnerSelectedListener());

        // Index 1 is the current year, because index 0 holds "全部". Selecting it runs the year
        // listener, which loads the list.
        spDate.setSelection(1);//默认选中当前年份
    }

    /**
     * Reads the year from the device's default calendar, so it follows the device clock and time
     * zone.
     */
    public static String getSysYear() {
        Calendar calendar = Calendar.getInstance();
        return String.valueOf(calendar.get(Calendar.YEAR));
    }
    class XiaoSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //位置从0开始计算
            tvDate.setText(dateList.get(position));
            // The chosen year string is sent as is, except that "全部" is sent as "0".
            date = dateList.get(position);
            if (dateList.get(position).equals("全部")) {
                date = "0";
            }
            getList();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //位置从0开始计算
            tvStatus.setText(statusLabels[position]);
            // The spinner position is used directly as the status code.
            status = position;
            getList();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private void getList() {
        // Both filters go out as strings. For example, status 3 and year Y send ("3", "Y").
        DiaoyanRequestManager.getInstance().getRequestService().getDiaoyanList(status + "", date)
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<DiaoyanResponse>() {
            @Override
            public void onSuccess(DiaoyanResponse response) {
                // setNewData replaces all rows with the new result, and no rows from the earlier
                // filter remain.
                diaoyanAdapter.setNewData(response.getResult());
                rc.setAdapter(diaoyanAdapter);
                diaoyanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException apiException) {
                // A failed request clears the list so it does not keep showing rows for the
                // previous filters.
                diaoyanAdapter.setNewData(null);
                rc.setAdapter(diaoyanAdapter);
                diaoyanAdapter.notifyDataSetChanged();
                ToastUtils.showToast("未搜索到相关信息");
            }
        });
    }

    class DiaoyanAdapter extends BaseQuickAdapter<DiaoyanResponse.ResultBean, BaseViewHolder> {
        public DiaoyanAdapter(List<DiaoyanResponse.ResultBean> data) {
            super(R.layout.layout_diaoyan_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DiaoyanResponse.ResultBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            // The survey number and title are joined with three spaces.
            tvTitle.setText(item.getNum() + "   " + item.getTitle());
            TextView tvDuixiang = helper.getView(R.id.tv_duixiag);
            tvDuixiang.setText("调研对象：" + item.getPeople());
            // The target group text is filled in but hidden.
            tvDuixiang.setVisibility(View.GONE);
            TextView tvShijian = helper.getView(R.id.tv_shijian);
            tvShijian.setText("截止时间：" + item.getEnd_date());
            // The deadline text is filled in but hidden.
            tvShijian.setVisibility(View.GONE);
            TextView tvStutas = helper.getView(R.id.tv_stutas);
            // Status codes 1 to 5 each set their own text, color and background. Any other value
            // leaves the tag as the layout or an earlier bound item left it.
            if (item.getStatus()==1){
                tvStutas.setText("待确认");
                // The 0xFF in the high byte makes each text color fully opaque.
                tvStutas.setTextColor(0xFF128A96);
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang);
            }
            if (item.getStatus()==2){
                tvStutas.setText("失败");
                tvStutas.setTextColor(0xFFE02020);
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_shenhebuhege);
            }
            if (item.getStatus()==3){
                tvStutas.setText("未结算");
                tvStutas.setTextColor(0xFF979797);
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_shenhehege);
            }
            if (item.getStatus()==4){
                tvStutas.setText("未完成");
                tvStutas.setTextColor(0xFF979797);
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_shenhehege);
            }
            if (item.getStatus()==5){
                tvStutas.setText("已结算");
                tvStutas.setTextColor(0xFF68BE0D);
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_jiesuanwancheng);
            }
            LinearLayout linearLayout = helper.getView(R.id.ll);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the survey's details using its survey_id, not its list number, with
                    // type 0.
                    Intent intent = new Intent(WodediaoyanActivity.this, DiaoYanDetailsActivity.class);
                    intent.putExtra("id", item.getSurvey_id());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            });
        }

    }
}
