/*
 * BaseQuickAdapter over HealthRecordssEntity items that passes the layout and data to the base
 * class.
 */
package cn.elrivia.com.adapter;

import cn.elrivia.com.Entity.HealthRecordssEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HealthRecordssFragmentAdapter extends BaseQuickAdapter<HealthRecordssEntity, BaseViewHolder> {
    public HealthRecordssFragmentAdapter(int layoutResId, List<HealthRecordssEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Nothing is bound per item, so each row shows the inflated layout unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, HealthRecordssEntity item) {

    }
}
