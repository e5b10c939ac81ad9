/*
 * Fills the intro tab's text views from one detail request made as the view is created. The id
 * arrives through the constructor, is copied into the fragment arguments and is read back in
 * onCreate before onCreateView uses it. Two pairs of fields share view ids, so tv_jiangshi and
 * tv_jiangshi2 are each written twice, and the later write in onSuccess decides their text.
 */
package cn.elrivia.com.UI;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.LiveResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

/**
 * Shows the intro tab of ShipinDetailsActivity, filled from the same detail request the activity
 * makes, keyed by the id passed to the constructor and kept in the arguments.
 */
public class ShipinjieshaoFragment extends Fragment {

    private TextView tvTitle;
    private TextView tvPerson;
    private TextView tvJieshao;
    private TextView tvJiangshi;
    private TextView tvFuzeren;
    private TextView tvXueximudi;
    private TextView teacher_1;
    private TextView teacher_2;

    private String id;

    /**
     * Empty constructor the framework uses when it recreates the fragment; it sets no arguments
     * itself, so onCreate relies on arguments saved from an instance made with the id constructor.
     */
    public ShipinjieshaoFragment() {
    }

    @SuppressLint("ValidFragment")
    public ShipinjieshaoFragment(String id) {
        this.id = id;
        Bundle arguments = new Bundle();
        // Stored in the arguments as well as the field, so the id survives recreation through the
        // empty constructor.
        arguments.putString("id", id);
        setArguments(arguments);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id back from the arguments, overwriting the field; for an instance built with
        // the empty constructor and given no arguments, getArguments() is null and this line
        // throws.
        id = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shipinjieshao, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvPerson = (TextView) view.findViewById(R.id.tv_learn);
        tvJieshao = (TextView) view.findViewById(R.id.tv_jieshao);
        tvJiangshi = (TextView) view.findViewById(R.id.tv_jiangshi);
        tvFuzeren = (TextView) view.findViewById(R.id.tv_jiangshi2);
        tvXueximudi = (TextView) view.findViewById(R.id.tv_xuexi);
        // Same ids as tvJiangshi and tvFuzeren, so these fields name the same two views.
        teacher_1 = (TextView) view.findViewById(R.id.tv_jiangshi);
        teacher_2 = (TextView) view.findViewById(R.id.tv_jiangshi2);

        getShipinDetails();
        return view;
    }

    private void getShipinDetails() {
        RequestManager.getInstance().getRequestService().getLiveDetails(id, "1").compose(RxSchedulers.<LiveResponse>io_main())
                .subscribe(new BaseObserver<LiveResponse>() {
                    @Override
                    public void onSuccess(LiveResponse o) {
                        tvTitle.setText(o.getResult().getTitle());

                        // A null viewer count shows the "no one has watched yet" text; otherwise
                        // the count is followed by "people watched".
                        if (o.getResult().getLearned_people() == null) {
                            tvPerson.setText("暂无人看过");
                        } else {
                            tvPerson.setText(o.getResult().getLearned_people() + "人看过");
                        }

                        tvJieshao.setText(o.getResult().getIntro());
                        tvJiangshi.setText(o.getResult().getTeacher());
                        tvFuzeren.setText(o.getResult().getPerson_in_charge());
                        tvXueximudi.setText(o.getResult().getPurpose_of_learning());

                        // Runs after the plain setText calls on the same views, so tv_jiangshi
                        // ends with the person-in-charge label plus that name, and tv_jiangshi2
                        // ends with the lecturer label plus the teacher's name.
                        teacher_1.setText("负责人：" + o.getResult().getPerson_in_charge());
                        teacher_2.setText("课程讲师：" + o.getResult().getTeacher());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }

}
