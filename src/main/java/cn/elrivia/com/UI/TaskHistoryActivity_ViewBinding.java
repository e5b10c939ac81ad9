/*
 * Looks up seven views of the task-history layout by id into the activity's fields, and nulls them
 * again in unbind. Each lookup is required and type-checked, so a missing id or a mismatched class
 * throws while the binding is built. No listeners are set, so unbind only has to clear fields.
 * unbind may run once.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

/**
 * Binds the @BindView fields of TaskHistoryActivity (written by hand: no annotation processor runs here).
 */
public class TaskHistoryActivity_ViewBinding implements Unbinder {
  private TaskHistoryActivity target;

  /**
   * Uses the decor view as the root, which holds these ids only after the activity's content view
   * has been set.
   */
  public TaskHistoryActivity_ViewBinding(TaskHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskHistoryActivity_ViewBinding(TaskHistoryActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivZuobian = Utils.findRequiredViewAsType(source, R.id.iv_zuobian, "field 'ivZuobian'", ImageView.class);
    target.ivYoubian = Utils.findRequiredViewAsType(source, R.id.iv_youbian, "field 'ivYoubian'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskHistoryActivity target = this.target;
    // this.target is nulled before the fields, so this check makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ivBack = null;
    target.tvBack = null;
    target.llBack = null;
    target.tvDate = null;
    target.ivZuobian = null;
    target.ivYoubian = null;
  }
}
