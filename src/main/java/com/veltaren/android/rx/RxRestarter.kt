package com.veltaren.android.rx

/** A restarter whose start is publicly available. */
class RxRestarter : AbstractRxRestarter() {
  /**
   * Returns the subscription; disposing it ends restarts.
   */
  fun startRestarter() = start()
}
