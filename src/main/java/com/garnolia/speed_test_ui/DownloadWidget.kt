/*
 * Two composables display a speed value. DownloadWidget puts an uppercased label above an icon and
 * the number, inside a column of fixed width. LoadText puts a unit label above the number, drawn
 * in a large italic extra-bold Poppins style. Both pass the float to TextWithZeroSplit, so number
 * formatting is not done here.
 */
package com.garnolia.speed_test_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnolia.theme.poppinsFontFamily

@Composable
fun DownloadWidget(
    downloadSpeed: Float
){
    // Modifier.width fixes the column at 136 dp, so it does not resize as the number's length
    // changes.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.width(136.dp)) {

        // The label comes from the theme module's R, not this module's, and is uppercased when
        // shown.
        Text(text = stringResource(id = com.garnolia.theme.R.string.download_mbps).uppercase(),
            style = MaterialTheme.typography.bodySmall)
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ){
            Image(painter = painterResource(id = R.drawable.download_icon), contentDescription = null)
            // Called with default styles; LoadText overrides spanStyleLarge.
            TextWithZeroSplit(downloadSpeed)

        }
    }
}
@Composable
fun LoadText(
    speed: Float,
    unit: String
){
    Column (
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The unit is shown exactly as passed, without the uppercasing applied in DownloadWidget.
        Text(text = unit, fontSize = 14.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = poppinsFontFamily
        )
        TextWithZeroSplit(
            speed,
            spanStyleLarge = SpanStyle(
                fontSize = 36.sp,
                fontWeight = FontWeight.ExtraBold,
                fontStyle = FontStyle.Italic,
                fontFamily = poppinsFontFamily
            )
        )
    }
}
