/*
 * Shows one user's health measurements: count summaries for twelve tiles, and then either a line
 * chart with a record list for the nine numeric types or a paged record list for the three other
 * tiles. onCreate reads the user id, binds views and listeners in initView, loads the counts, and
 * selects BLOOD_SUGAR. That selection runs loadDataType, which sets checkType and sends the chart
 * and list requests. Tile clicks, the left and right arrows and the day/month/year radio group all
 * change the shared fields (dataType, checkType, dayType, periodOffset, isFloatValue, page,
 * otherType) and send the requests again. Response callbacks and the two adapters read those same
 * fields when they run, so their current values decide how results are drawn. The two containers
 * type1 and type2 are swapped: the numeric list request shows type1, and the paged request shows
 * type2.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ArchivesdataResponse;
import cn.elrivia.com.Network.Response.CeshiTotleResponse;
import cn.elrivia.com.Network.Response.CheckListResponse;
import cn.elrivia.com.Network.Response.CheckXueYaResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.HealthDataLevelUtils;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all selection state in fields rather than passing it along, because the network callbacks,
 * the chart formatters and the list adapters read it later when they run and not when the request
 * was sent.
 */
public class JiangkangshujuActivity extends AppCompatActivity {

    /**
     * The views ending in T receive the "次测量" total text and those ending in Y the "次异常" text,
     * both filled by getData from fixed positions in the count response.
     */
    private TextView tvXuetangT;
    private TextView tvXuetangY;
    private TextView tvNiaosuanT;
    private TextView tvNiaosuanY;
    private TextView tvZongdanguchunT;
    private TextView tvZongdanguchunY;
    private TextView tvXueyaT;
    private TextView tvXueyaY;
    private TextView tvXinlvT;
    private TextView tvXinlvY;
    private TextView tvXueyangT;
    private TextView tvXueyangY;
    private TextView tvXindianT;
    private TextView tvXindianY;
    private TextView tvBmiT;
    private TextView tvBmiY;
    private TextView tvTiwenT;
    private TextView tvTiwenY;
    private TextView tvShezhenT;
    private TextView tvShezhenY;
    private TextView tvMianzhenT;
    private TextView tvMianzhenY;
    private TextView tvTizhiT;
    private TextView tvTizhiY;
    /**
     * The twelve clickable tiles; bgChange swaps their backgrounds so that only the tapped one
     * shows the chosen drawable.
     */
    private LinearLayout llXuetang;
    private LinearLayout llNiaosuan;
    private LinearLayout llZongdanguchun;
    private LinearLayout llXueya;
    private LinearLayout llXinlv;
    private LinearLayout llXueyang;
    private LinearLayout llXindian;
    private LinearLayout llBmi;
    private LinearLayout llTiwen;
    private LinearLayout llShezhen;
    private LinearLayout llMianzhen;
    private LinearLayout llTizhi;
    /**
     * Filled from the date field of each chart response, for every type including "7".
     */
    private TextView tvDate;
    private LineChart lcChart;
    private TextView tvLegendTwo;
    private TextView tvLegendOne;
    private TextView legendTwo;
    private TextView legendOne;
    /**
     * List for the numeric types; every list response installs a new MyAdapter here instead of
     * updating the old one.
     */
    private RecyclerView xueyaRecyclerView;

    /**
     * Period shift sent as a string with both the chart and list requests: 0 is the current
     * period, the left arrow lowers it and the right arrow raises it. A change of radio button
     * resets it to 0, but loadDataType does not, so switching tiles keeps the shifted period.
     */
    private int periodOffset = 0;
    /**
     * 1：日 2：月 3：年
     */
    private int dayType = 1;
    /**
     * Title and unit line above the list, rewritten by each case of loadDataType.
     */
    private TextView chartSubTitleView;
    private TextView chartSubTitleViewTwo;
    /**
     * Taken from the "user_id" intent extra and sent with every request, including the counts,
     * chart, list and paged requests.
     */
    private String userId;
    /**
     * RadioGroup day,month,year
     */
    private RadioGroup rg;
    /**
     * 用来记录数据类型
     *
     * 1：血压
     *
     * 2：心率
     *
     * 3：血糖
     *
     * 4：尿酸
     *
     * 5：总胆固醇
     *
     * 6：血氧
     *
     * 7：心电
     *
     * 8：BMI
     *
     * 9：体温
     */
    private int dataType;
    /**
     * The string form of dataType ("1" to "9"), set only in loadDataType; the arrows, the radio
     * group and MyAdapter.convert all read it instead of dataType.
     */
    private String checkType;
    /**
     * One-based page number for the paged request. Tile clicks reset it to 1, load-more raises it
     * before the request, and a failed request lowers it again.
     */
    private int page = 1;
    private ImageView ivYoubian;
    private ImageView ivZuobian;
    private TextView tvBack;
    /**
     * type1 holds the chart and numeric list, and type2 holds the paged list; exactly one is made
     * visible by whichever request was sent last.
     */
    private NestedScrollView type1;
    private RecyclerView type2;
    private OtherDataAdapter otherAdapter;
    /**
     * Category sent with the paged request: "1", "2" or "3", set by the last three tiles before
     * they request; OtherDataAdapter also reads it when binding rows.
     */
    private String otherType = "1";

