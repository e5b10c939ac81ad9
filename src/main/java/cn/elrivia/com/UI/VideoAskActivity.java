/*
 * Shows one patient's name, sex and age, and a round avatar, all taken from the launching intent,
 * and links to that patient's health data, health record and assessment screens. The video button
 * asks the server to create a group for the task, then starts a group video call that invites the
 * returned target. After the call starts, callStarted is set, App.isTask is raised and the task id
 * is stored in preferences. onRestart reads callStarted to decide whether a return to this screen
 * should close it.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.App;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.CreateResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import io.rong.callkit.RongCallKit;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class VideoAskActivity extends AppCompatActivity {
    private Button btVedio;
    private String taskId;
    private String userId;
    private String age;
    private String sex;
    private String name;
    private String img;
    private SharedPreferences sharedPreferences;
    private LinearLayout jiankangshuju;
    private LinearLayout jiankangdangan;
    private TextView tvName;
    private TextView tvSex;
    private ImageView iv;
    private LinearLayout wangqipinggu;
    private TextView tvBack;
    /**
     * Set once the task's video call is launched; only returning from that call leaves this screen.
     */
    private boolean callStarted;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ask);
        btVedio = findViewById(R.id.bt_vedio);
        // Each extra is null when the launching intent leaves it out, and string concatenation
        // then shows the text "null".
        taskId = getIntent().getStringExtra("task_id");
        userId = getIntent().getStringExtra("user_id");
        img = getIntent().getStringExtra("headimg");
        name = getIntent().getStringExtra("name");
        age = getIntent().getStringExtra("age");
        sex = getIntent().getStringExtra("sex");

        iv = findViewById(R.id.iv_face);
        tvName = findViewById(R.id.tv_name);
        tvSex = findViewById(R.id.tv_sex);
        tvName.setText(name);
        // For example, sex "男" and age "65" display as "男-65岁".
        tvSex.setText(sex+"-"+age+"岁");
        // The avatar URL in img is cropped to a circle before it is shown.
        Glide.with(this)
                .load(img)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv);
        // Each tap sends a new group-creation request for the same taskId.
        btVedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createGroup();
            }
        });
        jiankangshuju = findViewById(R.id.ll_wodekecheng);
        jiankangshuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The health data screen receives only the patient's user_id.
                Intent intent = new Intent(VideoAskActivity.this,JiangkangshujuActivity.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
            }
        });
        jiankangdangan = findViewById(R.id.ll_wodeshoucang);
        jiankangdangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoAskActivity.this, JiankangdanganActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("img", img);
                intent.putExtra("name", name);
                // Appending "" keeps age a String, so a missing age is sent as the text "null".
                intent.putExtra("age",age+"");
                intent.putExtra("sex", sex);
                startActivity(intent);
            }
        });
        wangqipinggu = findViewById(R.id.ll_xiaoxitixing);
        wangqipinggu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The assessment screen is opened without extras.
                Intent intent = new Intent(VideoAskActivity.this, WangqipingguActivity.class);
                startActivity(intent);
            }
        });
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);

        SharePrefUtil.getInstance().getString("task_id", "");

        sharedPreferences = App.instance.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen when the call screen closes leaves it at once through the
        // back-press path. Returning from the health data, record or assessment screens stays here.
        if (callStarted) {
            onBackPressed();
        }
    }
    /**
     * Asks the server to create a group for taskId. On success it starts the call and records that
     * state. On failure it only shows a toast, so callStarted stays false and returning to this
     * screen keeps it open.
     */
    private void createGroup() {
        RequestManager.getInstance().getRequestService().createGroup(taskId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<CreateResponse>() {
                    @Override
                    public void onSuccess(CreateResponse resultBean) {
                        // Logs the patient id, task id, target id and group id, joined by colons.
                        LogUtil.e(userId+":"+taskId+":"+resultBean.getResult().getTarget_rong_id()+":"+resultBean.getResult().getGroup_rong_id());
                        // The call invites only the single target id from the response.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(resultBean.getResult().getTarget_rong_id());
                        // The call runs in the GROUP conversation whose id the server returned,
                        // with video media.
                        RongCallKit.startMultiCall(VideoAskActivity.this,Conversation.ConversationType.GROUP,resultBean.getResult().getGroup_rong_id(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO,list);
                        // This is set only after startMultiCall has been called, so the next
                        // onRestart treats the return as the end of the call.
                        callStarted = true;
                        App.isTask=true;
                        // Stores the active task id under "task_id" for later reads through
                        // SharePrefUtil.
                        SharePrefUtil.getInstance().saveString("task_id", taskId);
                    }
                    @Override
                    public void onFail(ApiException apiException) {
                        // The error code is mapped to a message before it is shown.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

}
