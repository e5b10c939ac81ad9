/*
 * Shows a tongue-based constitution report. onCreate reads an id and a user id from the launching
 * intent, binds the views, then requests the detail record and fills every view from that one
 * result. The probability list is written into fixed pairs of name and percentage views. The
 * explanation entries feed a non-scrolling RecyclerView through the inner adapter, and the food
 * list is joined into one text. A failed request only shows a toast and logs the error, so the
 * views keep their layout defaults.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.TongueResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class TongueActivity extends AppCompatActivity {
    /**
     * The views come in pairs: each plain view shows a percentage, and the view with the matching
     * NM suffix shows its type name, filled from positions 0 to 9 of the probability list.
     */
    private TextView tvTitle, tvBT, tvQHT, tvCHS, tvLHS, tvDCS, tvFNT, tvPDH,
            tvZT, tvDHS, tvBOT, tvBTNM, tvQHTNM, tvCHSNM, tvDCSNM, tvLHSNM, tvFNTNM,
            tvPDHNM, tvZTNM, tvDHSNM, tvBOTNM, tvTizhiTitle,tvTizhiContent;
    private RecyclerView rvTongue;
    private TongueAdapter tongueAdapter;
    private ImageView iv_back,ivST;
    /**
     * Read from the intent extras "id" and "user_id"; each is null if the caller did not put that
     * extra.
     */
    private String id, userId;
    private TextView tvQZTY, tvFabingqingxiang, tvYLDS, tvSJYS, tvTYDL, tvQJDS, tvYYTL, tvJLBJ, tvYongyaojinji,
            tvYaowuyahngsheng,tvSL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongue);

        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        tvSJYS = findViewById(R.id.tv_sijiyangsheng);
        tvTYDL = findViewById(R.id.tv_tiyuduanlian);
        tvQJDS = findViewById(R.id.tv_qijitiaoshe);
        tvYYTL = findViewById(R.id.tv_yinyuetiaoli);
        tvJLBJ = findViewById(R.id.tv_jingluobaojian);
        tvYLDS = findViewById(R.id.tv_yuletiaoshe);
        tvQZTY = findViewById(R.id.tv_qingzhitiaoyang);
        tvTitle = (TextView) findViewById(R.id.tv_result);
        tvQHT = (TextView) findViewById(R.id.tv_qht);
        tvBT = (TextView) findViewById(R.id.tv_bt);
        tvCHS = (TextView) findViewById(R.id.tv_chs);
        tvDCS = (TextView) findViewById(R.id.tv_dcs);
        tvLHS = (TextView) findViewById(R.id.tv_lhs);
        tvFNT = (TextView) findViewById(R.id.tv_nft);
        tvPDH = (TextView) findViewById(R.id.tv_pds);
        tvZT = (TextView) findViewById(R.id.tv_zt);
        tvDHS = (TextView) findViewById(R.id.tv_dhs);
        tvBOT = (TextView) findViewById(R.id.tv_bot);
        tvQHTNM = (TextView) findViewById(R.id.tv_qht_name);
        tvBTNM = (TextView) findViewById(R.id.tv_bt_name);
        tvCHSNM = (TextView) findViewById(R.id.tv_chs_name);
        tvDCSNM = (TextView) findViewById(R.id.tv_dcs_name);
        tvLHSNM = (TextView) findViewById(R.id.tv_lhs_name);
        tvFNTNM = (TextView) findViewById(R.id.tv_nft_name);
        tvPDHNM = (TextView) findViewById(R.id.tv_pds_name);
        tvZTNM = (TextView) findViewById(R.id.tv_zt_name);
        tvDHSNM = (TextView) findViewById(R.id.tv_dhs_name);
        tvBOTNM = (TextView) findViewById(R.id.tv_bot_name);
        tvTizhiTitle = (TextView) findViewById(R.id.tv_tizhititle);
        tvTizhiContent=(TextView) findViewById(R.id.tv_tizhi);
        tvFabingqingxiang = findViewById(R.id.tv_fabingqingxiang);
        tvYongyaojinji = findViewById(R.id.tv_yongyaojinji);
        tvYaowuyahngsheng = findViewById(R.id.tv_yaowuyangsheng);
        tvSL = findViewById(R.id.tv_shiliao);
        ivST=(ImageView)findViewById(R.id.iv_face);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvTongue = (RecyclerView) findViewById(R.id.rv_bianzheng);
        // Created with no rows; rows are added in getTongueDetails once the response arrives, so
        // the list stays empty until then.
        tongueAdapter = new TongueAdapter(null);
        rvTongue.setAdapter(tongueAdapter);
        // Vertical scrolling is turned off for the list itself, so the RecyclerView never scrolls
        // its rows on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTongue.setLayoutManager(linearLayoutManager);
        // Runs on every onCreate, so an activity recreated after a configuration change requests
        // the data again.
        getTongueDetails(id, userId);
    }

    /**
     * Requests the detail for the given id and fills the screen. The call passes the userId field
     * rather than other_user_id, and onCreate passes that same field as the argument, so both hold
     * the same value.
     */
    private void getTongueDetails(String id, String other_user_id) {
        // Percent formatter with at most one decimal: a probability string "0.1234" parses to
        // 0.1234 and formats as 12.3%, while "0.5" gives 50% (shown in an English locale).
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(1);

        RequestManager.getInstance().getRequestService().gettonguedetail(id, userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<TongueResponse>() {
                    @Override
                    public void onSuccess(TongueResponse tongueResponse) {
                        TongueResponse.ResultBean result = tongueResponse.getResult();
                        tvTitle.setText("您的体质是：" + result.getTizhi_name());
                        // Entries are read by fixed position 0 through 9, so a non-empty list is
                        // expected to hold at least ten items in the order of the view pairs. Each
                        // probability arrives as a string and is parsed to a double before
                        // formatting.
                        if (result.getChar1() != null && result.getChar1().size() > 0) {
                            tvQHTNM.setText(result.getChar1().get(0).getType());
                            tvQHT.setText(nf.format(Double.parseDouble(result.getChar1().get(0).getProbability())));
                            tvBTNM.setText(result.getChar1().get(1).getType());
                            tvBT.setText(nf.format(Double.parseDouble(result.getChar1().get(1).getProbability())));
                            tvCHSNM.setText(result.getChar1().get(2).getType());
                            tvCHS.setText(nf.format(Double.parseDouble(result.getChar1().get(2).getProbability())));
                            tvDCSNM.setText(result.getChar1().get(3).getType());
                            tvDCS.setText(nf.format(Double.parseDouble(result.getChar1().get(3).getProbability())));
                            tvLHSNM.setText(result.getChar1().get(4).getType());
                            tvLHS.setText(nf.format(Double.parseDouble(result.getChar1().get(4).getProbability())));
                            tvFNTNM.setText(result.getChar1().get(5).getType());
                            tvFNT.setText(nf.format(Double.parseDouble(result.getChar1().get(5).getProbability())));
                            tvPDHNM.setText(result.getChar1().get(6).getType());
                            tvPDH.setText(nf.format(Double.parseDouble(result.getChar1().get(6).getProbability())));
                            tvZTNM.setText(result.getChar1().get(7).getType());
                            tvZT.setText(nf.format(Double.parseDouble(result.getChar1().get(7).getProbability())));
                            tvDHSNM.setText(result.getChar1().get(8).getType());
                            tvDHS.setText(nf.format(Double.parseDouble(result.getChar1().get(8).getProbability())));
                            tvBOTNM.setText(result.getChar1().get(9).getType());
                            tvBOT.setText(nf.format(Double.parseDouble(result.getChar1().get(9).getProbability())));
                        }
                        // Glide.with(this activity) ties the image request to the activity's
                        // lifecycle; the image comes from the cut-tongue reference in the result.
                        Glide.with(TongueActivity.this).load(result.getCutTongue()).into(ivST);
                        tvTizhiTitle.setText(result.getTizhi_name() + ":");
                        tvTizhiContent.setText(result.getChangjianbiaoxian());
                        // addData appends, so each successful response adds its entries after any
                        // rows already shown. When the field is missing, the list stays empty.
                        if (result.getZhengxing() != null) {
                            tongueAdapter.addData(result.getZhengxing());
                            tongueAdapter.notifyDataSetChanged();
                        }
                        tvQZTY.setText(result.getJingshentiaoyang());
                        tvFabingqingxiang.setText(result.getFabingqingxiang());
                        tvYLDS.setText(result.getYuletiaoshe());
                        tvSJYS.setText(result.getSijiyangsheng());
                        tvTYDL.setText(result.getTiyuduanlian());
                        tvQJDS.setText(result.getQijutiaoshe());
                        tvYYTL.setText(result.getYinyuetiaoli());
                        tvJLBJ.setText(result.getJingluobaojian());
                        tvYongyaojinji.setText(result.getYongyaojinji());
                        tvYaowuyahngsheng.setText(result.getYaowuyangsheng());
                        // Food items are joined with no separator, so entries "A" and "B" show as
                        // "AB".
                        StringBuffer sb=new StringBuffer();
                        for (int i=0;i<result.getShiliao().size();i++){
                            sb.append(result.getShiliao().get(i));
                        }

                        tvSL.setText(sb.toString());
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // The error code is mapped to a user-facing message, and the exception is
                        // also logged.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        LogUtil.e(apiException);
                    }
                });
    }


    /**
     * Binds one explanation entry per row: its name followed by a colon goes in the title view,
     * and its text goes in the second view.
     */
    class TongueAdapter extends BaseQuickAdapter<TongueResponse.ResultBean.ZhengxingBean, BaseViewHolder> {

        /**
         * data may be null; the activity passes null here and adds rows later.
         */
        public TongueAdapter(List<TongueResponse.ResultBean.ZhengxingBean> data) {
            super(R.layout.item_tongue_rv, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TongueResponse.ResultBean.ZhengxingBean item) {
            ((TextView) helper.getView(R.id.tv_bianzhengtitle)).setText(item.getZhengxing_name() + ":");
            ((TextView) helper.getView(R.id.tv_bianzheng)).setText(item.getJieshi());
        }
    }
}
