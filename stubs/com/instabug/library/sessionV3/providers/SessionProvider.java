package com.instabug.library.sessionV3.providers;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.util.AppUtils;

/** Stand-in for the SDK's session data provider: the package that installed the app (null without a context). */
public class SessionProvider {
    public String getAppInstalledPackageName() {
        Context context = Instabug.getApplicationContext();
        return context == null ? null : AppUtils.getInstallerPackageName(context);
    }
}
