/*
 * Collects a doctor's attestation details and submits them: name, province and city, hospital, a
 * department code, and four photos. Province, city and hospital choices come from network calls,
 * and departments come from a JSON table embedded in the class. Each choice is shown in one shared
 * picker popup, whose listener also opens the follow-up picker where there is one. Each photo
 * comes from the album or the camera; onActivityResult downsamples it, Base64-encodes it and
 * stores it under its image view's id. photoSlot ties each photo dialog to its result, and upLoad
 * sends everything only once every field and all four photos are present.
 */
package cn.elrivia.com.UI;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.DiaoyanRequestManager;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.HospitalResponse;
import cn.elrivia.com.Network.Response.KeshiResponse;
import cn.elrivia.com.Network.Response.PcResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.GetPhotoFromPhotoAlbum;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;
import cn.elrivia.com.Widget.Base64Utils;
import cn.elrivia.com.Widget.ChooseDialog;
import cn.elrivia.com.Widget.EdittextDialog;

import com.bryant.selectorlibrary.DSelectorPopup;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The ButterKnife-bound views are valid only after ButterKnife.bind in onCreate, so initView and
 * initData must run after it.
 */
public class RevisAttestationActivity extends AppCompatActivity {

    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.iv_back)
    ImageView ivback;

    @BindView(R.id.revise_name)
    EditText revise_name;
    @BindView(R.id.iv_one)
    ImageView id_one;
    @BindView(R.id.iv_two)
    ImageView id_two;
    @BindView(R.id.iv_yyzgz)
    ImageView iv_yyzgz;
    @BindView(R.id.iv_yyzyz)
    ImageView iv_yyzyz;
    /**
     * provice, city and hospital stay null until a picker or the manual-entry dialog sets them;
     * upLoad rejects any null, and getHospital needs both provice and city first.
     */
    private String provice;
    private String city;
    private String hospital;
    /**
     * One list backs every picker: each loader clears and refills it just before opening its
     * popup, so a popup shows only the entries from the latest load.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Maps each province name to its city names; getPc fills it and the PROVINCE branch of the
     * picker reads it.
     */
    private Map<String, List<String>> citilist = new HashMap<>();
    private String name;
    private String ks;
    /**
     * Code of the chosen sub-department; it is what upLoad sends as the department, while ks holds
     * only the group name for the label.
     */
    private String ks_code;
    /**
     * View id of the image slot whose photo dialog was opened last; onActivityResult uses it to
     * pick the target ImageView and the base64Map key, and returns early while it is still 0.
     */
    private int photoSlot;
    /**
     * These constants select the branch in PopWindow's listener that handles a pick.
     */
    private final int PROVINCE = 0;
    private final int CITY = 1;
    private final int HOSPITAL = 2;
    private final int OFFICES = 3;
    private final int ROOM = 4;
    /**
     * Maps each department group name to its sub-department names, rebuilt by getOffices.
     */
    private Map<String, List<String>> slist = new HashMap<>();
    private ArrayList<String> kslist;
    /**
     * Maps each group name to its sub-department codes, in the same order as the names in slist,
     * so a picked position finds its code.
     */
    private Map<String, List<String>> codelist = new HashMap<>();
    private ArrayList<String> kscodeList;
    /**
     * Parsed once in initData from gsonKs; getOffices reads it on every open of the department
     * picker.
     */
    private KeshiResponse[] keshiResponse;
    @BindView(R.id.revise_ll)
    LinearLayout mainll;
    @BindView(R.id.revise_tvCity)
    TextView tvcity;
    @BindView(R.id.revise__hospital)
    TextView tvhospital;
    @BindView(R.id.revise_offices)
    TextView tvoffices;
    /**
     * JSON array of department groups; each group has a name, a code and a child array of
     * sub-departments, each with its own name and code.
     */
    private String gsonKs = "[{\"name\":\"内科\",\"code\":0,\"child\":[{\"name\":\"普通内科\",\"code\":\"001\"},{\"name\":\"呼吸科\",\"code\":\"002\"},{\"name\":\"心血管内科\",\"code\":\"003\"},{\"name\":\"内分泌科\",\"code\":\"004\"},{\"name\":\"消化内科\",\"code\":\"005\"},{\"name\":\"血液科\",\"code\":\"006\"},{\"name\":\"肾脏内科\",\"code\":\"007\"},{\"name\":\"神经内科\",\"code\":\"008\"},{\"name\":\"变态反应科/过敏科\",\"code\":\"009\"},{\"name\":\"老年病科\",\"code\":\"010\"},{\"name\":\"风湿免疫科\",\"code\":\"011\"},{\"name\":\"全科\",\"code\":\"012\"},{\"name\":\"中医综合科\",\"code\":\"013\"}]},{\"name\":\"外科\",\"code\":1,\"child\":[{\"name\":\"普通外科\",\"code\":101},{\"name\":\"心血管外科\",\"code\":102},{\"name\":\"脑外科\",\"code\":103},{\"name\":\"胸外科\",\"code\":104},{\"name\":\"泌尿科\",\"code\":105},{\"name\":\"神经外科\",\"code\":106},{\"name\":\"血管外科\",\"code\":107},{\"name\":\"乳腺外科\",\"code\":108},{\"name\":\"胃肠外科/消化外科\",\"code\":109},{\"name\":\"肛肠科\",\"code\":110},{\"name\":\"肝胆胰腺外科\",\"code\":111},{\"name\":\"整形外科\",\"code\":112},{\"name\":\"皮肤科\",\"code\":113},{\"name\":\"性病科\",\"code\":114}]},{\"name\":\"肿瘤科\",\"code\":2,\"child\":[{\"name\":\"肿瘤内科\",\"code\":201},{\"name\":\"肿瘤外科\",\"code\":202},{\"name\":\"放疗科\",\"code\":203},{\"name\":\"化疗科\",\"code\":204}]},{\"name\":\"骨科\",\"code\":3,\"child\":[{\"name\":\"骨科\",\"code\":301},{\"name\":\"骨肿瘤科\",\"code\":302},{\"name\":\"脊柱外科\",\"code\":303},{\"name\":\"创伤外科\",\"code\":304},{\"name\":\"手外科\",\"code\":305},{\"name\":\"骨关节科\",\"code\":306},{\"name\":\"矫形骨科\",\"code\":307}]},{\"name\":\"五官口腔科\",\"code\":4,\"child\":[{\"name\":\"眼科\",\"code\":401},{\"name\":\"耳鼻喉科\",\"code\":402},{\"name\":\"头颈外科\",\"code\":403},{\"name\":\"口腔科\",\"code\":404},{\"name\":\"口腔颌面外科\",\"code\":405},{\"name\":\"口腔正畸科\",\"code\":406}]},{\"name\":\"妇儿科\",\"code\":5,\"child\":[{\"name\":\"妇产科\",\"code\":501},{\"name\":\"肿瘤妇科\",\"code\":502},{\"name\":\"儿科综合\",\"code\":503},{\"name\":\"新生儿科\",\"code\":504}]},{\"name\":\"传染病科\",\"code\":6,\"child\":[{\"name\":\"感染科\",\"code\":601},{\"name\":\"肝病科\",\"code\":602},{\"name\":\"艾滋病科\",\"code\":603},{\"name\":\"结核病科\",\"code\":604}]},{\"name\":\"医学影像和医技科\",\"code\":7,\"child\":[{\"name\":\"放射科\",\"code\":701},{\"name\":\"核医学科\",\"code\":702},{\"name\":\"超声科\",\"code\":703},{\"name\":\"心电诊断\",\"code\":704},{\"name\":\"内镜中心\",\"code\":705},{\"name\":\"介入科\",\"code\":706},{\"name\":\"血透中心\",\"code\":707}]},{\"name\":\"医务行政科室\",\"code\":8,\"child\":[{\"name\":\"设备科\",\"code\":801},{\"name\":\"信息科\",\"code\":802},{\"name\":\"采购科\",\"code\":803},{\"name\":\"护理部\",\"code\":804},{\"name\":\"医务科\",\"code\":805}]},{\"name\":\"其他科室\",\"code\":9,\"child\":[{\"name\":\"精神科/心理科\",\"code\":901},{\"name\":\"男科\",\"code\":902},{\"name\":\"急诊科\",\"code\":903},{\"name\":\"重症监护科（ICU）\",\"code\":904},{\"name\":\"疼痛科\",\"code\":905},{\"name\":\"麻醉科\",\"code\":906},{\"name\":\"营养科\",\"code\":907},{\"name\":\"康复科\",\"code\":908},{\"name\":\"生殖中心\",\"code\":909},{\"name\":\"病理科\",\"code\":910},{\"name\":\"检验科\",\"code\":911},{\"name\":\"药剂科\",\"code\":912},{\"name\":\"预防保健科\",\"code\":913}]},{\"name\":\"动物医学\",\"code\":10,\"child\":[{\"name\":\"兽医\",\"code\":\"1001\"}]}]";
    @BindView(R.id.ll_self)
    LinearLayout ll_self;
    @BindView(R.id.by_myself)
    EditText et_myself;
    /**
     * File the camera writes into; onActivityResult replaces it with a new timestamped file after
     * each capture, so the next shot does not overwrite the last.
     */
    private File cameraSavePathOne;
    /**
     * Maps each image view id to a data-URI string of its photo; a new photo for the same slot
     * replaces the old entry.
     */
    private HashMap<Integer, String> base64Map = new HashMap<>();
    /**
     * Label appended as the last hospital option; the HOSPITAL branch compares picks against it
     * with equals to open manual entry.
     */
    private String by_myself = "手动添加";
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Uri handed to the camera as its output target; below API 24 its path is also read back as
     * the photo file.
     */
    private Uri uriOne;
    private Uri uriTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revis_attestation);
        ButterKnife.bind(this);

        initView();
        initData();
        // Recreated while the camera or album was open: the result still goes to the same slot and file.
        if (savedInstanceState != null) {
            cameraSavePathOne = (File) savedInstanceState.getSerializable("cameraSavePathOne");
            uriOne = savedInstanceState.getParcelable("uriOne");
            photoSlot = savedInstanceState.getInt("type");
        }
    }

    /**
     * Asks only for the permissions not yet granted, with request code 1; the outcome is not
     * handled here, because showPhotoDialog checks the permissions again before each photo.
     */
    private void getPermission() {
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(
                    this,
                    "您需要在设置中打开相册、照相、媒体和文件的使用权限",
                    1, permissions);
        }
    }

    private void initData() {
        getPermission();
        // Gson maps the embedded table to KeshiResponse objects once, so opening the department
        // picker needs no network call.
        keshiResponse = new Gson().fromJson(gsonKs, KeshiResponse[].class);
        // The first camera target gets a timestamped name in the app's external pictures
        // directory.
        cameraSavePathOne = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the reads in onCreate; "type" holds photoSlot, so a result that arrives
        // after recreation still finds its slot.
        outState.putSerializable("cameraSavePathOne", cameraSavePathOne);
        outState.putParcelable("uriOne", uriOne);
        outState.putInt("type", photoSlot);
    }

    private void initView() {
        // On the keyboard's action key, the trimmed name is stored and the field loses
        // focusability; returning false leaves the default action handling in place.
        revise_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                name = revise_name.getText().toString().trim();
                // Once focusability is dropped, only a new touch through rNameTouch makes the
                // field editable again.
                revise_name.setFocusable(false);
                return false;
            }
        });
        et_myself.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Copies the typed hospital name into the hospital label and the value sent, and
                // hides the manual-entry row.
                tvhospital.setText(et_myself.getText());
                // The label takes the raw text, while the value to be sent is trimmed.
                hospital = et_myself.getText().toString().trim();
                ll_self.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Builds the picker over the given list, shows it with a shadow over mainll and handles the
     * pick by type. The PROVINCE and OFFICES branches open the next picker by calling this method
     * again, and the current popup is dismissed once the branch has run.
     */
    private void PopWindow(final ArrayList<String> list, final int type, String title) {
        LogUtil.e("popwindow");
        DSelectorPopup dSelectorPopup = new DSelectorPopup(RevisAttestationActivity.this, list);
        dSelectorPopup.setTitleText(title);
        dSelectorPopup.setButtonText("确定");
        dSelectorPopup.build();
        dSelectorPopup.popOutShadow(mainll);
        dSelectorPopup.setSelectorListener(new DSelectorPopup.SelectorClickListener() {
            @Override
            public void onSelectorClick(int index, String dataSelected) {
                switch (type) {
                    case PROVINCE:
                        provice = dataSelected;
                        // Picking a province opens the city picker at once with that province's
                        // cities.
                        PopWindow((ArrayList<String>) citilist.get(dataSelected), CITY, dataSelected);
                        break;
                    case CITY:
                        city = dataSelected;
                        // The label shows both levels, for example a province and city joined by
                        // "-".
                        tvcity.setText(provice + "-" + dataSelected);
                        break;
                    case HOSPITAL:
                        // The manual-entry option opens a text dialog; until a name is entered
                        // there, hospital keeps its earlier value.
                        if (dataSelected.equals(by_myself)) {
                            showInputDialog();
                        } else {
                            hospital = dataSelected;
                            tvhospital.setText(dataSelected);
                        }
                        break;
                    case OFFICES:
                        ks = dataSelected;
                        // Picking a department group opens its sub-department picker.
                        PopWindow((ArrayList<String>) slist.get(dataSelected), ROOM, dataSelected);
                        break;
                    case ROOM:
                        // The code is taken at index - 1 in the chosen group's code list, which
                        // getOffices built in the same order as that group's names.
                        ks_code = codelist.get(ks).get(index - 1);
                        tvoffices.setText(ks + "-" + dataSelected);
                        break;
                }
                dSelectorPopup.dismissPopup();
            }
        });
    }

    @OnClick(R.id.revise_tvCity)
    public void chooseCity() {
        getPc();
    }

    @OnClick(R.id.revise__hospital)
    public void choosehospital() {
        getHospital();
    }

    @OnClick(R.id.revise_offices)
    public void chooseoffices() {
        getOffices();
    }

    /**
     * Rebuilds the group list and both maps from keshiResponse on every open. Each group gets
     * fresh name and code lists, so the map entries never share a list; the shared list ends up
     * holding only the group names.
     */
    private void getOffices() {
        list.clear();
        for (KeshiResponse ksList : keshiResponse) {
            kslist = new ArrayList<>();
            kscodeList = new ArrayList<>();
            list.add(ksList.getName());
            for (KeshiResponse.ChildBean childlist : ksList.getChild()) {
                kslist.add(childlist.getName());
                kscodeList.add(childlist.getCode());
            }
            slist.put(ksList.getName(), kslist);
            codelist.put(ksList.getName(), kscodeList);
        }
        PopWindow(list, OFFICES, "请选择您的科室");
    }

    /**
     * 获取省
     */
    private void getPc() {
        // Fetches the province tree; each result item gives a province name and its child cities,
        // which fill list and citilist before the province picker opens. A failure shows the
        // message that ResponseCodeUtils maps from the error code.
        DiaoyanRequestManager.getInstance().getRequestService().getPc().compose(RxSchedulers.io_main()).subscribe(new BaseObserver<PcResponse>() {
            @Override
            public void onSuccess(final PcResponse response) {
                list.clear();
                for (int i = 0; i < response.getResult().size(); i++) {
                    list.add(response.getResult().get(i).getName());
                    citilist.put(response.getResult().get(i).getName(), response.getResult().get(i).getChild());
                }
                PopWindow(list, PROVINCE, "请选择您的省市");
            }

            @Override
            public void onFail(ApiException apiException) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
            }
        });
    }

    /**
     * 获取医院
     */
    private void getHospital() {
        // The hospital query is keyed by province and city, so it is refused until both have been
        // picked.
        if (provice == null || city == null) {
            ToastUtils.showLongToast("请先选择省市");
            return;
        }
        DiaoyanRequestManager.getInstance().getRequestService().getHospital(provice, city).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<HospitalResponse>() {
            @Override
            public void onSuccess(final HospitalResponse response) {
                list.clear();
                list.addAll(response.getResult());
                // The manual-entry label always comes last, after the hospitals returned for that
                // province and city.
                list.add(by_myself);
                PopWindow(list, HOSPITAL, "请选择您的医院");
            }

            @Override
            public void onFail(ApiException apiException) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
            }
        });
    }

    /**
     * The back arrow takes the same path as the system back button.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.iv_one)
    public void getid_one() {
        //调用相机
        showPhotoDialog(R.id.iv_one,R.drawable.zhengmian);
    }

    @OnClick(R.id.iv_two)
    public void getid_two() {
        //调用相机
        showPhotoDialog(R.id.iv_two, R.drawable.beimian);
    }

    @OnClick(R.id.iv_yyzgz)
    public void getid_yyzgz() {
        //调用相机
        showPhotoDialog(R.id.iv_yyzgz,R.drawable.yishizigezheng);
    }

    @OnClick(R.id.iv_yyzyz)
    public void getid_yyzyz() {
        //调用相机
        showPhotoDialog(R.id.iv_yyzyz,R.drawable.yishizhiyezheng);
    }

    @OnClick(R.id.finish)
    public void upLoad() {
        // The name is read again here, so text typed without pressing the action key is still
        // sent.
        name = revise_name.getText().toString().trim();
        // Any empty or missing field, or any of the four photos missing from base64Map, stops the
        // submit with a toast and sends nothing.
        if (name.equals("") || ks_code == null || provice == null || city == null || hospital == null ||
                base64Map.get(R.id.iv_one) == null || base64Map.get(R.id.iv_two) == null || base64Map.get(R.id.iv_yyzgz) == null || base64Map.get(R.id.iv_yyzyz) == null) {
            ToastUtils.showLongToast("信息未完善，请完善后再提交。");
            return;
        }

        // Sends the name, department code, province, city, hospital and the four data-URI photos
        // in that order; on success the activity closes.
        RequestManager.getInstance().getRequestService().Authupdate(name, ks_code, provice, city, hospital, base64Map.get(R.id.iv_one), base64Map.get(R.id.iv_two), base64Map.get(R.id.iv_yyzgz), base64Map.get(R.id.iv_yyzyz)).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(final BaseResponse<String> response) {
                ToastUtils.showLongToast("认证信息已提交");
                finish();

            }

            @Override
            public void onFail(ApiException apiException) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
            }
        });
    }

    /**
     * id is the slot's view id and drawTo is the sample image ChooseDialog shows. With all
     * permissions granted, the dialog offers the album (request code 2) or the camera (request
     * code 1). Without them, an alert leads to this app's system settings screen.
     */
    private void showPhotoDialog(int id, int drawTo) {

        if (EasyPermissions.hasPermissions(this, permissions)) {

            // The slot is recorded before either activity starts, so onActivityResult knows where
            // the photo belongs.
            photoSlot = id;
            ChooseDialog dialog = new ChooseDialog(this, drawTo);
            dialog.setSingle(true).setOnClickBottomListener(new ChooseDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    //点击相册选择
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    /* 取得相片后返回本画面 */
                    startActivityForResult(intent, 2);
                    dialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    //点击相机按钮
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    //判断安卓版本
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //进行安卓版本适配
                        uriOne = FileProvider.getUriForFile(RevisAttestationActivity.this, "com.bodyworks.bodyworksdoctor.FileProvider", cameraSavePathOne);
                        //添加标签，授予临时读取权限
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        //安卓版本低的话获取图片的真实路径
                        uriOne = Uri.fromFile(cameraSavePathOne);
                    }
                    //输出数据流到指定文件
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOne);
                    //启动拍照程序
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            })
                    .show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("您需要在设置中打开相册、照相、媒体和文件的使用权限");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    // The settings screen shares request code 1 with the camera, so on return
                    // onActivityResult tells them apart only by resultCode.
                    startActivityForResult(intent, 1);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }


    }

    //返回的图片 转成二进制
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        ImageView img;

        // An unknown or unset slot returns here, before super.onActivityResult is reached.
        switch (photoSlot) {
            case R.id.iv_one:
                img = id_one;
                break;
            case R.id.iv_two:
                img = id_two;
                break;
            case R.id.iv_yyzgz:
                img = iv_yyzgz;
                break;
            case R.id.iv_yyzyz:
                img = iv_yyzyz;
                break;
            default:
                return;
        }
        // A cancelled pick or the return from the settings screen leaves the slot as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        String fileName;
        // For an album pick, GetPhotoFromPhotoAlbum turns the returned content Uri into a file
        // path, and Glide shows that file in the slot.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            fileName = GetPhotoFromPhotoAlbum.getPhotoFromPhotoAlbum(RevisAttestationActivity.this, data.getData());
            Glide.with(this).load(fileName).into(img);
        } else {
            // Any other request starts with an empty path, which the camera branch below replaces.
            fileName = "";
        }


        if (requestCode == 1 && resultCode == RESULT_OK) {
            // From API 24 on, the file path is read from cameraSavePathOne, because a FileProvider
            // Uri's path is not a filesystem path; below that, the file Uri's path is the file
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileName = String.valueOf(cameraSavePathOne);
            } else {
                fileName = uriOne.getEncodedPath();
            }
            Glide.with(this).load(fileName).into(img);


            // The next capture gets a fresh file, so this photo's file stays in place.
            cameraSavePathOne = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + System.currentTimeMillis() + ".bitmap");
        }


        // The photo is decoded at reduced size, Base64-encoded and stored with a data-URI prefix
        // under the slot, replacing any earlier photo for that slot.
        Bitmap bitmap = getimage(fileName);
        base64Map.put(photoSlot, "data:image/png;base64," + Base64Utils.bitmapToBase64(bitmap));

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Decodes in two passes: the first reads only the size, the second decodes with a downsample
     * factor chosen so the long side lands near 720 (landscape) or 1080 (portrait). Example:
     * 4000x3000 gives 4000/720 = 5.55, cast to 5; 3000x4000 gives 4000/1080 = 3.7, cast to 3;
     * a square image is scaled like a landscape one; 600x400 stays at 1.
     */
    public Bitmap getimage(String srcPath) {

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // hh and ww are the target long sides for portrait and landscape images; the factor is the
        // long side divided by its target, truncated.
        float hh = 1080f;
        float ww = 720f;
        int be = 1;

        // A width equal to the height takes the landscape branch; an image within its target keeps
        // a factor of 1.
        if (w >= h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }

        // Keeps inSampleSize at 1 or above for the second decode.
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;
        return BitmapFactory.decodeFile(srcPath, newOpts);
    }


    /**
     * Undoes the setFocusable(false) done after the action key or an outside tap, then focuses the
     * field and opens the keyboard; returning true consumes the touch.
     */
    @OnTouch(R.id.revise_name)
    public boolean rNameTouch() {
        revise_name.setFocusableInTouchMode(true);
        revise_name.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(revise_name, 0);
        return true;
    }

    /**
     * On each finger-down outside a focused EditText, the name field loses focusability and the
     * keyboard closes; the event is always passed on, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                revise_name.setFocusable(false);
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * hideKeyboard does nothing when there is no window token.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True only when the focused view is an EditText and the touch falls outside its rectangle in
     * window coordinates. Example: a field at (40,200) sized 300x80 spans x 40–340 and y 200–280,
     * so a tap at (100,250) returns false and a tap at (100,300) returns true; taps exactly on an
     * edge count as outside because the comparisons are strict.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 输入你的医院
     */
    private void showInputDialog() {
        // Opens the manual hospital-name dialog; a non-empty name sets both the label and the
        // hospital value to send, and closing the dialog changes nothing.
        new EdittextDialog.Builder(this)
                .setTitle("医院名称")
                .setMessage("请输入您的医院名称")
                .setButton(new EdittextDialog.DialogListener() {
                    @Override
                    public void getname(String name) {
                        // Confirmed with no name, the earlier hospital stays.
                        if (name.isEmpty()) {
                            return;
                        }
                        tvhospital.setText(name);
                        hospital = name;
                    }

                    @Override
                    public void close() {

                    }
                }).create().show();
    }


}
