/*
 * Shows the detail text of one class. It looks up the class id, sends it with the fixed type "3"
 * to getDetail, and fills the text views from the result. The id is stored in the fragment
 * arguments, so a fragment recreated through the empty constructor still finds it in onCreate.
 * onCreateView binds every view before it starts the request, because the success callback writes
 * into all of them.
 */
package cn.elrivia.com.UI;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ClassDetailResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

public class JieshaoFragment extends Fragment {

    /**
     * Class id sent to getDetail. The constructor puts it in the arguments, and onCreate reads it back.
     */
    private String id;

    /**
     * Needed so the framework can rebuild the fragment; in that case the id comes only from the
     * saved arguments.
     */
    public JieshaoFragment() {
    }

    public JieshaoFragment(String id) {
        this.id = id;
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        setArguments(arguments);
    }

    private TextView tvTitle, tvPerson, tvYouhuishijian, tvXianjia, tvYuanjia, tvJieshao, tvFuzeren, tvJiangshi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must carry arguments as the one-argument constructor sets
        // them, because getArguments() returns null when none were set.
        id = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_jieshao, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvPerson = view.findViewById(R.id.tv_learn);
        tvYouhuishijian = view.findViewById(R.id.tv_tejia);
        tvXianjia = view.findViewById(R.id.tv_xianjia);
        tvYuanjia = view.findViewById(R.id.tv_yuanjia);
        tvJieshao = view.findViewById(R.id.tv_jieshao);
        tvFuzeren = view.findViewById(R.id.tv_fuzeren);
        tvJiangshi = view.findViewById(R.id.tv_kechengjiangshi);
        // Each call to onCreateView binds fresh views and issues a new request, so the callback
        // always writes into the current views.
        getClassDetail();
        return view;
    }

    private void getClassDetail() {
        RequestManager.getInstance().getRequestService().getDetail(id, "3")
                .compose(RxSchedulers.<ClassDetailResponse>io_main())
                .subscribe(new BaseObserver<ClassDetailResponse>() {
                    @Override
                    public void onSuccess(ClassDetailResponse classDetailResponse) {
                        tvTitle.setText(classDetailResponse.getResult().getTitle());
                        // The count is followed by a fixed suffix, so 120 shows as "120人学过".
                        tvPerson.setText(classDetailResponse.getResult().getLearned_people() + "人学过");
                        // A special price of 99 shows as "¥99".
                        tvXianjia.setText("¥" + classDetailResponse.getResult().getSpecial_price());
                        // Appending an empty string turns the value into text; a bare int would
                        // make setText treat it as a resource id.
                        tvYuanjia.setText(classDetailResponse.getResult().getOld_price() + "");
                        // OR-ing the flag keeps the existing paint flags and adds a line through
                        // the original price.
                        tvYuanjia.setPaintFlags(tvYuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvJieshao.setText(classDetailResponse.getResult().getIntro());
                        tvFuzeren.setText("负责人：" + classDetailResponse.getResult().getPerson_in_charge());
                        tvJiangshi.setText("讲师：" + classDetailResponse.getResult().getTeacher());
                        // An empty expiry text hides the row, and GONE also frees its space; any
                        // other text is shown.
                        if (classDetailResponse.getResult().getSpecial_price_expire().equals("")) {
                            tvYouhuishijian.setVisibility(View.GONE);
                        } else {
                            tvYouhuishijian.setVisibility(View.VISIBLE);
                            tvYouhuishijian.setText(classDetailResponse.getResult().getSpecial_price_expire());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure only a toast with the message mapped from the error code
                        // appears, and the views keep their layout text.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }
}
