package com.pritania.word.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment that may consume the back key (missing from the first commit, written from its
 * callers). Once started it hands itself to a host implementing {@link BackHandledInterface}, so
 * the host's onBackPressed can ask it first.
 */
public abstract class BackHandledFragment extends Fragment {

    /**
     * @return true when the fragment handled the back key itself.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }

    public interface BackHandledInterface {
        void setSelectedFragment(BackHandledFragment selectedFragment);
    }
}
