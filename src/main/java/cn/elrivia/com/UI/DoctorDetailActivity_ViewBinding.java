/*
 * Connects DoctorDetailActivity's annotated fields and click handlers to the views in its layout,
 * and later undoes that link. The constructor looks up each view by id and assigns it to the
 * activity field. For the three clickable views it also keeps the view and attaches a debouncing
 * listener that calls the matching activity method. unbind clears every field and listener. Each
 * instance can unbind only once: after that its target is null and a second call throws.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elrivia.com.R;
import cn.elrivia.com.Utils.CircleImageView;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  private DoctorDetailActivity target;

  private View btDelectcontactClickView;

  private View reportClickView;

  private View llBackClickView;

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // With no source view given, the window's decor view is searched, so this must run after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.contactdetail_headimg, "field 'head_img'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contactdetail_name, "field 'name'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.resume = Utils.findRequiredViewAsType(source, R.id.resume, "field 'resume'", TextView.class);
    View view;
    // A clickable view is found once, cast for the activity field, and also kept here, so unbind
    // can still remove its listener after the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.bt_delectcontact, "field 'bt_delectcontact' and method 'deleteDoctorClick'");
    target.bt_delectcontact = Utils.castView(view, R.id.bt_delectcontact, "field 'bt_delectcontact'", Button.class);
    btDelectcontactClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not send two
    // delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDoctorClick();
      }
    });
    // iv_back only gets a field; back clicks come through ll_back below.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'reportOnClick'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportOnClick();
      }
    });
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
    DoctorDetailActivity target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.name = null;
    target.hospital = null;
    target.department = null;
    target.resume = null;
    target.bt_delectcontact = null;
    target.iv_back = null;
    target.report = null;
    target.llBack = null;

    // Clearing the listeners stops these views from holding callbacks into the activity.
    btDelectcontactClickView.setOnClickListener(null);
    btDelectcontactClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
