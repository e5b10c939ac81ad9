/*
 * Butter Knife binding for CustomContactsFragment. The constructor looks up fl_customcontacts in
 * source as a FrameLayout and stores it in the fragment, and unbind clears it again.
 */
package cn.elrivia.com.UI.Copy;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class CustomContactsFragment_ViewBinding implements Unbinder {
  private CustomContactsFragment target;

  public CustomContactsFragment_ViewBinding(CustomContactsFragment target, View source) {
    this.target = target;

    target.flCustomcontacts = Utils.findRequiredViewAsType(source, R.id.fl_customcontacts, "field 'flCustomcontacts'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomContactsFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCustomcontacts = null;
  }
}
