/*
 * Turns headset plug broadcasts into HeadsetStateChangeEvent posts on the injected EventBus.
 * register builds a receiver, which injects its bus while being constructed, and subscribes it to
 * the plug action only.
 */
package com.veltaren.android.player.exoplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.veltaren.android.UdemyApplication
import com.veltaren.android.event.HeadsetStateChangeEvent
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

class HeadsetStateBroadcastReceiver : BroadcastReceiver() {

  @Inject lateinit var eventBus: EventBus

  init {
    val component = UdemyApplication.instance.getAppComponent()
    // Throws if the app component is not yet available, so eventBus is always set before onReceive
    // can use it.
    component!!.inject(this)
  }

  override fun onReceive(context: Context, intent: Intent) {
    var isPlugged = false
    when (intent.action) {
      "android.intent.action.HEADSET_PLUG" -> {
        val state = intent.getIntExtra("state", 0)
        // A state of 1 means plugged, while 0, a missing extra or any other value reports
        // unplugged.
        isPlugged = state == 1
      }
      else -> return
    }
    eventBus.post(HeadsetStateChangeEvent(isPlugged))
  }

  companion object {
    @JvmStatic
    fun register(context: Context): HeadsetStateBroadcastReceiver {
      val receiver = HeadsetStateBroadcastReceiver()
      val filter = IntentFilter()
      filter.addAction("android.intent.action.HEADSET_PLUG")
      context.registerReceiver(receiver, filter)
      return receiver
    }

  }
}
