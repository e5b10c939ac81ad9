/*
 * Shows home contacts as selectable rows, using the same item layout as the friend selector. Only
 * rows whose type tag is "1" are filled with a checkbox state, avatar and name. Headers are always
 * hidden on those rows. Checkbox state comes from a map keyed by rong id. Every row click goes to
 * the adapter's onClick, which passes the tag set at bind time to the listener. refresh copies new
 * rows into the current list and rebinds them all.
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
import cn.elrivia.com.Eventbus.RefreshSelectContactsTopEvent;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectMyHomeContactsAdapter extends RecyclerView.Adapter<SelectMyHomeContactsAdapter.ContactsViewHolder> implements View.OnClickListener {

    private List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeanList;
    private Context context;
    private HashMap<String, Boolean> mHashMap;
    private RefreshSelectContactsTopEvent refreshSelectContactsTopEvent;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public SelectMyHomeContactsAdapter(Context context, List<ContactListEntity.ResultBean.MyhomeBean> myhomeslist, HashMap<String, Boolean> hashMap) {

        // The caller's list is kept by reference, which affects refresh (see there).
        this.mMyhomeBeanList = myhomeslist;
        this.context = context;
        this.mHashMap = hashMap;
        if (myhomeslist == null) {
            this.mMyhomeBeanList = new ArrayList<>();
        }

    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.selectcontacts_item, parent, false);
        final ContactsViewHolder holder = new ContactsViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // Only rows whose type tag is "1" are bound. Any other row keeps what the inflated or
        // recycled view shows, though its tag is still set, so its click reports its position.
        if (mMyhomeBeanList.get(position).getType_tag() != null && mMyhomeBeanList.get(position).getType_tag().equals("1")) //过滤手机通讯录
        {
            // The map must hold this row's rong id, because the Boolean it returns is unboxed.
            if (mHashMap.get(mMyhomeBeanList.get(position).getRong_id())) {
                holder.checkImg.setBackground(context.getResources().getDrawable(R.drawable.checkbox_selected));

            } else {
                holder.checkImg.setBackground(context.getResources().getDrawable(R.drawable.checkbox_unselected));
            }
            holder.imageView.setBorderWidth(0);
            // With no head image the avatar is not cleared, so a recycled holder keeps its earlier
            // picture.
            if (mMyhomeBeanList.get(position).getHeadimg() != null && !mMyhomeBeanList.get(position).getHeadimg().equals("")) {

                Glide.with(holder.imageView.getContext()).load(mMyhomeBeanList.get(position).getHeadimg()).into(holder.imageView);

            }
            holder.title.setText(mMyhomeBeanList.get(position).getName());
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvLine.setVisibility(View.GONE);

        }


    }


    @Override
    public int getItemCount() {
        return mMyhomeBeanList.size();

    }


    //ViewHolder
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        CircleImageView imageView;
        TextView tvLetter;
        TextView tvLine;
        ImageView checkImg;

        public ContactsViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.selectcontact_title);
            imageView = (CircleImageView) v.findViewById(R.id.selectcontact_head);
            tvLetter = (TextView) v.findViewById(R.id.selectcontact_catalog);
            tvLine = (TextView) v.findViewById(R.id.selectcontact_line);
            checkImg = (ImageView) v.findViewById(R.id.contact_select);
        }

        @Override
        public void onClick(View v) {
            // Reports the layout position to the listener, which must already be set because it is
            // called without a null check.
            final int pos = getLayoutPosition();
            mOnItemClickListener.onItemClick(pos);
        }
    }

    @Override
    public void onClick(View v) {
        // The row index comes from the tag set at bind time. With no listener set, the click is
        // ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((int)v.getTag());
        }
    }

    //自定义interface
    public static interface OnItemClickListener {
        void onItemClick(int pos);

    }

    /**
     * The argument's rows are copied into the current list. Because the constructor keeps the
     * caller's list, passing that same list clears it before the copy and leaves no rows. If the
     * field is null, only an empty list is made and the argument is not read.
     */
    public void refresh(List<ContactListEntity.ResultBean.MyhomeBean> myhomeslist) {
        if (mMyhomeBeanList == null) {
            mMyhomeBeanList = new ArrayList<ContactListEntity.ResultBean.MyhomeBean>(0);
        }else {
            mMyhomeBeanList.clear();
            for (ContactListEntity.ResultBean.MyhomeBean item : myhomeslist) {
                mMyhomeBeanList.add(item);
            }
        }

        notifyDataSetChanged();
    }


}
