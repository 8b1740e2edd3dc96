package com.garnolia.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Button content slot: label, then a 40dp icon. Null contentDescription leaves the label as the
 * only spoken text; clip=true with CircleShape also crops the icon to a circle.
 */
val earnTimeButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.add_30_minutes),
        modifier = Modifier.padding(end = 16.dp),
        style = MaterialTheme.typography.labelSmall,
    )
    Image(
        painterResource(R.drawable.premium_icon),
        contentDescription = null,
        modifier = Modifier
            .size(40.dp)
            .shadow(elevation = 4.dp, shape = CircleShape, clip = true, spotColor = amberColor),
    )
}
