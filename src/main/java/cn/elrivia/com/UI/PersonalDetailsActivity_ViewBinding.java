/*
 * Binds PersonalDetailsActivity's view fields to views found under a root view and routes clicks
 * on revise to target.revise(). The constructor looks up each id, checks its type and assigns it
 * to the activity. unbind sets every one of those fields back to null and removes the click
 * listener. The one-argument constructor takes the window's decor view as the root, so the content
 * view has to be set before it is called. Each instance handles one bind and then one unbind.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the check there uses it to tell that unbind has already run.
   */
  private PersonalDetailsActivity target;

  /**
   * Kept apart from target.revise so that unbind can still detach the listener after that field
   * has been cleared.
   */
  private View reviseClickView;

  public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type. The quoted name is used in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    target.tvZhicheng = Utils.findRequiredViewAsType(source, R.id.tv_zhicheng, "field 'tvZhicheng'", TextView.class);
    target.tvShengshi = Utils.findRequiredViewAsType(source, R.id.tv_shengshi, "field 'tvShengshi'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvHospitalLevel = Utils.findRequiredViewAsType(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'", TextView.class);
    target.tvHospitalTizhi = Utils.findRequiredViewAsType(source, R.id.tv_hospital_tizhi, "field 'tvHospitalTizhi'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
    View view;
    // Found once and used for both the field and the listener; if the view is missing, the message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.revise, "field 'revise' and method 'revise'");
    // castView throws if the view is not a TextView, with the quoted name in the message.
    target.revise = Utils.castView(view, R.id.revise, "field 'revise'", TextView.class);
    reviseClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls revise() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.revise();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDetailsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call finds null at the check above.
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.ivMore = null;
    target.ivFace = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvMail = null;
    target.tvPhone = null;
    target.tvKeshi = null;
    target.tvZhicheng = null;
    target.tvShengshi = null;
    target.tvHospital = null;
    target.tvHospitalLevel = null;
    target.tvHospitalTizhi = null;
    target.tvDizhi = null;
    target.tvQq = null;
    target.tvZhifubao = null;
    target.tvRenzheng = null;
    target.revise = null;

    // Removing the listener drops the reference that the anonymous listener keeps to the activity
    // through the view.
    reviseClickView.setOnClickListener(null);
    reviseClickView = null;
  }
}
