/*
 * Shows each entry of a list of selection events as an avatar and name, through BaseQuickAdapter's
 * convert. The base class supplies both the layout and mContext.
 */
package cn.elrivia.com.adapter;

import android.widget.TextView;

import cn.elrivia.com.Eventbus.RefreshSelectContactsTopEvent;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.CircleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectContactsTopAdapter extends BaseQuickAdapter<RefreshSelectContactsTopEvent , BaseViewHolder> {

    public SelectContactsTopAdapter(int layoutResId, List<RefreshSelectContactsTopEvent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshSelectContactsTopEvent item) {
        CircleImageView iv_contactselect = (CircleImageView)helper.getView(R.id.iv_selectcontactstop);
        TextView tv_name = (TextView)helper.getView(R.id.tv_selectcontactstop_name);
        iv_contactselect.setBorderWidth(0);
        // A null URL loads nothing and a null name leaves the text unchanged, so a reused view
        // keeps whatever it showed before.
        if (item.getUrl()!=null){
            Glide.with(mContext).load(item.getUrl()).into(iv_contactselect);
        }
        if (item.getName()!=null){
            tv_name.setText(item.getName());
        }
    }
}
