/*
 * Fills eight view fields of the activity from its layout and clears them in unbind. The fields
 * include a list, two spinners, two text views and several images. Every lookup is required and
 * checks the view's class, so the layout must hold each id with a matching type or construction
 * throws. No listeners are attached, so unbind only nulls the fields. A second unbind throws.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

/**
 * Binds the @BindView fields of WodediaoyanActivity (written by hand: no annotation processor runs here).
 */
public class WodediaoyanActivity_ViewBinding implements Unbinder {
  private WodediaoyanActivity target;

  public WodediaoyanActivity_ViewBinding(WodediaoyanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below. The single-argument constructor passes the decor view,
   * which needs the content view set first.
   */
  public WodediaoyanActivity_ViewBinding(WodediaoyanActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.spStatus = Utils.findRequiredViewAsType(source, R.id.sp_status, "field 'spStatus'", Spinner.class);
    target.spDate = Utils.findRequiredViewAsType(source, R.id.sp_date, "field 'spDate'", Spinner.class);
    target.ivFenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'ivFenxiang'", ImageView.class);
  }

  @Override
  public void unbind() {
    WodediaoyanActivity target = this.target;
    // this.target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.rc = null;
    target.spStatus = null;
    target.spDate = null;
    target.ivFenxiang = null;
  }
}
