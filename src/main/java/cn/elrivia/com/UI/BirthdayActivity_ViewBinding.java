/*
 * Connects six view fields of BirthdayActivity to views of its layout: a constructor looks each
 * one up by id and writes it into the activity, and unbind sets all of them back to null and lets
 * go of the activity. The lookups need the activity's content to be set first.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class BirthdayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second call is detected.
   */
  private BirthdayActivity target;

  public BirthdayActivity_ViewBinding(BirthdayActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BirthdayActivity_ViewBinding(BirthdayActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type. The quoted name is used in that message.
    target.spOne = Utils.findRequiredViewAsType(source, R.id.sp_one, "field 'spOne'", Spinner.class);
    target.spTwo = Utils.findRequiredViewAsType(source, R.id.sp_two, "field 'spTwo'", Spinner.class);
    target.spThree = Utils.findRequiredViewAsType(source, R.id.sp_three, "field 'spThree'", Spinner.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
  }

  @Override
  public void unbind() {
    BirthdayActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first so the activity is no longer held, then clears each field so the
    // views are not kept through it.
    this.target = null;

    target.spOne = null;
    target.spTwo = null;
    target.spThree = null;
    target.ivBack = null;
    target.tvBack = null;
    target.ivMore = null;
  }
}
