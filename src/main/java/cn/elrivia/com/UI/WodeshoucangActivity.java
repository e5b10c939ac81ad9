/*
 * Builds a four-tab screen of collection fragments and closes it from the back row. Four fragments
 * are created in a fixed order and passed to ClassFragment's adapter with the tab titles.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.elrivia.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the collected courses, news, videos and surveys as four tabs.
 */
public class WodeshoucangActivity extends AppCompatActivity {
    /**
     * The order must match the fragment list below: title i labels fragment i, so reordering one
     * list without the other mislabels the tabs.
     */
    private String[] mTitles = {"课程", "资讯", "视频", "调研"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodeshoucang);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // New fragment instances are created on every onCreate, including recreation.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CollectClassFragment());
        fragmentList.add(new CollectNewsFragment());
        fragmentList.add(new CollectShipinFragment());
        fragmentList.add(new CollectDiaoyanFragment());
        ClassFragment.setupTabs(getWindow().getDecorView(), new ClassFragment.TabFragmentAdapter(fragmentList, mTitles, getSupportFragmentManager()));
    }
}
