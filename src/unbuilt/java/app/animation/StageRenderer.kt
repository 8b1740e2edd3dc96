/*
 * Renders one AnimatedContent target state. The kind fixed at construction decides both how
 * targetState is cast and whether it becomes an image or text. Kinds 0 and 1 treat the state as a
 * ButtonLabelItem, kinds 2 and 3 as a ButtonLabelDetail, and any other kind as a ButtonState that
 * picks a whole screen section. Within each pair, the even kind draws the icon and the odd kind
 * draws the name.
 */
package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.screens.DoneContent
import app.screens.ReadyContent
import app.state.ButtonState
import com.google.android.gms.internal.ads.tj1

class StageRenderer (
    private val kind: Int,
) {

    @Composable
    operator fun invoke(
        contentScope: AnimatedContentScope,
        targetState: Any?
    ) {
        // The casts are not checked against kind: a targetState of another type, or null, throws
        // at the cast.
        when (kind) {
            0 -> renderItem(contentScope, targetState as ButtonLabelItem)
            1 -> renderItem(contentScope, targetState as ButtonLabelItem)
            2 -> renderDetail(contentScope, targetState as ButtonLabelDetail)
            3 -> renderDetail(contentScope, targetState as ButtonLabelDetail)
            else -> {
                // Any ButtonState other than the three listed draws nothing, so the slot stays
                // empty during that state.
                when (targetState as ButtonState) {
                    ButtonState.Running -> tj1.d()

                    ButtonState.Done -> DoneContent()

                    ButtonState.Ready -> ReadyContent()

                    else -> Unit

                }
            }

        }
    }

    // kind 为 0 时显示图片，否则显示文字
    @Composable
    private fun renderItem(
        contentScope: AnimatedContentScope,
        targetState: ButtonLabelItem
    ) {
        when (kind) {
            // The name string is also the image's content description, so screen readers announce
            // the same label that the text variant shows.
            0 -> Image(
                painter = painterResource(targetState.icon),
                contentDescription = stringResource(targetState.name)
            )

            else -> Text(
                text = stringResource(targetState.name),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }


    // kind 为 2 时显示图片，否则显示文字
    @Composable
    private fun renderDetail(
        contentScope: AnimatedContentScope,
        targetState: ButtonLabelDetail
    ) {
        when (kind) {
            // This is the same split as renderItem, keyed on kind 2 instead of 0.
            2 -> Image(
                painter = painterResource(targetState.icon),
                contentDescription = stringResource(targetState.name)
            )

            else -> Text(
                text = stringResource(targetState.name),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }

    }

}
