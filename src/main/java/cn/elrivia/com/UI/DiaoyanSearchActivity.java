/*
 * Lets the user search surveys by number, subject or audience and lists the matches. onCreate
 * binds the views, reads the type extra, installs an empty SearchAdapter and wires the back, reset
 * and confirm actions. Confirm runs searchDiaoyan only when at least one field is non-blank. The
 * request runs through RxSchedulers.io_main, and its result replaces the adapter data and hides
 * the form panels. Tapping a row opens DiaoYanDetailsActivity with that row's survey id.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;

public class DiaoyanSearchActivity extends AppCompatActivity {


    /**
     * Passed unchanged as the first search parameter; null if the starting intent has no type
     * extra.
     */
    private String type;
    private ArrayList<String> list=new ArrayList<>();
    private SearchAdapter searchAdapter;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.et_bianhao)
    EditText etBianhao;
    @BindView(R.id.et_zhuti)
    EditText etZhuti;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    @BindView(R.id.et_duixiang)
    EditText etDuixiang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diaoyan_search);
        ButterKnife.bind(this);

        rv.setLayoutManager(new LinearLayoutManager(this));
        type = getIntent().getStringExtra("type");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");

        // Starts with no data, so the list shows nothing until a search succeeds.
        searchAdapter = new SearchAdapter(null);
        rv.setAdapter(searchAdapter);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reset only clears the three inputs; the result list and panel visibility stay as they
        // are.
        tvChongzhi.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   etBianhao.setText("");
                   etZhuti.setText("");
                   etDuixiang.setText("");
               }
           });
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each field is trimmed first, so input of only spaces counts as empty. For
                // example, a subject of two spaces with the other two fields empty shows the
                // fill-in toast and sends no request.
                if (etZhuti.getText().toString().trim().equals("")&&etDuixiang.getText().toString().trim().equals("")&&etBianhao.getText().toString().trim().equals("")){
                    ToastUtils.showToast("请填写搜索数据");
                }else {
                    searchDiaoyan();
                }
            }
        });

    }

    private void searchDiaoyan() {
        // Sends type, then the trimmed number, subject and audience texts in that order; blank
        // fields go as empty strings.
        DiaoyanRequestManager.getInstance().getRequestService().searchDiaoyan(type,etBianhao.getText().toString().trim(),etZhuti.getText().toString().trim(),etDuixiang.getText().toString().trim())
                .compose(RxSchedulers.<DiaoyanResponse>io_main())
                .subscribe(new BaseObserver<DiaoyanResponse>() {
                    @Override
                    public void onSuccess(DiaoyanResponse response) {
                        // The four form panels are hidden only after a successful response, so a
                        // failed search leaves the form on screen.
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.GONE);
                        ll3.setVisibility(View.GONE);
                        ll4.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // setNewData swaps in the whole result list, so new results replace
                        // earlier ones instead of being added to them.
                        searchAdapter.setNewData(response.getResult());
                        searchAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(ApiException apiException) {

                           // Every failure shows the same no-results toast, whatever the error
                           // was.
                           ToastUtils.showToast("未搜索到相关信息");


                    }
                });
    }


    /**
     * Binds each survey result to a layout_diaoyan_list row: a title line, the audience, the end
     * date and a status badge.
     */
    class SearchAdapter extends BaseQuickAdapter<DiaoyanResponse.ResultBean, BaseViewHolder>{

        public SearchAdapter(List<DiaoyanResponse.ResultBean> data) {
            super(R.layout.layout_diaoyan_list,data);
        }

        /**
         * The title line joins the number and the title with six spaces; for example, number 12
         * and title Survey give "12      Survey".
         */
        @Override
        protected void convert(BaseViewHolder helper, final DiaoyanResponse.ResultBean item) {
            ((TextView)helper.getView(R.id.tv_title)).setText(item.getNum()+"      "+item.getTitle());

            ((TextView)helper.getView(R.id.tv_duixiag)).setText("调研对象："+item.getPeople());
            ((TextView)helper.getView(R.id.tv_shijian)).setText("截止时间："+item.getEnd_date());
            TextView tv_stutas = helper.getView(R.id.tv_stutas);
            // Statuses 0 to 3 each pick a badge background, label and text color; a status outside
            // 0 to 3 sets none of them and leaves the badge untouched.
            if (item.getStatus()==0){
                tv_stutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang);
                tv_stutas.setText("参与调研");
                tv_stutas.setTextColor(0xFF128A96);
                ((LinearLayout)helper.getView(R.id.ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      Intent intent=new Intent(DiaoyanSearchActivity.this,DiaoYanDetailsActivity.class);
                      intent.putExtra("id",item.getSurvey_id());
                      startActivity(intent);
                    }
                });
            }
            if (item.getStatus()==1){
                tv_stutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_zanting);
                tv_stutas.setText("已暂停");
                tv_stutas.setTextColor(0xffffa500);
                ((LinearLayout)helper.getView(R.id.ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(DiaoyanSearchActivity.this,DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            if (item.getStatus()==2){
                tv_stutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yicanyu);
                tv_stutas.setText("已参与");
                tv_stutas.setTextColor(0xffff0000);
                ((LinearLayout)helper.getView(R.id.ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(DiaoyanSearchActivity.this,DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            // Status 3 sets only the badge and adds no click listener of its own.
            if (item.getStatus()==3){
                tv_stutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yijieshu);
                tv_stutas.setText("已结束");
                tv_stutas.setTextColor(0xffb5b5b5);
            }
            ((LinearLayout)helper.getView(R.id.ll)).setOnClickListener(new View.OnClickListener() {
                    // Attached after the status checks, this listener replaces any set above, so
                    // tapping a row of any status opens the details screen with that row's survey
                    // id.
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(DiaoyanSearchActivity.this,DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });


        }
    }
}
