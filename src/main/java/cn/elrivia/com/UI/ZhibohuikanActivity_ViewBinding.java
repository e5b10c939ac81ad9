/*
 * Binds ten views of the live-replay screen into the activity's fields, and nulls them in unbind.
 * The views include text views, the back row and its parts, and the MyPlayer view. Each lookup is
 * required and type-checked against the class given, so the layout must declare each id with that
 * class or the constructor throws. No listeners are set. The binding is used once: a second unbind
 * throws.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;
import cn.elrivia.com.Widget.MyPlayer;

/**
 * Fills the activity's @BindView fields from its layout, and clears them again in unbind.
 */
public class ZhibohuikanActivity_ViewBinding implements Unbinder {
  private ZhibohuikanActivity target;

  public ZhibohuikanActivity_ViewBinding(ZhibohuikanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must be present under source; the first missing or mistyped one aborts the
   * remaining lookups with an exception.
   */
  public ZhibohuikanActivity_ViewBinding(ZhibohuikanActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
    // The view with id vv must be a MyPlayer (or a subclass), or the type check throws.
    target.vv = Utils.findRequiredViewAsType(source, R.id.vv, "field 'vv'", MyPlayer.class);
    target.tvKechengjiangshi = Utils.findRequiredViewAsType(source, R.id.tv_kechengjiangshi, "field 'tvKechengjiangshi'", TextView.class);
    target.tvLearn = Utils.findRequiredViewAsType(source, R.id.tv_learn, "field 'tvLearn'", TextView.class);
    target.tvFuzeren = Utils.findRequiredViewAsType(source, R.id.tv_fuzeren, "field 'tvFuzeren'", TextView.class);
    target.tvXueximudi = Utils.findRequiredViewAsType(source, R.id.tv_xueximudi, "field 'tvXueximudi'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhibohuikanActivity target = this.target;
    // this.target is nulled before the fields, so a repeated unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvJieshao = null;
    target.vv = null;
    target.tvKechengjiangshi = null;
    target.tvLearn = null;
    target.tvFuzeren = null;
    target.tvXueximudi = null;
  }
}
