/*
 * A report screen for one chat target. The user ticks any of six reason checkboxes, types up to
 * 100 characters of free text and picks one image. Checkbox changes keep a map of the ticked
 * reasons, and the picker result stores the image path. Submitting requires an image; it joins the
 * ticked reasons and the typed text into one message and posts it, with the image sent as a base64
 * data string. The screen closes whether the post succeeds or fails.
 */
package cn.elrivia.com.Rong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.PhotoPicker.PhotoPickerActivity;
import cn.elrivia.com.R;
import cn.elrivia.com.Rong.base.BaseToolbarActivity;
import cn.elrivia.com.Rong.utils.Basetobitmap;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//（好友检举）

public class ReportActivity extends BaseToolbarActivity implements View.OnClickListener,TextWatcher,CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.msg_1)
    CheckBox msg_1;
    @BindView(R.id.msg_2)
    CheckBox msg_2;
    @BindView(R.id.msg_3)
    CheckBox msg_3;
    @BindView(R.id.msg_4)
    CheckBox msg_4;
    @BindView(R.id.msg_5)
    CheckBox msg_5;
    @BindView(R.id.msg_6)
    CheckBox msg_6;
    @BindView(R.id.input_msg)
    EditText input;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.add_img)
    TextView addimg;
    @BindView(R.id.img)
    ImageView img;
    private Uri img_uri;
    private String imgUrl;
    private String target_id;
    /**
     * Ticked reasons keyed by checkbox view id, so ticking a box again replaces its entry instead
     * of adding a second one. HashMap order means the reasons are joined in no fixed order.
     */
    private Map<Integer,String> hashmsg = new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound here before initView attaches listeners to these fields.
        ButterKnife.bind(this);
        setTopLeft(new BaseToolbarActivity.OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        setToolbarCenterTitle("举报");
        setBtRightText("提交");
        setBtRightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
        initView();
        // The target id comes from the launching intent; if the extra is absent it is null and is
        // passed to the request as is.
        target_id= getIntent().getStringExtra("target_id");

    }
    //注册监听事件
    private void initView() {
        msg_1.setOnCheckedChangeListener(this);
        msg_2.setOnCheckedChangeListener(this);
        msg_3.setOnCheckedChangeListener(this);
        msg_4.setOnCheckedChangeListener(this);
        msg_5.setOnCheckedChangeListener(this);
        msg_6.setOnCheckedChangeListener(this);
        input.addTextChangedListener(this);
        addimg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_img:{
                //点击添加图片
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                intent.putExtra("type", "uploadmedical");
                intent.putExtra("is_show_camera",false);
                // Request code 2 is not checked in onActivityResult, which reacts to any result
                // that carries data.
                startActivityForResult(intent, 2);
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtil.e("ReportActivity:"+s.length());
        // Editing s inside afterTextChanged calls this watcher again, so any excess is trimmed one
        // trailing character per pass. Typing a 101st character deletes it, the second pass sees
        // 100, and the counter reads "100/100".
        if (s.length()>100){
            input.setText(s.delete(s.length()-1,s.length()));
            input.setSelection(s.length());
        }else {
            num.setText(s.length()+"/100");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            // Adds the box's label when ticked and removes it when unticked, so the map holds
            // exactly the boxes ticked at any moment.
            hashmsg.put(buttonView.getId(),buttonView.getText().toString());
        }else {
            hashmsg.remove(buttonView.getId());
        }
        LogUtil.e("ReportActivity:"+buttonView.getText());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only the first picked path is used; it is shown in the preview and turned into a
            // file: URI for reading when the report is sent.
            ArrayList<String> arrayList = data.getStringArrayListExtra("picker_result");
            Glide.with(this).load(arrayList.get(0)).into(img);
            imgUrl = arrayList.get(0);
            img_uri = Uri.parse("file:"+imgUrl);
        }
    }
    /**
     * 提交
     */
    private void report(){
        // An image is required; without one nothing is sent.
        if (img_uri==null){
            ToastUtils.showLongToast("请上传图像证据");
            return;
        }
        StringBuilder msg = new StringBuilder();
        // Reason labels and the typed text are joined with no separator between them.
        for (Map.Entry<Integer,String> value:hashmsg.entrySet()){
            msg.append(value.getValue());
        }
        msg.append(input.getText().toString());
        Bitmap bitmap = null;
        // The stream is closed by try-with-resources; if opening it throws, bitmap stays null.
        try (InputStream in = this.getContentResolver().openInputStream(img_uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The encoded image is prefixed with a JPEG data-URI header whatever format the picked
        // file has.
        String image = "data:image/jpg;base64,"+Basetobitmap.bitmapToBase64head(bitmap);
        LogUtil.e("ReportActivity:"+input.getText().toString());
        RequestManager.getInstance().getRequestService()
                .postReportUser(target_id,msg.toString(),image)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        ToastUtils.showLongToast("举报成功");
                        // Both outcomes leave the screen, so a failed report has to be redone from
                        // the start.
                        onBackPressed();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showLongToast("举报失败："+apiException);
                        onBackPressed();
                    }
                });
    }
}
