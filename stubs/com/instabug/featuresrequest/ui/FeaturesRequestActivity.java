package com.instabug.featuresrequest.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.instabug.featuresrequest.ui.newfeature.NewFeatureFragment;
import com.instabug.library._InstabugActivity;
import com.instabug.library.view.IBGProgressDialog;

/**
 * Stand-in for the SDK's feature-requests activity, the host of its feature-request screens: it
 * opens the new-feature form (the features list, whose screens are not in this tree, is not
 * rebuilt) and keeps the progress dialog the form shows while sending.
 */
public class FeaturesRequestActivity extends FragmentActivity implements _InstabugActivity {
    public IBGProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFeatureFragment()).commit();
        }
    }
}
