package com.veltaren.android.featured

/** What a discovery page's view model tells its view. */
sealed class FeaturedEvent

/** The page's units could not be loaded. */
object LoadingErrorEvent : FeaturedEvent()
