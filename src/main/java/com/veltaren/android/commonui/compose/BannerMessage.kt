/*
 * Lays out a full-width row with fixed padding, an icon and text, centred vertically. Icon colour,
 * text colour and style default to AppTheme values, so a caller normally passes just the message,
 * icon and background. Because these defaults read AppTheme, they resolve inside a composition
 * that the AppTheme function provides.
 */
package com.veltaren.android.commonui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.ufb.R

/**
 * A full-width note on a coloured background: an icon, then the message.
 */
@Composable
fun BannerMessage(
    message: String,
    @DrawableRes icon: Int,
    background: Color,
    iconColor: Color = AppTheme.colors.icon,
    textStyle: TextStyle = AppTheme.typography.body,
    textColor: Color = AppTheme.colors.text,
) {
    // background comes before padding so the colour fills the padded area too. In the reverse
    // order the padding would stay uncoloured.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .padding(dimensionResource(R.dimen.common_side_padding_16)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decoration and
        // read only the message.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.common_side_padding_24)),
            tint = iconColor,
        )
        // The start padding keeps the text clear of the icon; the row's own padding already
        // surrounds both.
        Text(
            text = message,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.common_side_padding_8)),
            color = textColor,
            style = textStyle,
        )
    }
}
