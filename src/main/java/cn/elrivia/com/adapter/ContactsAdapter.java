/*
 * Feeds a RecyclerView with contact rows: home entries first in their given order, then friend
 * entries sorted by first character, with A–Z ahead of everything else. Each bind fills the name,
 * loads the avatar with Glide and shows a health marker. It adds a letter header where the first
 * character changes (tag "4") or a fixed home-group header (tag "3"). A click on a tag "2" row
 * opens a Rong private chat and a tag "3" row opens a group chat, and then the listener is told.
 * Section lookups run over the friend list alone, so their indices leave out the home rows shown
 * before it.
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

import cn.elrivia.com.Entity.ContactsBean;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.CircleImageView;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> implements SectionIndexer {

    /**
     * Rows actually shown: home entries, then sorted friends. It is replaced wholesale by refresh.
     */
    private List<ContactsBean> mContactsBeanList = new ArrayList<>();
    private List<ContactsBean> mMyhomeBeen;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Sorted friend list that the SectionIndexer methods read. It is never null after
     * construction.
     */
    private List<ContactsBean> mFriendBeanList;
    private Context context;
    /**
     * Kept from the constructor so refresh orders friends with the same rule.
     */
    private Comparator<ContactsBean> mComparator;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ContactsAdapter(Context context, List<ContactsBean> myfriend, List<ContactsBean> myhome) {
        mFriendBeanList = myfriend;
        mMyhomeBeen = myhome;
        this.context = context;

        // myhome is iterated directly here, so the constructor needs it non-null (refresh
        // tolerates null).
        for (ContactsBean data : myhome) {
            mContactsBeanList.add(data);
        }
        // A null friend list becomes an empty one, in mFriendBeanList as well.
        if (myfriend == null) {
            myfriend = new ArrayList<>();
            mFriendBeanList = myfriend;
        }
        // Sorts the caller's list in place, so mFriendBeanList sees the same order. refresh sorts
        // with the same comparator.
        Collections.sort(myfriend, mComparator = new Comparator<ContactsBean>() {

            @Override
            public int compare(ContactsBean lhs, ContactsBean rhs) {
                // For a single character, the hash of the one-character string is its code. For
                // example, 'b' uppercases to "B", which gives 66.
                int lvalue = ("" + lhs.getFirstChar()).toUpperCase().hashCode();
                int rvalue = ("" + rhs.getFirstChar()).toUpperCase().hashCode();
                boolean lNonLetter = true;
                boolean rNonLetter = true;
                // 65–90 are the codes of 'A'–'Z'. Anything outside, such as '#' (35), counts as a
                // non-letter.
                if (lvalue >= 65 && lvalue <= 90) {
                    lNonLetter = false;
                }
                if (rvalue >= 65 && rvalue <= 90) {
                    rNonLetter = false;
                }
                // Non-letters always sort after letters, so '#' lands after 'Z' even though 35 is
                // less than 90. Within each group, rows order by code.
                if (lNonLetter && !rNonLetter) {
                    return 1;
                }
                if (!lNonLetter && rNonLetter) {
                    return -1;
                }
                return lvalue - rvalue;

            }
        });
        for (ContactsBean data : myfriend) {
            mContactsBeanList.add(data);
        }
    }
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first friend whose first character equals section, for example
        // section 'C' (67). It returns an index into the friend list, not an adapter position, and
        // -1 when nothing matches.
        for (int i = 0; i < mFriendBeanList.size(); i++) {
            if (mFriendBeanList.get(i).getFirstChar() == section)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        // i indexes the friend list, not the adapter rows, so it must be below the friend count.
        return mFriendBeanList.get(i).getFirstChar();
    }

    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        CircleImageView imageView;
        TextView tvLetter;
        TextView tvLine;
        ImageView iv_contact_healthlv;

        /**
         * Binds the row's title, avatar, catalog header, divider line and health marker by id.
         */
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
            int position = getLayoutPosition();
            mOnItemClickListener.onItemClick(itemView, position);
        }
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item, parent, false);
        ContactsViewHolder holder = new ContactsViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {

        // Rows without a rong_id show nothing of the contact a recycled holder showed before.
        if (mContactsBeanList.get(position).getRong_id() == null) {
            holder.title.setText(null);
            Glide.with(holder.imageView.getContext()).clear(holder.imageView);
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvLine.setVisibility(View.GONE);
            holder.iv_contact_healthlv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The health marker appears only when health_lv is exactly "2". It is hidden otherwise so
        // recycled rows don't keep it.
        if(mContactsBeanList.get(position).getHealth_lv()!=null && mContactsBeanList.get(position).getHealth_lv().equals("2")){
            holder.iv_contact_healthlv.setVisibility(View.VISIBLE);
        } else {
            holder.iv_contact_healthlv.setVisibility(View.GONE);
        }
        // The avatar border width is reset on every bind.
        holder.imageView.setBorderWidth(0);
        if (mContactsBeanList.get(position).getHeadimg()!=null ) {
            Glide.with(holder.imageView.getContext()).load(mContactsBeanList.get(position).getHeadimg()).into(holder.imageView);
        } else {
            Glide.with(holder.imageView.getContext()).clear(holder.imageView);
        }
        holder.title.setText(mContactsBeanList.get(position).getName());
        // type_tag is dereferenced directly, so every row with a rong_id needs a non-null tag.
        if (mContactsBeanList.get(position).getType_tag().equals("4")) {
            // The first row always gets a header, since there is no row above it to compare with.
            if (position == 0) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText("" + mContactsBeanList.get(position).getFirstChar());
                holder.tvLine.setVisibility(View.VISIBLE);
            } else {

                ContactsBean prevObj = mContactsBeanList.get(position - 1);
                // A header shows only when this first character differs from the row above. With
                // 'A' then 'B', the 'B' row shows "B", while a second 'B' row shows none. The row
                // above may be a home row.
                if (mContactsBeanList.get(position).getFirstChar() != prevObj.getFirstChar()) {
                    holder.tvLetter.setVisibility(View.VISIBLE);
                    holder.tvLetter.setText("" + mContactsBeanList.get(position).getFirstChar());
                    holder.tvLine.setVisibility(View.VISIBLE);
                } else {
                    holder.tvLetter.setVisibility(View.GONE);
                    holder.tvLine.setVisibility(View.GONE);
                }

            }
        } else if (mContactsBeanList.get(position).getType_tag().equals("3")) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText("我的家庭群");
            holder.tvLine.setVisibility(View.VISIBLE);

        } else {
            // Rows with any other tag show no header or line.
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvLine.setVisibility(View.GONE);
        }

        if (mOnItemClickListener != null) {
            // The handler captures the bound position to read the tag and ids. The listener,
            // however, receives the holder's layout position at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e(mContactsBeanList.get(position).getType_tag());
                    int layoutPosition = holder.getLayoutPosition();

                    // Tag "1" rows, and tag "4" rows, open nothing and only reach the listener
                    // below.
                    if (!mContactsBeanList.get(position).getType_tag().equals("1")) {

                        if (mContactsBeanList.get(position).getType_tag().equals("2")) {
                            // Opens a private chat with the row's rong_id, using its name as the
                            // title.
                            RongIM.getInstance().startPrivateChat(context, mContactsBeanList.get(position).getRong_id(), mContactsBeanList.get(position).getName());
                        } else if (mContactsBeanList.get(position).getType_tag().equals("3")) {
                            LogUtil.e("mMyhomeBeen.get(position).getRong_id()"+mContactsBeanList.get(position).getRong_id());
                            RongIM.getInstance().startGroupChat(context, mContactsBeanList.get(position).getRong_id(), mContactsBeanList.get(position).getName());
                        } else if (mContactsBeanList.get(position).getType_tag().equals("4")) {

                        }
                    }
                    // The listener runs for every tag, after any chat has been started.
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mContactsBeanList.size();
    }

    /**
     * Receives the clicked row view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Rebuilds rows as home then friends, the friends sorted as in the constructor. Section
     * lookups use the new friend list.
     */
    public void refresh(List<ContactsBean> myfriend, List<ContactsBean> myhome) {
        // After construction this list is never null, so the guard only matters if that changes.
        if (mContactsBeanList == null)
            mContactsBeanList = new ArrayList<ContactsBean>(0);
        // A new list is built and swapped in, so rows bound earlier keep no stale references into
        // a half-built list.
        List<ContactsBean> _list = new ArrayList<ContactsBean>();
        if (myhome != null && myhome.size() > 0) {
            for (ContactsBean contactsBean : myhome) {
                _list.add(contactsBean);
            }
        }
        if (myfriend != null && myfriend.size() > 0) {
            // Sorts the caller's list in place, as the constructor does.
            Collections.sort(myfriend, mComparator);
            for (ContactsBean contactsBean : myfriend) {
                _list.add(contactsBean);
            }
        }
        mContactsBeanList = _list;
        // A null friend list becomes an empty one, so section lookups see zero friends instead of
        // failing.
        mFriendBeanList = myfriend != null ? myfriend : new ArrayList<ContactsBean>();
        notifyDataSetChanged();
    }

}
