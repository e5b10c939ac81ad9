/*
 * Contract the contacts fragment calls to load its data.
 */
package cn.elrivia.com.UI.Copy;

public interface CustomContactsFragmentPresenter {
    void initData();

}
