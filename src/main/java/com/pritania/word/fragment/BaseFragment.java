package com.pritania.word.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.pritania.word.R;
import com.pritania.word.utils.StatusBarUtil;

/**
 * Base of the app's fragments (missing from the first commit, written from its 24 subclasses).
 * loadData() runs whenever the fragment's view exists and the fragment is the one the user sees:
 * once its view is created while visible, and again each time a pager shows it.
 */
public class BaseFragment extends Fragment {

    private boolean viewReady;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    /**
     * Loads the fragment's data; subclasses that fetch on being shown override it.
     */
    protected void loadData() {
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Colours the status bar dark grey, like BaseActivity.setStatusBlack.
     */
    public void setStatusBlack(Activity activity) {
        StatusBarUtil.setColor(activity, getResources().getColor(R.color.color_424242), 55);
    }
}
