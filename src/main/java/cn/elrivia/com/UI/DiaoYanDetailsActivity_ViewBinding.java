/*
 * Looks up each view the details screen needs in a view tree and stores it in the matching field
 * of a DiaoYanDetailsActivity, then clears those fields again on unbind. The one-argument
 * constructor uses the activity's decor view as the root, so binding must happen after the content
 * view is set or the lookups fail. Every lookup is required: a missing id or a view of another
 * type makes the constructor throw, and fields assigned before that point stay set. unbind may run
 * only once per binding.
 */
package cn.elrivia.com.UI;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class DiaoYanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private DiaoYanDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the search covers the whole layout set
   * with setContentView.
   */
  public DiaoYanDetailsActivity_ViewBinding(DiaoYanDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same lookups work on a view other than the activity window, as
   * long as every id below sits under it.
   */
  public DiaoYanDetailsActivity_ViewBinding(DiaoYanDetailsActivity target, View source) {
    this.target = target;

    // Each call searches source for the id and casts the result to the given class. It throws with
    // the quoted field text in the message if the view is absent or of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.cbShoucang = Utils.findRequiredViewAsType(source, R.id.cb_shoucang, "field 'cbShoucang'", CheckBox.class);
    target.ivFenxiang = Utils.findRequiredViewAsType(source, R.id.iv_fenxiang, "field 'ivFenxiang'", ImageView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
    target.tvZhuti = Utils.findRequiredViewAsType(source, R.id.tv_zhuti, "field 'tvZhuti'", TextView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.tvFangshi = Utils.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tvFangshi'", TextView.class);
    target.tvShichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tvShichang'", TextView.class);
    target.tvDuixiang = Utils.findRequiredViewAsType(source, R.id.tv_duixiang, "field 'tvDuixiang'", TextView.class);
    target.tvJiezhi = Utils.findRequiredViewAsType(source, R.id.tv_jiezhi, "field 'tvJiezhi'", TextView.class);
    target.tvChoujinrenzheng = Utils.findRequiredViewAsType(source, R.id.tv_choujinrenzheng, "field 'tvChoujinrenzheng'", TextView.class);
    target.tvChoujinfeirenzheng = Utils.findRequiredViewAsType(source, R.id.tv_choujinfeirenzheng, "field 'tvChoujinfeirenzheng'", TextView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    target.tvPeieTitle = Utils.findRequiredViewAsType(source, R.id.tv_peie_title, "field 'tvPeieTitle'", TextView.class);
    target.tvPeie = Utils.findRequiredViewAsType(source, R.id.tv_peie, "field 'tvPeie'", TextView.class);
    target.tvZhuyishixiang = Utils.findRequiredViewAsType(source, R.id.tv_zhuyishixiang, "field 'tvZhuyishixiang'", TextView.class);
    target.tvShixiang = Utils.findRequiredViewAsType(source, R.id.tv_shixiang, "field 'tvShixiang'", TextView.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    target.mainll = Utils.findRequiredViewAsType(source, R.id.mainll, "field 'mainll'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvWangzhi = Utils.findRequiredViewAsType(source, R.id.tv_wangzhi, "field 'tvWangzhi'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvChoujinLabel = Utils.findRequiredViewAsType(source, R.id.tv_choujinLabel, "field 'tvChoujinLabel'", TextView.class);
    target.tvZhifuLabel = Utils.findRequiredViewAsType(source, R.id.tv_zhifuLabel, "field 'tvZhifuLabel'", TextView.class);
    target.llChoujinRenzheng = Utils.findRequiredViewAsType(source, R.id.ll_choujin_renzheng, "field 'llChoujinRenzheng'", LinearLayout.class);
    target.llChoujinFeirenzheng = Utils.findRequiredViewAsType(source, R.id.ll_choujin_feirenzheng, "field 'llChoujinFeirenzheng'", LinearLayout.class);
    // The only WebView bound here; the layout must declare a WebView under wv_peie or the cast
    // check fails.
    target.wv_peie = Utils.findRequiredViewAsType(source, R.id.wv_peie, "field 'wv_peie'", WebView.class);
  }

  @Override
  public void unbind() {
    DiaoYanDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding gives up its activity reference and later calls
    // hit the check above.
    this.target = null;

    // Nulling every field releases the view references the activity holds; code that touches these
    // fields after unbind sees null.
    target.ivBack = null;
    target.llBack = null;
    target.cbShoucang = null;
    target.ivFenxiang = null;
    target.tvJieshao = null;
    target.tvZhuti = null;
    target.tvBianhao = null;
    target.tvFangshi = null;
    target.tvShichang = null;
    target.tvDuixiang = null;
    target.tvJiezhi = null;
    target.tvChoujinrenzheng = null;
    target.tvChoujinfeirenzheng = null;
    target.tvZhifu = null;
    target.tvPeieTitle = null;
    target.tvPeie = null;
    target.tvZhuyishixiang = null;
    target.tvShixiang = null;
    target.tvVisit = null;
    target.mainll = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.tvWangzhi = null;
    target.tvDizhi = null;
    target.tvChoujinLabel = null;
    target.tvZhifuLabel = null;
    target.llChoujinRenzheng = null;
    target.llChoujinFeirenzheng = null;
    target.wv_peie = null;
  }
}
