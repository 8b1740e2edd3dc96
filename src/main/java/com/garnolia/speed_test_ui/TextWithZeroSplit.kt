package com.garnolia.speed_test_ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.garnolia.theme.poppinsFontFamily
import kotlin.math.roundToInt

/**
 * This component shows the value passed as the parameter "speed" in the following way:
 * The whole part followed by the dot is written with the large span style;
 * The two digits after the dot are written with the small span style.
 * Values below 1 are shown as "-".
 */
@Composable
fun TextWithZeroSplit(speed: Float,
                      modifier: Modifier = Modifier,
                      spanStyleLarge: SpanStyle = SpanStyle(
                          fontSize = 36.sp,
                          fontWeight = FontWeight.Medium,
                          fontFamily = poppinsFontFamily
                      ),
                      spanStyleSmall: SpanStyle = spanStyleLarge.copy(fontSize = 24.sp)) {
    val text = buildAnnotatedString {
        withStyle(spanStyleLarge) {
            // Both parts come from the same value rounded to hundredths, so carries stay
            // consistent: 9.999 becomes 1000, shown as "10." and "00", and 12.345 becomes 1235,
            // shown as "12." and "35".
            append("${(100 * speed).roundToInt() / 100}.")
        }
        withStyle(spanStyleSmall) {
            // The padding keeps a leading zero: 12.05 gives 1205 % 100 = 5, shown as "05".
            append("${(100 * speed).roundToInt() % 100}".padStart(2, '0'))
        }
    }
    val noSpeed = buildAnnotatedString {
        withStyle(spanStyleLarge) {
            append("-")
        }
    }
    // The check uses the unrounded speed, so 0.999 shows "-" even though it would round to 1.00.
    Text(text = if (speed < 1f) noSpeed else text,
        modifier = modifier,
        color = Color.White)
}
