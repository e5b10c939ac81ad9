/*
 * Binds the revise-attestation screen's views and their handlers, and undoes both in unbind. The
 * constructor looks up each required view by id in the source view and stores it in the activity's
 * field. Ten of those views also get a listener that calls a method on the activity: nine get
 * click listeners and revise_name gets a touch listener. Each view that received a listener is
 * kept here, so unbind can detach it after the activity's fields are nulled. The binding must be
 * built after the layout is in place, and unbind may run only once.
 */
package cn.elrivia.com.UI;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class RevisAttestationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here is the only record that the bindings were
   * already cleared.
   */
  private RevisAttestationActivity target;

  /**
   * This and the next eight fields keep the views that got click listeners, so unbind can still
   * reach them after the activity's own fields are set to null.
   */
  private View finishClickView;

  private View ivBackClickView;

  private View ivOneClickView;

  private View ivTwoClickView;

  private View ivYyzgzClickView;

  private View ivYyzyzClickView;

  private View reviseTvCityClickView;

  private View reviseHospitalClickView;

  private View reviseOfficesClickView;

  /**
   * This is the one view given a touch listener instead of a click listener, so unbind clears it
   * with setOnTouchListener.
   */
  private View reviseNameTouchView;

  /**
   * The decor view holds the content only after setContentView, so building the binding earlier
   * makes the first lookup throw.
   */
  public RevisAttestationActivity_ViewBinding(RevisAttestationActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains every id below; a single missing id or a wrong type stops
   * the constructor with an exception.
   */
  public RevisAttestationActivity_ViewBinding(final RevisAttestationActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type. The quoted name is used in that message.
    target.mainll = Utils.findRequiredViewAsType(source, R.id.revise_ll, "field 'mainll'", LinearLayout.class);
    target.ll_self = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'll_self'", LinearLayout.class);
    target.et_myself = Utils.findRequiredViewAsType(source, R.id.by_myself, "field 'et_myself'", EditText.class);
    // For each clickable view, the same instance is found once as a plain View, cast into the
    // activity's field and then given its listener.
    View view;
    // The description names both the field and the method, so a failed lookup points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'upLoad'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishClickView = view;
    // DebouncingOnClickListener ignores further clicks, on this view or any other view using that
    // listener type, until a reset it posts to the main thread has run, so a quick double tap
    // reaches upLoad once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivback' and method 'onBackPressed'");
    target.ivback = Utils.castView(view, R.id.iv_back, "field 'ivback'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // The four image views below each route their click to their own method on the activity.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'id_one' and method 'getid_one'");
    target.id_one = Utils.castView(view, R.id.iv_one, "field 'id_one'", ImageView.class);
    ivOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getid_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'id_two' and method 'getid_two'");
    target.id_two = Utils.castView(view, R.id.iv_two, "field 'id_two'", ImageView.class);
    ivTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getid_two();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yyzgz, "field 'iv_yyzgz' and method 'getid_yyzgz'");
    target.iv_yyzgz = Utils.castView(view, R.id.iv_yyzgz, "field 'iv_yyzgz'", ImageView.class);
    ivYyzgzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getid_yyzgz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yyzyz, "field 'iv_yyzyz' and method 'getid_yyzyz'");
    target.iv_yyzyz = Utils.castView(view, R.id.iv_yyzyz, "field 'iv_yyzyz'", ImageView.class);
    ivYyzyzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getid_yyzyz();
      }
    });
    // The next three text views also act as buttons: a click calls the matching method on the
    // activity.
    view = Utils.findRequiredView(source, R.id.revise_tvCity, "field 'tvcity' and method 'chooseCity'");
    target.tvcity = Utils.castView(view, R.id.revise_tvCity, "field 'tvcity'", TextView.class);
    reviseTvCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.revise__hospital, "field 'tvhospital' and method 'choosehospital'");
    target.tvhospital = Utils.castView(view, R.id.revise__hospital, "field 'tvhospital'", TextView.class);
    reviseHospitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosehospital();
      }
    });
    view = Utils.findRequiredView(source, R.id.revise_offices, "field 'tvoffices' and method 'chooseoffices'");
    target.tvoffices = Utils.castView(view, R.id.revise_offices, "field 'tvoffices'", TextView.class);
    reviseOfficesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseoffices();
      }
    });
    // revise_name is an EditText, so it is bound to a touch listener instead of a click listener.
    view = Utils.findRequiredView(source, R.id.revise_name, "field 'revise_name' and method 'rNameTouch'");
    target.revise_name = Utils.castView(view, R.id.revise_name, "field 'revise_name'", EditText.class);
    reviseNameTouchView = view;
    // The handler's return value tells the view whether the touch was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returning true consumes the touch, so the EditText's own handling (focus, cursor,
        // keyboard) does not run; false lets it go on as usual.
        return target.rNameTouch();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    RevisAttestationActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails the null check above.
    this.target = null;

    // After this, any code in the activity that reads these fields gets null.
    target.mainll = null;
    target.ll_self = null;
    target.et_myself = null;
    target.finish = null;
    target.ivback = null;
    target.id_one = null;
    target.id_two = null;
    target.iv_yyzgz = null;
    target.iv_yyzyz = null;
    target.tvcity = null;
    target.tvhospital = null;
    target.tvoffices = null;
    target.revise_name = null;

    // Each anonymous listener captures the activity, so removing it stops a view that outlives the
    // activity from keeping the activity alive.
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivOneClickView.setOnClickListener(null);
    ivOneClickView = null;
    ivTwoClickView.setOnClickListener(null);
    ivTwoClickView = null;
    ivYyzgzClickView.setOnClickListener(null);
    ivYyzgzClickView = null;
    ivYyzyzClickView.setOnClickListener(null);
    ivYyzyzClickView = null;
    reviseTvCityClickView.setOnClickListener(null);
    reviseTvCityClickView = null;
    reviseHospitalClickView.setOnClickListener(null);
    reviseHospitalClickView = null;
    reviseOfficesClickView.setOnClickListener(null);
    reviseOfficesClickView = null;
    reviseNameTouchView.setOnTouchListener(null);
    reviseNameTouchView = null;
  }
}
