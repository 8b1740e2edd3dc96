/*
 * Groups many unrelated one-argument callbacks into one class. invoke switches on kind, casts
 * target and p1 to the types that kind expects, and either does the work inline or passes it to
 * reduceState, createEffect, onToggle or the Throwable overload of invoke. Those helpers switch on
 * the same kind again, so each kind needs a target of the matching type, or the cast throws
 * ClassCastException. The callbacks cover slot cleanup, drawing, Koin and WorkManager startup,
 * banner ads, and completion of futures and tasks.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.compose.ui.node.LayoutNode
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.internal.measurement.c4_2
import com.garnolia.vpn.MixVpnApp

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import app.admob.AdRequest
import app.admob.AdRequestBuilder
import app.admob.AdSizes
import app.admob.BannerView
import app.ads.AdsModule
import app.adtracking.AdListenerHolder
import app.android.ComposeOwnerView
import app.android.ReadyFlag
import app.android.SnapshotHolder
import app.callbacks.RenderJob
import app.collections.ElementVector
import app.config.AppConfig
import app.connection.ConnectionModel
import app.connection.ScreenState
import app.connection.ViewModelModule
import app.context.ContextModule
import app.continuations.Resumable
import app.coroutines.ContinuationHolder
import app.datastore.ChannelHolder
import app.datastore.FinalState
import app.compose.util.ActionRunnable
import app.font.FontLoader
import app.font.FontRequest
import app.globals.GlobalsModule
import app.graphics.Canvas
import app.handles.Disposer
import app.interaction.ButtonScope
import app.viewmodel.InterstitialManager
import app.jobs.ResumableTask
import app.koin.KoinApp
import app.koinlog.LogLevel
import logging.AndroidKoinLogger
import app.modifier.ModifierElement
import app.navigation.ConfigHolder
import app.navigation.ConfigItem
import app.node.RenderHolder
import app.node.UiNode
import app.preferences.PreferencesModule
import app.registry.RegistryModule
import app.runtime.DisposableEffectResult
import app.runtime.DisposableEffectScope
import app.semantics.ProviderHelper
import app.semantics.ProviderHolder
import app.semantics.ProviderScope
import server.ServerInfoDomainModel
import app.speedtest.SpeedTestModule
import app.system.PlatformModule
import app.tasks.CancelableTask
import app.unit.Density
import app.util.ServerInfoHelper
import app.util.WorkManagerInit
import app.vpn.VpnState
import app.vpn.VpnViewModel
import app.work.WorkFutureHolder
import app.work.WorkerConfig
import app.work.WorkerConfigBuilder
import app.work.WorkerFactoryHolder
import app.workers.DelegatingWorkerFactory

// One class for many single-argument lambdas; kind selects the body and target is the captured value.
class MultiActionLambda(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Kinds 9, 11, 12, 22 and any unlisted value go to invoke(Throwable?). Kinds 13 and 19 go to
     * onToggle, 20 and 21 to reduceState, and 3, 14 and 17 to createEffect.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value as SlotHandle
                val slots = target as KeyedSlots
                val index = slots.slotIds.indexOf(key)
                var removed = false
                // The handle is disposed, and true is returned, when its key is missing from
                // slotIds or sits at or beyond currentIndex. Example: with slotIds [a, b, c] and
                // currentIndex 2, key c has index 2, so it is disposed. Key a has index 0 and is
                // kept.
                if (index < 0 || index >= slots.currentIndex) {
                    value.dispose()
                    removed = true
                }
                return removed
            }
            1 -> {
                val element = p1 as ModifierElement
                (target as ElementVector).add(element)
                return true
            }
            2 -> {
                val canvas = p1 as Canvas
                val holder = target as RenderHolder
                // Drawing runs only while the node is placed. It runs under observeReads, so reads
                // made while drawing are tracked against this holder. drawingSkipped records which
                // path was taken.
                if (holder.layoutNode.isPlaced) {
                    (UiNode.requireOwner(holder.layoutNode) as ComposeOwnerView).snapshotObserver
                        .observeReads(holder, RenderHolder.onCommitAffectingLayer, RenderJob(8, holder, canvas))
                    holder.drawingSkipped = false
                } else {
                    holder.drawingSkipped = true
                }
                return Unit
            }
            3 -> return createEffect(p1 as DisposableEffectScope)
            4 -> {
                // compareAndSet lets only the call that flips the shared flag from false to true
                // send a value. While the flag stays true, later calls send nothing.
                if (ReadyFlag.pending.compareAndSet(false, true)) {
                    (target as ContinuationHolder).send(Unit)
                }
                return Unit
            }
            5 -> {
                ProviderHelper.apply(p1 as ProviderScope, (target as ProviderHolder).value)
                return Unit
            }
            6 -> {
                val fontRequest = p1 as FontRequest
                val fontLoader = target as FontLoader
                val weight = fontRequest.weight
                val style = fontRequest.style
                val synthesis = fontRequest.synthesis
                val cacheKey = fontRequest.cacheKey
                // The font is resolved from a copy of the request whose first field is null;
                // weight, style, synthesis and cache key are kept.
                return fontLoader.resolve(FontRequest(null, weight, style, synthesis, cacheKey)).value
            }
            7 -> {
                c4_2.x(p1)
                throw NullPointerException()
            }
            8 -> {
                val density = p1 as Density
                (target as LayoutNode).setDensity(density)
                return Unit
            }
            9 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            10 -> {
                val key = p1 as String
                val configHolder = target as ConfigHolder
                val names = configHolder.argumentNames
                val items = (configHolder.queryParams.value as Map<*, *>).values
                val arrayList = ArrayList<Any?>()
                for (item in items as Iterable<ConfigItem>) {
                    arrayList.addAll(item.argumentNames)
                }
                // Returns true when key appears in none of the three sources. Example:
                // argumentNames [id], one item with [page] and fragmentArgs [tab] give true for
                // "sort" and false for "page".
                return !(names + arrayList + (configHolder.fragmentArgs.value as List<*>)).contains(key)
            }
            11 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            12 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            13 -> {
                onToggle(p1 as Boolean)
                return Unit
            }
            14 -> return createEffect(p1 as DisposableEffectScope)
            15 -> {
                val koinApp = p1 as KoinApp
                val level = LogLevel.INFO
                // The logger is installed first, so the context message and the timing line both
                // go through it at INFO level.
                koinApp.koin.logger = AndroidKoinLogger(level)
                val applicationContext = (target as MixVpnApp).applicationContext
                val koin = koinApp.koin
                if (koin.logger.isAt(level)) {
                    koin.logger.display(level, "[init] declare Android Context")
                }
                koin.loadModules(
                    listOf(
                        ServerInfoHelper.createModule(
                            if (applicationContext is Application) {
                                ContextModule(applicationContext, 1)
                            } else {
                                ContextModule(applicationContext, 2)
                            }
                        )
                    ),
                    true,
                    false,
                )

                val factoryHolder = WorkerFactoryHolder()
                val delegatingWorkerFactory = DelegatingWorkerFactory()
                factoryHolder.factories.add(delegatingWorkerFactory)
                val configBuilder = WorkerConfigBuilder()
                configBuilder.workerFactory = factoryHolder
                val workerConfig = WorkerConfig(configBuilder)
                WorkManagerInit.initialize(
                    koin.scopeRegistry.rootScope.get(null, Context::class, null) as Context,
                    workerConfig,
                )

                val modules = arrayOf(
                    RegistryModule.module,
                    GlobalsModule.module,
                    PlatformModule.module,
                    SpeedTestModule.module,
                    ViewModelModule.module,
                    PreferencesModule.module,
                    AdsModule.module,
                ).toList()
                // Feature modules load last and use the app's override setting. The definition
                // count and elapsed time are measured only when INFO logging is enabled.
                val infoEnabled = koin.logger.isAt(level)
                val allowOverride = koinApp.allowOverride
                if (infoEnabled) {
                    val start = System.nanoTime()
                    koin.loadModules(modules, allowOverride, false)
                    // Dividing nanoseconds by 1E06 gives milliseconds as a Double, so 2,500,000 ns
                    // is logged as 2.5 ms.
                    val duration = (System.nanoTime() - start) / 1E06
                    val size = (koin.instanceRegistry.instances as Map<*, *>).size
                    koin.logger.log(level, "Started " + size + " definitions in " + duration + " ms")
                } else {
                    koin.loadModules(modules, allowOverride, false)
                }
                return Unit
            }
            16 -> {
                val context = p1 as Context
                val adView = BannerView(context)
                val listenerHolder = target as AdListenerHolder
                // -1 for both sizes is MATCH_PARENT, so the banner fills its parent. The debug
                // flag then picks one of two fixed ad unit ids.
                adView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                adView.setAdSize(AdSizes.banner)
                val debugMode = AppConfig.DEBUG_MODE
                adView.setAdUnitId(
                    if (debugMode) "ca-app-pub-3940256099942544/6300978111"
                    else "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                )
                adView.setOnPaidEventListener(androidx.fragment.app.e_2(9, listenerHolder, adView))
                val requestBuilder = AdRequestBuilder(4)
                adView.loadAd(AdRequest(requestBuilder))
                return adView
            }
            17 -> return createEffect(p1 as DisposableEffectScope)
            18 -> {
                p1 as MotionEvent
                (target as InterstitialManager).touchCount++
                return false
            }
            19 -> {
                onToggle(p1 as Boolean)
                return Unit
            }
            20 -> return reduceState(p1 as ScreenState)
            21 -> return reduceState(p1 as ScreenState)
            22 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            else -> {
                invoke(p1 as Throwable?)
                return Unit
            }
        }
    }

    fun reduceState(q: ScreenState): ScreenState {
        return when (kind) {
            // Kind 20 ignores q and rebuilds from the captured state. Any other kind keeps q and
            // replaces its servers list.
            20 -> ScreenState.copyWith(target as ScreenState, null, null, null, false, false, 31)
            else -> {
                // Servers are read from the model's current state, not from q. Each one is copied,
                // and the list is presized to the count when the source is a Collection, otherwise
                // to 10.
                val f = ((target as ConnectionModel).currentState() as ScreenState).servers as Iterable<ServerInfoDomainModel>
                val arrayList = ArrayList<ServerInfoDomainModel>(if (f is Collection<*>) f.size else 10)
                for (c in f) {
                    arrayList.add(ServerInfoDomainModel.copyWith(c, false, false, false, 319))
                }
                ScreenState.copyWith(q, null, arrayList, null, false, false, 29)
            }
        }
    }

    /**
     * The scope is not used. The ActionRunnable variant depends only on kind: 3 wraps a
     * SnapshotHolder, 14 a ButtonScope, and any other kind an InstallReferrerClient.
     */
    fun createEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            3 -> {
                val holder = target as SnapshotHolder
                return ActionRunnable(4, holder)
            }
            14 -> {
                val buttonScope = target as ButtonScope
                return ActionRunnable(6, buttonScope)
            }
            else -> {
                val client = target as InstallReferrerClient
                return ActionRunnable(7, client)
            }
        }
    }

    /**
     * Kind 13 ignores z and opens the system write-settings screen for this app's package, doing
     * nothing when the activity is null. Any other kind sets the view model to ENABLED for true
     * and DISABLED for false.
     */
    fun onToggle(z: Boolean) {
        when (kind) {
            13 -> {
                val activity = target as Activity?
                if (activity != null) {
                    activity.startActivity(
                        Intent(
                            "android.settings.action.MANAGE_WRITE_SETTINGS",
                            Uri.fromParts(
                                "package",
                                activity.packageName,
                                null
                            )
                        )
                    )
                }
            }
            else -> {
                (target as VpnViewModel).updateState(if (z) VpnState.ENABLED else VpnState.DISABLED)
            }
        }
    }

    fun invoke(e: Throwable?) {
        when (kind) {
            9 -> {
                // A failure is stored as the final state. Whether or not there was an error, the
                // file's path is then removed from the shared activeFiles set while the shared
                // lock is held.
                if (e != null) {
                    (target as ChannelHolder).state.setValue(FinalState(e))
                }
                val lock = ChannelHolder.lock
                val holder = target as ChannelHolder
                synchronized(lock) {
                    ChannelHolder.activeFiles.remove(holder.file().absolutePath)
                }
            }
            11 -> {
                // Null means normal completion, which is allowed only once the future is done;
                // otherwise IllegalArgumentException is thrown.
                if (e == null) {
                    if (!(target as WorkFutureHolder).future.isDone) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    }
                } else {
                    val holder = target as WorkFutureHolder
                    // A cancellation cancels the future with interruption. Any other error fails
                    // it with its cause, or with the error itself when there is no cause.
                    if (e is CancellationException) {
                        holder.future.cancel(true)
                    } else {
                        val future = holder.future
                        val cause = e.cause
                        future.setException(cause ?: e)
                    }
                }
            }
            // Cancels without interrupting; the error is not used.
            12 -> {
                (target as CancelableTask).cancel(false)
            }
            22 -> {
                val continuation: Resumable = target as ResumableTask
                // Resumes with Unit whether or not an error was passed.
                continuation.resumeWith(Unit)
            }
            23 -> {
                (target as Disposer).dispose()
            }
            else -> {
                c4_2.x(target)
                throw NullPointerException()
            }
        }
    }
}
