/*
 * Looks up the people matching an id and lookup type taken from the intent and shows at most two
 * of them in two slots, each with a button that sends a friend request. onCreate reads the extras,
 * binds both slots and starts getFriendList before the back and add listeners are attached; that
 * request is bound to the activity lifecycle. A successful response fills the first slot from
 * result entry 0 and, when the list has exactly two entries, the second slot from entry 1. Each
 * entry's id is stored in addId or addId1 for its add button. Error code 1021 is passed over
 * silently, while other errors and friend-request outcomes appear as toasts.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.PersonResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class AddFriendListActivity extends RxAppCompatActivity {


    private LinearLayout user;
    private TextView tvName;
    private TextView tvAge;
    private TextView tvSex;
    private ImageView ivFace;
    private TextView tvAdd;
    private TextView tvSex1;
    private TextView tvAge1;
    private ImageView ivFace1;
    private TextView add2;
    private TextView add1;
    private LinearLayout llBack;
    private TextView tvBack;
    private String id;
    private LinearLayout user1;
    private TextView tvName1;
    /**
     * Id of result entry 0, set in onSuccess; it stays null until the lookup succeeds, and add1
     * sends whatever it holds.
     */
    private String addId;
    private String type;
    /**
     * Id of result entry 1, set only when the result has exactly two entries.
     */
    private String addId1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_list);

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        tvName = findViewById(R.id.tv_name);
        tvSex = findViewById(R.id.tv_sex);
        tvAge = findViewById(R.id.tv_age);
        ivFace = findViewById(R.id.iv_face);

        tvName1 = findViewById(R.id.tv_name1);
        tvSex1 = findViewById(R.id.tv_sex1);
        tvAge1 = findViewById(R.id.tv_age1);
        ivFace1 = findViewById(R.id.iv_face1);

        // The field names are shifted from the view ids: user (id user1) and add1 (id add_friend)
        // serve entry 0, while user1 (id user2) and add2 (id add_friend1) serve entry 1.
        user = findViewById(R.id.user1);
        user1 = findViewById(R.id.user2);
        add1 = findViewById(R.id.add_friend);
        add2 = findViewById(R.id.add_friend1);

        // The response arrives asynchronously on the main thread, after onCreate has finished
        // attaching the listeners below.
        getFriendList();
        tvBack = findViewById(R.id.tv_back);
        llBack = findViewById(R.id.ll_back);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend(addId);
            }
        });
        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend(addId1);
            }
        });
    }

    private void getFriendList() {
        // bindToLifecycle ties the request to this RxAppCompatActivity, so its result is dropped
        // once the activity is destroyed.
        RequestManager.getInstance().getRequestService().getAddFriendList(id, type).compose(this.bindToLifecycle()).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<PersonResponse>() {
            @Override
            public void onSuccess(PersonResponse personResponse) {
                user.setVisibility(View.VISIBLE);
                // The name label gets a role tag appended from switchtype; for example, type 1
                // adds the user tag and any other type adds the doctor tag. The age is turned into
                // text by concatenating it with an empty string.
                tvName.setText(personResponse.getResult().get(0).getName() + switchtype(personResponse.getResult().get(0).getType()));
                tvAge.setText(personResponse.getResult().get(0).getAge() + "");
                tvSex.setText(personResponse.getResult().get(0).getSex());
                Glide.with(AddFriendListActivity.this).load(personResponse.getResult().get(0).getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivFace);
                addId = personResponse.getResult().get(0).getId();
                LogUtil.e("userId:" + personResponse.getResult().get(0).getId());
                // A size of exactly two fills the second slot; any other size leaves it untouched,
                // and entry 0 is read unconditionally above.
                if (personResponse.getResult().size() == 2) {
                    user1.setVisibility(View.VISIBLE);
                    tvName1.setText(personResponse.getResult().get(1).getName() + switchtype(personResponse.getResult().get(1).getType()));
                    tvAge1.setText(personResponse.getResult().get(1).getAge() + "");
                    tvSex1.setText(personResponse.getResult().get(1).getSex());
                    Glide.with(AddFriendListActivity.this).load(personResponse.getResult().get(1).getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivFace1);
                    addId1 = personResponse.getResult().get(1).getId();
                    LogUtil.e("doctor_Id:" + personResponse.getResult().get(1).getId());
                }

            }

            @Override
            public void onFail(ApiException e) {
                // Code 1021 shows nothing and leaves both slots as they were.
                if (e.getErrorCode() == 1021) {

                } else {
                    ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                }
            }
        });
    }

    /**
     * Sends a friend request for the given id, then toasts either a fixed success message or the
     * message for the failing code. Unlike the lookup, this request is not bound to the lifecycle.
     */
    private void addFriend(String id) {
        RequestManager.getInstance().getRequestService().addFriend(id).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showToast("申请成功");
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    /**
     * Maps 1 to the user tag; every other value, including 0, maps to the doctor tag.
     */
    private String switchtype(int type) {
        return type == 1 ? "(用户)" : "(医生)";
    }
}
