/*
 * Draws the large circular run-test button; the caller supplies only the click action, and the
 * look and label are fixed here.
 */
package com.garnolia.speed_test_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnolia.theme.R
import com.garnolia.theme.appleColor
import com.garnolia.theme.atlantisColor
import com.garnolia.theme.poppinsFontFamily

/**
 * The label is kept in a top-level val so the same composable lambda is passed on every
 * recomposition; it shows 32 sp extra-bold italic Poppins text.
 */
private val runTestContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.run_test),
        fontSize = 32.sp,
        fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = poppinsFontFamily
    )
}

@Composable
fun RunTestButton(onClick: () -> Unit) {
    // fillMaxSize takes all the space the parent offers, so the parent's slot sets the circle's
    // size, and a non-square slot turns CircleShape into a pill. The faint fill and the 4 dp
    // border both follow that shape, and the white contentColor colours the label.
    TextButton(
        onClick = {
            onClick()
        },
        modifier = Modifier
            .fillMaxSize()
            .background(
                atlantisColor.copy(alpha = 0.08f),
                shape = CircleShape
            )
            .border(
                4.dp,
                appleColor,
                shape = CircleShape
            ),
        colors = ButtonDefaults.textButtonColors(
            contentColor = Color.White,
        ),
        content = runTestContent
    )
}
