/*
 * Lists clinic sections by name and paints the row whose index equals element 0 of clickPositon
 * grey, with all other rows near-white. Each bind stores the row's position in its view tag. One
 * adapter-wide click handler reads the tag back and passes it to OnItemClickListener. The
 * highlight follows whatever clickPositon holds when rows are rebound.
 */
package cn.elrivia.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Entity.ClinicEntity;
import cn.elrivia.com.R;

import java.util.ArrayList;
import java.util.List;

public class GeneralsectionAdapter extends RecyclerView.Adapter<GeneralsectionAdapter.ContactsViewHolder> implements  View.OnClickListener  {

    private List<ClinicEntity.ResultBean> sactionList;
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * Only element 0 is read, as the highlighted index. The list must be non-null and non-empty
     * before binding.
     */
    private List<Integer> clickPositon;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public GeneralsectionAdapter(Context context, List<ClinicEntity.ResultBean> sactionList, List<Integer> clickPositon) {
        this.sactionList = sactionList;
        this.context = context;
        this.clickPositon=clickPositon;
        // A null section list becomes an empty one, so getItemCount returns 0 instead of failing.
        if(sactionList == null){
            this.sactionList = new ArrayList<>();
        }

    }


    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.generalsaction_item,parent,false);
        ContactsViewHolder holder = new ContactsViewHolder(view);
        // Every row shares this adapter as its click handler. The position comes from the tag
        // written in onBindViewHolder.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {
        // The tag is rewritten on every bind, so a recycled view reports its new position.
        holder.itemView.setTag(position);
        String name = sactionList.get(position).getName();
        // A null or empty name leaves the text view as it was.
        if(!TextUtils.isEmpty(name)){
            holder.tv_section.setText(name);
        }
        // The Integer is unboxed for the comparison. With element 0 equal to 2, row 2 gets #E6E6E6
        // and every other row #FAFAF9.
        if(clickPositon.get(0)==position) {
            holder.ll_saction.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }else {
            holder.ll_saction.setBackgroundColor(Color.parseColor("#FAFAF9"));
        }

    }

    @Override
    public int getItemCount() {
        return sactionList.size();
    }

    public class ContactsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_section;
        LinearLayout ll_saction;

        public ContactsViewHolder(View v) {
            super(v);
            tv_section= (TextView) v.findViewById(R.id.tv_saction);
            ll_saction= (LinearLayout) v.findViewById(R.id.ll_saction);

        }
        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            mOnItemClickListener.onItemClick(position);
        }
    }
    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick((int)view.getTag());
        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
