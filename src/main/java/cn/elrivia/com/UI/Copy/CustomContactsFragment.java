/*
 * Fragment that shows the contacts screen and asks its presenter to load the friend list. init
 * registers with EventBus, creates CustomContactsFragmentPresenterImpl with itself as the view,
 * then loads once. Each RefreshContactsListEvent posted later reloads the same way until onDestroy
 * unregisters.
 */
package cn.elrivia.com.UI.Copy;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.elrivia.com.Entity.ContactListEntity;
import cn.elrivia.com.Eventbus.RefreshContactsListEvent;
import cn.elrivia.com.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomContactsFragment extends BaseFragment implements CustomContactsFragmentView {

    @BindView(R.id.fl_customcontacts)
    FrameLayout flCustomcontacts;
    private CustomContactsFragmentPresenterImpl customContactsFragmentPresenter;
    private List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeanList;
    private List<ContactListEntity.ResultBean.FriendBean> mFriendBeanList;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static CustomContactsFragment newInstance() {
        Bundle args = new Bundle();
        CustomContactsFragment fragment = new CustomContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.customcontactsfragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // This registration must be matched by the unregister in onDestroy, or EventBus keeps
        // delivering events to this destroyed fragment.
        EventBus.getDefault().register(this);
        customContactsFragmentPresenter = new CustomContactsFragmentPresenterImpl(this);

        customContactsFragmentPresenter.initData();
    }

    @Subscribe
    public void refreshContactsList(RefreshContactsListEvent refreshContactsListEvent) {
        // An event can arrive after registration but before the presenter is built; this check
        // skips it instead of throwing.
        if (customContactsFragmentPresenter != null) {
            customContactsFragmentPresenter.initData();
        }
    }


    @Override
    public FragmentActivity fragmentActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public CustomContactsFragment getCustomContactsFragment() {
        return this;
    }
}
