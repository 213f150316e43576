package com.instabug.featuresrequest.ui.custom;

import android.app.Activity;

import com.instabug.library._InstabugActivity;

/** Stand-in for the SDK's thank-you screen after a feature request is sent: a plain screen, nothing to show here. */
public class ThanksActivity extends Activity implements _InstabugActivity {
}
