/*
 * Finds DiaoYanWebActivity's back controls, WebView, link panel, url text and copy button in a
 * view tree and assigns them to its fields; unbind nulls them again. Every lookup is required, so
 * a layout missing any of these ids makes the constructor throw. unbind can run once; a second
 * call throws IllegalStateException.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class DiaoYanWebActivity_ViewBinding implements Unbinder {
  private DiaoYanWebActivity target;

  /**
   * The decor view covers the whole window, so this works once setContentView has run.
   */
  public DiaoYanWebActivity_ViewBinding(DiaoYanWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiaoYanWebActivity_ViewBinding(DiaoYanWebActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.cbShoucang = Utils.findRequiredViewAsType(source, R.id.cb_shoucang, "field 'cbShoucang'", CheckBox.class);
    target.ivFenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'ivFenxiang'", ImageView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    // The panel that showPC reveals must be a ConstraintLayout, matching the field type in the
    // activity.
    target.pc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'pc'", ConstraintLayout.class);
    // The field name differs from the id: pc_url is filled from tv_url.
    target.pc_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'pc_url'", TextView.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", Button.class);
  }

  @Override
  public void unbind() {
    DiaoYanWebActivity target = this.target;
    // Reaching here with a null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.cbShoucang = null;
    target.ivFenxiang = null;
    target.wv = null;
    target.pc = null;
    target.pc_url = null;
    target.btn_copy = null;
  }
}
