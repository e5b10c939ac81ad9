/*
 * Fetches the task list from the server and shows it in a sectioned RecyclerView with four header
 * rows, one per task group, each followed by that group's entries. getTaskList runs when the view
 * is created and again in every onStart. Each successful response clears the shared mData list,
 * rebuilds it and installs a fresh SectionAdapter over it. The click listener reads the same mData
 * by adapter position, so the list and the positions must stay in step. Tapping an entry either
 * stops on a used-up call count, opens the report screen for status "4", ignores status "5", or
 * opens the video consultation screen with the family's details.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.MySection;
import cn.elrivia.com.Network.Response.TaskDeatailsResponse;
import cn.elrivia.com.Network.Response.TaskDetailsList;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.R;
import cn.elrivia.com.UI.Copy.SectionAdapter;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends Fragment {
    private RecyclerView rvTask;
    /**
     * Backing list for the adapter, holding header and item MySection rows in display order; it is
     * reused across requests and emptied at the start of each success, so headers are not
     * repeated.
     */
    private  List<MySection> mData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_task,null);
        rvTask = view.findViewById(R.id.rv_task_details);
        rvTask.setLayoutManager(new LinearLayoutManager(getContext()));
        getTaskList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests again each time the fragment becomes visible, such as on return from the report
        // or video screen, so status changes show up; on first display this comes right after the
        // request made in onCreateView, so two requests are sent.
        getTaskList();
    }

    /**
     * RxSchedulers.io_main runs the request off the main thread and delivers the result on it, so
     * onSuccess can touch views directly.
     */
    private void getTaskList(){
        RequestManager.getInstance().getRequestService().getTaskList()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<TaskDeatailsResponse>() {
                    @Override
                    public void onSuccess(final TaskDeatailsResponse resultBean) {
                        // Clearing first keeps a later response from appending to the rows of an
                        // earlier one.
                        mData.clear();
                        mData.add(new MySection(true,"未回访的家庭"));
                        for (int i = 0; i< resultBean.getResult().getNot_visit().size(); i++){
                            // Each item copies the response fields into TaskDetailsList along with
                            // a group number (0 here, then 1, 2 and 3 for the later groups) and
                            // its index i within that group; e.g. the third unvisited family gets
                            // group 0, index 2, while its position in mData is 3 because the
                            // header comes first.
                            mData.add(new MySection(new TaskDetailsList(resultBean.getResult().getNot_visit().get(i).getTask_id(), resultBean.getResult().getNot_visit().get(i).getHome_id(), resultBean.getResult().getNot_visit().get(i).getTask_status(), resultBean.getResult().getNot_visit().get(i).getHome_rong_id(), resultBean.getResult().getNot_visit().get(i).getHeadimg(), resultBean.getResult().getNot_visit().get(i).getName(), resultBean.getResult().getNot_visit().get(i).getSex(),resultBean.getResult().getNot_visit().get(i).getAge(), resultBean.getResult().getNot_visit().get(i).getTask_time(), resultBean.getResult().getNot_visit().get(i).getTask_num(),0,i, resultBean.getResult().getNot_visit().get(i).getUser_id())));
                            Log.e("user_id",resultBean.getResult().getNot_visit().get(i).getUser_id());
                        }
                        // Header for the second group; its entries are tagged with group 1.
                        mData.add(new MySection(true,"未拨通的家庭"));
                        for (int i = 0; i< resultBean.getResult().getNot_called().size(); i++){
                            mData.add(new MySection(new TaskDetailsList(resultBean.getResult().getNot_called().get(i).getTask_id(), resultBean.getResult().getNot_called().get(i).getHome_id(), resultBean.getResult().getNot_called().get(i).getTask_status(), resultBean.getResult().getNot_called().get(i).getHome_rong_id(), resultBean.getResult().getNot_called().get(i).getHeadimg(), resultBean.getResult().getNot_called().get(i).getName(), resultBean.getResult().getNot_called().get(i).getSex(),resultBean.getResult().getNot_called().get(i).getAge(), resultBean.getResult().getNot_called().get(i).getTask_time(), resultBean.getResult().getNot_called().get(i).getTask_num(),1,i, resultBean.getResult().getNot_called().get(i).getUser_id())));
                        }
                        // Header for the third group; its entries are tagged with group 2.
                        mData.add(new MySection(true,"回访完成未填写问诊记录"));
                        for (int i = 0; i< resultBean.getResult().getNot_report().size(); i++){
                            mData.add(new MySection(new TaskDetailsList(resultBean.getResult().getNot_report().get(i).getTask_id(), resultBean.getResult().getNot_report().get(i).getHome_id(), resultBean.getResult().getNot_report().get(i).getTask_status(), resultBean.getResult().getNot_report().get(i).getHome_rong_id(), resultBean.getResult().getNot_report().get(i).getHeadimg(), resultBean.getResult().getNot_report().get(i).getName(), resultBean.getResult().getNot_report().get(i).getSex(),resultBean.getResult().getNot_report().get(i).getAge(), resultBean.getResult().getNot_report().get(i).getTask_time(), resultBean.getResult().getNot_report().get(i).getTask_num(),2,i, resultBean.getResult().getNot_report().get(i).getUser_id())));
                        }
                        // Header for the last group, tagged 3; an empty group still shows its
                        // header with nothing beneath it.
                        mData.add(new MySection(true,"完成"));
                        for (int i = 0; i< resultBean.getResult().getCompleted().size(); i++){
                            mData.add(new MySection(new TaskDetailsList(resultBean.getResult().getCompleted().get(i).getTask_id(), resultBean.getResult().getCompleted().get(i).getHome_id(), resultBean.getResult().getCompleted().get(i).getTask_status(), resultBean.getResult().getCompleted().get(i).getHome_rong_id(), resultBean.getResult().getCompleted().get(i).getHeadimg(), resultBean.getResult().getCompleted().get(i).getName(), resultBean.getResult().getCompleted().get(i).getSex(),resultBean.getResult().getCompleted().get(i).getAge(), resultBean.getResult().getCompleted().get(i).getTask_time(), resultBean.getResult().getCompleted().get(i).getTask_num(),3,i, resultBean.getResult().getCompleted().get(i).getUser_id())));
                        }
                        // Passing mData itself means the adapter shows the same list the click
                        // handler indexes by position.
                        SectionAdapter adapter = new SectionAdapter(R.layout.task_item_layout,R.layout.task_item_header, mData, getActivity());
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Header rows carry no task, so clicks on them do nothing.
                                if (!mData.get(position).isHeader){
                                    // The empty check has to come first, since substring(0,1) on
                                    // an empty string throws StringIndexOutOfBoundsException.
                                    if(!mData.get(position).t.getTask_num().equals("")) {
                                        // A call count whose first character is "0", such as "0"
                                        // or "03", shows a toast and opens nothing.
                                        if (mData.get(position).t.getTask_num().substring(0,1).equals("0")) {
                                          ToastUtils.showToast("您的拨打次数已用尽");
                                            return ;
                                        }
                                    }
                                    // Status "4" passes the task id under "task_id" through shared
                                    // preferences rather than the intent, which carries no extras
                                    // here.
                                    if (mData.get(position).t.getTask_status().equals("4")) {
                                        SharePrefUtil.getInstance().saveString("task_id",mData.get(position).t.getTaskId());
                                        Intent intent = new Intent(getContext(), DoReportActivity.class);
                                        startActivity(intent);
                                    }else if (mData.get(position).t.getTask_status().equals("5")){
                                        // Status "5" entries open nothing.
                                        return;
                                    }else {
                                        // Any other status opens the video screen with the
                                        // family's image, name, task and user ids, sex and age.
                                        Intent intent = new Intent(getActivity(), VideoAskActivity.class);
                                        intent.putExtra("headimg", mData.get(position).t.getFaceImg());
                                        intent.putExtra("name", mData.get(position).t.getFamily());
                                        intent.putExtra("task_id", mData.get(position).t.getTaskId());
                                        intent.putExtra("user_id", mData.get(position).t.getUserId());
                                        intent.putExtra("sex", mData.get(position).t.getSex());
                                        // Concatenating with "" makes the age a String extra
                                        // whatever its type, so it is read back as a string.
                                        intent.putExtra("age",""+mData.get(position).t.getAge());
                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                        rvTask.setAdapter(adapter);

                    }

                    // Failures are ignored: no message appears and the previously shown rows stay.
                    @Override
                    public void onFail(ApiException apiException) {
                    }
                });
    }
}
