/*
 * Shows a screen whose back row closes the activity and whose content area holds one
 * ExchangeFragment.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.R;

/**
 * 我的课程: hosts ExchangeFragment, the list of bought and redeemed courses.
 */
public class WodekechengActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodekecheng);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the activity is recreated, the fragment manager restores the earlier fragment
        // itself, so adding it again would stack a second ExchangeFragment in fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ExchangeFragment()).commit();
        }
    }
}
