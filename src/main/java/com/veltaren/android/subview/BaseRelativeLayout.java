/*
 * Base for custom RelativeLayouts that need injected fields and an event bus subscription. Each
 * constructor stores its context and, when given, the attributes and style. It then calls
 * initialize, which injects the application and event bus before running the subclass's
 * onInitialize. The view registers with the bus on attach and unregisters on detach, so it
 * receives events only while it is in a window.
 */
package com.veltaren.android.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.LeakCanaryWatcherHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseRelativeLayout extends RelativeLayout {
    /**
     * Stays 0 and attributeSet stays null when the shorter constructors are used.
     */
    protected int defStyleAttr = 0;
    protected AttributeSet attributeSet;
    protected Context context;

    @Inject UdemyApplication udemyApplication;
    @Inject EventBus eventBus;

    public BaseRelativeLayout(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        initialize();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attributeSet = attrs;
        this.defStyleAttr = defStyle;
        initialize();
    }

    /**
     * Runs inside the superclass constructor. A subclass's onInitialize therefore executes before
     * that subclass's own field initializers, which can overwrite values it sets there.
     */
    protected void initialize() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.onInitialize();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus.register(this);
    }

    /**
     * Unregisters before handing the view to LeakCanaryWatcherHelper.watch, so the bus no longer
     * references it at that point.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        eventBus.unregister(this);
        LeakCanaryWatcherHelper.watch(this);
    }

    // Placeholder subscriber so that registering with the event bus always succeeds
    @Subscribe
    public final void onEvent(Void event) { }

    protected abstract void onInitialize();
}
