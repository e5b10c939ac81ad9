/*
 * Connects twelve view fields of DiaoyanSearchActivity to views of its layout. The one-argument
 * constructor searches the activity's window, so it works only after the content view is set; the
 * two-argument form searches any given root. unbind lets go of the activity and clears the same
 * twelve fields.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

/**
 * Binds the @BindView fields of DiaoyanSearchActivity (written by hand: no annotation processor runs here).
 */
public class DiaoyanSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, cleared by unbind; a null value means the bindings are already gone.
   */
  private DiaoyanSearchActivity target;

  public DiaoyanSearchActivity_ViewBinding(DiaoyanSearchActivity target) {
    // Uses the decor view as the search root, which contains the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DiaoyanSearchActivity_ViewBinding(DiaoyanSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class; the quoted text names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.etBianhao = Utils.findRequiredViewAsType(source, R.id.et_bianhao, "field 'etBianhao'", EditText.class);
    target.etZhuti = Utils.findRequiredViewAsType(source, R.id.et_zhuti, "field 'etZhuti'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tv_queding, "field 'tvQueding'", TextView.class);
    target.etDuixiang = Utils.findRequiredViewAsType(source, R.id.et_duixiang, "field 'etDuixiang'", EditText.class);
  }

  @Override
  public void unbind() {
    DiaoyanSearchActivity target = this.target;
    // A second unbind throws rather than doing nothing, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the activity no longer holds the views.
    target.tvBack = null;
    target.rv = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.etBianhao = null;
    target.etZhuti = null;
    target.ivBack = null;
    target.tvChongzhi = null;
    target.tvQueding = null;
    target.etDuixiang = null;
  }
}
