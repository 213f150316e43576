/*
 * Each setter returns the builder, so calls chain; a fractional numViewsToShowOnScreen such as 2.5
 * leaves part of the next card visible.
 */
package com.veltaren.android.featured;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

/** The attributes DynamicWidthCarouselModel_ takes from the controllers that build it. */
public interface DynamicWidthCarouselModelBuilder {

    DynamicWidthCarouselModelBuilder onBind(OnModelBoundListener listener);

    DynamicWidthCarouselModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    DynamicWidthCarouselModelBuilder padding(Carousel.Padding padding);

    /**
     * Raw List: element types go unchecked.
     */
    DynamicWidthCarouselModelBuilder models(List models);
}
