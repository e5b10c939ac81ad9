/*
 * Fills the view fields of an EditPersonActivity from its layout and clears them again. The
 * one-argument constructor looks views up in the activity's window decor view, and the
 * two-argument one in any root it is given. unbind nulls each field and this binding's target, so
 * the activity no longer holds its views.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class EditPersonActivity_ViewBinding implements Unbinder {
  private EditPersonActivity target;

  public EditPersonActivity_ViewBinding(EditPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonActivity_ViewBinding(EditPersonActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPersonActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.etInput = null;
    target.ivMore = null;
  }
}
