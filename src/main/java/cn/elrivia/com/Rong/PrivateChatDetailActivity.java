package cn.elrivia.com.Rong;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.elrivia.com.R;

/**
 * Details of a private chat: the two buttons its ButterKnife binding fills (remark, new group).
 * Nothing in the app opens this screen, so the buttons have no handlers.
 */
public class PrivateChatDetailActivity extends AppCompatActivity {
    Button btFriendDetailrevisenote;
    Button btCreateGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat_detail);
        ButterKnife.bind(this);
    }
}
