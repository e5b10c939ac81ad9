/*
 * What the presenter needs from the contacts screen: the fragment itself, its context and its
 * activity.
 */
package cn.elrivia.com.UI.Copy;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface CustomContactsFragmentView {

    CustomContactsFragment getCustomContactsFragment();

    Context getContext();

    FragmentActivity fragmentActivity();
}
