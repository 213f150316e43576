package com.veltaren.android.core.context

import android.content.Context

/** The application context, set first thing in UdemyApplication.onCreate. */
lateinit var appContext: Context

fun applicationContext(): Context = appContext
