package cn.elrivia.com.UI.Copy;

/**
 * The base fragment of this package's screens: the one in Rong.base.
 */
public abstract class BaseFragment extends cn.elrivia.com.Rong.base.BaseFragment {
}
