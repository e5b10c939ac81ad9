/*
 * Shows a picker screen with one or two spinners whose contents depend on the integer "type"
 * extra. It stores the chosen values in keDa, ksXiao and ksCode, and posts them as a sticky
 * SpinnerListResponse when ivMore is tapped. Types 1 and 2 are two-level pickers built from local
 * data: a choice in spOne stores its position in ksIndex and refills spTwo, and spTwo's listener
 * then uses ksIndex to look up the name and code. Type 3 works the same way but loads its data
 * through getPc, and type 4 loads one list through getHospital. Types 5 and 6 show one fixed list
 * with spTwo hidden, and any other type leaves both spinners empty.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.DiaoyanRequestManager;
import cn.elrivia.com.Network.Response.HospitalResponse;
import cn.elrivia.com.Network.Response.KeshiResponse;
import cn.elrivia.com.Network.Response.PcResponse;
import cn.elrivia.com.Network.Response.SpinnerListResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The nested listener classes are inner (non-static) classes, so they read and write this
 * activity's fields directly; ksIndex, keDa, ksXiao and ksCode are shared state between the spOne
 * listener, the spTwo listener and the ivMore click handler.
 */
public class SpinnerListActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Bound as a TextView; tapping it confirms the current selection, posts it and closes the
     * screen.
     */
    @BindView(R.id.iv_more)
    TextView ivMore;
    /**
     * Tapping this closes the screen without posting anything, so the caller receives no new
     * SpinnerListResponse.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * First-level spinner, used by every type; its listener decides what spTwo shows in types 1 to
     * 3.
     */
    @BindView(R.id.sp_one)
    Spinner spOne;
    /**
     * Second-level spinner; hidden for types 4 to 6, and in types 1 to 3 its adapter is replaced
     * each time the spOne selection changes.
     */
    @BindView(R.id.sp_two)
    Spinner spTwo;
    private ArrayAdapter<String> KsDaAdapter;
    private ArrayAdapter<String> KsXiaoAdapter;
    private ArrayAdapter<String> zzDaAdapter;
    private ArrayAdapter<String> zzXiaoAdapter;

    private ArrayList<String> keshiOneList = new ArrayList<>();
    /**
     * Filled from gsonKs only for type 1 and null otherwise; KsDaSpinnerSelectedListener indexes
     * it by spOne position, which works because keshiOneList was built from it in the same order.
     */
    private KeshiResponse[] keshiResponse;
    /**
     * JSON array of ten top-level entries, each with a name and a child array of name/code pairs;
     * Gson parses it once in onCreate for type 1.
     */
    private String gsonKs = "[{\"name\":\"内科\",\"code\":0,\"child\":[{\"name\":\"普通内科\",\"code\":\"001\"},{\"name\":\"呼吸科\",\"code\":\"002\"},{\"name\":\"心血管内科\",\"code\":\"003\"},{\"name\":\"内分泌科\",\"code\":\"004\"},{\"name\":\"消化内科\",\"code\":\"005\"},{\"name\":\"血液科\",\"code\":\"006\"},{\"name\":\"肾脏内科\",\"code\":\"007\"},{\"name\":\"神经内科\",\"code\":\"008\"},{\"name\":\"变态反应科/过敏科\",\"code\":\"009\"},{\"name\":\"老年病科\",\"code\":\"010\"},{\"name\":\"风湿免疫科\",\"code\":\"011\"},{\"name\":\"全科\",\"code\":\"012\"},{\"name\":\"中医综合科\",\"code\":\"013\"}]},{\"name\":\"外科\",\"code\":1,\"child\":[{\"name\":\"普通外科\",\"code\":101},{\"name\":\"心血管外科\",\"code\":102},{\"name\":\"脑外科\",\"code\":103},{\"name\":\"胸外科\",\"code\":104},{\"name\":\"泌尿科\",\"code\":105},{\"name\":\"神经外科\",\"code\":106},{\"name\":\"血管外科\",\"code\":107},{\"name\":\"乳腺外科\",\"code\":108},{\"name\":\"胃肠外科/消化外科\",\"code\":109},{\"name\":\"肛肠科\",\"code\":110},{\"name\":\"肝胆胰腺外科\",\"code\":111},{\"name\":\"整形外科\",\"code\":112},{\"name\":\"皮肤科\",\"code\":113},{\"name\":\"性病科\",\"code\":114}]},{\"name\":\"肿瘤科\",\"code\":2,\"child\":[{\"name\":\"肿瘤内科\",\"code\":201},{\"name\":\"肿瘤外科\",\"code\":202},{\"name\":\"放疗科\",\"code\":203},{\"name\":\"化疗科\",\"code\":204}]},{\"name\":\"骨科\",\"code\":3,\"child\":[{\"name\":\"骨科\",\"code\":301},{\"name\":\"骨肿瘤科\",\"code\":302},{\"name\":\"脊柱外科\",\"code\":303},{\"name\":\"创伤外科\",\"code\":304},{\"name\":\"手外科\",\"code\":305},{\"name\":\"骨关节科\",\"code\":306},{\"name\":\"矫形骨科\",\"code\":307}]},{\"name\":\"五官口腔科\",\"code\":4,\"child\":[{\"name\":\"眼科\",\"code\":401},{\"name\":\"耳鼻喉科\",\"code\":402},{\"name\":\"头颈外科\",\"code\":403},{\"name\":\"口腔科\",\"code\":404},{\"name\":\"口腔颌面外科\",\"code\":405},{\"name\":\"口腔正畸科\",\"code\":406}]},{\"name\":\"妇儿科\",\"code\":5,\"child\":[{\"name\":\"妇产科\",\"code\":501},{\"name\":\"肿瘤妇科\",\"code\":502},{\"name\":\"儿科综合\",\"code\":503},{\"name\":\"新生儿科\",\"code\":504}]},{\"name\":\"传染病科\",\"code\":6,\"child\":[{\"name\":\"感染科\",\"code\":601},{\"name\":\"肝病科\",\"code\":602},{\"name\":\"艾滋病科\",\"code\":603},{\"name\":\"结核病科\",\"code\":604}]},{\"name\":\"医学影像和医技科\",\"code\":7,\"child\":[{\"name\":\"放射科\",\"code\":701},{\"name\":\"核医学科\",\"code\":702},{\"name\":\"超声科\",\"code\":703},{\"name\":\"心电诊断\",\"code\":704},{\"name\":\"内镜中心\",\"code\":705},{\"name\":\"介入科\",\"code\":706},{\"name\":\"血透中心\",\"code\":707}]},{\"name\":\"医务行政科室\",\"code\":8,\"child\":[{\"name\":\"设备科\",\"code\":801},{\"name\":\"信息科\",\"code\":802},{\"name\":\"采购科\",\"code\":803},{\"name\":\"护理部\",\"code\":804},{\"name\":\"医务科\",\"code\":805}]},{\"name\":\"其他科室\",\"code\":9,\"child\":[{\"name\":\"精神科/心理科\",\"code\":901},{\"name\":\"男科\",\"code\":902},{\"name\":\"急诊科\",\"code\":903},{\"name\":\"重症监护科（ICU）\",\"code\":904},{\"name\":\"疼痛科\",\"code\":905},{\"name\":\"麻醉科\",\"code\":906},{\"name\":\"营养科\",\"code\":907},{\"name\":\"康复科\",\"code\":908},{\"name\":\"生殖中心\",\"code\":909},{\"name\":\"病理科\",\"code\":910},{\"name\":\"检验科\",\"code\":911},{\"name\":\"药剂科\",\"code\":912},{\"name\":\"预防保健科\",\"code\":913}]}]";
    /**
     * Name and code list pairs, one pair for each of the ten gsonKs entries, matched to positions
     * 0 to 9 by the switch in KsDaSpinnerSelectedListener; a pair is replaced with fresh lists
     * whenever its group is chosen again, so entries never pile up across reselections.
     */
    private ArrayList<String> zcNkNameList = new ArrayList<>();
    private ArrayList<String> zcNkCodeList = new ArrayList<>();
    private ArrayList<String> zcWkNameList = new ArrayList<>();
    private ArrayList<String> zcWkCodeList = new ArrayList<>();
    private ArrayList<String> zcZLKNameList = new ArrayList<>();
    private ArrayList<String> zcZLKCodeList = new ArrayList<>();
    private ArrayList<String> zcGkNameList = new ArrayList<>();
    private ArrayList<String> zcGkCodeList = new ArrayList<>();
    private ArrayList<String> zcWGKQKNameList = new ArrayList<>();
    private ArrayList<String> zcWGKQKCodeList = new ArrayList<>();
    private ArrayList<String> zcFEKNameList = new ArrayList<>();
    private ArrayList<String> zcFEKCodeList = new ArrayList<>();
    private ArrayList<String> zcCRBKNameList = new ArrayList<>();
    private ArrayList<String> zcCRBKCodeList = new ArrayList<>();
    private ArrayList<String> zcYXYXKNameList = new ArrayList<>();
    private ArrayList<String> zcYXYXKCodeList = new ArrayList<>();
    private ArrayList<String> zcQTKNameList = new ArrayList<>();
    private ArrayList<String> zcQTKCodeList = new ArrayList<>();
    private ArrayList<String> zcYWZKNameList = new ArrayList<>();
    private ArrayList<String> zcYWZKCodeList = new ArrayList<>();
    /**
     * Second-level name lists for type 2, indexed by spOne position; it must stay in the same
     * order as zcDaList and zcCodeList.
     */
    private ArrayList<ArrayList<String>> lists = new ArrayList<>();

    /**
     * ksCode, keDa and ksXiao are the three values posted on confirm. They start empty, so any
     * value a type never sets is posted as an empty string: keDa is set by types 1 to 6, ksXiao
     * only by types 1 to 3, and ksCode only by types 1 and 2.
     */
    private String ksCode = "";
    private String keDa = "";
    private String ksXiao = "";

    /**
     * Six first-level labels for type 2; position i here must correspond to entry i of lists and
     * of zcCodeList.
     */
    private ArrayList<String> zcDaList = new ArrayList<>();

    /**
     * This group has five names and codes while the next three have four; each name list must be
     * as long as its code list, because ZhiChengXiaoSelectedListener reads both with the same
     * position.
     */
    private ArrayList<String> zcYSList = new ArrayList<>();
    private ArrayList<String> zcYSCodeList = new ArrayList<>();
    private ArrayList<String> zcYAOSHIList = new ArrayList<>();
    private ArrayList<String> zcYAOSHICodeList = new ArrayList<>();
    private ArrayList<String> zcHUSHIList = new ArrayList<>();
    private ArrayList<String> zcHUSHICodeList = new ArrayList<>();
    private ArrayList<String> zcJISHIList = new ArrayList<>();
    private ArrayList<String> zcJISHICodeList = new ArrayList<>();
    private ArrayList<ArrayList<String>> zcCodeList = new ArrayList<>();
    private String gsonZC = "[{\"name\": \"医师\",\"child\": {\"001\": \"住院医师\",\"002\": \"主治医师\",\"003\": \"副主任医师\",\"004\": \"主任医师\"}}, {\"name\": \"药师\",\"child\": {\"101\": \"药师\",\"102\": \"主管药师\",\"103\": \"副主任药师\",\"104\": \"主任药师\"}}, {\"name\": \"护师\",\"child\": {\"201\": \"护士\",\"202\": \"主管护师\",\"203\": \"副主任护师\",\"204\": \"主任护师\"}}, {\"name\": \"技师\",\"child\": {\"301\": \"技师\",\"302\": \"主管技师\",\"303\": \"副主任技师\",\"304\": \"主任技师\"}}]";
    /**
     * Read from the "type" extra with default 0, which matches no switch case; the same value is
     * also passed back as the first argument of SpinnerListResponse.
     */
    private int type;
    /**
     * Last position chosen in spOne for types 1 to 3; the spTwo listeners read it to know which
     * group spTwo is currently showing, so it must be set before spTwo's adapter is replaced.
     */
    private int ksIndex;
    /**
     * Set only for type 4, from the extras of the same names, and then passed to getHospital.
     */
    private String c;//市
    private String p;//省
    /**
     * Null until getPc succeeds; ShengSelectedListener and CitySelectedListener dereference it,
     * which is why they are attached only inside getPc's success callback.
     */
    private PcResponse mPcResponse;
    /**
     * Names of mPcResponse.getResult() in the same order, so one spOne position indexes both this
     * list and the result list.
     */
    private List<String> pList = new ArrayList<>();
    private ArrayAdapter<String> pAdapter;
    private ArrayAdapter<String> cAdapter;
    private ArrayAdapter<String> hlAdapter;
    /**
     * Filled by getHospital's success callback and read by HospitalSelectedListener by spOne
     * position.
     */
    private ArrayList<String> hospitalList = new ArrayList<>();
    private ArrayList<String> hospitalLevelList = new ArrayList<>();
    private ArrayList<String> hospitalTizhiList = new ArrayList<>();
    private ArrayAdapter<String> htAdapter;
    /**
     * The two single-entry groups for type 2, with their one-element code lists; spTwo shows just
     * one item when either is chosen.
     */
    private ArrayList<String> zcYZRYList = new ArrayList<>();
    private ArrayList<String> zcYZRYCodeList = new ArrayList<>();
    private ArrayList<String> zcOtherList = new ArrayList<>();
    private ArrayList<String> zcOtherCodeList = new ArrayList<>();

    /**
     * Binds views, reads the type and builds that type's spinner data, then wires the confirm
     * button. Every branch sets an adapter before attaching listeners, so a listener never runs
     * against an empty spinner in the local-data types.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_list);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; the switch below touches spOne and spTwo and would hit null fields if it ran
        // earlier.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switch (type) {
            case 1://科室
                Gson gson = new Gson();
                // Yields ten KeshiResponse entries; their order becomes the spOne order, so spOne
                // position j always refers to keshiResponse[j].
                keshiResponse = gson.fromJson(gsonKs, KeshiResponse[].class);
                //添加item数据
                for (int j = 0; j < keshiResponse.length; j++) {
                    keshiOneList.add(keshiResponse[j].getName());
                }
                //第一个存放item的Adapter条目布局
                KsDaAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, keshiOneList);
                //Spinner绑定适配器
                spOne.setAdapter(KsDaAdapter);
                // Android spinners report their starting selection once laid out, so position 0 of
                // spOne, and then of the newly filled spTwo, is normally recorded without the user
                // touching anything.
                spOne.setOnItemSelectedListener(new KsDaSpinnerSelectedListener());
                // This listener trusts ksIndex, which the spOne listener sets before it swaps in
                // spTwo's new adapter.
                spTwo.setOnItemSelectedListener(new KsXiaoSpinnerSelectedListener());
                break;
            case 2://职称
                zcDaList.add("医师");
                zcDaList.add("药师");
                zcDaList.add("护师");
                zcDaList.add("技师");
                zcDaList.add("医政人员");
                zcDaList.add("其它");

                zcYSList.add("住院医师");
                zcYSList.add("主治医师");
                zcYSList.add("副主任医师");
                zcYSList.add("主任医师");
                zcYSList.add("助理医师");
                zcYSCodeList.add("001");
                zcYSCodeList.add("002");
                zcYSCodeList.add("003");
                zcYSCodeList.add("004");
                zcYSCodeList.add("005");
                zcYAOSHIList.add("药师");
                zcYAOSHIList.add("主管药师");
                zcYAOSHIList.add("副主任药师");
                zcYAOSHIList.add("主任药师");
                zcYAOSHICodeList.add("101");
                zcYAOSHICodeList.add("102");
                zcYAOSHICodeList.add("103");
                zcYAOSHICodeList.add("104");
                zcHUSHIList.add("护士");
                zcHUSHIList.add("主管护师");
                zcHUSHIList.add("副主任护师");
                zcHUSHIList.add("主任护师");
                zcHUSHICodeList.add("201");
                zcHUSHICodeList.add("202");
                zcHUSHICodeList.add("203");
                zcHUSHICodeList.add("204");
                zcJISHIList.add("技师");
                zcJISHIList.add("主管技师");
                zcJISHIList.add("副主任技师");
                zcJISHIList.add("主任技师");
                zcJISHICodeList.add("301");
                zcJISHICodeList.add("302");
                zcJISHICodeList.add("303");
                zcJISHICodeList.add("304");
                zcYZRYList.add("医政人员");
                zcYZRYCodeList.add("401");
                zcOtherList.add("其它");
                zcOtherCodeList.add("501");
                // Order matches zcDaList: position 4 and position 5 in spOne lead to the
                // single-entry groups.
                lists.add(zcYSList);
                lists.add(zcYAOSHIList);
                lists.add(zcHUSHIList);
                lists.add(zcJISHIList);
                lists.add(zcYZRYList);
                lists.add(zcOtherList);

                // Parallel to lists: zcCodeList.get(i).get(k) is the code for lists.get(i).get(k);
                // for example, position 2 then position 1 gives "202".
                zcCodeList.add(zcYSCodeList);
                zcCodeList.add(zcYAOSHICodeList);
                zcCodeList.add(zcHUSHICodeList);
                zcCodeList.add(zcJISHICodeList);
                zcCodeList.add(zcYZRYCodeList);
                zcCodeList.add(zcOtherCodeList);
                //第一个存放item的Adapter条目布局
                zzDaAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, zcDaList);
                //Spinner绑定适配器
                spOne.setAdapter(zzDaAdapter);
                spOne.setOnItemSelectedListener(new ZhiChengDaSelectedListener());
                spTwo.setOnItemSelectedListener(new ZhiChengXiaoSelectedListener());
                break;
            case 3:
                //省市
                getPc();
                break;
            case 4:
                //医院
                spTwo.setVisibility(View.GONE);
                p = getIntent().getStringExtra("p");
                c = getIntent().getStringExtra("c");
                getHospital();
                break;
            case 5:
                //等级
                hospitalLevelList.add("村级医疗");
                hospitalLevelList.add("三级特等");
                hospitalLevelList.add("三级甲等");
                hospitalLevelList.add("三级乙等");
                hospitalLevelList.add("三级丙等");
                hospitalLevelList.add("二级甲等");
                hospitalLevelList.add("二级乙等");
                hospitalLevelList.add("二级丙等");
                hospitalLevelList.add("一级甲等");
                hospitalLevelList.add("一级乙等");
                hospitalLevelList.add("一级丙等");
                hospitalLevelList.add("其他");
                // Twelve level labels; only keDa is set from them, so ksXiao and ksCode are posted
                // empty for this type.
                spTwo.setVisibility(View.GONE);
                hlAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, hospitalLevelList);
                //Spinner绑定适配器
                spOne.setAdapter(hlAdapter);
                spOne.setOnItemSelectedListener(new HospitalLevelSelectedListener());
                break;
            case 6:
                // Two labels in spOne only; HospitalTizhiSelectedListener copies the chosen one
                // into keDa.
                spTwo.setVisibility(View.GONE);
                hospitalTizhiList.add("公立医院");
                hospitalTizhiList.add("私立医院");
                htAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, hospitalTizhiList);
                //Spinner绑定适配器
                spOne.setAdapter(htAdapter);
                spOne.setOnItemSelectedListener(new HospitalTizhiSelectedListener());
                break;
        }

        // The same confirm handler serves every type; it posts whatever the listeners last stored,
        // which is empty strings when no listener has fired.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("type:" + type + ",keda:" + keDa + ",ksXiao:" + ksXiao + ",ksCode:" + ksCode);
                // As a sticky event, EventBus keeps the latest SpinnerListResponse, so a
                // subscriber that registers after this screen closes still receives it.
                EventBus.getDefault().postSticky(new SpinnerListResponse(type, keDa, ksXiao, ksCode));
                // Closes only after posting, so the event is already queued when control returns
                // to the previous screen.
                finish();
            }
        });
    }

    /**
     * Top-level listener for type 3; it turns the chosen result entry into spTwo's contents.
     */
    class ShengSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Example: choosing position 2 stores ksIndex 2, shows result entry 2's child list in
         * spTwo and copies pList.get(2) into keDa.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ksIndex = position;
            // The child list of the chosen entry is used directly as the adapter's data, so spTwo
            // positions index that same child list.
            cAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, mPcResponse.getResult().get(position).getChild());
            spTwo.setAdapter(cAdapter);
            cAdapter.notifyDataSetChanged();

            keDa = pList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Second-level listener for type 3; it sets ksXiao only, so ksCode stays empty for this type.
     */
    class CitySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ksXiao = mPcResponse.getResult().get(ksIndex).getChild().get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Used for type 4 once getHospital has filled hospitalList; the chosen name goes into keDa.
     */
    class HospitalSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            keDa = hospitalList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Used for type 5; copies the chosen level label into keDa.
     */
    class HospitalLevelSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            keDa = hospitalLevelList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Used for type 6; copies the chosen label into keDa.
     */
    class HospitalTizhiSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            keDa = hospitalTizhiList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Requests the list for p and c, then in onSuccess copies each result string into hospitalList
     * and only afterwards gives spOne its adapter and listener. On failure it shows a toast built
     * from the error code and leaves spOne empty. Because onSuccess updates spOne, it has to run
     * on the main thread.
     */
    private void getHospital() {
        DiaoyanRequestManager.getInstance().getRequestService().getHospital(p, c).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<HospitalResponse>() {
            @Override
            public void onSuccess(HospitalResponse response) {
                // hospitalList is appended to and never cleared, so it holds one response only as
                // long as this runs once per activity, as onCreate does.
                for (int i = 0; i < response.getResult().size(); i++) {
                    hospitalList.add(response.getResult().get(i));
                }
                spOne.setAdapter(new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, hospitalList));
                spOne.setOnItemSelectedListener(new HospitalSelectedListener());
            }

            @Override
            public void onFail(ApiException e) {
                // The user sees only the status text that ResponseCodeUtils maps from the error
                // code; the spinner keeps no adapter.
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    /**
     * Loads the data for type 3. onSuccess stores the response, builds pList from the entry names,
     * shows them in spOne and then attaches both listeners. On failure only a toast is shown.
     */
    private void getPc() {
        DiaoyanRequestManager.getInstance().getRequestService().getPc().compose(RxSchedulers.io_main()).subscribe(new BaseObserver<PcResponse>() {
            @Override
            public void onSuccess(PcResponse response) {
                // Stored before the listeners are attached, because both listeners read it as soon
                // as a selection is reported.
                mPcResponse = response;
                for (int i = 0; i < response.getResult().size(); i++) {
                    pList.add(response.getResult().get(i).getName());
                }
                pAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, pList);
                spOne.setAdapter(pAdapter);
                pAdapter.notifyDataSetChanged();

                // Attached here rather than in onCreate because both listeners dereference
                // mPcResponse, which is null until this callback runs.
                spOne.setOnItemSelectedListener(new ShengSelectedListener());
                spTwo.setOnItemSelectedListener(new CitySelectedListener());
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    //第一个Spinner监听器
    class KsDaSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Builds the child name and code lists for the chosen gsonKs entry, records that entry's
         * name in keDa and shows the names in spTwo. Example: position 1 refills zcWkNameList and
         * zcWkCodeList from keshiResponse[1]'s children and puts keshiOneList.get(1) into keDa. A
         * position outside 0 to 9 does nothing, but gsonKs has exactly ten entries, so every
         * position has a case.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Set before spTwo's adapter changes, so the spTwo selection that follows looks up the
            // group built here.
            ksIndex = position;
            switch (position) {
                case 0:
                    zcNkNameList = new ArrayList<>();
                    zcNkCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcNkNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcNkCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcNkNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    zcWkNameList = new ArrayList<>();
                    zcWkCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcWkNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcWkCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcWkNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    zcZLKNameList = new ArrayList<>();
                    zcZLKCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcZLKNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcZLKCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcZLKNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    zcGkNameList = new ArrayList<>();
                    zcGkCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcGkNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcGkCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcGkNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    zcWGKQKNameList = new ArrayList<>();
                    zcWGKQKCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcWGKQKNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcWGKQKCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcWGKQKNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    zcFEKNameList = new ArrayList<>();
                    zcFEKCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcFEKNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcFEKCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcFEKNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 6:
                    zcCRBKNameList = new ArrayList<>();
                    zcCRBKCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcCRBKNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcCRBKCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcCRBKNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 7:
                    zcYXYXKNameList = new ArrayList<>();
                    zcYXYXKCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcYXYXKNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcYXYXKCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcYXYXKNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 8:
                    zcYWZKNameList = new ArrayList<>();
                    zcYWZKCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcYWZKNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcYWZKCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcYWZKNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
                case 9:
                    zcQTKNameList = new ArrayList<>();
                    zcQTKCodeList = new ArrayList<>();
                    for (int j = 0; j < keshiResponse[position].getChild().size(); j++) {
                        zcQTKNameList.add(keshiResponse[position].getChild().get(j).getName());
                        zcQTKCodeList.add(keshiResponse[position].getChild().get(j).getCode());
                    }
                    keDa = keshiOneList.get(position);
                    KsXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, zcQTKNameList);
                    spTwo.setAdapter(KsXiaoAdapter);
                    KsXiaoAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    //第二个Spinner监听器
    class KsXiaoSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Reads the name and code at spTwo's position from the list pair that
         * KsDaSpinnerSelectedListener built for the same ksIndex; the case numbers here must pair
         * each index with the same lists as that switch does. Example: ksIndex 2 and position 0
         * give the first child of keshiResponse[2], taken from zcZLKNameList and zcZLKCodeList.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (ksIndex) {
                case 0:
                    ksCode = zcNkCodeList.get(position);
                    ksXiao = zcNkNameList.get(position);
                    break;
                case 1:
                    ksCode = zcWkCodeList.get(position);
                    ksXiao = zcWkNameList.get(position);
                    break;
                case 2:
                    ksCode = zcZLKCodeList.get(position);
                    ksXiao = zcZLKNameList.get(position);
                    break;
                case 3:
                    ksCode = zcGkCodeList.get(position);
                    ksXiao = zcGkNameList.get(position);
                    break;
                case 4:
                    ksCode = zcWGKQKCodeList.get(position);
                    ksXiao = zcWGKQKNameList.get(position);
                    break;
                case 5:
                    ksCode = zcFEKCodeList.get(position);
                    ksXiao = zcFEKNameList.get(position);
                    break;
                case 6:
                    ksCode = zcCRBKCodeList.get(position);
                    ksXiao = zcCRBKNameList.get(position);
                    break;
                case 7:
                    ksCode = zcYXYXKCodeList.get(position);
                    ksXiao = zcYXYXKNameList.get(position);
                    break;
                case 8:
                    ksCode = zcYWZKCodeList.get(position);
                    ksXiao = zcYWZKNameList.get(position);
                    break;
                case 9:
                    ksCode = zcQTKCodeList.get(position);
                    ksXiao = zcQTKNameList.get(position);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Example: position 0 stores ksIndex 0, shows the five entries of lists.get(0) in spTwo and
     * copies zcDaList.get(0) into keDa; position 5 shows a single entry.
     */
    class ZhiChengDaSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ksIndex = position;
            zzXiaoAdapter = new ArrayAdapter<String>(SpinnerListActivity.this, R.layout.spinner_item, lists.get(position));
            spTwo.setAdapter(zzXiaoAdapter);
            zzXiaoAdapter.notifyDataSetChanged();
            keDa = zcDaList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class ZhiChengXiaoSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Reads the name and code at the same position in the lists for group ksIndex. Examples:
         * ksIndex 0 and position 4 give ksCode "005", and ksIndex 3 and position 0 give "301".
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ksXiao = lists.get(ksIndex).get(position);
            ksCode = zcCodeList.get(ksIndex).get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
