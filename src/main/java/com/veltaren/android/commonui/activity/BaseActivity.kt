package com.veltaren.android.commonui.activity

import androidx.activity.ComponentActivity

/**
 * Base of the AndroidX (Compose) screens; the older screens keep their support-library
 * BaseActivity, whose AppCompat layouts these screens do not use.
 */
abstract class BaseActivity : ComponentActivity()
