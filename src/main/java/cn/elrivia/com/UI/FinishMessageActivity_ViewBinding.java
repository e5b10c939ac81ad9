/*
 * Connects seventeen view fields of FinishMessageActivity to views of its layout, eight Spinner
 * fields and nine TextView fields, and clears them again in unbind. The one-argument constructor
 * looks in the activity's window, so the content view must be set before it runs; the two-argument
 * constructor takes any root view that holds these ids. Binding stops at the first missing or
 * mistyped view, leaving the later fields unset.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class FinishMessageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private FinishMessageActivity target;

  public FinishMessageActivity_ViewBinding(FinishMessageActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FinishMessageActivity_ViewBinding(FinishMessageActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type. The quoted name is used in that message.
    target.spKsDafenlei = Utils.findRequiredViewAsType(source, R.id.sp_ks_dafenlei, "field 'spKsDafenlei'", Spinner.class);
    target.spKsXiaofenlei = Utils.findRequiredViewAsType(source, R.id.sp_ks_xiaofenlei, "field 'spKsXiaofenlei'", Spinner.class);
    target.spYydjXiaofenlei = Utils.findRequiredViewAsType(source, R.id.sp_yydj_xiaofenlei, "field 'spYydjXiaofenlei'", Spinner.class);
    target.spZcDafenlei = Utils.findRequiredViewAsType(source, R.id.sp_zc_dafenlei, "field 'spZcDafenlei'", Spinner.class);
    target.spXiaofenlei = Utils.findRequiredViewAsType(source, R.id.sp_xiaofenlei, "field 'spXiaofenlei'", Spinner.class);
    target.spSsDafenlei = Utils.findRequiredViewAsType(source, R.id.sp_ss_dafenlei, "field 'spSsDafenlei'", Spinner.class);
    target.spSsXiaofenlei = Utils.findRequiredViewAsType(source, R.id.sp_ss_xiaofenlei, "field 'spSsXiaofenlei'", Spinner.class);
    target.spSzyyXiaofenlei = Utils.findRequiredViewAsType(source, R.id.sp_szyy_xiaofenlei, "field 'spSzyyXiaofenlei'", Spinner.class);
    // Each Spinner field has a TextView field with the same suffix; tvZhicheng is the only
    // TextView without a matching Spinner.
    target.tvKsDafenlei = Utils.findRequiredViewAsType(source, R.id.tv_ks_dafenlei, "field 'tvKsDafenlei'", TextView.class);
    target.tvKsXiaofenlei = Utils.findRequiredViewAsType(source, R.id.tv_ks_xiaofenlei, "field 'tvKsXiaofenlei'", TextView.class);
    target.tvYydjXiaofenlei = Utils.findRequiredViewAsType(source, R.id.tv_yydj_xiaofenlei, "field 'tvYydjXiaofenlei'", TextView.class);
    target.tvZcDafenlei = Utils.findRequiredViewAsType(source, R.id.tv_zc_dafenlei, "field 'tvZcDafenlei'", TextView.class);
    target.tvZhicheng = Utils.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'tvZhicheng'", TextView.class);
    target.tvSsDafenlei = Utils.findRequiredViewAsType(source, R.id.tv_ss_dafenlei, "field 'tvSsDafenlei'", TextView.class);
    target.tvSsXiaofenlei = Utils.findRequiredViewAsType(source, R.id.tv_ss_xiaofenlei, "field 'tvSsXiaofenlei'", TextView.class);
    target.tvSzyyXiaofenlei = Utils.findRequiredViewAsType(source, R.id.tv_szyy_xiaofenlei, "field 'tvSzyyXiaofenlei'", TextView.class);
    target.tvXiaofenlei = Utils.findRequiredViewAsType(source, R.id.tv_xiaofenlei, "field 'tvXiaofenlei'", TextView.class);
  }

  @Override
  public void unbind() {
    FinishMessageActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails at the null check above instead of nulling
    // the fields again.
    this.target = null;

    // Sets all seventeen fields back to null so the activity no longer references the views after
    // unbind.
    target.spKsDafenlei = null;
    target.spKsXiaofenlei = null;
    target.spYydjXiaofenlei = null;
    target.spZcDafenlei = null;
    target.spXiaofenlei = null;
    target.spSsDafenlei = null;
    target.spSsXiaofenlei = null;
    target.spSzyyXiaofenlei = null;
    target.tvKsDafenlei = null;
    target.tvKsXiaofenlei = null;
    target.tvYydjXiaofenlei = null;
    target.tvZcDafenlei = null;
    target.tvZhicheng = null;
    target.tvSsDafenlei = null;
    target.tvSsXiaofenlei = null;
    target.tvSzyyXiaofenlei = null;
    target.tvXiaofenlei = null;
  }
}
