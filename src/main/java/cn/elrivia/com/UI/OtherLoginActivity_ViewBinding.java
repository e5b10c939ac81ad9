/*
 * Binds the five @BindView fields of OtherLoginActivity by looking up each id in a source view and
 * casting it to the field's type, and clears those fields again on unbind.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class OtherLoginActivity_ViewBinding implements Unbinder {
  private OtherLoginActivity target;

  public OtherLoginActivity_ViewBinding(OtherLoginActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OtherLoginActivity_ViewBinding(OtherLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.qqStatus = Utils.findRequiredViewAsType(source, R.id.qq_status, "field 'qqStatus'", TextView.class);
    target.wxStatus = Utils.findRequiredViewAsType(source, R.id.wx_status, "field 'wxStatus'", TextView.class);
    target.wbStatus = Utils.findRequiredViewAsType(source, R.id.wb_status, "field 'wbStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherLoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.qqStatus = null;
    target.wxStatus = null;
    target.wbStatus = null;
  }
}
