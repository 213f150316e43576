/*
 * Shows login-related screens one at a time in main_container, starting with the login and
 * create-account fragment and letting child fragments push further screens through pushFragment.
 * Pushed screens are animated and go on the back stack, while the first one is not, so back from
 * it leaves the activity. The activity injects itself before super.onCreate and hands its fragment
 * injector to child fragments; login requests and the registration flag are passed on to
 * base-class methods.
 */
package com.veltaren.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.veltaren.android.activity.LoginBaseActivity;
import com.veltaren.android.legacy.R;
import com.veltaren.android.login.FragmentParentInterface;
import com.veltaren.android.login.LoginAndCreateAccountFragment;
import com.veltaren.android.login.SuccessLoginFragment;
import com.veltaren.android.login.successresetpassword.SuccessResetPasswordFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * Login screen that hosts the login and account creation fragments in a single container.
 */
public class LoginActivityLP extends LoginBaseActivity implements FragmentParentInterface,
        LoginAndCreateAccountFragment.LoginInterface, HasSupportFragmentInjector {

    private static String NEXT_ACTIVITY_EXTRA = "next_activity";

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before super.onCreate, because fragments restored there may ask
        // supportFragmentInjector for the injector, and fragmentInjector would still be null
        // otherwise.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The first fragment is added only on a fresh start; after recreation the fragment manager
        // restores the container itself, and adding again would replace that restored screen.
        if(savedInstanceState == null) {
            showFragment(LoginAndCreateAccountFragment.newInstance(), false);
        }

        // Intent of the activity to continue to, if the caller passed one.
        nextActivityIntent = (Intent) getIntent().getParcelableExtra(NEXT_ACTIVITY_EXTRA);
        initLogin();
    }

    @Override
    public void pushFragment(Fragment fragment) {
        showFragment(fragment, true);
    }

    /**
     * Each fragment replaces the container's contents and is tagged with its simple class name, so
     * two instances of one class share a tag.
     */
    public void showFragment(Fragment fragment, boolean animate) {
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        // Only animated (pushed) transitions get custom enter and exit animations, with the
        // platform slide animations for popping back.
        if (animate) {
            fragTransaction.setCustomAnimations(R.anim.enter_from_right_anim, R.anim.exit_to_left_anim,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        fragTransaction.replace(R.id.main_container, fragment, fragment.getClass().getSimpleName());
        // Pushed fragments go on the back stack so back returns to the previous screen; the
        // unanimated first fragment is not stacked.
        if (animate) {
            fragTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        fragTransaction.commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_container;
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void setDoFullRegistration(boolean bDoFullRegistration) {

    }

    @Override
    public void setRegisterUser(boolean bRegisterUser) {
        applyRegisterUser(bRegisterUser);
    }

    @Override
    public void onLoginRequested() {
        handleLoginRequest();
    }

    @Override
    public void onBackPressed() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Back is ignored on the login-success and reset-password-success screens so the user
        // cannot return to the form they just completed.
        boolean bSwallowBackPress = frag != null && (frag instanceof SuccessLoginFragment || frag instanceof SuccessResetPasswordFragment);
        if (!bSwallowBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

}
