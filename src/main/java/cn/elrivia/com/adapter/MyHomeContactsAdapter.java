/*
 * Shows the contact list as RecyclerView rows with an avatar loaded by Glide, a name, a health
 * marker and an optional section header. onBindViewHolder reads each row's entity by position and
 * fills the holder. It also attaches a click handler that calls the item listener and then opens a
 * RongIM private or group chat, chosen by the row's type tag. Rows with type tags "1" and "2" hide
 * the header, while other rows show it with one fixed string resource. refresh swaps in a new list
 * and rebinds every row through notifyDataSetChanged.
 */
package cn.elrivia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Entity.ContactListEntity;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.CircleImageView;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class MyHomeContactsAdapter extends RecyclerView.Adapter<MyHomeContactsAdapter.ContactsViewHolder> {

    /**
     * Never null after construction, because the constructor replaces a null list with an empty
     * one. refresh stores its argument as given.
     */
    private List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeen;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The caller's list is kept by reference, so changes made to it later appear only after a
     * notify call.
     */
    public MyHomeContactsAdapter(Context context, List<ContactListEntity.ResultBean.MyhomeBean> myhomeslist) {

        this.mMyhomeBeen = myhomeslist;
        this.context = context;
        if (myhomeslist == null) {
            this.mMyhomeBeen = new ArrayList<>();
        }

    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.contacts_item, parent, false);
        final ContactsViewHolder holder = new ContactsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        // A row with no rong id shows nothing of the contact a recycled holder showed before.
        if (mMyhomeBeen.get(position).getRong_id() == null) {
            holder.title.setText(null);
            // Clearing the Glide target cancels any load still pending on this view, so an avatar
            // from the holder's previous row cannot arrive late.
            Glide.with(holder.imageView.getContext()).clear(holder.imageView);
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvLine.setVisibility(View.GONE);
            holder.iv_contact_healthlv.setVisibility(View.GONE);
            // Removing the listener stops a blank row from opening the chat of the contact the
            // holder last showed.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Health level "2" shows the marker; any other level hides it on a recycled holder.
        if (mMyhomeBeen.get(position).getHealth_lv() != null && mMyhomeBeen.get(position).getHealth_lv().equals("2")) {
            holder.iv_contact_healthlv.setVisibility(View.VISIBLE);
        } else {
            holder.iv_contact_healthlv.setVisibility(View.GONE);
        }
        holder.imageView.setBorderWidth(0);
        if (mMyhomeBeen.get(position).getHeadimg() != null) {

            Glide.with(holder.imageView.getContext()).load(mMyhomeBeen.get(position).getHeadimg()).into(holder.imageView);

        } else {
            // Without a head image URL the avatar is cleared, so a recycled holder does not keep
            // another contact's picture.
            Glide.with(holder.imageView.getContext()).clear(holder.imageView);
        }
        holder.title.setText(mMyhomeBeen.get(position).getName());

        // The click handler is attached only if a listener is set at bind time, so a listener set
        // later reaches only rows bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's data is read with the position captured at bind time, while the
                    // callback gets the holder's current layout position.
                    LogUtil.e(mMyhomeBeen.get(position).getName());

                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);

                    // Type tag "2" opens a private chat and any tag other than "1" or "2" opens a
                    // group chat, both keyed by rong id and titled with the name. getType_tag() is
                    // dereferenced, so it must not be null here.
                    if (mMyhomeBeen.get(position).getType_tag().equals("1")) //手机通讯录不打开会话
                    {

                    } else if (mMyhomeBeen.get(position).getType_tag().equals("2")) {
                        RongIM.getInstance().startPrivateChat(context, mMyhomeBeen.get(position).getRong_id(), mMyhomeBeen.get(position).getName());
                    } else {
                        LogUtil.e("mMyhomeBeen.get(position).getRong_id()" + mMyhomeBeen.get(position).getRong_id());
                        RongIM.getInstance().startGroupChat(context, mMyhomeBeen.get(position).getRong_id(), mMyhomeBeen.get(position).getName());
                    }

                }
            });
        }

        // Only rows whose type tag is neither "1" nor "2" show the header and line. For example,
        // tag "3" shows the header with the same string as every other such row.
        if (mMyhomeBeen.get(position).getType_tag().equals("1") || mMyhomeBeen.get(position).getType_tag().equals("2")) {
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvLine.setVisibility(View.GONE);


        } else {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLine.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(context.getString(R.string.MyFamilyGroup));
        }

    }


    @Override
    public int getItemCount() {
        return mMyhomeBeen.size();

    }


    //ViewHolder
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        CircleImageView imageView;
        TextView tvLetter;
        TextView tvLine;
        ImageView iv_contact_healthlv;

        public ContactsViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.contact_title);
            imageView = (CircleImageView) v.findViewById(R.id.contact_head);
            tvLetter = (TextView) v.findViewById(R.id.contact_catalog);
            tvLine = (TextView) v.findViewById(R.id.contact_line);
            iv_contact_healthlv = (ImageView) v.findViewById(R.id.iv_contact_healthlv);

        }

        @Override
        public void onClick(View v) {
            // Reports the layout position to the listener, which must already be set because it is
            // called without a null check.
            final int pos = getLayoutPosition();
            mOnItemClickListener.onItemClick(itemView, pos);
        }
    }

    //自定义interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * The null check is followed at once by storing the argument by reference as the new list,
     * after which every row is rebound.
     */
    public void refresh(List<ContactListEntity.ResultBean.MyhomeBean> myhomeslist) {
        if (mMyhomeBeen == null) {
            mMyhomeBeen = new ArrayList<ContactListEntity.ResultBean.MyhomeBean>(0);
        }
        this.mMyhomeBeen = myhomeslist;
        notifyDataSetChanged();
    }


}
