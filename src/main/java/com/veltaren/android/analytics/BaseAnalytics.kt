package com.veltaren.android.analytics

import javax.inject.Inject

open class BaseAnalytics @Inject constructor() : AbstractAnalytics()
