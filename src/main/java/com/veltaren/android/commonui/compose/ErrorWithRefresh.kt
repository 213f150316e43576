/*
 * Draws three error states, each ending in a button that calls back so the caller can load again.
 * ErrorWithRefresh and ErrorWithRetry fill the space they get with a centred column of image,
 * message and button. The retry variant adds a heading-style message and a description line.
 * InlineErrorWithRefresh puts a message and a button side by side in a row. None holds state: the
 * caller decides when each is shown and what reloading does.
 */
package com.veltaren.android.commonui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.ufb.R

/**
 * The default message is read from a string resource during composition, so it follows the current
 * configuration; onRefresh runs on each button tap.
 */
@Composable
fun ErrorWithRefresh(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    errorMessage: String = stringResource(id = R.string.trouble_loading_content),
    onRefresh: () -> Unit,
) {
    // fillMaxSize is chained after the caller's modifier, so any padding or size limits the caller
    // passes apply first and the column then takes the remaining room.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services treat the illustration as
        // decorative and skip it.
        Image(
            painter = painterResource(id = R.drawable.error_loading),
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.error_width))
                .height(dimensionResource(id = R.dimen.error_height)),
        )

        Spacer(Modifier.height(dimensionResource(id = R.dimen.common_side_padding_16)))

        Text(
            text = errorMessage,
            color = AppTheme.colors.primary,
            style = AppTheme.typography.body1,
        )

        Spacer(Modifier.height(dimensionResource(id = R.dimen.common_side_padding_16)))

        DesignSystemButton(
            modifier = Modifier,
            onClick = { onRefresh() },
            text = stringResource(id = R.string.refresh),
        )
    }
}

/**
 * Same layout as ErrorWithRefresh, but with a heading-styled message, an extra description line
 * and a retry label; both texts are centred so wrapped lines stay balanced under the image.
 */
@Composable
fun ErrorWithRetry(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    errorMessage: String = stringResource(id = R.string.trouble_loading_content_retry),
    errorDescription: String = stringResource(id = R.string.check_internet_connection),
    onRetry: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.error_loading),
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.error_width))
                .height(dimensionResource(id = R.dimen.error_height)),
        )

        Spacer(Modifier.height(dimensionResource(id = R.dimen.common_side_padding_16)))

        Text(
            text = errorMessage,
            color = AppTheme.colors.primary,
            style = AppTheme.typography.h6,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(dimensionResource(id = R.dimen.common_side_padding_16)))

        Text(
            text = errorDescription,
            color = AppTheme.colors.primary,
            style = AppTheme.typography.body1,
            textAlign = TextAlign.Center,
        )

        // Tapping calls onRetry; the button label is fixed and cannot be passed in.
        DesignSystemButton(
            modifier = Modifier,
            onClick = { onRetry() },
            text = stringResource(id = R.string.retry),
        )
    }
}

/**
 * Has no image. The message uses the theme's error colour, and the button sits right after it
 * because the row packs its content to the start.
 */
@Composable
fun InlineErrorWithRefresh(
    modifier: Modifier = Modifier,
    errorMessage: String = "",
    onRefresh: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = errorMessage,
            color = AppTheme.colors.error,
            style = AppTheme.typography.body1,
        )

        DesignSystemButton(
            modifier = Modifier,
            onClick = { onRefresh() },
            text = stringResource(id = R.string.try_again),
        )
    }
}
