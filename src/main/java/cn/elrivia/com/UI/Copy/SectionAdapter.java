/*
 * Binds MySection items into a grouped list with BaseSectionQuickAdapter. Header items get their
 * header text. Other items show the wrapped TaskDetailsList as a round avatar plus name, sex, age,
 * callback time and task count.
 */
package cn.elrivia.com.UI.Copy;

import android.content.Context;
import android.widget.ImageView;

import cn.elrivia.com.Network.Response.MySection;
import cn.elrivia.com.Network.Response.TaskDetailsList;
import cn.elrivia.com.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    private Context context;

    /**
     * @param layoutResId      The layout resource id of each item.
     * @param sectionHeadResId The section head layout id for each item
     * @param data             The section data
     */
    public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        // Context used for the Glide loads in convert.
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_familiy, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        TaskDetailsList t = item.t;
        ImageView imageView = helper.getView(R.id.item_face);
        // CircleCrop crops the face image to a circle before it is shown.
        Glide.with(context).load(t.getFaceImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        helper.setText(R.id.tv_item_name, t.getFamily());
        helper.setText(R.id.tv_sex, t.getSex());
        // Text is built by concatenation: an age of 35 becomes "35岁", and the callback time is
        // shown after the "预约回访时间" prefix.
        helper.setText(R.id.tv_age, t.getAge() + "岁");
        helper.setText(R.id.tv_feed_back_time, "预约回访时间" + t.getBackTime());
        helper.setText(R.id.tv_people, t.getTask_num());
    }
}
