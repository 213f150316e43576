/*
 * Renders a full-width warning row with an outline warning icon followed by a message looked up
 * from a string resource. The icon and the message both use the theme's warning colour and are
 * vertically centred against each other.
 */
package com.veltaren.android.student.learninggoal.commonui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.veltaren.android.commonui.compose.theme.AppTheme
import com.veltaren.android.ufb.R

@Composable
fun WarningMessage(@StringRes messageRes: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null, so accessibility services treat the icon as decorative
        // and rely on the text for the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_warning_outline),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.common_side_padding_24)),
            tint = AppTheme.colors.warning
        )
        // The start padding keeps a fixed gap after the icon, whose size also comes from a
        // dimension resource.
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(start = dimensionResource(R.dimen.common_side_padding_8)),
            color = AppTheme.colors.warning,
            style = AppTheme.typography.body
        )
    }
}
