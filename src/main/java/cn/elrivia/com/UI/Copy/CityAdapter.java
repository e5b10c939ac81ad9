/*
 * Shows a list of CityBean contacts in a RecyclerView and turns a tap on a row into a RongIM chat.
 * onBindViewHolder fills each item_city row from mDatas, picks the avatar by the row's name and
 * attaches the click handler. The row named "新的朋友" also fetches the new-friend list and shows how
 * many requests have status "0" in a QBadgeView. That one badge is shared by all holders and moves
 * to whichever holder last bound that row, so bind order decides where it sits. mDatas is swapped
 * through setDatas and read at both bind and click time.
 */
package cn.elrivia.com.UI.Copy;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.App;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.NewFriendResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 类描述：城市列表的适配器
 */
public class CityAdapter extends  RecyclerView.Adapter<CityAdapter.ViewHolder> {

    /**
     * One badge instance for the whole adapter. It is created on the first successful count and
     * attached to that holder's tvCity; later counts move it to the holder that now shows the row
     * and change its number.
     */
    protected Context mContext;
    /**
     * May be null, and getItemCount then reports 0 rows; onBindViewHolder and the click handler
     * both index it by position.
     */
    protected List<CityBean> mDatas;
    protected LayoutInflater mInflater;
    QBadgeView qBadgeView;

    public CityAdapter(Context context, List<CityBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);

    }

    public List<CityBean> getDatas() {
        return mDatas;
    }

    /**
     * Swaps the list and returns this for chaining. It does not notify the RecyclerView, so
     * callers must call a notify method afterwards for the change to show.
     */
    public CityAdapter setDatas(List<CityBean> datas) {
        this.mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row root its layout params.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(
                R.layout.item_city, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CityBean bean = mDatas.get(position);
        holder.tvCity.setText(bean.getCity());
        // Resetting to the placeholder first keeps a recycled holder from showing the previous
        // row's image. For the "群组" row it is the final image, because neither Glide branch below
        // runs.
        holder.avatar.setImageResource(R.drawable.person);
        // A recycled holder that carried the badge shows none for another row.
        if (qBadgeView != null && qBadgeView.getTargetView() == holder.tvCity && !bean.getCity().equals("新的朋友")) {
            qBadgeView.setBadgeNumber(0);
        }

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group rows open a group chat using rongId as the group id. Other rows store the
                // name under "im_name", cache the contact's user info and open a private chat.
                if (mDatas.get(position).isGroup()) {
                    LogUtil.e(mDatas.get(position).getCity() + mDatas.get(position).getRongId());
                    RongIM.getInstance().startGroupChat(mContext, mDatas.get(position).getRongId(), mDatas.get(position).getCity());
                } else {
                    Log.e("postion", position + "");
                    SharePrefUtil.getInstance().saveString("im_name", mDatas.get(position).getCity());
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mDatas.get(position).getRongId(), mDatas.get(position).getCity(), Uri.parse(mDatas.get(position).getHeadimg())));
                    RongIM.getInstance().startPrivateChat(mContext, mDatas.get(position).getRongId(), mDatas.get(position).getCity());
                }
            }
        });


        // Runs on every bind of this row, so each time it scrolls back into view a new request is
        // made and the badge is recounted.
        if (mDatas.get(position).getCity().equals("新的朋友")) {
            Glide.with(App.instance).load(R.drawable.person).into(holder.avatar);
            RequestManager.getInstance().getRequestService().getNewFriendList().compose(RxSchedulers.io_main()).subscribe(new BaseObserver<NewFriendResponse>() {
                @Override
                public void onSuccess(NewFriendResponse newFriendResponse) {
                    // 统计未处理的好友申请数
                    int i = 0;
                    // Example: three results with statuses "0", "1", "0" give i = 2.
                    for (NewFriendResponse.ResultBean bean : newFriendResponse.getResult()) {
                        if (bean.getStatus().equals("0")) {
                            i++;
                        }
                    }
                    // After the first response, the existing badge moves to this holder and only
                    // its number is updated.
                    if (qBadgeView != null) {
                        qBadgeView.bindTarget(holder.tvCity).setBadgeNumber(i);
                    } else {
                        qBadgeView = new QBadgeView(mContext);
                        qBadgeView.bindTarget(holder.tvCity)
                                .setBadgeGravity(Gravity.CENTER)
                                .setBadgeNumber(i);
                    }
                }

                @Override
                public void onFail(ApiException e) {
                }
            });

        } else if (!mDatas.get(position).getCity().equals("群组")) {
            Glide.with(App.instance).load(mDatas.get(position).getHeadimg()).into(holder.avatar);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the row's name text, avatar and clickable content area once, so binds do not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCity;
        ImageView avatar;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            content = itemView.findViewById(R.id.content);
        }

    }
}
