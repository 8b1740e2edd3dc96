/*
 * Builds the VPN app's Compose screens and the helpers they use, all inside the companion of an
 * abstract class whose subclasses supply only two abstract hooks. AppRoot is the entry point. It
 * creates the ad managers and registers them in Koin, starts the startup, session, update and
 * navigation effects, and applies system-bar visibility. It then hosts the navigation graph in a
 * Scaffold whose bar visibility comes from flows on FlowHolder. PhoneStatusScreen reads
 * DashboardViewModel state to draw a secure or insecure header and a 2x2 grid of cards, and each
 * card calls back into that view model. The rest are coroutine, flow, saved-state and Modifier
 * utilities, plus applyRemoteSettings, which copies a stored JSON string into SDK configuration
 * fields.
 */
package app.rollout

import ads.AdCoordinator
import analytics.InAppAnalytics
import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.rememberNavController
import app.util.CommonUtils
import com.garnolia.vpn.R
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import app.workdb.CheckUtils
import common.ScreenDefaults
import dashboard.DashboardViewModel
import domain.AdBlocker
import domain.AppNavigator
import domain.InterstitialAds
import domain.NavigationEvent
import domain.RewardedAds
import domain.SystemBarsController
import effects.UpdateEffect
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.suspendCancellableCoroutine
import loader.FontLoader
import navigation.AppNavigatorImpl
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.compose.koinInject
import org.koin.core.scope.Scope
import app.ads.AdLoader
import app.ads.InterstitialAdManager
import app.ads.RewardedAdSource
import app.analytics.FlowHolder
import repository.SystemBarsRepository
import screens.AppBottomBar
import screens.AppNavHost
import screens.AppTopBar
import screens.ContextEffect
import screens.SessionEffect
import app.tracking.SdkHolder
import app.util2.SharedUtils
import startup.ConfigBinder
import startup.IdleState
import startup.PendingState
import startup.StartupStateStore
import status.StatusViewModel
import payload.DeviceInfo
import payload.PrefsStore
import theme.Fonts
import app.ui.premium.ShakeState
import app.ui.premium.ShakeTheme
import widgets.CollectionUtils

/**
 * Subclasses implement only onAction and resolveState; every composable and helper lives in the
 * companion, so callers use it without creating an instance.
 */
