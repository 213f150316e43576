/*
 * Inflates a layout holding a PlayerView and an error view into this FrameLayout, turns off the
 * player's built-in controller, and lets callers show or hide the error view.
 */
package com.veltaren.android.player.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.veltaren.android.legacy.R

/** Wraps a PlayerView without a controller, plus an error view. */
class UdemyExoplayerView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

  init {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // This must run before the findViewById properties below, because Kotlin runs init blocks and
    // property initializers in declaration order. Both lookups throw if the layout lacks either
    // id.
    inflater.inflate(R.layout.udemy_exoplayer_view, this, true)
  }

  val exoPlayerView: PlayerView = findViewById<PlayerView>(R.id.exoplayer_view)!!
  private val errorText: View = findViewById<View>(R.id.error_text)!!
  init {
    exoPlayerView.setUseController(false)
  }

  fun setShowError(show: Boolean) {
    errorText.visibility = if (show) View.VISIBLE else View.GONE
  }
}
