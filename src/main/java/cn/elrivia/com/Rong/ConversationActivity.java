package cn.elrivia.com.Rong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.R;
import cn.elrivia.com.UI.DoctorDetailActivity;
import cn.elrivia.com.UI.GroupSettingActivity;
import cn.elrivia.com.UI.UserDetailActivity;

/**
 * The conversation screen. RongIM.startPrivateChat/startGroupChat open it with
 * rong://cn.elrivia.com/conversation/<private|group>?targetId=..&title=.. (manifest intent filter);
 * it hosts CustomConversationFragment, which reads the same intent. "详情" opens the group's
 * settings, or the profile of the doctor ("D" id) or user ("M" id) chatted with.
 */
public class ConversationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        Uri uri = getIntent().getData();
        final String targetId = uri.getQueryParameter("targetId");
        final boolean isGroup = "group".equals(uri.getLastPathSegment());
        ((TextView) findViewById(R.id.conversation_title)).setText(uri.getQueryParameter("title"));
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.conversation_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (isGroup) {
                    intent = new Intent(ConversationActivity.this, GroupSettingActivity.class);
                    intent.putExtra("group_id", targetId);
                } else {
                    // the same letter order as the call records: "M" user before "D" doctor
                    boolean doctor = !targetId.contains("M") && targetId.contains("D");
                    intent = new Intent(ConversationActivity.this, doctor ? DoctorDetailActivity.class : UserDetailActivity.class);
                    intent.putExtra("targetId", targetId);
                }
                startActivity(intent);
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.conversation, new CustomConversationFragment()).commit();
        }
    }
}
