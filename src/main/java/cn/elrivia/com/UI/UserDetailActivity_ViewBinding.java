/*
 * Binds UserDetailActivity's views and click handlers by resource id. The constructor looks up
 * each view under the given root, assigns it to the activity's package-visible field and attaches
 * a debouncing click listener that forwards to the matching handler. Clickable views are also kept
 * in fields of this class so that unbind can detach their listeners. unbind may run only once: it
 * nulls the activity's fields and this object's references.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elrivia.com.R;
import cn.elrivia.com.Utils.CircleImageView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View item1ClickView;

  private View item2ClickView;

  private View item3ClickView;

  private View item4ClickView;

  private View deleteClickView;

  private View reportClickView;

  private View llBackClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.age_sex = Utils.findRequiredViewAsType(source, R.id.age_sex, "field 'age_sex'", TextView.class);
    // For clickable views the view is fetched once and then cast, so the same instance gets both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'item1OnClick'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", LinearLayout.class);
    item1ClickView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main looper runs its re-enable
    // post, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item1OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'item2OnClick'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", LinearLayout.class);
    item2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item2OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'item3OnClick'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", LinearLayout.class);
    item3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item3OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'item4' and method 'item4OnClick'");
    target.item4 = Utils.castView(view, R.id.item4, "field 'item4'", LinearLayout.class);
    item4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item4OnClick();
      }
    });
    // iv_back is bound but gets no listener. Back clicks go through ll_back instead.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'reportOnClick'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportOnClick();
      }
    });
    // The ll_back row fills the llBack field and sends its clicks to iv_backOnclick.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'iv_backOnclick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayoutCompat.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_backOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.name = null;
    target.age_sex = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.iv_back = null;
    target.delete = null;
    target.report = null;
    target.llBack = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    item1ClickView.setOnClickListener(null);
    item1ClickView = null;
    item2ClickView.setOnClickListener(null);
    item2ClickView = null;
    item3ClickView.setOnClickListener(null);
    item3ClickView = null;
    item4ClickView.setOnClickListener(null);
    item4ClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