    /**
     * Each value equals the checkType string that loadDataType assigns for it, e.g. CHOL = 5 gives
     * checkType "5".
     */
    public static final int BLOODPRESSURE = 1, HEART_RATE = 2, BLOOD_SUGAR = 3,
            URIC = 4, CHOL = 5, BLOOD_OXYGEN = 6, XINDIAN = 7, BMI = 8, TIWEN = 9;
    /**
     * True for BLOOD_SUGAR, BMI, CHOL and TIWEN. Point labels and left-axis labels read it when
     * they are drawn, giving "#.##" text when true and a truncated integer when false, e.g. 5.678
     * shows as "5.68" or as "5".
     */
    private boolean isFloatValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiangkangshuju);

        // May be null when the starting Intent has no "user_id" extra; the value is passed on to
        // every request as it is.
        userId = getIntent().getStringExtra("user_id");

        initView();

        // The numeric list is a plain vertical list with a divider drawable between rows.
        xueyaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Stops the list from taking part in nested scrolling with its parent.
        xueyaRecyclerView.setNestedScrollingEnabled(false);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        xueyaRecyclerView.addItemDecoration(decoration);

        // Hidden at start because periodOffset begins at 0, and the arrow is only shown while the
        // offset is not 0.
        ivYoubian.setVisibility(View.INVISIBLE);

        // The count request does not depend on dataType, so it can be sent before a type is
        // chosen.
        getData();
        // dataType must be set before loadDataType(), which reads it to pick checkType and send
        // the first chart and list requests.
        dataType = BLOOD_SUGAR;
        // Evaluates to true for BLOOD_SUGAR, so point and axis labels of the first chart use two
        // decimals.
        isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;
        loadDataType();
        // Chart styling and the radio listener are set up again on every numeric tile click, in
        // the same order as here.
        initLineChart();
        initTypeRadioGroup();

    }

    /**
     * Finds every view, sets up the paged list and its load-more paging, and attaches the click
     * handlers for back, both arrows and all twelve tiles.
     */
    private void initView() {
        tvXuetangT = findViewById(R.id.tv_celiang);
        tvXuetangY = findViewById(R.id.tv_yichang);
        tvNiaosuanT = findViewById(R.id.tv_celiang1);
        tvNiaosuanY = findViewById(R.id.tv_yichang1);
        tvZongdanguchunT = findViewById(R.id.tv_celiang2);
        tvZongdanguchunY = findViewById(R.id.tv_yichang2);
        tvXueyaT = findViewById(R.id.tv_celiang3);
        tvXueyaY = findViewById(R.id.tv_yichang3);
        tvXinlvT = findViewById(R.id.tv_celiang4);
        tvXinlvY = findViewById(R.id.tv_yichang4);
        tvXueyangT = findViewById(R.id.tv_celiang5);
        tvXueyangY = findViewById(R.id.tv_yichang5);
        tvXindianT = findViewById(R.id.tv_celiang6);
        tvXindianY = findViewById(R.id.tv_yichang6);
        tvBmiT = findViewById(R.id.tv_celiang7);
        tvBmiY = findViewById(R.id.tv_yichang7);
        tvTiwenT = findViewById(R.id.tv_celiang8);
        tvTiwenY = findViewById(R.id.tv_yichang8);
        tvShezhenT = findViewById(R.id.tv_celiang9);
        tvShezhenY = findViewById(R.id.tv_yichang9);
        tvMianzhenT = findViewById(R.id.tv_celiang10);
        tvMianzhenY = findViewById(R.id.tv_yichang10);
        tvTizhiT = findViewById(R.id.tv_celiang11);
        tvTizhiY = findViewById(R.id.tv_yichang11);
        llXuetang = findViewById(R.id.rl_xuetang);
        llNiaosuan = findViewById(R.id.rl_niaosuan);
        llZongdanguchun = findViewById(R.id.rl_zongdanguchun);
        llXueya = findViewById(R.id.rl_xueya);
        llXinlv = findViewById(R.id.rl_xinlv);
        llXueyang = findViewById(R.id.rl_xueyang);
        llXindian = findViewById(R.id.rl_xindian);
        llBmi = findViewById(R.id.rl_bmi);
        llTiwen = findViewById(R.id.rl_tiwen);
        llShezhen = findViewById(R.id.rl_shezhen);
        llMianzhen = findViewById(R.id.rl_mianzhen);
        llTizhi = findViewById(R.id.rl_tizhi);
        tvDate = findViewById(R.id.tv_date);
        lcChart = findViewById(R.id.lc_chart);
        tvLegendTwo = findViewById(R.id.tv_legend_two);
        tvLegendOne = findViewById(R.id.tv_legend_one);
        legendTwo = findViewById(R.id.legend_two);
        legendOne = findViewById(R.id.legend_one);
        xueyaRecyclerView = findViewById(R.id.xueya_recycler_view);
        chartSubTitleView = (TextView) findViewById(R.id.chart_sub_title_view);
        chartSubTitleViewTwo = (TextView) findViewById(R.id.chart_sub_title_view_two);
        rg = (RadioGroup) findViewById(R.id.rg);
        ivYoubian = (ImageView) findViewById(R.id.iv_youbian);
        ivZuobian = (ImageView) findViewById(R.id.iv_zuobian);
        tvBack = (TextView) findViewById(R.id.tv_back);
        type1 = (NestedScrollView) findViewById(R.id.type_1);
        type2 = (RecyclerView) findViewById(R.id.type_2);

        type2.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first paged response fills it through setNewData.
        otherAdapter = new OtherDataAdapter(null);
        type2.setAdapter(otherAdapter);
        // Paging: page is raised before the request so the response is appended as the next page,
        // e.g. after page 1, reaching the end asks for page 2, and a failure sets page back to 1.
        otherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getOtherHealthData(2);
            }
        }, type2);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Goes back one period. For example, an offset of 0 becomes -1, which shows the right
        // arrow, and the chart and list are requested again with the current dayType and
        // checkType.
        ivZuobian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                periodOffset--;
                // Visibility is checked after the change, so the arrow reflects the new offset.
                if (periodOffset == 0) {
                    ivYoubian.setVisibility(View.INVISIBLE);

                } else {
                    ivYoubian.setVisibility(View.VISIBLE);
                }
                getHealthData(dayType + "", "1", checkType);
                getHealthDataList(dayType + "", "2", checkType);
            }
        });

        // Goes forward one period; when the offset returns to 0, the arrow hides itself, e.g. -1
        // becomes 0 and the arrow is hidden.
        ivYoubian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                periodOffset++;
                if (periodOffset == 0) {
                    ivYoubian.setVisibility(View.INVISIBLE);

                } else {
                    ivYoubian.setVisibility(View.VISIBLE);
                }

                getHealthData(dayType + "", "1", checkType);
                getHealthDataList(dayType + "", "2", checkType);
            }
        });

        // All numeric tiles follow the same steps: highlight the tile, set dataType, recompute
        // isFloatValue before any label is drawn, then send both requests and reset the chart and
        // radio listener.
        llXuetang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = BLOOD_SUGAR;
                isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;
                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        llNiaosuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = URIC;
                isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;

                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        llZongdanguchun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = CHOL;
                isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;

                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        llXueya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = BLOODPRESSURE;
                isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;

                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        llXinlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = HEART_RATE;
                isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;

                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        llXueyang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = BLOOD_OXYGEN;
                isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;

                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        // Type 7 reuses the numeric path, but its chart response hides the chart, and its list
        // rows open ECGDetailActivity when tapped.
        llXindian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = XINDIAN;
                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        llBmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = BMI;
                isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;

                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        llTiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                bgChange(ll);

                dataType = TIWEN;
                isFloatValue = dataType == BLOOD_SUGAR || dataType == BMI || dataType == CHOL || dataType == TIWEN;

                loadDataType();
                initLineChart();
                initTypeRadioGroup();
            }
        });

        // The last three tiles switch to the paged list instead: page goes back to 1 and otherType
        // is set before the request, which replaces the adapter's rows. dataType and checkType
        // keep their old values, and a later arrow or radio change calls getHealthDataList, which
        // shows type1 again.
        llShezhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                page = 1;
                otherType = "1";
                bgChange(ll);
                getOtherHealthData(1);
            }
        });

        llMianzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                page = 1;
                otherType = "2";
                bgChange(ll);
                getOtherHealthData(1);
            }
        });

        llTizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ll) {
                page = 1;
                otherType = "3";
                bgChange(ll);
                getOtherHealthData(1);
            }
        });
    }

    /**
     * All twelve tiles are reset first and the tapped view is marked last; in the other order the
     * reset would overwrite the chosen tile's background.
     */
    private void bgChange(View ll) {

        llXuetang.setBackgroundResource(R.drawable.bg_not_choose);
        llNiaosuan.setBackgroundResource(R.drawable.bg_not_choose);
        llZongdanguchun.setBackgroundResource(R.drawable.bg_not_choose);
        llXueya.setBackgroundResource(R.drawable.bg_not_choose);
        llXinlv.setBackgroundResource(R.drawable.bg_not_choose);
        llXueyang.setBackgroundResource(R.drawable.bg_not_choose);
        llXindian.setBackgroundResource(R.drawable.bg_not_choose);
        llBmi.setBackgroundResource(R.drawable.bg_not_choose);
        llTiwen.setBackgroundResource(R.drawable.bg_not_choose);
        llTizhi.setBackgroundResource(R.drawable.bg_not_choose);
        llShezhen.setBackgroundResource(R.drawable.bg_not_choose);
        llMianzhen.setBackgroundResource(R.drawable.bg_not_choose);

        ll.setBackgroundResource(R.drawable.bg_choose);
    }

    /**
     * Colours the line and its circles with themeColor, draws a white hole of radius 3 inside a
     * circle of radius 4, and formats point labels by isFloatValue.
     */
    private void initDataSetConfig(LineDataSet dataSet, int themeColor) {
        dataSet.setColor(themeColor);
        dataSet.setDrawCircleHole(true);
        dataSet.setCircleColorHole(Color.rgb(255, 255, 255));
        dataSet.setCircleHoleRadius(3f);
        dataSet.setCircleRadius(4f);
        dataSet.setCircleColor(themeColor);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // isFloatValue is read when the label is drawn, not when the data set is built.
                if (isFloatValue) {
                    // "#.##" keeps at most two decimals and drops trailing zeros, e.g. 5.50 gives
                    // "5.5" and 6.0 gives "6".
                    return String.valueOf(new DecimalFormat("#.##").format(value));
                } else {
                    // The cast truncates toward zero, e.g. 72.9 gives "72".
                    return String.valueOf((int) value);
                }

            }

        });
    }

    /**
     * Draws the response as one line per series, or clears the chart when given null. The x labels
     * come from the response, and zero values are treated as missing points.
     */
    private void setChartData(final CheckXueYaResponse.ResultBean resultBean) {


        if (resultBean == null) {
            lcChart.clear();
            lcChart.invalidate();
            return;
        }

        // Maps each x position to the label at that index of the response's xAxis list. For
        // example, with ["01", "02", "03"], position 2 gives "03" and position 3 gives "".
        lcChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                List<String> xAxis = resultBean.getXAxis();
                int index = (int) value;
                if (index >= xAxis.size()) {
                    return "";
                }
                return xAxis.get(index);
            }
        });

        // With integer labels, a step below 1 would show repeated text, e.g. grid lines at 70.0
        // and 70.5 would both read "70".
        if (!isFloatValue) {
            lcChart.getAxisLeft().setGranularity(1.0f);
        }
        lcChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (isFloatValue) {
                    return String.valueOf(new DecimalFormat("#.##").format(value));
                } else {
                    return String.valueOf((int) value);
                }
            }
        });


        List<ILineDataSet> dataSets = new ArrayList<>();

        // Each DataBean is one series. Its name picks the line colour and becomes the data set
        // label.
        for (CheckXueYaResponse.ResultBean.DataBean data : resultBean.getData()) {

            List<Entry> entries = new ArrayList<>();
            String name = data.getName();
            List<Float> entryData = data.getData();

            // Colour is looked up by series name through HealthDataLevelUtils.
            int bloodPressureLineColor = HealthDataLevelUtils.getBloodPressureLineColor(this, name);


            // Zero values are left out as missing points, while x stays the list index so the
            // points still line up with the xAxis labels, e.g. [0, 120, 0, 118] gives points (1,
            // 120) and (3, 118).
            for (int i = 0; i < entryData.size(); i++) {
                if (entryData.get(i) != 0) {
                    entries.add(new Entry(i, entryData.get(i)));
                }
            }
            // A series made only of zeros clears the chart and is skipped. The sets collected
            // before and after it are still set at the end, so the chart shows whatever non-empty
            // series remain.
            if (entries.size() == 0) {
                setChartData(null);
                continue;
            }


            LineDataSet dataSet = new LineDataSet(entries, name);

            initDataSetConfig(dataSet, bloodPressureLineColor);

            dataSets.add(dataSet);
        }

        // Built even when no series had points, in which case the chart receives data without any
        // line.
        LineData lineData = new LineData(dataSets);

        lcChart.setData(lineData);

        lcChart.invalidate();
    }

    /**
     * Shows the legend views of the selected type; single-series types hide the second legend.
     * Hiding them all is done in getHealthData when there is no data. XINDIAN has no case, as its
     * chart is hidden.
     */
    private void showLegends() {
        // The second legend pair is hidden first, so moving from a two-line type to a one-line
        // type does not leave the old second label visible.
        tvLegendTwo.setVisibility(View.GONE);
        legendTwo.setVisibility(View.GONE);
        switch (dataType) {
            case BLOODPRESSURE:
                tvLegendOne.setText("高压");
                tvLegendTwo.setText("低压");
                tvLegendOne.setVisibility(View.VISIBLE);
                tvLegendTwo.setVisibility(View.VISIBLE);
                legendOne.setVisibility(View.VISIBLE);
                legendTwo.setVisibility(View.VISIBLE);
                break;
            case HEART_RATE:
                tvLegendOne.setText("心率");
                tvLegendOne.setVisibility(View.VISIBLE);
                legendOne.setVisibility(View.VISIBLE);
                break;
            case BLOOD_SUGAR:
                tvLegendOne.setText("空腹");
                tvLegendTwo.setText("餐后");
                tvLegendOne.setVisibility(View.VISIBLE);
                tvLegendTwo.setVisibility(View.VISIBLE);
                legendOne.setVisibility(View.VISIBLE);
                legendTwo.setVisibility(View.VISIBLE);
                break;
            case URIC:
                tvLegendOne.setText("尿酸");
                tvLegendOne.setVisibility(View.VISIBLE);
                legendOne.setVisibility(View.VISIBLE);
                break;
            case CHOL:
                tvLegendOne.setText("总胆固醇");
                tvLegendOne.setVisibility(View.VISIBLE);
                legendOne.setVisibility(View.VISIBLE);
                break;
            case BLOOD_OXYGEN:
                tvLegendOne.setText("血氧");
                tvLegendOne.setVisibility(View.VISIBLE);
                legendOne.setVisibility(View.VISIBLE);
                break;
            case BMI:
                tvLegendOne.setText("BMI");
                tvLegendOne.setVisibility(View.VISIBLE);
                legendOne.setVisibility(View.VISIBLE);
                break;
            case TIWEN:
                tvLegendOne.setText("体温");
                tvLegendOne.setVisibility(View.VISIBLE);
                legendOne.setVisibility(View.VISIBLE);
                break;

        }

    }


    /**
     * Loads one page of the category in otherType for the paged list. When type is 1 the rows are
     * replaced; when type is 2 they are appended. Shows type2 and hides type1 when the request is
     * sent.
     */
    private void getOtherHealthData(final int type) {

        type1.setVisibility(View.GONE);
        type2.setVisibility(View.VISIBLE);

        RequestManager.getInstance().getRequestService().getArchivesdata(userId, otherType, page)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArchivesdataResponse>() {
                    @Override
                    public void onSuccess(ArchivesdataResponse resultBean) {
                        switch (type) {
                            case 1:
                                otherAdapter.setNewData(resultBean.getResult());
                                break;
                            case 2:
                                otherAdapter.addData(resultBean.getResult());
                                break;
                        }
                        // After the rows change, loadMoreComplete ends the loading state so that
                        // reaching the end again can request another page.
                        otherAdapter.notifyDataSetChanged();
                        otherAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // Reverses the raise made by load-more. A failed first page sets page from
                        // 1 to 0, so the next load-more asks for page 1 again.
                        page--;
                        if (type == 1) otherAdapter.setNewData(null);
                        // Marks the end of the list, which stops further load-more requests for
                        // the current rows.
                        otherAdapter.loadMoreEnd();
                    }
                });

    }


    /**
     * 折线图
     *
     * @param type  1：日 2：月 3：年
     * @param check 1:血压、2:心率、3:血糖、4:尿酸、5:总胆固醇
     */
    private void getHealthData(String type, String picTable, final String check) {
        // The chart request always passes picTable "1" and the current periodOffset. When the
        // request fails nothing changes, so the chart and date keep their previous content.
        RequestManager.getInstance().getRequestService().getHealthDataLine(userId, type, picTable, check, periodOffset + "")
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<CheckXueYaResponse>() {
                    @Override
                    public void onSuccess(CheckXueYaResponse resultBean) {
                        tvDate.setText(resultBean.getResult().getDate());

                        // check is compared as a string; only "7" hides the chart, and every other
                        // value shows it again.
                        if (!check.equals("7")) {
                            lcChart.setVisibility(View.VISIBLE);
                            // An empty x axis is treated as no data. The chart is cleared and all
                            // four legend views are hidden. The method returns before showLegends(),
                            // which would turn them back on.
                            if (resultBean.getResult().getXAxis().size() == 0) {
                                ToastUtils.showToast("没有数据");
                                setChartData(null);
                                tvLegendTwo.setVisibility(View.GONE);
                                tvLegendOne.setVisibility(View.GONE);
                                legendTwo.setVisibility(View.GONE);
                                legendOne.setVisibility(View.GONE);
                                return;
                            }
                            showLegends();
                            setChartData(resultBean.getResult());

                        } else {
                            lcChart.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFail(ApiException apiException) {

                    }
                });
    }

    /**
     * 健康数据列表
     *
     * @param type  1：日 2：月 3：年
     * @param check 1:血压、2:心率、3:血糖、4:尿酸、5:总胆固醇
     */
    private void getHealthDataList(String type, String picTable, final String check) {

        // The container swap happens when the request is sent, before any response arrives. The
        // final request argument is always 1 here.
        type1.setVisibility(View.VISIBLE);
        type2.setVisibility(View.GONE);
        LogUtil.e("checkType:" + check);
        RequestManager.getInstance().getRequestService().getHealthDataList(userId, type, picTable, check, periodOffset + "", 1)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<CheckListResponse>() {
                    @Override
                    public void onSuccess(final CheckListResponse resultBean) {
                        LogUtil.e("getHealthDataList:" + resultBean.getResult().size());
                        // MyAdapter reads checkType when each row is bound, not the check value of
                        // this request.
                        MyAdapter adapter = new MyAdapter(R.layout.layout_rv_data_list, resultBean.getResult());
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Only type "7" rows react to taps; they open ECGDetailActivity
                                // with the item's id and the user id.
                                if (check.equals("7")) {
                                    ECGDetailActivity.startECGDetailActivity(JiangkangshujuActivity.this, userId,
                                            resultBean.getResult().get(position).getId());
                                }
                            }
                        });
                        xueyaRecyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // A failure is only logged, so the list keeps the adapter set by the
                        // previous response.
                        LogUtil.e("getHealthDataList:" + apiException.toString());

                    }
                });
    }

    /**
     * RadioGroup day,month,year
     */
    private void initTypeRadioGroup() {
        // Calling this again replaces the previous listener, so repeated tile clicks do not stack
        // handlers. A change of button resets the offset to 0, stores dayType (1 day, 2 month, 3
        // year) and requests the chart and list again with the current checkType.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                periodOffset = 0;
                if (checkedId == R.id.rb_day) {
                    dayType = 1;
                    // The chart request passes "1" as its picTable argument and the list request
                    // passes "2". The same pairing is used everywhere these two are called.
                    getHealthData(dayType + "", "1", checkType);
                    getHealthDataList(dayType + "", "2", checkType);
                } else if (checkedId == R.id.rb_month) {
                    dayType = 2;
                    getHealthData(dayType + "", "1", checkType);
                    getHealthDataList(dayType + "", "2", checkType);
                } else if (checkedId == R.id.rb_year) {
                    dayType = 3;
                    getHealthData(dayType + "", "1", checkType);
                    getHealthDataList(dayType + "", "2", checkType);
                }
            }
        });
    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {


        // The library's own legend is turned off; legend text is shown instead in the separate
        // views set by showLegends.
        Legend legend = lcChart.getLegend();          //获取图例
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);

        // The same grey is used for the border and for both grids.
        int gray = ContextCompat.getColor(this, R.color.body_background_grey);

        Description description = lcChart.getDescription();
        description.setEnabled(false);
        lcChart.setNoDataTextColor(Color.GRAY);
        // This text is shown while the chart has no data, for example after setChartData(null)
        // calls clear.
        lcChart.setNoDataText("没有数据");
        lcChart.setTouchEnabled(true); // 设置是否可以触摸
        lcChart.setDrawBorders(true); //是否显示边界
        lcChart.setBorderColor(gray);


        XAxis xAxis = lcChart.getXAxis();//获取x轴  
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的位置（默认是顶部）  
        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(gray);
        // Half a unit of padding on each side keeps the points at x = 0 and x = n - 1 off the
        // chart border. A granularity of 1 keeps labels on whole indexes that match the xAxis
        // list.
        xAxis.setSpaceMax(0.5f);
        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4); // 设置X轴显示的个数

        YAxis axisLeft = lcChart.getAxisLeft();//获取y轴

        axisLeft.setEnabled(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGridColor(gray);
        // Padding of 30 percent of the value range above and below, e.g. values 100 to 140 (a
        // range of 40) give an axis from 88 to 152.
        axisLeft.setSpaceTop(30);
        axisLeft.setSpaceBottom(30);

        YAxis axisRight = lcChart.getAxisRight();//获取y轴
        // Only the left axis is used; its labels are set by setChartData.
        axisRight.setEnabled(false);
    }


    /**
     * 根据传进来的数据类型，发送请求，设置图表上面的标题等
     */
    private void loadDataType() {
        // Each case sets checkType before calling getHealthDataList. The list request and
        // MyAdapter.convert both read it. Every case requests the period selected in rg, at the
        // shown offset.
        switch (dataType) {
            case BLOODPRESSURE:
                checkType = "1";
                // The chart request receives a literal that matches the checkType set just above
                // it.
                getHealthData(dayType + "", "1", "1");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("血压健康数据详细列表");
                chartSubTitleViewTwo.setText("（单位：mmHg）");
                break;
            case HEART_RATE:
                checkType = "2";
                getHealthData(dayType + "", "1", "2");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("心率健康数据详细列表");
                chartSubTitleViewTwo.setText("（单位：bpm）");
                break;
            case BLOOD_SUGAR:
                checkType = "3";
                getHealthData(dayType + "", "1", "3");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("血糖健康数据详细列表");
                chartSubTitleViewTwo.setText("（单位：mmol/L）");
                break;
            case URIC:
                checkType = "4";
                getHealthData(dayType + "", "1", "4");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("尿酸健康数据详细列表");
                chartSubTitleViewTwo.setText("（单位：μmol/L）");
                break;
            case CHOL:
                checkType = "5";
                getHealthData(dayType + "", "1", "5");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("总胆固醇健康数据详细列表");
                chartSubTitleViewTwo.setText("（单位：mmol/L）");
                break;
            case BLOOD_OXYGEN:
                checkType = "6";
                getHealthData(dayType + "", "1", "6");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("血氧健康数据详细列表");
                chartSubTitleViewTwo.setText("（单位：%）");
                break;
            // The chart request is still sent for this type, but its response hides the chart; the
            // unit line is left empty.
            case XINDIAN:
                checkType = "7";
                getHealthData(dayType + "", "1", "7");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("心电健康数据详细列表");
                chartSubTitleViewTwo.setText("");
                break;
            case BMI:
                checkType = "8";
                getHealthData(dayType + "", "1", "8");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("BMI健康数据详细列表");
                chartSubTitleViewTwo.setText("（单位：kg/m²）");
                break;
            case TIWEN:
                checkType = "9";
                getHealthData(dayType + "", "1", "9");
                getHealthDataList(dayType + "", "2", checkType);
                chartSubTitleView.setText("体温健康数据详细列表");
                chartSubTitleViewTwo.setText("（单位：℃）");
                break;
        }
    }


    /**
     * Loads the counts for the twelve tiles. The result must hold at least twelve entries, in the
     * fixed tile order from index 0 (tvXuetang views) to index 11 (tvTizhi views).
     */
    private void getData() {
        Log.e("user_id", userId);
        RequestManager.getInstance().getRequestService().getHealthCount(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<CeshiTotleResponse>() {
                    @Override
                    public void onSuccess(CeshiTotleResponse resultBean) {

                        tvXuetangT.setText(resultBean.getResult().get(0).getTotal() + "次测量");
                        tvXuetangY.setText(resultBean.getResult().get(0).getUnhealth() + "次异常");
                        tvNiaosuanT.setText(resultBean.getResult().get(1).getTotal() + "次测量");
                        tvNiaosuanY.setText(resultBean.getResult().get(1).getUnhealth() + "次异常");
                        tvZongdanguchunT.setText(resultBean.getResult().get(2).getTotal() + "次测量");
                        tvZongdanguchunY.setText(resultBean.getResult().get(2).getUnhealth() + "次异常");
                        tvXueyaT.setText(resultBean.getResult().get(3).getTotal() + "次测量");
                        tvXueyaY.setText(resultBean.getResult().get(3).getUnhealth() + "次异常");
                        tvXinlvT.setText(resultBean.getResult().get(4).getTotal() + "次测量");
                        tvXinlvY.setText(resultBean.getResult().get(4).getUnhealth() + "次异常");
                        tvXueyangT.setText(resultBean.getResult().get(5).getTotal() + "次测量");
                        tvXueyangY.setText(resultBean.getResult().get(5).getUnhealth() + "次异常");
                        tvXindianT.setText(resultBean.getResult().get(6).getTotal() + "次测量");
                        tvXindianY.setText(resultBean.getResult().get(6).getUnhealth() + "次异常");
                        tvBmiT.setText(resultBean.getResult().get(7).getTotal() + "次测量");
                        tvBmiY.setText(resultBean.getResult().get(7).getUnhealth() + "次异常");
                        tvTiwenT.setText(resultBean.getResult().get(8).getTotal() + "次测量");
                        tvTiwenY.setText(resultBean.getResult().get(8).getUnhealth() + "次异常");
                        tvShezhenT.setText(resultBean.getResult().get(9).getTotal() + "次测量");
                        tvShezhenY.setText(resultBean.getResult().get(9).getUnhealth() + "次异常");
                        tvMianzhenT.setText(resultBean.getResult().get(10).getTotal() + "次测量");
                        tvMianzhenY.setText(resultBean.getResult().get(10).getUnhealth() + "次异常");
                        tvTizhiT.setText(resultBean.getResult().get(11).getTotal() + "次测量");
                        tvTizhiY.setText(resultBean.getResult().get(11).getUnhealth() + "次异常");
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // The error code is turned into a message by ResponseCodeUtils and shown
                        // as a toast.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * One row per numeric record: day, time, and a value column chosen by checkType and coloured
     * by the record's level.
     */
    class MyAdapter extends BaseQuickAdapter<CheckListResponse.ResultBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<CheckListResponse.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheckListResponse.ResultBean item) {

            TextView tvListShoudong = helper.getView(R.id.tv_list_shoudong);
            // The input marker is hidden when is_input is null or "0"; no other value changes it
            // here.
            if (item.getIs_input() != null) {
                if (item.getIs_input().equals("0")) {
                    tvListShoudong.setVisibility(View.INVISIBLE);
                }
            }else {
                tvListShoudong.setVisibility(View.INVISIBLE);
            }

            helper.setText(R.id.tv_list_day, item.getDay());
            helper.setText(R.id.tv_list_time, item.getTime());
            // 按数据等级使用不同颜色
            switch (item.getLevel()) {
                case "1":
                    helper.setTextColor(R.id.tv_list_one, JiangkangshujuActivity.this.getResources().getColor(R.color.body_green));
                    helper.setTextColor(R.id.tv_list_two, JiangkangshujuActivity.this.getResources().getColor(R.color.body_green));
                    break;
                case "2":
                    helper.setTextColor(R.id.tv_list_one, JiangkangshujuActivity.this.getResources().getColor(R.color.body_yellow));
                    helper.setTextColor(R.id.tv_list_two, JiangkangshujuActivity.this.getResources().getColor(R.color.body_yellow));
                    break;
                case "3":
                    helper.setTextColor(R.id.tv_list_one, JiangkangshujuActivity.this.getResources().getColor(R.color.body_red));
                    helper.setTextColor(R.id.tv_list_two, JiangkangshujuActivity.this.getResources().getColor(R.color.body_red));
                    break;
            }

            TextView tvListOne = helper.getView(R.id.tv_list_one);
            TextView tvOne = helper.getView(R.id.tv_one);

            // checkType is read at bind time, so it must already be set by loadDataType(). A null
            // checkType would throw here.
            switch (checkType) {
                // Only type "1" fills both columns; every other type hides the first column and
                // its label and shows its single value in the second.
                case "1":
                    //血压
                    helper.setText(R.id.tv_one, "高压");
                    helper.setText(R.id.tv_list_one, item.getSystolic());
                    helper.setText(R.id.tv_two, "低压");
                    helper.setText(R.id.tv_list_two, item.getDiastolic());
                    break;
                case "2"://心率
                    tvListOne.setVisibility(View.INVISIBLE);
                    tvOne.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_two, "心率");
                    helper.setText(R.id.tv_list_two, item.getHeart_rate());
                    break;
                case "3":
                    //血糖
                    tvListOne.setVisibility(View.INVISIBLE);
                    tvOne.setVisibility(View.INVISIBLE);
                    // For type "3" the label comes from the record's status instead of fixed text.
                    helper.setText(R.id.tv_two, item.getStatus());
                    helper.setText(R.id.tv_list_two, item.getSugar());
                    break;
                case "4":
                    tvListOne.setVisibility(View.INVISIBLE);
                    tvOne.setVisibility(View.INVISIBLE);
                    //尿酸
                    helper.setText(R.id.tv_two, "尿酸");
                    helper.setText(R.id.tv_list_two, item.getBlooduric());
                    break;
                case "5":
                    //总胆固醇
                    tvListOne.setVisibility(View.INVISIBLE);
                    tvOne.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_two, "总胆固醇");
                    helper.setText(R.id.tv_list_two, item.getChol());
                    break;
                case "6":
                    //血氧
                    tvListOne.setVisibility(View.INVISIBLE);
                    tvOne.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_two, "血氧含量");
                    helper.setText(R.id.tv_list_two, item.getOxygen());
                    break;
                case "7":
                    //心电
                    tvListOne.setVisibility(View.INVISIBLE);
                    tvOne.setVisibility(View.INVISIBLE);
                    // Type "7" shows no label, only the wave_result text.
                    helper.setText(R.id.tv_two, "");
                    helper.setText(R.id.tv_list_two, item.getWave_result());
                    break;
                case "8":
                    //BMI
                    tvListOne.setVisibility(View.INVISIBLE);
                    tvOne.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_two, "BMI");
                    helper.setText(R.id.tv_list_two, item.getBmi());
                    break;
                case "9":
                    //体温
                    tvListOne.setVisibility(View.INVISIBLE);
                    tvOne.setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_two, "体温");
                    helper.setText(R.id.tv_list_two, item.getTemperature());
                    break;
            }
        }
    }


    /**
     * Row adapter for the paged list: the date/time, an optional image loaded with Glide, and the
     * text content.
     */
    class OtherDataAdapter extends BaseQuickAdapter<ArchivesdataResponse.ResultBean, BaseViewHolder> {
        public OtherDataAdapter(List<ArchivesdataResponse.ResultBean> data) {
            super(R.layout.item_jiangkangshuju_list2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ArchivesdataResponse.ResultBean item) {

            TextView time = helper.getView(R.id.time);
            TextView content = helper.getView(R.id.content);
            ImageView imageView = helper.getView(R.id.image);

            time.setText(item.getDatetime());
            // The image view is shown only when there is an image URL; a reused row is reset.
            imageView.setOnClickListener(null);
            if (item.getImg() != null) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(JiangkangshujuActivity.this).load(item.getImg()).into(imageView);
                // otherType is read when the row is bound, and only category "1" rows open
                // TongueActivity, passing the item id and the user id.
                if ("1".equals(otherType)) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(JiangkangshujuActivity.this, TongueActivity.class);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("user_id", userId);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

            content.setText(item.getContent());
        }
    }

    /**
     * A plain RecyclerView adapter over the same row layout. It keeps the list it is given and
     * reads it directly on every bind and count.
     */
    class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.ViewHolder> {


        private List<ArchivesdataResponse.ResultBean> list;
        private LayoutInflater mInflater;
        private Context context;

        public OtherAdapter(List<ArchivesdataResponse.ResultBean> list, Context context) {
            this.list = list;
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public OtherAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(mInflater.inflate(R.layout.item_jiangkangshuju_list2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(OtherAdapter.ViewHolder viewHolder, int i) {
            // Shows the image view and loads the URL with Glide only when the item has an image.
            viewHolder.time.setText(list.get(i).getDatetime());
            if (list.get(i).getImg() != null) {
                viewHolder.image.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(i).getImg()).into(viewHolder.image);
            }
            viewHolder.content.setText(list.get(i).getContent());
        }

        @Override
        public int getItemCount() {
            // The list passed to the constructor must not be null, since its size is read here.
            return list.size();
        }


        /**
         * Appends to the same list object that was given to the constructor, then redraws every
         * row.
         */
        public void addData(List<ArchivesdataResponse.ResultBean> addList) {
            list.addAll(addList);
            notifyDataSetChanged();
        }

        /**
         * Looks up the time, content and image views once, when the holder is created, so binding
         * does not search the row again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView time, content;
            ImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                time = (TextView) itemView.findViewById(R.id.time);
                content = (TextView) itemView.findViewById(R.id.content);
                image = (ImageView) itemView.findViewById(R.id.image);
            }
        }
    }
}
