/*
 * Shows the signed-in screen, whose continue button asks the host activity to go on past login.
 */
package com.veltaren.android.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltaren.android.activity.LoginBaseActivity;
import com.veltaren.android.legacy.R;

/** Shown once signed in or signed up; "continue" goes on to the next screen. */
public class SuccessLoginFragment extends Fragment {

    public static SuccessLoginFragment newInstance() {
        return new SuccessLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_login, container, false);
        // The host must be a LoginBaseActivity; otherwise the cast throws ClassCastException.
        view.findViewById(R.id.continue_button).setOnClickListener(
                button -> ((LoginBaseActivity) getActivity()).continueAfterLogin());
        return view;
    }
}
