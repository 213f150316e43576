package com.veltaren.android.featured

import android.content.Context
import com.airbnb.epoxy.Carousel

/** A horizontal row of course cards that the page's models fill (DynamicWidthCarouselModel_). */
open class DynamicWidthCarousel(context: Context) : Carousel(context)