abstract class VpnScreens {
     companion object {

         /**
          * Created once, when the companion is first initialised, and then shared by every caller.
          */
         val instance  = ScreenDefaults()

        /**
         * Emits no UI, so calling it from AppRoot adds nothing to the layout.
         */
        @Composable
        fun PlaceholderScreen() {
        }

         /**
          * Emits no UI of its own; its only job is to run helper.bind() once, when it enters
          * composition.
          */
         @Composable
         fun BindConfigScreen (
             helper: ConfigBinder = koinInject()
         ) {
             // Keyed on Unit, so bind runs once per entry into composition and is cancelled if the
             // composable leaves first; recompositions do not rerun it.
             LaunchedEffect(Unit) {
                 helper.bind()
             }

         }

         /**
          * Collects DashboardViewModel state and redraws whenever it emits; every click is
          * forwarded to a view-model method, so the screen itself holds no logic beyond layout.
          */
         @Composable
         fun PhoneStatusScreen(
             flowHolder: FlowHolder = koinInject(),
             dashboardViewModel: DashboardViewModel = koinViewModel(),
             inAppAnalytics: InAppAnalytics = koinInject()
         ) {
             val state by dashboardViewModel.state.collectAsState()
             // Each of these four Unit-keyed effects starts once on entry in its own coroutine, so
             // they run concurrently and a suspending call in one does not hold up the others.
             LaunchedEffect(Unit) {
                 flowHolder.showBars()
             }
             LaunchedEffect(Unit) {
                 dashboardViewModel.refreshStatus()
             }
             LaunchedEffect(Unit) {
                 dashboardViewModel.observeConnection()
             }
             LaunchedEffect(Unit) {
                 inAppAnalytics.trackScreenOpened()
             }
             Column(
                 modifier = Modifier.fillMaxSize()
             ) {
                 Box(
                     modifier = Modifier.fillMaxWidth(),
                     contentAlignment = c1.a_2.b
                 ) {
                     // Every header value below is chosen by vpnStatus alone. True gives the
                     // secure text, a green title and icon, and a sky-to-peach gradient. False
                     // gives the insecure text, a red title, a purple icon and a navy-to-accent
                     // gradient.
                     val isSecure = state.vpnStatus
                     val statusText = if (isSecure) stringResource(R.string.secure) else stringResource(R.string.insecure)
                     val statusColor = if (isSecure) ShakeTheme.green else ShakeTheme.red
                     val subtitle = stringResource(R.string.phone_status)
                     val icon = if (isSecure) painterResource(R.drawable.union_secure) else painterResource(R.drawable.union_insecure)
                     val iconTint = if (isSecure) ShakeTheme.green else ShakeTheme.purple
                     // The card background reuses the icon tint at 10% alpha, so it follows the
                     // same secure or insecure choice.
                     val background = iconTint.copy(alpha = 0.1f)
                     val gradStart = if (isSecure) ShakeTheme.gradientSky else ShakeTheme.gradientNavy
                     val gradEnd = if (isSecure) ShakeTheme.gradientPeach else ShakeTheme.gradientAccent

                     CommonUtils.SpeedResultCard(
                         title = statusText,
                         titleColor = statusColor,
                         subtitle = subtitle,
                         icon = icon,
                         background = background,
                         gradientStart = gradStart,
                         gradientEnd = gradEnd,
                     )

                     // Placed after the card in the same Box, so it is drawn above it at the given
                     // alignment with 20dp padding.
                     CheckUtils.Sheet(
                         modifier = Modifier
                             .padding(20.dp)
                             .align(c1.a_2.f),
                         onClick = {
                             dashboardViewModel.onInfoClick()
                         },
                     )
                 }

                 // Measured size of the card grid, used to split it into 2x2 cards
                 var vslState by remember { mutableStateOf(IntSize.Zero) }
                 // Each card gets half of the measured grid size minus the 8dp gap. For example, a
                 // grid 328dp wide gives (328 - 8) / 2 = 160dp per card, so two cards plus the gap
                 // fill the row exactly.
                 val cardHeight = (with(LocalDensity.current) { vslState.height.toDp() } - 8.dp) / 2
                 val cardWidth = (with(LocalDensity.current) { vslState.width.toDp() } - 8.dp) / 2
                 // onSizeChanged comes after padding in the chain, so the size it stores excludes
                 // the 24dp padding. Writing vslState recomposes the grid with the new card sizes.
                 Column(
                     modifier = d0.u_2.a(Modifier)
                         .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                         .onSizeChanged { vslState = it },
                     verticalArrangement = Arrangement.spacedBy(8.dp),
                     horizontalAlignment = Alignment.CenterHorizontally
                 ) {
                     Row(
                         modifier = Modifier.fillMaxWidth(),
                         horizontalArrangement = Arrangement.spacedBy(8.dp),
                         verticalAlignment = Alignment.Top
                     ) {
                         // isSelected is fed from adBlockerStatus rather than vpnStatus; the
                         // connected IP and country fill the server name and location.
                         SharedUtils.ConnectedServerCard(
                             modifier = Modifier.size(cardWidth, cardHeight),
                             isConnected = state.vpnStatus,
                             serverName = state.connectedIp,
                             serverLocation = state.connectedCountry,
                             isSelected = state.adBlockerStatus,
                             onClick = {
                                 dashboardViewModel.onConnectionClick()
                             }
                         )
                         CheckUtils.SecurityCard(
                             Modifier.size(cardWidth, cardHeight),
                             state.securityStatus,
                             onClick = {
                                 dashboardViewModel.onSecurityClick()
                             }
                         )
                     }
                     Row(
                         modifier = Modifier.fillMaxWidth(),
                         horizontalArrangement = Arrangement.spacedBy(8.dp),
                         verticalAlignment = Alignment.Top
                     ) {
                         CheckUtils.LabeledText(
                             Modifier.size(cardWidth, cardHeight),
                             state.screenTestStatus,
                             state.screenTestTitle,
                             onClick = {
                                 dashboardViewModel.onScreenTestClick()
                             }
                         )

                         // The last test time is passed through toString, so the card shows
                         // whatever that value's toString produces.
                         CollectionUtils.UploadSpeedLabel(
                             Modifier.size(cardWidth, cardHeight),
                             state.speedTestStatus,
                             state.speedTestLastTestTime.toString(),
                             onClick = {
                                 dashboardViewModel.onSpeedTestClick()
                             }
                         )
                     }
                 }
                 // Sits in the outer column below the card grid, so it is laid out after the
                 // grid's measured height.
                 CommonUtils.TermsAndPrivacyLinks()
             }
         }

         /**
          * Fills the available space and centres a spinner, with no other content.
          */
         @Composable
         fun LoadingScreen() {
             Box(
                 modifier = Modifier.fillMaxSize(),
                 contentAlignment = Alignment.Center
             ) {
                 CircularProgressIndicator()
             }
         }

         /**
          * Root of the UI. It builds the per-activity ad managers, runs the app-wide effects and
          * hosts navigation in a Scaffold whose bars follow FlowHolder visibility flows.
          */
         @Composable
         fun AppRoot(
             viewModel: AppNavigator = koinInject(),
             flowHolder: FlowHolder = koinInject(),
             state: StartupStateStore = koinInject(),
             navigator: AdCoordinator = koinInject(),
             inAppAnalytics: InAppAnalytics = koinInject()
         ) {
             // The cast throws ClassCastException if this is hosted by a context that is not an
             // Activity.
             val context = LocalContext.current as Activity
             // The log level is set before initWithContext, so output produced during
             // initialisation is already verbose.
             OneSignal.Debug.logLevel = LogLevel.VERBOSE
             OneSignal.initWithContext(context, "YOUR_ONESIGNAL_APP_ID")
             // Each manager is remembered against its constructor arguments, so it is rebuilt only
             // when the activity, the coordinator or, for rewarded ads, the analytics instance
             // changes.
             val interstitialAdManager = remember(context, navigator) { InterstitialAdManager(context, navigator) }
             val rewardedAdManager = remember(context, navigator, inAppAnalytics) { RewardedAdSource(context, navigator, inAppAnalytics) }
             val adBlockerUseCase = remember(context, navigator) { AdLoader(context, navigator) }
             // The declarations come before the NavHost composes, so screens that koinInject
             // InterstitialAds, AdBlocker or RewardedAds receive these same remembered objects.
             getKoin().declare<InterstitialAds>(interstitialAdManager)
             getKoin().declare<AdBlocker>(adBlockerUseCase)
             getKoin().declare<RewardedAds>(rewardedAdManager)
             val scope = rememberCoroutineScope()
             val navController = rememberNavController()
             // Both bars start hidden (false) until their flows emit, and repeated equal values
             // are filtered out before they reach the Scaffold.
             val showTopBar by flowHolder.topBarVisible.distinctUntilChanged().collectAsState(false)
             val showBottomBar by flowHolder.bottomBarVisible.distinctUntilChanged().collectAsState(false)
             // Collected with IdleState as the initial value. Only a PendingState shows the
             // StateHandler UI; any other state adds nothing.
             val startupState = state.stateFlow.asStateFlow().collectAsState(IdleState).value
             (startupState as? PendingState)?.let {
                 CommonUtils.StateHandler(it)
             }
             // These calls are effect-style composables placed before the Scaffold. They add no
             // layout and run alongside the navigation content.
             ApplySystemBars()
             PlaceholderScreen()
             BindConfigScreen()
             ContextEffect(LocalContext.current)
             CollectionUtils.EventCollector()
             SessionEffect()
             UpdateEffect()
             // Needs the concrete AppNavigatorImpl to reach its events and throws
             // ClassCastException for any other AppNavigator.
             SharedUtils.NavigationHandler((viewModel as AppNavigatorImpl).events, navController)
             // Taps that reach the Scaffold's clickable modifier count as user interaction for the
             // interstitial manager.
             val onScreenTap = { interstitialAdManager.onUserInteraction() }
             Scaffold(
                 modifier = Modifier
                     .fillMaxSize()
                     .composed {
                         // The interaction source is remembered inside composed so each modifier
                         // instance keeps its own. A null indication means no ripple is drawn over
                         // the whole screen.
                         clickable(
                             interactionSource = remember { MutableInteractionSource() },
                             indication = null,
                             onClick = onScreenTap
                         )
                     },
                 topBar = {
                     AppTopBar(visible = showTopBar)
                 },
                 bottomBar = {
                     AppBottomBar(navController, showBottomBar, scope, viewModel)
                 }
             ) {
                 // The Scaffold's inner padding is passed on, so navigation content is laid out
                 // clear of the top and bottom bars.
                 AppNavHost(navController, it)
             }
         }

         /**
          * Shows the view model's currentScreen text over the full screen and recomposes on every
          * state emission. The label is empty and the trailing lambda does nothing.
          */
         @Composable
         fun StatusTextScreen(
             vm: StatusViewModel = koinViewModel()
         ) {
             val tc by vm.state.collectAsState()
             FontLoader.Text(
                text = tc.currentScreen,
                modifier = Modifier.fillMaxSize(),
                label = "",
            ) {
            }
         }

         /**
          * Returns a new instance built with a null argument on every call; nothing is cached.
          */
         fun createDefaultFlow(): xi.c2_2 {
             return xi.c2_2(null)
         }

         /**
          * Shows or hides the system bars to match the repository flag. Reading collectAsState
          * here makes it rerun whenever that flag changes. It returns early, changing nothing,
          * when the view's context is not an Activity or has no window.
          */
         @Composable
         fun ApplySystemBars(
             viewModel: SystemBarsController = koinInject()
         ) {
             val view = LocalView.current
             val otherActivity = view.context
             val activity = otherActivity as? Activity ?: return
             val window = activity.window ?: return
             // Needs the SystemBarsRepository implementation and throws ClassCastException for any
             // other controller.
             if ((viewModel as SystemBarsRepository).systemBarsVisible.collectAsState().value) {
                 WindowCompat.getInsetsController(window, window.decorView).apply {
                     show(WindowInsetsCompat.Type.systemBars())
                 }
             } else {
                 WindowCompat.getInsetsController(window, window.decorView).apply {
                     hide(WindowInsetsCompat.Type.systemBars())
                     // While hidden, a swipe from the edge shows the bars temporarily instead of
                     // restoring them permanently.
                     systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                 }
             }
         }

          /**
           * Draws a number with two decimals: the integer part and the dot in intStyle, the two
           * fraction digits in the smaller fracStyle, always in white.
           */
          @Composable
          fun DrawFormattedNumber(
              value: Float,
              modifier: Modifier = Modifier,
              intStyle: SpanStyle = SpanStyle(
                  fontSize = 36.sp,
                  fontWeight = FontWeight.Bold,
                  fontFamily = Fonts.primary
              ),
              fracStyle: SpanStyle = intStyle.copy(fontSize = 24.sp)
          ) {
              // Both parts come from one rounded hundredths value. For example, 12.345 becomes
              // 1234.5, which rounds to 1235, giving 12 and 35, so "12.35". Likewise 3.999 becomes
              // 400, so "4.00".
              val intPart = (value * 100).roundToInt() / 100
              val fracPart = (value * 100).roundToInt() % 100
              val number = buildAnnotatedString {
                  withStyle(intStyle) {
                      append(intPart.toString())
                      append(".")
                  }
                  withStyle(fracStyle) {
                      // Padding keeps a single-digit fraction in two places, so 5.07 shows "07"
                      // rather than "7".
                      append(fracPart.toString().padStart(2, '0'))
                  }
              }
              val displayFrac = buildAnnotatedString {
                  withStyle(intStyle) {
                      append("-")
                  }
              }
              // Any value below 1, including zero and negatives, shows only "-" in the integer
              // style instead of the formatted number.
              Text(
                  text = if (value < 1f) displayFrac else number,
                  modifier = modifier,
                  color = Color.White
              )
          }

         /**
          * Suspends the producer until its channel closes, then runs block. Block also runs when
          * the wait ends by cancellation, so cleanup placed there is not skipped.
          */
         suspend fun ProducerScope<*>.awaitCloseSafely(
             block: () -> Unit
         ) {
             // Only the producer's own coroutine may call this; from a child or another coroutine
             // the check throws IllegalStateException with this message.
             check(kotlin.coroutines.coroutineContext[Job] === this) {
                 "awaitClose() can only be invoked from the producer context"
             }
             try {
                 // Resumes through invokeOnClose once the channel closes. If the coroutine is
                 // cancelled first, suspendCancellableCoroutine throws CancellationException, and
                 // the finally block still runs.
                 suspendCancellableCoroutine<Unit> { cont ->
                     invokeOnClose { cont.resume(Unit) }
                 }
             } finally {
                 block()
             }
         }

         /**
          * Closes the receiver without losing an earlier error. A null receiver does nothing. With
          * no cause, close() failures propagate. With a cause, a close() failure is attached to it
          * as a suppressed exception instead of being thrown.
          */
         fun Closeable?.closeWithSuppressed(e: Throwable?) = when {
             this == null -> {}
             e == null -> close()
             else -> try {
                 close()
             } catch (e2: Throwable) {
                 e.addSuppressed(e2)
             }
         }

         /**
          * Works out the buffer settings for a shared-flow style channel from the upstream and the
          * replay count, then returns them together with the context, overflow policy and source
          * flow.
          */
         fun createChannelFlow(upstream: Flow<*>, replay: Int): b8.n_2 {
             val defaultCapacity = zi.h_2.b
             // A replay at or above the default leaves 0 extra capacity; a smaller replay leaves
             // the difference. For example, if the default were 8, a replay of 5 would leave 3.
             var capacity = (if (replay >= defaultCapacity) replay else defaultCapacity) - replay
             // Only an upstream of this type with a non-null h() has its own context, overflow and
             // flow reused; every other upstream falls through to the default at the end.
             if (upstream is bj.g_2<*>) {
                 val dropped = upstream.h()
                 if (dropped != null) {
                     val channelCapacity = upstream.b
                     // An explicit upstream capacity wins. Otherwise SUSPEND keeps 0 for
                     // RENDEZVOUS and the computed value for the rest; a non-suspending overflow
                     // gets 1 with no replay and 0 with replay.
                     capacity = if (channelCapacity != -3 && channelCapacity != Channel.BUFFERED && channelCapacity != Channel.RENDEZVOUS) {
                         channelCapacity
                     } else if (upstream.c == BufferOverflow.SUSPEND) {
                         if (channelCapacity == Channel.RENDEZVOUS) 0 else capacity
                     } else if (replay == 0) {
                         1
                     } else {
                         0
                     }
                     return b8.n_2(capacity, upstream.a, upstream.c, dropped)
                 }
             }
             // The default path wraps the upstream unchanged, with an empty context and SUSPEND
             // overflow.
             return b8.n_2(capacity, EmptyCoroutineContext, BufferOverflow.SUSPEND, upstream)
         }

         /**
          * Draws a stroked ring behind the content in the given colour, with its alpha replaced by
          * borderOpacity. The radius is half the smaller side plus borderWidth, so the ring
          * extends outside the bounds. For example, a 100px square with 20dp at density 2 gives a
          * radius of 50 + 40 = 90px.
          */
         fun Modifier.drawCircleAroundView(
            color: Color,
            width: Dp = 2.dp,
            count: Int = 9,
            borderWidth: Dp = 20.dp,
            borderOpacity: Float = 0.1f,
            mode: Int = 2
        ) = this.composed {
            Modifier.drawBehind {
                drawCircle(
                    color = color.copy(alpha = borderOpacity),
                    radius = size.minDimension / 2 + borderWidth.toPx(),
                    style = Stroke(width = width.toPx())
                )
            }
        }

         /**
          * Plain integer equality as an infix call; textOverflowName below uses it.
          */
         infix fun Int.intsEqual(other: Int) = this == other

         /**
          * Gives the exception to every registered handler in turn, then always reports it to the
          * current thread's uncaught-exception handler, even if a handler dealt with it.
          */
         fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
             for (handler in cj.g_2.a as Collection<CoroutineExceptionHandler>) {
                 try {
                     handler.handleException(context, exception)
                 } catch (t: Throwable) {
                     // A handler that rethrows the same exception has it reported unchanged. Any
                     // other failure is wrapped with the original attached as suppressed,
                     // reported, and the loop moves on to the next handler.
                     val addedException = if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).also {
                         it.addSuppressed(exception)
                     }
                     val currentThread = Thread.currentThread()
                     currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, addedException)
                 }
             }
             // A failure while attaching the suppressed detail is ignored, so the final report
             // below still happens.
             try {
                 exception.addSuppressed(cj.h_2(context))
             } catch (exception1: Throwable) {
             }
             val currentThread = Thread.currentThread()
             currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
         }

         /**
          * Emits a navigation event with a null third argument. It suspends while the emit
          * suspends and throws ClassCastException for any AppNavigator that is not
          * AppNavigatorImpl.
          */
         suspend fun AppNavigator.sendEvent(
             route: String,
             inclusive: Boolean = false,
             singleTop: Boolean = false
         ) {
             (this as AppNavigatorImpl).events.emit(NavigationEvent(route, inclusive, null, singleTop))
         }

         /**
          * Keeps a value across recomposition and saved-state restore. It recomputes with init
          * when the inputs change or when the stored value is null.
          */
         @Composable
         fun rememberSavedState(
             vararg inputs: Any?,
             saver: Saver<Any?, Any> = autoSaver(),
             init: () -> Any?
         ): Any? {
             // The composite key hash, written in base 36, is stable for this call site's
             // position, so the same key finds its entry after a restore.
             val finalKey = currentCompositeKeyHash.toString(36)
             val registry = LocalSaveableStateRegistry.current
             // Runs once per composition slot. consumeRestored removes the saved entry, so only
             // the first composition after a restore uses it. A missing registry or entry falls
             // back to init().
             val holder = remember {
                 val restored = registry?.consumeRestored(finalKey)?.let { saver.restore(it) }
                 z0.d_2(
                     saver,
                     registry,
                     finalKey,
                     restored ?: init(),
                     inputs
                 )
             }

             // The stored value is reused only when the current inputs match holder.e element by
             // element; otherwise, or if holder.d is null, init runs again.
             val value = (if (inputs.contentEquals(holder.e)) holder.d else null) ?: init()
             // SideEffect runs only after a successful composition, so the holder is updated with
             // the value actually returned.
             SideEffect(z0.b_2(holder, saver, registry, finalKey, value, inputs))

             return value
         }

         @Composable
         fun rememberViewState(): ShakeState {
             // The instance survives recomposition but is not saved, so it is recreated after the
             // composable leaves composition.
             return remember(::ShakeState)
         }

         /**
          * Uses the given store, extras and a factory built from the class and Koin scope. The
          * provider returns the instance the store already holds for the class's default key and
          * builds one only if none is held.
          */
         fun <T : ViewModel> getViewModelInstance(
             vmClass: KClass<T>,
             viewModelStore: ViewModelStore,
             extras: CreationExtras,
             scope: Scope
         ): T = ViewModelProvider(viewModelStore, rj.a_2(vmClass, scope), extras).get(vmClass.java)

          /**
           * Reads the stored "setting_data" JSON and copies each key that is present into the SDK
           * configuration, leaving absent keys at their current values.
           */
          fun applyRemoteSettings() {
              val settingData = PrefsStore.get("setting_data")
              // isEmpty is true for both null and "", so with nothing stored the configuration is
              // left untouched.
              if (TextUtils.isEmpty(settingData)) {
                  return
              }
              var businessJson: JSONObject? = null
              try {
                  val setting = SdkHolder.instance
                  val aDemoInterface = setting.config()
                  // The JSONObject constructor throws JSONException on malformed text before any
                  // field is written, so bad data changes nothing and is only printed below.
                  businessJson = JSONObject(settingData)
                  // Every key is matched exactly as written. Under org.json, optInt or optLong on
                  // a present but non-numeric value yields 0, and optString turns any value into a
                  // string.
                  if (businessJson.has("receiverDomain")) {
                      aDemoInterface.a = businessJson.optString("receiverDomain")
                  }
                  if (businessJson.has("ruleDomain")) {
                      aDemoInterface.b = businessJson.optString("ruleDomain")
                  }
                  if (businessJson.has("receiverSDKLogDomain")) {
                      aDemoInterface.c = businessJson.optString("receiverSDKLogDomain")
                  }
                  if (businessJson.has("settingInterval")) {
                      aDemoInterface.d = businessJson.optLong("settingInterval")
                  }
                  if (businessJson.has("receiverTimeout")) {
                      aDemoInterface.e = businessJson.optInt("receiverTimeout")
                  }
                  if (businessJson.has("ruleTimeout")) {
                      aDemoInterface.f = businessJson.optInt("ruleTimeout")
                  }
                  if (businessJson.has("settingTimeout")) {
                      aDemoInterface.g = businessJson.optInt("settingTimeout")
                  }
                  if (businessJson.has("ruleInterval")) {
                      aDemoInterface.h = businessJson.optLong("ruleInterval")
                  }
                  if (businessJson.has("receivertRetryTimes")) {
                      aDemoInterface.i = businessJson.optInt("receivertRetryTimes")
                  }
                  if (businessJson.has("ruleRetryTimes")) {
                      aDemoInterface.j = businessJson.optInt("ruleRetryTimes")
                  }
                  if (businessJson.has("settingRetryTimes")) {
                      aDemoInterface.k = businessJson.optInt("settingRetryTimes")
                  }
                  if (businessJson.has("gaidTimeout")) {
                      aDemoInterface.l = businessJson.optInt("gaidTimeout")
                  }
                  if (businessJson.has("gaidRetryTimes")) {
                      aDemoInterface.m = businessJson.optInt("gaidRetryTimes")
                  }
                  if (businessJson.has("metaTimeout")) {
                      aDemoInterface.n = businessJson.optInt("metaTimeout")
                  }
                  if (businessJson.has("settingPolingMinRange")) {
                      aDemoInterface.o = businessJson.optLong("settingPolingMinRange")
                  }
                  if (businessJson.has("settingPolingMaxRange")) {
                      aDemoInterface.p = businessJson.optLong("settingPolingMaxRange")
                  }
                  if (businessJson.has("rulePolingMinRange")) {
                      aDemoInterface.q = businessJson.optLong("rulePolingMinRange")
                  }
                  if (businessJson.has("rulePolingMaxRange")) {
                      aDemoInterface.r = businessJson.optLong("rulePolingMaxRange")
                  }
                  if (businessJson.has("attDataInterval")) {
                      aDemoInterface.s = businessJson.optInt("attDataInterval")
                  }
                  if (businessJson.has("attRetryLimit")) {
                      aDemoInterface.t = businessJson.optInt("attRetryLimit")
                  }
                  if (businessJson.has("attTimeout")) {
                      aDemoInterface.u = businessJson.optInt("attTimeout")
                  }
                  if (businessJson.has("attValidity")) {
                      aDemoInterface.v = businessJson.optInt("attValidity")
                  }
                  if (businessJson.has("attRequestInterval")) {
                      aDemoInterface.w = businessJson.optInt("attRequestInterval")
                  }
                  if (businessJson.has("eventPollingInterval")) {
                      aDemoInterface.x = businessJson.optInt("eventPollingInterval")
                  }
                  if (businessJson.has("eventPollingMaxCount")) {
                      aDemoInterface.y = businessJson.optInt("eventPollingMaxCount")
                  }
                  if (businessJson.has("disableReportEvent")) {
                      aDemoInterface.z = businessJson.optBoolean("disableReportEvent")
                  }
                  if (businessJson.has("allowLogEventStorage")) {
                      aDemoInterface.A = businessJson.optInt("allowLogEventStorage")
                  }
                  if (businessJson.has("flushBulkSize")) {
                      aDemoInterface.B = businessJson.optInt("flushBulkSize")
                  }
                  if (businessJson.has("oaidTimeout")) {
                      aDemoInterface.C = businessJson.optInt("oaidTimeout")
                  }
                  if (businessJson.has("oaidRetryTimes")) {
                      aDemoInterface.D = businessJson.optInt("oaidRetryTimes")
                  }
                  // This flag goes to the config property rather than the object returned by
                  // config(); any nonzero int gives true, while 0 or a non-numeric value gives
                  // false.
                  if (businessJson.has("isGDPR")) {
                      setting.config.e = businessJson.optInt("isGDPR") != 0
                  }
                  if (businessJson.has("sessionIntervalTime")) {
                      aDemoInterface.E = businessJson.optInt("sessionIntervalTime")
                  }
                  if (businessJson.has("disableRecordLog")) {
                      aDemoInterface.F = businessJson.optInt("disableRecordLog")
                  }
                  // The value is an "&"-separated list of package names; if any entry equals this
                  // app's package name, the config flag d is set to false. For example, with
                  // "a.b&com.x" and package "com.x", the flag becomes false.
                  if (businessJson.has("debugModelBlackList")) {
                      val blacks = businessJson.optString("debugModelBlackList")
                      val context = setting.context
                      try {
                          if (CheckUtils.isNotBlank(blacks)) {
                              val blacksArray = blacks.split("&")
                              if (CheckUtils.hasContext(context) && blacksArray.isNotEmpty()) {
                                  val packageName = DeviceInfo.packageName(context)
                                  for (str in blacksArray) {
                                      // Entries are compared exactly, and a non-blank package name
                                      // is required. Several matches just set the same false.
                                      if (CheckUtils.isNotBlank(packageName) && str == packageName) {
                                          SdkHolder.instance.config.d = false
                                      }
                                  }
                              }
                          }
                      } catch (e: java.lang.Exception) {
                          // Errors in the list handling are reported through the SDK logger and
                          // not rethrown; the fields assigned earlier stay set.
                          SdkHolder.instance.logger().report(e)
                      }
                  }
              } catch (e: JSONException) {
                  // Parse errors are printed and swallowed, so the caller cannot tell whether the
                  // settings were applied.
                  e.printStackTrace()
              }
          }

         /**
          * Maps 1, 2 and 3 to "Clip", "Ellipsis" and "Visible"; every other int, including 0 and
          * negatives, gives "Invalid".
          */
         fun Int.textOverflowName(): String = when {
             this intsEqual 1 -> "Clip"
             this intsEqual 2 -> "Ellipsis"
             this intsEqual 3 -> "Visible"
             else -> "Invalid"
         }
     }


    /**
     * Neither abstract method is called from the companion code; what they do is defined entirely
     * by each subclass.
     */
    abstract fun onAction(action: w1.c_2): Boolean
    abstract fun resolveState(state: w1.i_2): Any

}
