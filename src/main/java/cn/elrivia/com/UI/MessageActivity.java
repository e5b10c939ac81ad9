/*
 * Shows the user's message list from the server and reloads it in onCreate and in every onResume.
 * Tapping a row chooses a target screen from the message's status, passes the matching id or URL,
 * and sends a read request for that message. The read request's result is ignored, so the unread
 * dot only changes when the list reloads, usually on returning to this screen. Back always leads
 * to the home screen instead of the previous one.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.MessageListResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * RxAppCompatActivity provides bindToLifecycle, which getMessageList uses to tie the list request
 * to this screen's lifecycle.
 */
public class MessageActivity extends RxAppCompatActivity {

    private LinearLayout llBack;
    private RecyclerView rvMessage;
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        llBack=findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through the onBackPressed override below, so this button also ends on the
                // home screen.
                onBackPressed();
            }
        });
        rvMessage=findViewById(R.id.rv_message);
        // The adapter starts empty; rows appear only after the first successful response.
        messageAdapter = new MessageAdapter(null);

        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(messageAdapter);
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // onResume runs right after onCreate, so the first start requests the list twice. Each
        // success replaces the whole list, so whichever response arrives last is what is shown.
        getMessageList();
    }

    private void getMessageList() {

        // bindToLifecycle disposes the subscription at the matching lifecycle event, so a late
        // response does not reach a closed screen.
        RequestManager.getInstance()
                .getRequestService()
                .getMessageList("1")
                .compose(this.<MessageListResponse>bindToLifecycle())
                .compose(RxSchedulers.<MessageListResponse>io_main())
                .subscribe(new BaseObserver<MessageListResponse>() {


                    @Override
                    public void onSuccess(MessageListResponse o) {
                        // Clearing before adding replaces the list. Without it, each onResume
                        // reload would append duplicate rows.
                        messageAdapter.setNewData(null);
                        messageAdapter.addData(o.getResult());
                        messageAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // ResponseCodeUtils maps the error code to the text shown in the toast.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });

    }
    @Override
    protected void onResume() {
        super.onResume();
        getMessageList();
    }

    /**
     * Binds each message to layout_message_item and sends row taps to the detail screen that
     * matches the message's status.
     */
    class MessageAdapter extends BaseQuickAdapter<MessageListResponse.ResultBean, BaseViewHolder>{

        public  MessageAdapter(List<MessageListResponse.ResultBean> data) {
            super(R.layout.layout_message_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MessageListResponse.ResultBean item) {
            TextView tvTitle=  helper.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
            TextView tvTime=  helper.getView(R.id.tv_time);
            tvTime.setText(item.getMessage_time());
            TextView tvContent=  helper.getView(R.id.tv_content);
            tvContent.setText(item.getIntro());
            View view=helper.getView(R.id.vw_dian);
            // Only "0" shows the dot; any other value hides it. INVISIBLE keeps the dot's space,
            // so rows stay aligned. getIs_read must not be null here.
            if (item.getIs_read().equals("0")){
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.INVISIBLE);
            }
            helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.e("status:"+item.getStatus()+"title:"+item.getTitle()+"data_id:"+item.getData_id());
                  // Statuses 1 and 7 open the message detail screen with the message id. Status 2
                  // passes survey_id, status 3 passes data_id under "url", and statuses 4 to 6
                  // pass data_id under "id". Any other status does nothing and does not mark the
                  // message read. Every branch sends readMessage before opening its screen.
                  switch (item.getStatus()){
                      case 1:
                          Intent intent=new Intent(MessageActivity.this,MessageDetailsActivity.class);
                          intent.putExtra("id",item.getId());
                          readMessage(item.getId());
                          startActivity(intent);
                          break;
                      case 2:
                          Intent intent2=new Intent(MessageActivity.this,DiaoYanDetailsActivity.class);
                          intent2.putExtra("id",item.getSurvey_id());
                          readMessage(item.getId());

                          startActivity(intent2);
                          break;
                      case 3:
                          Intent intent3=new Intent(MessageActivity.this,TuwenDetailsActivity.class);
                          intent3.putExtra("url",item.getData_id());
                          readMessage(item.getId());

                          startActivity(intent3);
                          break;
                      case 4:
                          Intent intent4=new Intent(MessageActivity.this,ShipinDetailsActivity.class);
                          intent4.putExtra("id",item.getData_id());
                          readMessage(item.getId());

                          startActivity(intent4);
                          break;
                      case 5:
                          Intent intent5=new Intent(MessageActivity.this,ClassDetailsActivity.class);
                          intent5.putExtra("id",item.getData_id());
                          readMessage(item.getId());

                          startActivity(intent5);
                          break;
                      case 6:
                          Intent intent6=new Intent(MessageActivity.this,LiveActivity.class);
                          intent6.putExtra("id",item.getData_id());
                          intent6.putExtra("is_mudu",item.isIs_mudu());
                          // Both values go under the same "room" key, so the receiving screen must
                          // use "is_mudu" to tell a room number (1) from a play URL.
                          if (item.isIs_mudu()==1){
                              intent6.putExtra("room",item.getRoom_num());
                          }else {
                              intent6.putExtra("room",item.getPlay_url());
                          }

                           readMessage(item.getId());
                          startActivity(intent6);
                          break;
                      case 7:
                          Intent intent7=new Intent(MessageActivity.this,MessageDetailsActivity.class);
                          intent7.putExtra("id",item.getId());

                          readMessage(item.getId());
                          startActivity(intent7);
                          break;
                  }
                }
            });
        }
    }

    /**
     * On success the list is reloaded, so the deleted row disappears.
     */
    private void deleteMessage(String id) {
        RequestManager.getInstance().getRequestService()
                .deleteMessage(id)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getMessageList();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }
    /**
     * The success result is ignored. The unread dot clears on the next getMessageList, for example
     * in onResume after returning from the detail screen.
     */
    private void readMessage(String id) {
        RequestManager.getInstance().getRequestService()
                .readMessage(id)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {

                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super has already started finishing this screen. Starting HomeActivity means Back always
        // ends on the home screen, whatever opened the message list.
        // CLEAR_TOP with SINGLE_TOP returns to a home screen already open instead of stacking another.
        startActivity(new Intent(this,HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
