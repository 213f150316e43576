/*
 * Splash screen variant that injects itself through UfbInjector. When the splash ends, it
 * refreshes the UfbDataManager endpoint and then replaces itself with UfbLoginActivity.
 */
package com.veltaren.android;

import android.content.Intent;
import android.os.Bundle;

import com.leanplum.annotations.Parser;
import com.veltaren.android.di.UfbInjector;
import com.veltaren.android.helper.UfbActivityHelper;
import com.veltaren.android.util.LeanplumVariables;
import com.veltaren.android.util.UfbLeanplumVariables;

import javax.inject.Inject;

public class UfbSplashActivity extends SplashActivity {
    @Inject
    UfbDataManager dataManager;
    @Inject
    UfbActivityHelper activityHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UfbInjector.getAppInjector().inject(this);
    }

    @Override
    public void onSplashComplete() {
        // Runs before the login activity starts; finish() then drops the splash from the back
        // stack, so Back from login does not return here.
        dataManager.refreshEndpoint(true);
        startActivity(new Intent(this, UfbLoginActivity.class));
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Keeps getIntent() pointing at the newest intent.
        setIntent(intent);
    }

    @Override
    public void initActivityHelper() {
        activityHelper.handleAccess(this);
    }

    @Override
    protected void registerLeanplumVariables() {
        Parser.parseVariablesForClasses(LeanplumVariables.class, UfbLeanplumVariables.class);
    }

    @Override
    protected long getSplashTimeoutMillis() {
        // 10000 ms, a ten-second splash limit.
        return 10000L;
    }
}
