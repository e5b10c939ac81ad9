/*
 * Fills a header from the launching intent's extras and loads the avatar through Glide with a
 * circular crop. It then hands the same user id to both history fragments, which
 * ClassFragment.setupTabs attaches as tabs. The fragments sit on the activity's support
 * FragmentManager, and the window's decor view is passed as the root view.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.elrivia.com.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案: the patient's avatar, name, sex and age over two tabs, personal and family medical
 * history. Extras (all String): user_id, img, name, age, sex.
 */
public class JiankangdanganActivity extends AppCompatActivity {
    /**
     * Titles in the same order as the fragment list built in onCreate: index 0 is the personal
     * history and index 1 the family history.
     */
    private String[] mTitles = {"个人病史", "家庭病史"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiankangdangan);

        Intent intent = getIntent();
        // Read once and passed unchanged to both fragments; a missing extra reaches them as null.
        String userId = intent.getStringExtra("user_id");
        ImageView ivHead = findViewById(R.id.iv_head);
        Glide.with(this).load(intent.getStringExtra("img")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_sex)).setText(intent.getStringExtra("sex"));
        ((TextView) findViewById(R.id.tv_age)).setText(intent.getStringExtra("age") + "岁");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GerenbingshiFragment(userId));
        fragments.add(new JiatingbingshiFragment(userId));
        // The decor view stands for the whole activity layout, because this activity has no
        // inflated root view of its own to pass to setupTabs.
        ClassFragment.setupTabs(getWindow().getDecorView(), new ClassFragment.TabFragmentAdapter(fragments, mTitles, getSupportFragmentManager()));
    }
}
