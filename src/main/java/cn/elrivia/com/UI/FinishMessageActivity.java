/*
 * Collects a user's registration profile and submits it. Fixed option lists built in onCreate,
 * plus a department table parsed from embedded JSON with Gson, feed pairs of cascading spinners:
 * choosing a top-level entry rebuilds the second spinner's adapter and listener, and that second
 * listener writes a code or name into shared fields such as ksCode, zcCode, province, city,
 * hostpital and hospitalLevel. Province data comes from getPc, and once a city is picked the
 * hospital list comes from getHospital; both are network requests whose callbacks fill spinners.
 * The finish button checks the text fields and those shared fields in a fixed order, then calls
 * registerNew or registerSkip depending on the skip_flg extra, and on success opens LoginActivity.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.DiaoyanRequestManager;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.HospitalResponse;
import cn.elrivia.com.Network.Response.KeshiResponse;
import cn.elrivia.com.Network.Response.LogonResponse;
import cn.elrivia.com.Network.Response.PcResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;
import cn.elrivia.com.Widget.EdittextDialog;
import cn.elrivia.com.Widget.SexDialog;
import cn.elrivia.com.Widget.YiyuandengjiDialog;
import cn.elrivia.com.Widget.ZhichengDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FinishMessageActivity extends AppCompatActivity {
    private ImageView ivBack;
    /**
     * Picture values taken from the pic_one to pic_four intent extras and forwarded unchanged in
     * every registration request; each is null when its extra is absent.
     */
    private String picOne, picTwo, picThree, picFour;
    private EditText tvEmail, tvKeshi, tvZhiwu, tvHospital, tvIdcard, tvHospitalAddress, referrer, tvName, etZhifubao;
    private TextView tvSex, tvHospitalLevel;
    private TextView tvFinish;
    /**
     * pAdapter backs the province spinner, zzDaAdapter and zzXiaoAdapter back the title pair, and
     * hlAdapter backs the hospital level spinner.
     */
    private ArrayAdapter<String> pAdapter, zzDaAdapter, zzXiaoAdapter, hlAdapter;
    /**
     * City adapter, replaced on every province selection; CitySelectedListener reads the chosen
     * city from it, so it must always be the adapter currently set on the city spinner.
     */
    private ArrayAdapter<String> cAdapter;
    private String[] zcKs;
    /**
     * Replaced by KsDaSpinnerSelectedListener with the child names of the chosen department
     * category; index i here matches index i in zcNkCodeList, which KsXiaoSpinnerSelectedListener
     * reads by spinner position.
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
     * Title group names; a position in this list is also the index into lists and codeLists, so
     * all three must keep the same order and length (seven entries).
     */
    private ArrayList<String> zcDaList = new ArrayList<>();
    /**
     * Each title group has a name list and a code list of equal length, where entry 0 is the
     * placeholder with code "000"; for example, the doctor list's fourth entry pairs with code
     * "003".
     */
    private ArrayList<String> zcYSList = new ArrayList<>();
    private ArrayList<String> zcYSCodeList = new ArrayList<>();
    private ArrayList<String> zcYAOSHIList = new ArrayList<>();
    private ArrayList<String> zcYAOSHICodeList = new ArrayList<>();
    private ArrayList<String> zcHUSHIList = new ArrayList<>();
    private ArrayList<String> zcHUSHICodeList = new ArrayList<>();
    private ArrayList<String> zcJISHIList = new ArrayList<>();
    private ArrayList<String> zcJISHICodeList = new ArrayList<>();
    /**
     * Hospital level names; the chosen name itself, not a code, becomes hospitalLevel and is sent
     * as is.
     */
    private ArrayList<String> hospitalLevelList = new ArrayList<>();
    /**
     * Single-entry placeholder list shared as index 0 of both lists and codeLists, as the city
     * list before a province is chosen, and as the hospital list after a failed lookup.
     */
    private ArrayList<String> choselist = new ArrayList<>();
    private ArrayList<String> keshiOneList = new ArrayList<>();
    private ArrayList<ArrayList<String>> ksCodeList = new ArrayList<>();
    private List<String> pList = new ArrayList<>();
    /**
     * Outer index is the title group position; lists holds the display names and codeLists the
     * matching codes for that group.
     */
    private ArrayList<ArrayList<String>> lists = new ArrayList<>();
    private ArrayList<ArrayList<String>> codeLists = new ArrayList<>();
    /**
     * Selection state written by the spinner listeners and read by the finish-button checks and
     * the request methods; the empty start values make the checks reject a form where nothing was
     * chosen.
     */
    private String province = "", city = "", zcCode = "", hospitalLevel = "", hostpital = "", ksCode = "";
    /**
     * Kept so ShengSelectedListener can read the child cities of the chosen province; null until
     * getPc succeeds, and the province spinner has no adapter before that.
     */
    private PcResponse mPcResponse;
    @BindView(R.id.sp_ks_dafenlei)
    Spinner spKsDafenlei;
    @BindView(R.id.sp_ks_xiaofenlei)
    Spinner spKsXiaofenlei;
    @BindView(R.id.tv_ks_dafenlei)
    TextView tvKsDafenlei;
    @BindView(R.id.tv_ks_xiaofenlei)
    TextView tvKsXiaofenlei;
    @BindView(R.id.sp_yydj_xiaofenlei)
    Spinner spYydjXiaofenlei;
    @BindView(R.id.tv_yydj_xiaofenlei)
    TextView tvYydjXiaofenlei;


    @BindView(R.id.sp_zc_dafenlei)
    Spinner spZcDafenlei;

    @BindView(R.id.tv_zc_dafenlei)
    TextView tvZcDafenlei;
    @BindView(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @BindView(R.id.sp_xiaofenlei)
    Spinner spXiaofenlei;
    @BindView(R.id.sp_ss_dafenlei)
    Spinner spSsDafenlei;

    @BindView(R.id.tv_ss_dafenlei)
    TextView tvSsDafenlei;
    @BindView(R.id.sp_ss_xiaofenlei)
    Spinner spSsXiaofenlei;

    @BindView(R.id.tv_ss_xiaofenlei)
    TextView tvSsXiaofenlei;
    @BindView(R.id.sp_szyy_xiaofenlei)
    Spinner spSzyyXiaofenlei;

    @BindView(R.id.tv_szyy_xiaofenlei)
    TextView tvSzyyXiaofenlei;
    @BindView(R.id.tv_xiaofenlei)
    TextView tvXiaofenlei;
    /**
     * Sentinel appended as the last hospital entry; HostpitalSelectedListener compares the
     * selected entry with it to open the manual-entry dialog.
     */
    private String by_self = "手动输入";
    private int ksIndex;
    /**
     * Parsed from gsonKs in onCreate; index i matches index i in keshiOneList and the department
     * category spinner position.
     */
    private KeshiResponse[] keshiResponse;
    /**
     * Title group position last chosen, set by ZhiChengDaSelectedListener before it installs the
     * listener that reads it.
     */
    private int zcIndex;
    /**
     * Department table: an array of categories, each with a name, a code and a child array of
     * name/code pairs; the first category is a placeholder whose only child has code "000", which
     * the finish check rejects.
     */
    private String gsonKs = "[{\"name\":\"请选择\",\"code\":0,\"child\":[{\"name\":\"请选择\",\"code\":\"000\"}]},{\"name\":\"内科\",\"code\":0,\"child\":[{\"name\":\"普通内科\",\"code\":\"001\"},{\"name\":\"呼吸科\",\"code\":\"002\"},{\"name\":\"心血管内科\",\"code\":\"003\"},{\"name\":\"内分泌科\",\"code\":\"004\"},{\"name\":\"消化内科\",\"code\":\"005\"},{\"name\":\"血液科\",\"code\":\"006\"},{\"name\":\"肾脏内科\",\"code\":\"007\"},{\"name\":\"神经内科\",\"code\":\"008\"},{\"name\":\"变态反应科/过敏科\",\"code\":\"009\"},{\"name\":\"老年病科\",\"code\":\"010\"},{\"name\":\"风湿免疫科\",\"code\":\"011\"},{\"name\":\"全科\",\"code\":\"012\"},{\"name\":\"中医综合科\",\"code\":\"013\"}]},{\"name\":\"外科\",\"code\":1,\"child\":[{\"name\":\"普通外科\",\"code\":101},{\"name\":\"心血管外科\",\"code\":102},{\"name\":\"脑外科\",\"code\":103},{\"name\":\"胸外科\",\"code\":104},{\"name\":\"泌尿科\",\"code\":105},{\"name\":\"神经外科\",\"code\":106},{\"name\":\"血管外科\",\"code\":107},{\"name\":\"乳腺外科\",\"code\":108},{\"name\":\"胃肠外科/消化外科\",\"code\":109},{\"name\":\"肛肠科\",\"code\":110},{\"name\":\"肝胆胰腺外科\",\"code\":111},{\"name\":\"整形外科\",\"code\":112},{\"name\":\"皮肤科\",\"code\":113},{\"name\":\"性病科\",\"code\":114}]},{\"name\":\"肿瘤科\",\"code\":2,\"child\":[{\"name\":\"肿瘤内科\",\"code\":201},{\"name\":\"肿瘤外科\",\"code\":202},{\"name\":\"放疗科\",\"code\":203},{\"name\":\"化疗科\",\"code\":204}]},{\"name\":\"骨科\",\"code\":3,\"child\":[{\"name\":\"骨科\",\"code\":301},{\"name\":\"骨肿瘤科\",\"code\":302},{\"name\":\"脊柱外科\",\"code\":303},{\"name\":\"创伤外科\",\"code\":304},{\"name\":\"手外科\",\"code\":305},{\"name\":\"骨关节科\",\"code\":306},{\"name\":\"矫形骨科\",\"code\":307}]},{\"name\":\"五官口腔科\",\"code\":4,\"child\":[{\"name\":\"眼科\",\"code\":401},{\"name\":\"耳鼻喉科\",\"code\":402},{\"name\":\"头颈外科\",\"code\":403},{\"name\":\"口腔科\",\"code\":404},{\"name\":\"口腔额面外科\",\"code\":405},{\"name\":\"口腔正畸科\",\"code\":406}]},{\"name\":\"妇儿科\",\"code\":5,\"child\":[{\"name\":\"妇产科\",\"code\":501},{\"name\":\"肿瘤妇科\",\"code\":502},{\"name\":\"儿科综合\",\"code\":503},{\"name\":\"新生儿科\",\"code\":504}]},{\"name\":\"传染病科\",\"code\":6,\"child\":[{\"name\":\"感染科\",\"code\":601},{\"name\":\"肝病科\",\"code\":602},{\"name\":\"艾滋病科\",\"code\":603},{\"name\":\"结核病科\",\"code\":604}]},{\"name\":\"医学影像和医技科\",\"code\":7,\"child\":[{\"name\":\"放射科\",\"code\":701},{\"name\":\"核医学科\",\"code\":702},{\"name\":\"超声科\",\"code\":703},{\"name\":\"心电诊断\",\"code\":704},{\"name\":\"内镜中心\",\"code\":705},{\"name\":\"介入科\",\"code\":706},{\"name\":\"血透中心\",\"code\":707}]},{\"name\":\"医务行政科室\",\"code\":8,\"child\":[{\"name\":\"设备科\",\"code\":801},{\"name\":\"信息科\",\"code\":802},{\"name\":\"采购科\",\"code\":803},{\"name\":\"护理部\",\"code\":804},{\"name\":\"医务科\",\"code\":805}]},{\"name\":\"其他科室\",\"code\":9,\"child\":[{\"name\":\"精神科/心理科\",\"code\":901},{\"name\":\"男科\",\"code\":902},{\"name\":\"急诊科\",\"code\":903},{\"name\":\"重症监护科（ICU）\",\"code\":904},{\"name\":\"疼痛科\",\"code\":905},{\"name\":\"麻醉科\",\"code\":906},{\"name\":\"营养科\",\"code\":907},{\"name\":\"康复科\",\"code\":908},{\"name\":\"生殖中心\",\"code\":909},{\"name\":\"病理科\",\"code\":910},{\"name\":\"检验科\",\"code\":911},{\"name\":\"药剂科\",\"code\":912},{\"name\":\"预防保健科\",\"code\":913}]},{\"name\":\"动物医学\",\"code\":10,\"child\":[{\"name\":\"兽医\",\"code\":\"1001\"}]}]";

    /**
     * Title groups as name plus a child object mapping code to title.
     */
    private String gsonZC = "[{\"name\": \"医师\",\"child\": {\"001\": \"住院医师\",\"002\": \"主治医师\",\"003\": \"副主任医师\",\"004\": \"主任医师\"}}, {\"name\": \"药师\",\"child\": {\"101\": \"药师\",\"102\": \"主管药师\",\"103\": \"副主任药师\",\"104\": \"主任药师\"}}, {\"name\": \"护师\",\"child\": {\"201\": \"护士\",\"202\": \"主管护师\",\"203\": \"副主任护师\",\"204\": \"主任护师\"}}, {\"name\": \"技师\",\"child\": {\"301\": \"技师\",\"302\": \"主管技师\",\"303\": \"副主任技师\",\"304\": \"主任技师\"}}]";
    private ArrayList<String> zcYZRYList = new ArrayList<>();
    private ArrayList<String> zcYZRYCodeList = new ArrayList<>();
    private ArrayList<String> zcOtherList = new ArrayList<>();
    private ArrayList<String> zcOtherCodeList = new ArrayList<>();
    /**
     * Value of the skip_flg extra; only the exact string "1" routes submission to registerSkip.
     */
    private String skipFlg;
    /**
     * Hospital names for the selected city plus the manual-entry sentinel;
     * HostpitalSelectedListener indexes it by spinner position, so it must match the adapter
     * shown.
     */
    private ArrayList<String> hostpitalList = new ArrayList<>();

    /**
     * Builds the fixed option lists, wires every spinner pair and dialog, starts the province
     * request, reads the intent extras and installs the finish-button validation; ButterKnife.bind
     * must run before any bound spinner or text view is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_message);
        ButterKnife.bind(this);
        // Order here fixes the meaning of each title group position used by lists and codeLists
        // below.
        zcDaList.add("请选择");
        zcDaList.add("医师");
        zcDaList.add("药师");
        zcDaList.add("护师");
        zcDaList.add("技师");
        zcDaList.add("医政人员");
        zcDaList.add("其它");
        zcYSList.add("请选择");
        zcYSList.add("住院医师");
        zcYSList.add("主治医师");
        zcYSList.add("副主任医师");
        zcYSList.add("主任医师");
        zcYSList.add("助理医师");
        zcYSCodeList.add("000");
        zcYSCodeList.add("001");
        zcYSCodeList.add("002");
        zcYSCodeList.add("003");
        zcYSCodeList.add("004");
        zcYSCodeList.add("005");
        zcYAOSHIList.add("请选择");
        zcYAOSHIList.add("药师");
        zcYAOSHIList.add("主管药师");
        zcYAOSHIList.add("副主任药师");
        zcYAOSHIList.add("主任药师");
        zcYAOSHICodeList.add("000");
        zcYAOSHICodeList.add("101");
        zcYAOSHICodeList.add("102");
        zcYAOSHICodeList.add("103");
        zcYAOSHICodeList.add("104");
        zcHUSHIList.add("请选择");
        zcHUSHIList.add("护士");
        zcHUSHIList.add("主管护师");
        zcHUSHIList.add("副主任护师");
        zcHUSHIList.add("主任护师");
        zcHUSHICodeList.add("000");
        zcHUSHICodeList.add("201");
        zcHUSHICodeList.add("202");
        zcHUSHICodeList.add("203");
        zcHUSHICodeList.add("204");
        zcJISHIList.add("请选择");
        zcJISHIList.add("技师");
        zcJISHIList.add("主管技师");
        zcJISHIList.add("副主任技师");
        zcJISHIList.add("主任技师");
        zcJISHICodeList.add("000");
        zcJISHICodeList.add("301");
        zcJISHICodeList.add("302");
        zcJISHICodeList.add("303");
        zcJISHICodeList.add("304");
        // The last two groups have one real entry each, with codes "401" and "501".
        zcYZRYList.add("请选择");
        zcYZRYList.add("医政人员");
        zcYZRYCodeList.add("000");
        zcYZRYCodeList.add("401");
        zcOtherList.add("请选择");
        zcOtherList.add("其它");
        zcOtherCodeList.add("000");
        zcOtherCodeList.add("501");

        // Because codeLists index 0 is this name list, picking the placeholder group puts the
        // placeholder text itself into zcCode, which is why the finish check also rejects that
        // text.
        choselist.add("请选择");
        lists.add(choselist);
        lists.add(zcYSList);
        lists.add(zcYAOSHIList);
        lists.add(zcHUSHIList);
        lists.add(zcJISHIList);
        lists.add(zcYZRYList);
        lists.add(zcOtherList);
        codeLists.add(choselist);
        codeLists.add(zcYSCodeList);
        codeLists.add(zcYAOSHICodeList);
        codeLists.add(zcHUSHICodeList);
        codeLists.add(zcJISHICodeList);
        codeLists.add(zcYZRYCodeList);
        codeLists.add(zcOtherCodeList);
        hospitalLevelList.add("请选择");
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
        // The spinner reports its initial selection, so hospitalLevel becomes the placeholder
        // entry right away.
        hlAdapter = new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, hospitalLevelList);
        spYydjXiaofenlei.setAdapter(hlAdapter);
        spYydjXiaofenlei.setOnItemSelectedListener(new FinishMessageActivity.HospitalLevelSelectedListener());
        // Selecting a title group rebuilds the title spinner; the initial selection of position 0
        // installs the placeholder title list.
        zzDaAdapter = new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, zcDaList);
        spZcDafenlei.setAdapter(zzDaAdapter);
        spZcDafenlei.setOnItemSelectedListener(new FinishMessageActivity.ZhiChengDaSelectedListener());
        // Gson maps the embedded JSON onto KeshiResponse objects; the category names are copied in
        // order so spinner position equals array index.
        keshiResponse = new Gson().fromJson(gsonKs, KeshiResponse[].class);
        for (int i = 0; i < keshiResponse.length; i++) {
            keshiOneList.add(keshiResponse[i].getName());
        }
        KsDaAdapter = new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, keshiOneList);
        spKsDafenlei.setAdapter(KsDaAdapter);
        spKsDafenlei.setOnItemSelectedListener(new FinishMessageActivity.KsDaSpinnerSelectedListener());
        // The province spinner stays empty until this request succeeds, and on failure only a
        // toast is shown.
        getPc();
        picOne = getIntent().getStringExtra("pic_one");
        picTwo = getIntent().getStringExtra("pic_two");
        picThree = getIntent().getStringExtra("pic_three");
        picFour = getIntent().getStringExtra("pic_four");
        // getStringExtra returns null when the extra is missing, which the submit branch treats
        // like any value other than "1".
        skipFlg = getIntent().getStringExtra("skip_flg");
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvName = findViewById(R.id.tv_name);
        tvSex = findViewById(R.id.tv_sex);
        tvEmail = findViewById(R.id.tv_email);
        tvKeshi = findViewById(R.id.tv_keshi);
        tvZhicheng = findViewById(R.id.tv_zhicheng);
        tvZhiwu = findViewById(R.id.tv_zhiwu);
        tvHospital = findViewById(R.id.tv_hospital);
        tvHospitalLevel = findViewById(R.id.tv_hospital_level);
        tvIdcard = findViewById(R.id.tv_id_card);
        tvHospitalAddress = findViewById(R.id.tv_hospital_address);
        etZhifubao = findViewById(R.id.tv_zhifubao);
        referrer = findViewById(R.id.tv_referrer);
        // Tapping the text view that shows a typed hospital name hides it and brings back the
        // hospital spinner.
        tvSzyyXiaofenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                spSzyyXiaofenlei.setVisibility(View.VISIBLE);
            }
        });
        // The sex dialog writes "男" or "女" into tvSex; the finish check accepts only those two
        // exact texts.
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SexDialog dialog = new SexDialog(FinishMessageActivity.this);
                dialog.setOnClickBottomListener(new SexDialog.OnClickBottomListener() {

                    @Override
                    public void onNan() {
                        tvSex.setText("男");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNv() {
                        tvSex.setText("女");
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        // This dialog only sets the text of tvZhicheng; registerNew and registerSkip send zcCode
        // from the spinners, and only register reads this text.
        tvZhicheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ZhichengDialog dialog = new ZhichengDialog(FinishMessageActivity.this);
                dialog.setOnClickBottomListener(new ZhichengDialog.OnClickBottomListener() {

                    @Override
                    public void onTv1() {
                        tvZhicheng.setText("住院医师");
                        dialog.dismiss();
                    }

                    @Override
                    public void onTv2() {
                        tvZhicheng.setText("主治医师");
                        dialog.dismiss();
                    }

                    @Override
                    public void onTv3() {
                        tvZhicheng.setText("主任医师");
                        dialog.dismiss();
                    }

                    @Override
                    public void onTv4() {
                        tvZhicheng.setText("副主任医师");
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        // Same as above for the hospital level text: registerNew and registerSkip send
        // hospitalLevel from the spinner, not this text.
        tvHospitalLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final YiyuandengjiDialog dialog = new YiyuandengjiDialog(FinishMessageActivity.this);
                dialog.setOnClickBottomListener(new YiyuandengjiDialog.OnClickBottomListener() {

                    @Override
                    public void onTv1() {
                        tvHospitalLevel.setText("三级甲等医院");
                        dialog.dismiss();
                    }

                    @Override
                    public void onTv2() {
                        tvHospitalLevel.setText("三级医院");
                        dialog.dismiss();
                    }

                    @Override
                    public void onTv3() {
                        tvHospitalLevel.setText("二级医院");
                        dialog.dismiss();
                    }

                    @Override
                    public void onTv4() {
                        tvHospitalLevel.setText("一级医院");
                        dialog.dismiss();
                    }

                    @Override
                    public void onTv5() {
                        tvHospitalLevel.setText("其他");
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        tvFinish = findViewById(R.id.iv_more);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and the first failure shows its toast and returns,
                // so at most one message appears per tap.
                if (tvName.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请填写姓名");
                    return;
                }
                if (tvSex.getText().toString().trim().equals("男") || tvSex.getText().toString().trim().equals("女")) {
                } else {
                    ToastUtils.showToast("请选择性别");
                    return;
                }
                if (tvEmail.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请填写邮箱");
                    return;
                }
                // "000" is the code of the placeholder department's only child, so an untouched
                // department pair is rejected here.
                if (ksCode.equals("") || ksCode.equals("000")) {
                    ToastUtils.showToast("请填写科室");
                    return;
                }
                // Covers all three placeholder outcomes: no title selection yet (""), the
                // placeholder title in a real group ("000"), and the placeholder group, whose code
                // list holds the placeholder text.
                if (zcCode.equals("") || zcCode.equals("000") || zcCode.equals("请选择")) {
                    ToastUtils.showToast("请选择职称");
                    return;
                }
                // The placeholder text appears here after a failed hospital lookup, since the
                // hospital spinner then shows choselist.
                if (hostpital.equals("") || hostpital.equals("请选择")) {
                    ToastUtils.showToast("请填写医院名称");
                    return;
                }
                if (hospitalLevel.equals("") || hospitalLevel.equals("请选择")) {
                    ToastUtils.showToast("请选择医院等级");
                    return;
                }
                if (tvIdcard.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请填写身份证号");
                    return;
                }
                if (tvHospitalAddress.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请填写医院地址");
                    return;
                }
                if (etZhifubao.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请填写支付宝账号");
                    return;
                }
                // Only skipFlg equal to "1" reaches registerSkip; null, "" and any other value all
                // go to registerNew.
                if ("".equals(skipFlg) || !"1".equals(skipFlg)) {
                    registerNew();
                } else {
                    registerSkip();
                }
            }
        });
    }

    /**
     * Submits with the raw text of the text views rather than the spinner codes, together with the
     * stored phone, the stored password passed twice and the four picture extras; on success opens
     * LoginActivity and closes this screen, on failure shows a toast for the error code.
     */
    private void register() {
        // Both values come from shared preferences and default to "" when never stored.
        final String phone = SharePrefUtil.getInstance().getString("phone", "");
        final String pass = SharePrefUtil.getInstance().getString("password1", "");
        RequestManager.getInstance().getRequestService().rigister(phone, pass, pass, picOne, picTwo, picThree, picFour,
                tvName.getText().toString().trim(),
                tvSex.getText().toString().trim(),
                tvEmail.getText().toString().trim(),
                tvKeshi.getText().toString().trim(),
                tvZhicheng.getText().toString().trim(),
                tvHospital.getText().toString().trim(),
                tvHospitalLevel.getText().toString().trim(),
                tvHospitalAddress.getText().toString().trim(),
                tvIdcard.getText().toString().trim(),
                "1",
                referrer.getText().toString().trim()
        ).compose(RxSchedulers.<LogonResponse>io_main()).subscribe(new BaseObserver<LogonResponse>() {
            @Override
            public void onSuccess(LogonResponse logonResponse) {
                startActivity(new Intent(FinishMessageActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    /**
     * Submits the validated form: text fields, the stored phone and password (passed twice), the
     * spinner-derived ksCode, zcCode, province, city, hostpital and hospitalLevel, the picture
     * extras, the payment account and the referrer.
     */
    private void registerNew() {
        final String phone = SharePrefUtil.getInstance().getString("phone", "");
        final String pass = SharePrefUtil.getInstance().getString("password1", "");
        RequestManager.getInstance().getRequestService().postMessage(tvName.getText().toString().trim(),
                tvSex.getText().toString().trim()
                , tvEmail.getText().toString().trim(),
                phone, ksCode, zcCode, province, city, hostpital, hospitalLevel, tvIdcard.getText().toString().trim(), tvHospitalAddress.getText().toString().trim(),
                pass, pass, picOne, picTwo, picThree, picFour, "1", etZhifubao.getText().toString().trim(), referrer.getText().toString().trim()).compose(RxSchedulers.<LogonResponse>io_main()).subscribe(new BaseObserver<LogonResponse>() {
            @Override
            public void onSuccess(LogonResponse logonResponse) {
                Intent intent = new Intent(FinishMessageActivity.this, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing LoginActivity
                // in the task, so the registration screens do not stay behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                // Failure maps the error code to a message through ResponseCodeUtils and leaves
                // the form as it is, so the user can tap finish again.
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    /**
     * Loads provinces with their cities and fills the province spinner with a placeholder followed
     * by the province names, so spinner position p corresponds to result index p - 1.
     */
    private void getPc() {
        DiaoyanRequestManager.getInstance().getRequestService().getPc().compose(RxSchedulers.<PcResponse>io_main()).subscribe(new BaseObserver<PcResponse>() {
            @Override
            public void onSuccess(PcResponse response) {
                // Stored before the listener is attached because ShengSelectedListener reads the
                // city lists from it.
                mPcResponse = response;
                pList.add("请选择");
                for (int i = 0; i < response.getResult().size(); i++) {
                    pList.add(response.getResult().get(i).getName());
                }
                pAdapter = new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, pList);
                spSsDafenlei.setAdapter(pAdapter);
                pAdapter.notifyDataSetChanged();
                // The listener is attached after the adapter, and the spinner still reports its
                // initial selection of position 0, which installs the placeholder city list.
                spSsDafenlei.setOnItemSelectedListener(new FinishMessageActivity.ShengSelectedListener());
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    /**
     * Looks up hospitals for the current province and city fields, so those must be set before
     * this is called; CitySelectedListener sets city and then calls it.
     */
    private void getHospital() {
        DiaoyanRequestManager.getInstance().getRequestService().getHospital(province, city).compose(RxSchedulers.<HospitalResponse>io_main()).subscribe(new BaseObserver<HospitalResponse>() {
            @Override
            public void onSuccess(final HospitalResponse response) {
                // A fresh list replaces the previous city's hospitals, and the listener set below
                // indexes this field, so the field and the adapter must change together.
                hostpitalList = new ArrayList<String>();
                for (int i = 0; i < response.getResult().size(); i++) {
                    hostpitalList.add(response.getResult().get(i));
                }
                // Last entry lets the user type the hospital name manually
                hostpitalList.add(by_self);
                // With a new adapter, position 0 is selected and reported, so hostpital becomes
                // the first hospital of the new city, or the sentinel if the result is empty.
                spSzyyXiaofenlei.setAdapter(new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, hostpitalList));
                spSzyyXiaofenlei.setOnItemSelectedListener(new FinishMessageActivity.HostpitalSelectedListener());
            }

            @Override
            public void onFail(ApiException e) {
                // The listener reads the list shown, so no hospital of an earlier city stays chosen.
                hostpitalList = choselist;
                // The existing listener fires for position 0 and stores the placeholder in
                // hostpital, which the finish check rejects.
                spSzyyXiaofenlei.setAdapter(new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, choselist));
            }
        });
    }

    /**
     * Sends the same fields in the same order as registerNew to the registerSkip endpoint, with
     * the same success and failure handling.
     */
    private void registerSkip() {
        final String phone = SharePrefUtil.getInstance().getString("phone", "");
        final String pass = SharePrefUtil.getInstance().getString("password1", "");
        RequestManager.getInstance().getRequestService().registerSkip(tvName.getText().toString().trim(),
                tvSex.getText().toString().trim()
                , tvEmail.getText().toString().trim(),
                phone, ksCode, zcCode, province, city, hostpital, hospitalLevel, tvIdcard.getText().toString().trim(), tvHospitalAddress.getText().toString().trim(),
                pass, pass, picOne, picTwo, picThree, picFour, "1", etZhifubao.getText().toString().trim(), referrer.getText().toString().trim()).compose(RxSchedulers.<LogonResponse>io_main()).subscribe(new BaseObserver<LogonResponse>() {
            @Override
            public void onSuccess(LogonResponse logonResponse) {
                Intent intent = new Intent(FinishMessageActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    /**
     * Stores the selected city name and loads its hospitals; it also fires for the placeholder
     * entry, in which case city holds the placeholder text.
     */
    class CitySelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            city = cAdapter.getItem(position);
            getHospital();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Stores the selected hospital; picking the manual-entry sentinel opens a dialog for typing a
     * name.
     */
    class HostpitalSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            hostpital = hostpitalList.get(position);
            if (hostpital.equals(by_self)) {
                EdittextDialog edittextDialog = new EdittextDialog.Builder(FinishMessageActivity.this)
                        .setTitle("医院名称")
                        .setMessage("请输入您的医院名称")
                        .setButton(new EdittextDialog.DialogListener() {
                            @Override
                            public void getname(String name) {
                                // The typed name is shown in the text view and the spinner is
                                // hidden; tapping the text view later brings the spinner back.
                                hostpital = name;
                                tvSzyyXiaofenlei.setVisibility(View.VISIBLE);
                                tvSzyyXiaofenlei.setText(name);
                                spSzyyXiaofenlei.setVisibility(View.GONE);
                                // Resetting to position 0 means a later pick of the manual entry
                                // is a change of selection and reaches this listener again; close
                                // does the same when the dialog is dismissed without a name.
                                spSzyyXiaofenlei.setSelection(0);
                            }

                            @Override
                            public void close() {
                                spSzyyXiaofenlei.setSelection(0);
                            }

                        }).create();
                edittextDialog.show();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Stores the level name at the selected position, the placeholder included, which the finish
     * check rejects.
     */
    class HospitalLevelSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            hospitalLevel = hospitalLevelList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    /**
     * Rebuilds the city spinner for the selected province; position 0 gives the placeholder city
     * list and leaves province unchanged.
     */
    class ShengSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                cAdapter = new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, choselist);
                spSsXiaofenlei.setAdapter(cAdapter);
                cAdapter.notifyDataSetChanged();
                spSsXiaofenlei.setOnItemSelectedListener(new FinishMessageActivity.CitySelectedListener());
            } else {
                // pList has the placeholder at index 0, so province position p maps to result
                // index p - 1; for example, position 3 reads the cities of result entry 2.
                cAdapter = new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, mPcResponse.getResult().get(position - 1).getChild());
                spSsXiaofenlei.setAdapter(cAdapter);
                cAdapter.notifyDataSetChanged();
                spSsXiaofenlei.setOnItemSelectedListener(new FinishMessageActivity.CitySelectedListener());
                province = pList.get(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Reads the code for the selected title from the code list of the group chosen in the title
     * group spinner, e.g. group 2 and position 3 give "103".
     */
    class ZhichengXiaoSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            zcCode = codeLists.get(zcIndex).get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Records the group position first, because the new title listener reads zcIndex as soon as
     * the new adapter reports its selection.
     */
    class ZhiChengDaSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            zcIndex = position;
            zzXiaoAdapter = new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, lists.get(position));
            spXiaofenlei.setAdapter(zzXiaoAdapter);
            zzXiaoAdapter.notifyDataSetChanged();
            spXiaofenlei.setOnItemSelectedListener(new ZhichengXiaoSelectedListener());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Rebuilds the department name and code lists from the chosen category's children and installs
     * a fresh adapter and listener for them.
     */
    class KsDaSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ksIndex = position;
            // New list objects rather than clearing, so the adapter built here owns its list,
            // while the field always points at the lists of the current category.
            zcNkNameList = new ArrayList<>();
            zcNkCodeList = new ArrayList<>();
            for (int i1 = 0; i1 < keshiResponse[position].getChild().size(); i1++) {
                zcNkNameList.add(keshiResponse[position].getChild().get(i1).getName());
                zcNkCodeList.add(keshiResponse[position].getChild().get(i1).getCode());
            }
            KsXiaoAdapter = new ArrayAdapter<String>(FinishMessageActivity.this, R.layout.spinner_item, zcNkNameList);
            spKsXiaofenlei.setAdapter(KsXiaoAdapter);
            KsXiaoAdapter.notifyDataSetChanged();
            spKsXiaofenlei.setOnItemSelectedListener(new KsXiaoSpinnerSelectedListener());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    /**
     * Takes the code at the same position from the current code list; with the placeholder
     * category this yields "000".
     */
    class KsXiaoSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.e("" + position);
            ksCode = zcNkCodeList.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Adapters for the department category spinner and for the child spinner, which is replaced on
     * every category selection.
     */
    private ArrayAdapter<String> KsDaAdapter;
    private ArrayAdapter<String> KsXiaoAdapter;
}
