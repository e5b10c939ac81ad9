/*
 * Connects the contacts view to its model: the constructor creates a
 * CustomContactsFragmentModelImpl, and initData forwards the view's context and activity to it.
 */
package cn.elrivia.com.UI.Copy;

public class CustomContactsFragmentPresenterImpl implements CustomContactsFragmentPresenter {

    private CustomContactsFragmentView mCustomContactsFragmentView;
    private CustomContactsFragmentModel mCustomContactsFragmentModel;

    public CustomContactsFragmentPresenterImpl(CustomContactsFragmentView customContactsFragmentView) {
        mCustomContactsFragmentView = customContactsFragmentView;
        mCustomContactsFragmentModel = new CustomContactsFragmentModelImpl();
    }

    @Override
    public void initData() {
        // Called from the fragment's init and on each refresh event.
        mCustomContactsFragmentModel.initData(mCustomContactsFragmentView.getContext(), mCustomContactsFragmentView.fragmentActivity());
    }
}
