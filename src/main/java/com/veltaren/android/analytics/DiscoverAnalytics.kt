package com.veltaren.android.analytics

import javax.inject.Inject

class DiscoverAnalytics @Inject constructor() : AbstractAnalytics()
