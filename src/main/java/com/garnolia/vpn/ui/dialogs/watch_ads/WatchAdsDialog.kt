/*
 * Shows a full-width modal card with a small progress spinner and a title that either appears at
 * once or is typed in one character at a time. Back presses and outside taps are disabled. If the
 * dialog's onDismissRequest does fire, it sends Hide to the injected WatchAdsDialogManager from a
 * coroutine instead of closing locally.
 */
package com.garnolia.vpn.ui.dialogs.watch_ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.garnolia.common.manager.WatchAdsDialogManager
import com.garnolia.common.manager.WatchAdsState
import com.garnolia.theme.blackPearlColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

@Composable
fun WatchAdsDialog(
  message: WatchAdsState.DialogMessage,
  manager: WatchAdsDialogManager = get()
) {
  val coroutineScope = rememberCoroutineScope()

  // Starts empty so the animated branch can build the title up by appending one character at a
  // time.
  var visibleText by remember { mutableStateOf("") }

  // Types the title out one character at a time when animation is requested
  LaunchedEffect(Unit) {
    if (!message.animate) {
      visibleText = message.title
    } else {
      message.title.forEach {
        visibleText += it
        // Newlines add no pause, so "Ab\nC" waits after A, b and C, for 150 ms in total.
        if (it != '\n') delay(50)
      }
    }
  }

  Dialog(
    onDismissRequest = {
      coroutineScope.launch {
        manager.sendDialogMessage(WatchAdsState.Hide)
      }
    },
    properties = DialogProperties(
      dismissOnBackPress = false,
      dismissOnClickOutside = false,
      usePlatformDefaultWidth = false,
      decorFitsSystemWindows = false,
    ),
  ) {
    // The first padding, applied before the background, leaves a 48 dp transparent margin around
    // the card, and the second pads the content inside it.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(48.dp)
        .background(Color(0xFFF0F0F0), shape = RoundedCornerShape(16.dp))
        .padding(horizontal = 16.dp, vertical = 32.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        visibleText,
        color = blackPearlColor,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge
      )

      CircularProgressIndicator(
        modifier = Modifier.size(20.dp),
        color = Color(0xFF011E30),
        strokeWidth = 2.dp
      )
    }
  }
}
