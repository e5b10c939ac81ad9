/*
 * Finds the report screen's six reason checkboxes, the text box, the character counter, the
 * add-image label and the image preview by view id, and assigns them to its fields. unbind sets
 * every one of those fields back to null. Each lookup throws if its view is missing or has another
 * type. Because the fields are set directly, they must not be private in the activity.
 */
package cn.elrivia.com.Rong;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    /**
     * Searches the activity's whole window, so it must run after setContentView has put the layout
     * in place.
     */
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All ten lookups run in the constructor, so any layout missing one of these ids fails here
     * rather than later at use.
     */
    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;

        target.msg_1 = Utils.findRequiredViewAsType(source, R.id.msg_1, "field 'msg_1'", CheckBox.class);
        target.msg_2 = Utils.findRequiredViewAsType(source, R.id.msg_2, "field 'msg_2'", CheckBox.class);
        target.msg_3 = Utils.findRequiredViewAsType(source, R.id.msg_3, "field 'msg_3'", CheckBox.class);
        target.msg_4 = Utils.findRequiredViewAsType(source, R.id.msg_4, "field 'msg_4'", CheckBox.class);
        target.msg_5 = Utils.findRequiredViewAsType(source, R.id.msg_5, "field 'msg_5'", CheckBox.class);
        target.msg_6 = Utils.findRequiredViewAsType(source, R.id.msg_6, "field 'msg_6'", CheckBox.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input_msg, "field 'input'", EditText.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.addimg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addimg'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local and then nulled, so a second unbind throws instead of
        // clearing twice.
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msg_1 = null;
        target.msg_2 = null;
        target.msg_3 = null;
        target.msg_4 = null;
        target.msg_5 = null;
        target.msg_6 = null;
        target.input = null;
        target.num = null;
        target.addimg = null;
        target.img = null;
    }
}
