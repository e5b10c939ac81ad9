/*
 * Shows the child entries of a clinic entity as rows with a name and a checkbox. Selection is read
 * from a map keyed by row position, so that map has to match the list row for row. A row click
 * reaches the adapter's onClick, which passes the tag set at bind time to the listener.
 */
package cn.elrivia.com.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Entity.ClinicEntity;
import cn.elrivia.com.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmalldepartmenAdapter extends RecyclerView.Adapter<SmalldepartmenAdapter.ContactsViewHolder> implements View.OnClickListener {

    private List<ClinicEntity.ResultBean.ChildBean> childBeanList;
    private Context context;
    /**
     * Selection keyed by row position. Every position from 0 to size-1 needs an entry, because the
     * Boolean is unboxed in onBindViewHolder.
     */
    private HashMap<Integer ,Boolean> mSelected;
    private  OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }
    public SmalldepartmenAdapter(Context context, List<ClinicEntity.ResultBean.ChildBean> childBeanList , HashMap<Integer , Boolean> selected) {

        // Kept by reference. A null list is replaced by an empty one.
        this.childBeanList = childBeanList;
        this.context = context;
        this.mSelected = selected;
        if (childBeanList == null) {
            this.childBeanList = new ArrayList<>();
        }
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.smalldepartmen_item, parent, false);
        final ContactsViewHolder holder = new ContactsViewHolder(view);
        // Every row click goes to the adapter's onClick, which reads the position from the view
        // tag.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        holder.itemView.setTag(position);
       String departmen = childBeanList.get(position).getName();
       // A null or empty name leaves the text view as inflated or as the recycled holder last
       // showed it.
       if (!TextUtils.isEmpty(departmen)){
           holder.tv_departmen.setText(departmen);
       }
        if (mSelected.get(position)){
            holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_selected));
        }else {
            holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_unselected));
        }
    }


    @Override
    public int getItemCount() {
        return childBeanList.size();

    }


    //ViewHolder
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_departmen;
        ImageView iv_select;

        public ContactsViewHolder(View v) {
            super(v);
            tv_departmen = (TextView) v.findViewById(R.id.tv_departmen);
            iv_select = (ImageView) v.findViewById(R.id.iv_select);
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
        // Casts the tag set at bind time back to an int. With no listener set, the click is
        // ignored.
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick((int)v.getTag());
        }
    }

    //自定义interface
    public static interface OnItemClickListener {
        void onItemClick(int pos);

    }

}
