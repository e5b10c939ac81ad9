/*
 * Gives subclasses a fragment whose view comes from getLayoutId, with ButterKnife fields bound
 * before init runs and unbound when the view is destroyed, so a subclass supplies only a layout
 * and its setup code.
 */
package cn.elrivia.com.Rong.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment that inflates getLayoutId(), binds its ButterKnife fields to it and then calls init.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView and used in onDestroyView, so the two must run in that order.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so init may use any bound field.
        init(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
