/*
 * Loads a drawable resource, layer lists included, and shows it as a clickable Compose image
 * scaled to fit its bounds. A solid ColorDrawable becomes a plain ColorPainter, and any other
 * drawable is mutated and wrapped in a DrawablePainter.
 */
package com.veltaren.android.commonui.compose

import android.graphics.drawable.ColorDrawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.DrawablePainter

@Composable
fun LayerListImage(
    modifier: Modifier = Modifier,
    @DrawableRes drawableId: Int,
    clickEnabled: Boolean = true,
    colorFilter: ColorFilter? = null,
    click: () -> Unit = {},
) {
    // An unresolvable id throws here and fails the composition instead of drawing an empty image.
    val drawable = AppCompatResources.getDrawable(LocalContext.current, drawableId)
        ?: throw IllegalArgumentException("No image found for the specified drawable")

    // Keyed on the drawable object, so a new instance returned on a later recomposition builds a
    // new painter.
    val painter = remember(drawable) {
        if (drawable is ColorDrawable) {
            ColorPainter(Color(drawable.color))
        } else {
            // mutate gives this drawable its own state, so painter changes don't leak into other
            // drawables loaded from the same resource.
            DrawablePainter(drawable.mutate())
        }
    }

    Image(
        painter = painter,
        contentDescription = "content description",
        modifier = modifier.clickable(enabled = clickEnabled) { click() },
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter,
    )
}
