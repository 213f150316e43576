/*
 * Gives view models that still use EventBus a base that injects itself and registers on the bus
 * when it is built. It registers again in onCreate only if it is no longer registered, and
 * unregisters in onDestroy. Subclasses override onEvent to receive curriculum item clicks on the
 * main thread.
 */
package com.veltaren.android.viewmodel

import com.veltaren.android.UdemyApplication
import com.veltaren.android.core.ui.AbstractViewModel
import com.veltaren.android.di.appInjector
import com.veltaren.android.event.coursetaking.CurriculumItemClickEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ViewModel base class for objects still using EventBus for event transport.
 */
abstract class LegacyViewModel : AbstractViewModel(UdemyApplication.instance) {
    init {
        // inject must run before register, because eventBus is a lateinit field that inject fills.
        appInjector.inject(this)
        eventBus.register(this)
    }

    @Inject lateinit var eventBus: EventBus

    override fun onCreate() {
        super.onCreate()
        // The isRegistered check stops a second registration, since the constructor has already
        // registered this instance.
        eventBus.apply { if (!isRegistered(this@LegacyViewModel)) register(this@LegacyViewModel) }
    }


    override fun onDestroy() {
        super.onDestroy()
        eventBus.apply { if (isRegistered(this@LegacyViewModel)) unregister(this@LegacyViewModel) }
    }

    // Placeholder for event reception
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: CurriculumItemClickEvent) {
    }


}
