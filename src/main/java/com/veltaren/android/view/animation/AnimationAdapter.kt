package com.veltaren.android.view.animation

import android.view.animation.Animation

/**
 * A class that implements the Animation.AnimationListener and provides a concrete class you can
 * inherit from that will not force you to override all methods.
 */
open class AnimationAdapter: Animation.AnimationListener {

    /**
     * Empty bodies let subclasses override only the callbacks they need.
     */
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
