/*
 * Shows friends as selectable rows with a checkbox, avatar, name and a letter header at the start
 * of each first-char group. The list is sorted by first char, with letters A–Z first and every
 * other char after them. The same comparator runs in the constructor and in refresh, so the order
 * stays consistent. Checkbox state is read from a map keyed by rong id. Clicks on a row reach the
 * adapter's own onClick, which passes the row index taken from the view tag to the listener.
 * SectionIndexer methods map between first chars and row positions.
 */
package cn.elrivia.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Entity.ContactListEntity;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SelectContactsAdapter extends RecyclerView.Adapter<SelectContactsAdapter.ContactsViewHolder> implements SectionIndexer , View.OnClickListener {

    private List<ContactListEntity.ResultBean.FriendBean> mFriendBeanList;
    private Context context;
    /**
     * Selection state keyed by rong id. It must hold an entry for the rong id of every row,
     * because onBindViewHolder unboxes the Boolean it returns.
     */
    private HashMap<String ,Boolean> mHashMap;
    private  OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept and sorted in place,
     * so the caller sees the new order.
     */
    public SelectContactsAdapter(Context context, List<ContactListEntity.ResultBean.FriendBean> friendBeanList ,HashMap<String ,Boolean> hashMap) {

        this.mFriendBeanList = friendBeanList == null ? new ArrayList<ContactListEntity.ResultBean.FriendBean>() : friendBeanList;
        this.context = context;
        this.mHashMap = hashMap;
        //对通讯录进行排序
        Collections.sort(mFriendBeanList, new Comparator<ContactListEntity.ResultBean.FriendBean>() {
            public int compare(ContactListEntity.ResultBean.FriendBean o1, ContactListEntity.ResultBean.FriendBean o2) {
                // For a one-character string, hashCode is that character's code, so n1 is the
                // upper-cased first char. For example, 'b' becomes "B", which gives 66.
                int n1 = (("" + o1.getFirstChar()).toUpperCase()).hashCode(), n2 = (("" + o2.getFirstChar()).toUpperCase()).hashCode();
                // A code outside 'A'..'Z' counts as a non-letter.
                boolean b1 = n1 < 'A' || n1 > 'Z', b2 = n2 < 'A' || n2 > 'Z';

                // Non-letters sort after letters, and within each group the codes are compared
                // directly. For example, '#' (35) against 'A' returns 1, so '#' goes last, and 'C'
                // (67) against 'A' (65) returns 2.
                return (b1 && !b2) ? 1 : (!b1 && b2) ? -1 : n1 - n2;
            }
        });
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.selectcontacts_item, parent, false);
        final ContactsViewHolder holder = new ContactsViewHolder(view);
        // Every row click goes to this adapter's onClick, which reads the row index from the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        // The bound position is stored as the tag for the adapter's onClick.
        holder.itemView.setTag(position);
        if (mHashMap.get(mFriendBeanList.get(position).getRong_id())){
            holder.imageButton.setBackground(context.getResources().getDrawable(R.drawable.checkbox_selected));
        }else {
            holder.imageButton.setBackground(context.getResources().getDrawable(R.drawable.checkbox_unselected));
        }
        holder.imageView.setBorderWidth(0);
        // A null or empty URL clears the avatar, so a recycled holder does not keep an old
        // picture.
        if (mFriendBeanList.get(position).getHeadimg() != null && !mFriendBeanList.get(position).getHeadimg().equals("")) {
            Glide.with(holder.imageView.getContext()).load(mFriendBeanList.get(position).getHeadimg()).into(holder.imageView);

        } else {
            Glide.with(holder.imageView.getContext()).clear(holder.imageView);
        }
        holder.title.setText(mFriendBeanList.get(position).getName());

        // On the first row the header and line appear only when the header text is exactly two
        // characters long. Any other length hides both.
        if (position == 0) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText("" + mFriendBeanList.get(position).getFirstChar());
            if (holder.tvLetter.getText().toString().length() > 1 && holder.tvLetter.getText().toString().length() < 3) {
                holder.tvLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }

        } else {
            // Each later row starts a new section when its first char differs from the row above.
            // Because the list is sorted, the first row of each group shows the header.
            ContactListEntity.ResultBean.FriendBean friendBean = mFriendBeanList.get(position - 1);
            if (mFriendBeanList.get(position).getFirstChar() != friendBean.getFirstChar()) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText("" + mFriendBeanList.get(position).getFirstChar());
                holder.tvLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.tvLine.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mFriendBeanList.size();

    }


    //ViewHolder
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        CircleImageView imageView;
        TextView tvLetter;
        TextView tvLine;
        ImageView imageButton;

        public ContactsViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.selectcontact_title);
            imageView = (CircleImageView) v.findViewById(R.id.selectcontact_head);
            tvLetter = (TextView) v.findViewById(R.id.selectcontact_catalog);
            tvLine = (TextView) v.findViewById(R.id.selectcontact_line);
            imageButton = (ImageView) v.findViewById(R.id.contact_select);
        }

        @Override
        public void onClick(View v) {
            final int pos = getLayoutPosition();
            mOnItemClickListener.onItemClick(pos);
        }
    }

    /**
     * Casts the tag set at bind time back to an int. With no listener set, the click is ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick((int)v.getTag());
        }
    }

    //自定义interface
    public static interface OnItemClickListener {
        void onItemClick(int pos);

    }

    /**
     * When the current list is null, a new empty list is used. The argument is copied before the
     * list is cleared, so passing the adapter's own list keeps its rows.
     */
    public void refresh(List<ContactListEntity.ResultBean.FriendBean> friendBeanList) {
        List<ContactListEntity.ResultBean.FriendBean> items = new ArrayList<ContactListEntity.ResultBean.FriendBean>(friendBeanList);
        if (mFriendBeanList == null) {
            mFriendBeanList = new ArrayList<ContactListEntity.ResultBean.FriendBean>(0);
        }
        mFriendBeanList.clear();

        for (ContactListEntity.ResultBean.FriendBean item:items){
            mFriendBeanList.add(item);
        }
        //对通讯录进行排序
        Collections.sort(mFriendBeanList, new Comparator<ContactListEntity.ResultBean.FriendBean>() {
            public int compare(ContactListEntity.ResultBean.FriendBean o1, ContactListEntity.ResultBean.FriendBean o2) {
                int n1 = (("" + o1.getFirstChar()).toUpperCase()).hashCode(), n2 = (("" + o2.getFirstChar()).toUpperCase()).hashCode();
                boolean b1 = n1 < 'A' || n1 > 'Z', b2 = n2 < 'A' || n2 > 'Z';

                return (b1 && !b2) ? 1 : (!b1 && b2) ? -1 : n1 - n2;
            }
        });


        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan returns the first row whose first char equals sectionIndex, or -1 if no
        // row has it. For example, 66 finds the first row starting with 'B', because a char
        // compares by its code.
        for (int i = 0; i < mFriendBeanList.size(); i++) {
            if (mFriendBeanList.get(i).getFirstChar() == (sectionIndex))
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the row's first char as its section index, which is the same value
        // getPositionForSection searches for.
        return mFriendBeanList.get(position).getFirstChar();
    }
}
