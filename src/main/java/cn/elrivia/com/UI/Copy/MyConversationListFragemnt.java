/*
 * Hosts the conversation list as a child fragment in its own layout and creates a presenter that
 * reaches this fragment through the view interface.
 */
package cn.elrivia.com.UI.Copy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.R;

/**
 * The patient tab's 消息 page: the conversations, listed by OverConversationListFragment (which
 * drops task-call groups); a row opens the conversation.
 */
public class MyConversationListFragemnt extends Fragment implements MyConverstationListFragmentView {
    private MyConversationListFragmentPresenterImpl mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        mPresenter = new MyConversationListFragmentPresenterImpl(this);
        // After recreation the child manager restores the list fragment itself, so adding only
        // when none is present avoids two lists in the container.
        if (getChildFragmentManager().findFragmentById(R.id.conversation_list) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.conversation_list, new OverConversationListFragment()).commit();
        }
        return view;
    }

    @Override
    public MyConversationListFragemnt getMyConversationListFragment() {
        return this;
    }
}
