/*
 * Binds and clears the survey list view of a CollectDiaoyanFragment: the constructor finds the
 * rv_collect_diaoyan view inside the given root and stores it in the fragment, and unbind sets
 * that field back to null.
 */
package cn.elrivia.com.UI;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class CollectDiaoyanFragment_ViewBinding implements Unbinder {
  private CollectDiaoyanFragment target;

  public CollectDiaoyanFragment_ViewBinding(CollectDiaoyanFragment target, View source) {
    this.target = target;

    target.rvCollectDiaoyan = Utils.findRequiredViewAsType(source, R.id.rv_collect_diaoyan, "field 'rvCollectDiaoyan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectDiaoyanFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollectDiaoyan = null;
  }
}
