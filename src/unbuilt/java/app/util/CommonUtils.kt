/*
 * Gathers unrelated helpers on one object: UI functions for a timer card, an onboarding pager,
 * speed-test results, a server list, policy links and a message dialog; JSON builders for
 * analytics records and device data; bit parsers for audio frame headers and transport clock
 * values; coroutine channel and continuation helpers; and package, feature and process probes. The
 * UI functions reuse the value from comp.O() unless it is n_2.a or a key changed, and store new
 * values with comp.k0. Each ends by giving comp.x() a restart object built from its resolved
 * arguments. logSdkEvent and logSdkRecord both feed buildRecordObject.
 */
package app.util

import aj.i1_2
import aj.o0_2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.ZIndexElement

import c1.l_2

import com.google.android.gms.internal.ads.et
import com.google.android.gms.internal.ads.ey0
import com.google.android.gms.internal.ads.l0_2
import com.google.android.gms.internal.ads.pu0
import com.google.android.gms.internal.ads.s0_2
import com.google.android.gms.internal.ads.sr0
import com.google.android.gms.internal.ads.ss
import com.google.android.gms.internal.ads.u0_2
import com.garnolia.vpn.R

import d0.a1_2
import d0.t_2
import d0.u_2
import d0.y0_2

import dialog.a_2

import e2.w_2

import app.layout.a0_2

import g0.m0_2
import g0.r0_2

import i1.p_2

import j2.z_2

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min

import o0.e2_2

import onboarding.OnboardingPage
import onboarding.OnboardingPages
import app.onboarding.ui.OnboardingState
import app.onboarding.ui.OnboardingViewModel

import org.json.JSONException
import org.json.JSONObject

import p5.b0_2
import p5.i0_2

import q0.j1_2
import q0.n2_2
import q0.n_2
import q0.o_2
import q0.p3_2
import q0.s_2

import servers.ServerRepository
import servers.ServersState
import servers.ServersViewModel

import app.speedtest.SpeedTestState
import app.speedtest.SpeedTestViewModel

import app.vpn.util.c0_2
import app.vpn.util.y_2

import ui.AppColors
import ui.AppFonts

import app.viewmodel.BaseViewModel

import vpn.MessageHandler
import vpn.StatusMessage
import vpn.VpnController

import vpncore.VpnControllerImpl

import app.rollout.l1_2

import y1.b2_2
import y1.z0_2

import app.ui2.f2_2
import app.ui2.g2_2
import app.ui2.h2_2
import app.ui2.i2_2
import app.ui2.u1_2

/**
 * Holds no state besides the nullable Boolean caches declared first, so every method can be called
 * directly without any setup call.
 */
object CommonUtils {

    /**
     * Each cache uses null to mean not yet checked. This one is written by shouldUseChinaServices
     * on its first call and is never reset.
     */
    var isWatch: Boolean? = null
    /**
     * Written once by isCnGoogle from whichever Context reaches it first; later calls reuse the
     * stored value even when they pass another Context.
     */
    var hasCnGoogleFeature: Boolean? = null
    /**
     * Written once by isGoogleServicesUpdater; true only if both features were present at that
     * first check.
     */
    var hasGoogleServicesUpdater: Boolean? = null
    var isDebugBuild: Boolean? = null
    var isTablet: Boolean? = null
    var isAutomotive: Boolean? = null

    /**
     * Returns f2_2.a when h2_2.a provides no configuration. Otherwise it returns the i2_2 built by
     * z.j_2 from the local Context and that configuration, reusing the earlier one across calls.
     * The Y calls with fixed keys and the t(false) calls after them must stay matched in count and
     * order, so an early return added inside would break the pairing.
     */
    fun rememberOverscrollEffect(composer: o_2?): i2_2 {
        val comp = composer as s_2
        comp.Y(1809802212)
        comp.Y(-1476348564)
        val context = comp.m(z0_2.b) as Context
        val configuration = comp.m(h2_2.a) as g2_2?
        val effect: i2_2
        if (configuration != null) {
            comp.Y(511388516)
            // Uses or, not ||, so comp.g runs for both the context and the configuration on every
            // pass, and neither check is skipped when the first is already true.
            val invalid = comp.g(context) or comp.g(configuration)
            var cached = comp.O()
            // A new effect is built when either comp.g call returned true or the slot still holds
            // the n_2.a marker, so the first call always builds one.
            if (invalid || cached === n_2.a) {
                cached = z.j_2(context, configuration)
                comp.k0(cached)
            }
            comp.t(false)
            effect = cached as i2_2
        } else {
            // With no configuration there is no slot read or write; the shared f2_2.a is returned,
            // and only the two outer closing calls below run.
            effect = f2_2.a
        }
        // These two close the calls made at the top with 1809802212 and -1476348564; the inner
        // 511388516 call is closed inside the branch.
        comp.t(false)
        comp.t(false)
        return effect
    }

    /**
     * Merges the JSON object stored under se_user_property into source. Keys already in source are
     * replaced by the stored values, since JSONObject.put overwrites. A null or empty stored
     * string copies nothing, and a parse failure leaves source untouched and is passed to
     * bh.f_2.a.b().c.
     */
    fun putUserProperties(source: JSONObject) {
        val data = mh.h_2.b("se_user_property")
        try {
            val obj = if (TextUtils.isEmpty(data)) {
                JSONObject()
            } else JSONObject(data)

            // Iterates the stored object's own keys, so obj.get cannot miss a key here.
            val iterator = obj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                source.put(key, obj.get(key))
            }
        } catch (ex: JSONException) {
            bh.f_2.a.b().c(ex)
        }
    }

    /**
     * defaults is a bit mask: value 1 starts the thread, value 8 drops nameParam, value 0x10 drops
     * priorityParam. Without value 1 the thread is built and configured but never started, and no
     * reference to it is returned. Example: defaults 0x19 with a name and priority 7 starts
     * ss(block) with its default name and priority.
     */
    fun startThread(nameParam: String?, priorityParam: Int, block: () -> Unit, defaults: Int) {
        val start = (defaults and 1) != 0
        var name = nameParam
        if ((defaults and 8) != 0) {
            name = null
        }
        var priority = priorityParam
        if ((defaults and 0x10) != 0) {
            priority = -1
        }
        val thread: Thread = ss(block)
        // Only positive priorities are applied; the -1 from bit 0x10, zero or any negative input
        // leave the thread's own priority. A positive value outside Thread's allowed range makes
        // the setter throw IllegalArgumentException.
        if (priority > 0) {
            thread.priority = priority
        }
        if (name != null) {
            thread.name = name
        }
        if (start) {
            thread.start()
        }
    }

    // Maps the block size key of a frame header to a sample count.
    fun readBlockSizeSamples(blockSizeKey: Int, data: pu0): Int {
        // Keys 1 to 5 and 8 to 15 come straight from the table: 2 gives 576, 3 gives 1152, 5 gives
        // 4608, 8 gives 256 and 15 gives 256 shl 7 = 32768. Keys 6 and 7 read one more value from
        // data, so in checkFrameHeader this runs after the sample number and before the
        // sample-rate values are read. Key 0 and anything outside 1 to 15 give -1.
        return when (blockSizeKey) {
            1 -> 192
            2, 3, 4, 5 -> 576 shl (blockSizeKey - 2)
            // The value read is one less than the block size, so 255 from v() gives 256.
            6 -> data.v() + 1
            7 -> data.z() + 1
            8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (blockSizeKey - 8)
            else -> -1
        }
    }

    /**
     * A missing key returns a new empty Bundle that is not stored in bundle, so writes to it do
     * not reach the parent.
     */
    fun getBundleOrEmpty(bundle: Bundle, key: String?): Bundle {
        val child = bundle.getBundle(key)
        return child ?: Bundle()
    }

    fun addNamedCallback(future: ia.a_2, name: String?) {
        sr0.c2(future, l0_2(name), et.f)
    }

    /**
     * Checks the cn.google system feature once and caches it; the Elvis fallback never triggers
     * after the assignment but keeps the return type non-null.
     */
    fun isCnGoogle(context: Context): Boolean {
        if (hasCnGoogleFeature == null) {
            hasCnGoogleFeature = context.packageManager.hasSystemFeature("cn.google")
        }
        return hasCnGoogleFeature ?: false
    }

    /**
     * Maps zigzag codes back to signed values: 0 gives 0, 1 gives -1, 2 gives 1, 3 gives -2. The
     * low bit picks the sign: -(value and 1) is 0 or all ones, and xor with all ones turns value
     * ushr 1 into its negative minus one.
     */
    fun decodeZigZag(value: Int): Int {
        return (value ushr 1) xor -(value and 1)
    }

    // Reads the clock reference from a transport packet, or returns the unset time marker.
    fun readPcrFromPacket(packet: pu0, startPosition: Int, pcrPid: Int): Long {
        // Returns the clock value only when every check on the header and the bytes after it
        // passes; any failed check, or n() below 5, falls through to the final return with the
        // same marker.
        packet.i(startPosition)
        if (packet.n() >= 5) {
            val header = packet.q()
            // Bit 23 of header must be clear, bits 8 to 20 must equal pcrPid (0x1fff keeps 13
            // bits), and bit 5 must be set. Then a v() value must be at least 7, n() must be at
            // least 7, and a second v() value must have bit 4 set. && stops at the first false, so
            // the second v() call happens only when every earlier check passed.
            if ((0x800000 and header) == 0 && ((header shr 8) and 0x1fff) == pcrPid && (header and 0x20) != 0 &&
                packet.v() >= 7 && packet.n() >= 7 && (packet.v() and 0x10) == 16
            ) {
                // Builds a 33-bit value from the six copied bytes: bytes 0 to 3 fill bits 32 down
                // to 1 and the top bit of byte 4 fills bit 0; the rest of byte 4 and all of byte 5
                // are ignored. Each byte is masked with 0xff first so sign extension of negative
                // bytes cannot reach the higher bits.
                val pcrBytes = ByteArray(6)
                packet.e(pcrBytes, 0, 6)
                val byte0 = pcrBytes[0].toLong()
                val byte1 = pcrBytes[1].toLong()
                val byte2 = pcrBytes[2].toLong()
                val byte3 = pcrBytes[3].toLong()
                val lowBit = (pcrBytes[4].toLong() and 0xffL) shr 7
                val byte3Masked = byte3 and 0xffL
                // byte3Masked + byte3Masked is a shift left by one. Example: bytes 00 00 00 01 80
                // give 2 from byte 3 and 1 from byte 4, so the result is 3; bytes ff ff ff ff 80
                // give 2^33 - 1.
                return ((byte0 and 0xffL) shl 25) or ((byte1 and 0xffL) shl 17) or ((byte2 and 0xffL) shl 9) or
                        (byte3Masked + byte3Masked) or lowBit
            }
        }
        return -9223372036854775807L
    }

    /**
     * Same mapping as decodeZigZag on 64 bits: 4 gives 2 and 5 gives -3.
     */
    fun decodeZigZagLong(value: Long): Long {
        return (value ushr 1) xor -(1L and value)
    }

    /**
     * A null value leaves any existing entry under key in place rather than removing it.
     */
    fun putStringIfNotNull(key: String?, value: String?, bundle: Bundle) {
        if (value != null) {
            bundle.putString(key, value)
        }
    }

    // Validates a frame header against the stream info and its CRC-8.
    fun checkFrameHeader(data: pu0, streamInfo: u0_2, frameStartMarker: Int, sampleNumberHolder: s0_2): Boolean {
        // position keeps data.b from before any read, because the CRC loop below must cover every
        // header byte from this point on.
        var position = data.b
        // marker is header ushr 16 and must equal frameStartMarker exactly; a mismatch returns
        // false before anything is checked or written.
        val header = data.D()
        val marker = header ushr 16
        if (marker != frameStartMarker.toLong()) {
            return false
        }
        // The lowest bit of the marker selects a variable block size; it decides below whether the
        // decoded number is stored as is or scaled by the block size.
        val variableBlockSize = (marker and 1L) == 1L
        // The shifted values are masked only where used: block size and sample rate take 4 bits,
        // sample size 3 bits after shr 1, channel assignment 4 bits at shr 4, and the reserved
        // flag is bit 0.
        val blockSizeBits = header shr 12
        val sampleRateBits = header shr 8
        val sampleSizeBits = header shr 1
        val reservedBit = header and 1L
        val channelAssignment = ((header shr 4) and 0xfL).toInt()
        // Channel assignments 0 to 7 must equal streamInfo.g - 1, so two channels need value 1; 8
        // to 10 are allowed only when streamInfo.g is 2; 11 to 15 always fail.
        if (if (channelAssignment <= 7) channelAssignment == streamInfo.g - 1 else channelAssignment <= 10 && streamInfo.g == 2) {
            val sampleSize = (sampleSizeBits and 7L).toInt()
            // Sample size 0 skips the comparison; any other value must equal streamInfo.i. The
            // reserved bit must be 0.
            if ((sampleSize == 0 || sampleSize == streamInfo.i) && reservedBit != 1L) {
                val number: Long
                try {
                    // A NumberFormatException from F() is treated as an invalid header and returns
                    // false instead of propagating.
                    number = data.F()
                } catch (ex: NumberFormatException) {
                    return false
                }
                // sampleNumberHolder is written before the remaining checks, so it can hold a
                // value even when the method returns false. With a fixed block size the number is
                // scaled: 10 with streamInfo.b 4096 stores 40960; with a variable size 10 is
                // stored as is.
                sampleNumberHolder.a = if (!variableBlockSize) number * streamInfo.b else number
                val blockSize = readBlockSizeSamples((blockSizeBits and 0xfL).toInt(), data)
                // The -1 from readBlockSizeSamples rejects reserved keys, and blocks larger than
                // streamInfo.b are rejected too.
                if (blockSize != -1 && blockSize <= streamInfo.b) {
                    val sampleRateKey = (sampleRateBits and 0xfL).toInt()
                    // Key 0 skips the rate check; 1 to 11 must equal streamInfo.f; 12 reads a
                    // value in thousands, so 48 matches a rate of 48000; 13 reads the rate
                    // directly; 14 reads tens, so 4410 matches 44100; 15 fails.
                    if (sampleRateKey != 0) {
                        if (sampleRateKey <= 11) {
                            if (sampleRateKey != streamInfo.f) {
                                return false
                            }
                        } else {
                            val sampleRate = streamInfo.e
                            if (sampleRateKey == 12) {
                                if (data.v() * 1000 != sampleRate) {
                                    return false
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false
                                }
                                val rate = data.z()
                                if ((if (sampleRateKey == 14) rate * 10 else rate) != sampleRate) {
                                    return false
                                }
                            }
                        }
                    }
                    // expectedCrc is read after all other header fields, so the loop runs from the
                    // saved start up to data.b minus one and leaves the CRC byte itself out of the
                    // sum.
                    val expectedCrc = data.v()
                    val end = data.b
                    val bytes = data.a
                    val last = end - 1
                    var crc = 0
                    while (position < last) {
                        // Each step indexes ey0.l with the running value xor the next byte;
                        // masking with 0xff keeps negative bytes in the index range 0 to 255.
                        val index = crc xor (bytes[position].toInt() and 0xff)
                        crc = ey0.l[index]
                        position++
                    }
                    // Returns true only when the computed value matches; every other path ends at
                    // the final false.
                    if (expectedCrc == crc) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Writes only when condition is true and value is non-null; otherwise the bundle is unchanged.
     */
    fun putStringIf(bundle: Bundle, key: String?, value: String?, condition: Boolean) {
        if (condition && value != null) {
            bundle.putString(key, value)
        }
    }

    /**
     * Unlike putStringIf there is no null case, so a false value is still written whenever
     * condition is true.
     */
    fun putBooleanIf(bundle: Bundle, key: String?, value: Boolean, condition: Boolean) {
        if (condition) {
            bundle.putBoolean(key, value)
        }
    }

    /**
     * Draws a box with backgroundGradient and a border from ui.r_2 with bottomBorderGradient,
     * holding a row of the icon and a column with caption, title and the running elapsed time.
     * When defaults has bit 0x80, the controller parameter is ignored and one is fetched through
     * a3.i_2.n and kept across calls. The resolved controller must be a VpnControllerImpl, because
     * elapsedTime is read through a cast that throws otherwise.
     */
    fun HighlightCard(
        title: String,
        titleColor: Long,
        caption: String,
        iconPainter: l1.b_2,
        iconBackground: Long,
        backgroundGradient: p_2,
        bottomBorderGradient: p_2,
        controller: VpnController?,
        composer: o_2?,
        changed: Int,
        defaults: Int
    ) {
        val comp = composer as s_2
        comp.Z(-1477667979)
        val resolvedController: VpnController?
        val flags: Int
        if ((defaults and 0x80) != 0) {
            comp.Y(-2042115543)
            val scope = uj.b_2.a(comp)
            comp.Y(-909570880)
            // or evaluates comp.g and comp.i for every operand, so all three checks run each time;
            // the stored controller is replaced only when one returns true or the slot holds
            // n_2.a.
            val invalid = comp.g(null) or comp.i(null) or comp.g(scope)
            val cached = comp.O()
            val injected = if (invalid || cached === n_2.a) a3.i_2.n(VpnController::class.java, scope, null, null, comp) else cached
            comp.t(false)
            comp.t(false)
            resolvedController = injected as VpnController
            // The 0xfe3fffff mask clears bits 22 to 24 of changed for the rest of the function
            // when the controller was resolved here.
            flags = changed and 0xfe3fffff.toInt()
        } else {
            resolvedController = controller
            flags = changed
        }
        val elapsedFlow: i1_2 = (resolvedController as VpnControllerImpl).elapsedTime
        // Collects elapsedTime with 0L as the starting value, so the timer shows 00:00:00 until
        // the first emission.
        val elapsed = l8.a_2.l(o0_2(elapsedFlow), 0L, null, comp, 2)
        val modifier = l_2.b
        val backgroundModifier = androidx.compose.foundation.a_2.c(
            androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 160f),
            backgroundGradient, 0.5f, 2
        )
        val drawBorder = ui.r_2(1, bottomBorderGradient)
        val cardModifier = c0_2.s(backgroundModifier, b2_2.a, drawBorder)
        val center = c1.a_2.c
        comp.Y(733328855)
        val boxPolicy = d0.p_2.c(center, false, comp)
        comp.Y(-1323940314)
        val boxKeyHash = comp.P
        val boxLocals = comp.p()
        val nodeFactory = x1.l_2.b
        val boxContent = androidx.compose.ui.layout.a_2.h(cardModifier)
        // hasApplier is computed once and checked before each of the three nested layout nodes;
        // when comp.a is not a q0.e_2, mh.f_2.a0 runs and NullPointerException is thrown.
        val hasApplier = comp.a is q0.e_2
        if (!hasApplier) {
            mh.f_2.a0()
            throw NullPointerException()
        }
        comp.b0()
        // The comp.O flag chooses between building a node from nodeFactory and calling n0; the
        // same choice is repeated before the row and the column.
        if (comp.O) {
            comp.o(nodeFactory)
        } else {
            comp.n0()
        }
        val setMeasurePolicy = x1.l_2.e
        i0_2.B0(comp, boxPolicy, setMeasurePolicy)
        val setLocals = x1.l_2.d
        i0_2.B0(comp, boxLocals, setLocals)
        val setKeyHash = x1.l_2.f
        // The key hash is written again only when the flag is set or the stored value differs from
        // boxKeyHash.
        if (comp.O || comp.O() != boxKeyHash) {
            l6.e_2.s(boxKeyHash, comp, boxKeyHash, setKeyHash)
        }
        boxContent.invoke(n2_2(comp), comp, 0)
        comp.Y(2058660585)
        val rowModifier = androidx.compose.foundation.layout.a_2.j(modifier, 24f)
        val rowArrangement = d0.k_2.g(12f)
        val centerVertically = c1.a_2.h
        comp.Y(693286680)
        val rowPolicy = y0_2.a(rowArrangement, centerVertically, comp)
        comp.Y(-1323940314)
        val rowKeyHash = comp.P
        val rowLocals = comp.p()
        val rowContent = androidx.compose.ui.layout.a_2.h(rowModifier)
        if (!hasApplier) {
            mh.f_2.a0()
            throw NullPointerException()
        }
        comp.b0()
        if (comp.O) {
            comp.o(nodeFactory)
        } else {
            comp.n0()
        }
        i0_2.B0(comp, rowPolicy, setMeasurePolicy)
        i0_2.B0(comp, rowLocals, setLocals)
        if (comp.O || comp.O() != rowKeyHash) {
            l6.e_2.s(rowKeyHash, comp, rowKeyHash, setKeyHash)
        }
        rowContent.invoke(n2_2(comp), comp, 0)
        comp.Y(2058660585)
        // The icon is drawn at 40f over iconBackground with a null content description.
        androidx.compose.foundation.a_2.b(
            iconPainter, null,
            l1_2.n(androidx.compose.foundation.layout.c_2.d(modifier, 40f), iconBackground, 0.0f, 0, 62), null, v1.k_2.b, 0.0f, null,
            comp, 24632, 104
        )
        val columnArrangement = d0.k_2.e
        comp.Y(-483455358)
        val columnPolicy = t_2.a(columnArrangement, c1.a_2.j, comp)
        comp.Y(-1323940314)
        val columnKeyHash = comp.P
        val columnLocals = comp.p()
        val columnContent = androidx.compose.ui.layout.a_2.h(modifier)
        if (!hasApplier) {
            mh.f_2.a0()
            throw NullPointerException()
        }
        comp.b0()
        if (comp.O) {
            comp.o(nodeFactory)
        } else {
            comp.n0()
        }
        i0_2.B0(comp, columnPolicy, setMeasurePolicy)
        i0_2.B0(comp, columnLocals, setLocals)
        if (comp.O || comp.O() != columnKeyHash) {
            l6.e_2.s(columnKeyHash, comp, columnKeyHash, setKeyHash)
        }
        columnContent.invoke(n2_2(comp), comp, 0)
        comp.Y(2058660585)
        val typography = o0.g2_2.a
        val captionStyle = (comp.m(typography) as o0.f2_2).l
        // The caption is drawn before the title, with i1.t_2.c as its colour and typography entry
        // l, the same entry the timer uses.
        e2_2.b(
            caption, null, i1.t_2.c, 0L, null, null, null, 0L, null, null, (comp.m(typography) as o0.f2_2).l.a.b, 0, false, 0,
            0, null, captionStyle, comp, ((flags shr 6) and 0xe) or 0x180, 0, 64506
        )
        // The title uses typography entry g with titleColor; its flag argument combines the low
        // four bits of flags with flags shl 6 masked to 0x1c00.
        x5.f_2.d(title, null, (comp.m(typography) as o0.f2_2).g, titleColor, 0, comp, (flags and 0xe) or ((flags shl 6) and 0x1c00), 18)
        // The elapsed value is read as a Number and formatted by formatDuration, so 3723000 ms
        // shows as 01:02:03.
        val elapsedText = formatDuration((elapsed.value as Number).toLong())
        val timerStyle = (comp.m(typography) as o0.f2_2).l
        e2_2.b(
            elapsedText, null, AppColors.contentColor, 0L, null, null, null, 0L, null, null, (comp.m(typography) as o0.f2_2).l.a.b, 0, false, 0, 0,
            null, timerStyle, comp, 384, 0, 64506
        )
        // The two w calls and four t calls close the column, row and box opened above; their count
        // must change with any nested layout added or removed.
        l6.e_2.w(comp, false, true, false, false)
        l6.e_2.w(comp, false, true, false, false)
        comp.t(false)
        comp.t(true)
        comp.t(false)
        comp.t(false)
        // The restart object is built from resolvedController rather than the controller
        // parameter, together with the original changed and defaults.
        val restartScope = comp.x()
        if (restartScope != null) {
            restartScope.d = ui.d_2(
                title, titleColor, caption, iconPainter, iconBackground, backgroundGradient, bottomBorderGradient,
                resolvedController, changed, defaults
            )
        }
    }

    /**
     * Builds a channel from a capacity code and an overflow policy. Bit 1 of defaults forces
     * capacity 0 and bit 2 forces SUSPEND. -1 is the conflated code, -2 takes zi.h_2.b as its
     * size, 0 and Int.MAX_VALUE have their own branches, and any other value is used as given.
     * Example: capacity 5 with DROP_OLDEST returns zi.p_2(5, DROP_OLDEST); capacity 5 with SUSPEND
     * returns zi.e_2(5).
     */
    fun createChannel(capacityParam: Int, overflowParam: zi.a_2?, defaults: Int): zi.e_2 {
        var capacity = capacityParam
        if ((defaults and 1) != 0) {
            capacity = 0
        }
        var onBufferOverflow = overflowParam
        val suspend = zi.a_2.SUSPEND
        if ((defaults and 2) != 0) {
            onBufferOverflow = suspend
        }
        val channel: zi.e_2
        if (capacity != -2) {
            if (capacity != -1) {
                channel = if (capacity != 0) {
                    if (capacity != Int.MAX_VALUE) {
                        // Any capacity other than -2, -1, 0 and Int.MAX_VALUE uses zi.e_2 only for
                        // SUSPEND; every other policy goes to zi.p_2 with the same capacity.
                        if (onBufferOverflow == suspend) zi.e_2(capacity, null) else zi.p_2(capacity, onBufferOverflow, null)
                    } else {
                        // Int.MAX_VALUE ignores onBufferOverflow entirely and always yields
                        // zi.e_2.
                        zi.e_2(Int.MAX_VALUE, null)
                    }
                } else {
                    // Capacity 0 with a non-suspending policy becomes zi.p_2 with capacity 1
                    // rather than 0.
                    if (onBufferOverflow == suspend) zi.e_2(0, null) else zi.p_2(1, onBufferOverflow, null)
                }
            } else {
                // The conflated code accepts only SUSPEND, which becomes DROP_OLDEST on a one-slot
                // zi.p_2; any other policy throws IllegalArgumentException, so passing defaults
                // bit 2 always avoids the throw.
                if (onBufferOverflow != suspend) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                channel = zi.p_2(1, zi.a_2.DROP_OLDEST, null)
            }
        } else if (onBufferOverflow == suspend) {
            // The -2 code with SUSPEND takes its size from zi.h_2.b; with any other policy it
            // becomes a one-slot zi.p_2, not a buffer of that size.
            channel = zi.e_2(zi.h_2.b, null)
        } else {
            channel = zi.p_2(1, onBufferOverflow, null)
        }
        return channel
    }

    /**
     * Shows three onboarding pages in a pager with dot indicators, a button bound to the view
     * model and the policy links row. Bit 1 of defaults makes it create OnboardingViewModel from
     * the LocalViewModelStoreOwner, throwing IllegalStateException when there is none; bit 2 makes
     * it fetch the navigator through a3.i_2.n. Two effects connect state and pager: one keyed on
     * currentPage and one keyed on Unit that receives the navigator.
     */
    fun OnboardingScreen(viewModelParam: OnboardingViewModel?, navigatorParam: r6.c_2?, composer: o_2?, changed: Int, defaults: Int) {
        val comp = composer as s_2
        comp.Z(1155551690)
        val defaultViewModel = defaults and 1
        val dirty = if (defaultViewModel != 0) changed or 2 else changed
        val defaultNavigator = defaults and 2
        // When both defaults bits are set, the dirty bits masked with 0x5b equal 18 and comp.F()
        // returns true, the body is skipped and the parameters, possibly null, go to the restart
        // object unchanged.
        val viewModel: BaseViewModel?
        val navigator: r6.c_2?
        if ((defaults and 3) == 3 && ((if (defaultNavigator != 0) dirty or 0x10 else dirty) and 0x5b) == 18 && comp.F()) {
            comp.T()
            viewModel = viewModelParam
            navigator = navigatorParam
        } else {
            comp.V()
            val empty = n_2.a
            val resolvedViewModel: BaseViewModel?
            if ((changed and 1) != 0 && !comp.D()) {
                // In this branch the caller-supplied values are used as given, even when defaults
                // bits are set.
                comp.T()
                resolvedViewModel = viewModelParam
                navigator = navigatorParam
            } else {
                if (defaultViewModel != 0) {
                    comp.Y(-1614864554)
                    val owner = m4.b_2.a(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = x5.f_2.e0(owner, comp)
                    val scope = uj.b_2.a(comp)
                    val created = l1_2.u(OnboardingViewModel::class, owner.viewModelStore, extras, scope)
                    comp.t(false)
                    resolvedViewModel = created as OnboardingViewModel
                } else {
                    resolvedViewModel = viewModelParam
                }
                if (defaultNavigator != 0) {
                    val scope = l6.e_2.e(comp, 414512006, comp, 1274527078, false)
                    comp.Y(511388516)
                    val invalid = comp.g(null) or comp.g(scope)
                    val cached = comp.O()
                    val injected = if (invalid || cached === empty) a3.i_2.n(r6.c_2::class.java, scope, null, null, comp) else cached
                    comp.t(false)
                    comp.t(false)
                    navigator = injected as r6.c_2
                } else {
                    navigator = navigatorParam
                }
            }
            comp.u()
            // resolvedViewModel is asserted non-null; passing null with bit 1 of defaults clear
            // throws NullPointerException here.
            val state = l8.a_2.m(resolvedViewModel!!.state, comp)
            comp.Y(-492369756)
            // The page list is built once, in the fixed order first, second, third, and reused
            // afterwards; adding a page here also adds a dot below, since the loop runs over
            // pages.size.
            var pagesHolder = comp.O()
            if (pagesHolder === empty) {
                pagesHolder = listOf<OnboardingPage>(OnboardingPages.first, OnboardingPages.second, OnboardingPages.third)
                comp.k0(pagesHolder)
            }
            comp.t(false)
            val pages = pagesHolder as List<*>
            // m0_2 receives the page list and 2, and r0_2.a builds the pager state from it.
            val pagerState = r0_2.a(m0_2(pages, 2), comp)
            // Keyed on the view model's currentPage; e_2 receives the pager state, the page list
            // and the state holder.
            q0.s0_2.c((state.value as OnboardingState).currentPage, onboarding.e_2(pagerState, pages, state, null), comp)
            // Keyed on Unit, unlike the effect above; f_2 receives pagerState and the resolved
            // navigator.
            q0.s0_2.c(Unit, onboarding.f_2(pagerState, navigator, null), comp)
            val modifier = l_2.b
            val fillSize: FillElement = androidx.compose.foundation.layout.c_2.b
            comp.Y(-483455358)
            val screenPolicy = t_2.a(d0.k_2.c, c1.a_2.j, comp)
            comp.Y(-1323940314)
            val screenKeyHash = comp.P
            val screenLocals = comp.p()
            val nodeFactory = x1.l_2.b
            val screenContent = androidx.compose.ui.layout.a_2.h(fillSize)
            val hasApplier = comp.a is q0.e_2
            if (!hasApplier) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            val setMeasurePolicy = x1.l_2.e
            i0_2.B0(comp, screenPolicy, setMeasurePolicy)
            val setLocals = x1.l_2.d
            i0_2.B0(comp, screenLocals, setLocals)
            val setKeyHash = x1.l_2.f
            if (comp.O || comp.O() != screenKeyHash) {
                l6.e_2.s(screenKeyHash, comp, screenKeyHash, setKeyHash)
            }
            l6.e_2.t(0, screenContent, n2_2(comp), comp, 2058660585)
            val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val pagerColumnModifier = u_2.a(fillWidth)
            val spacing = 16f
            val pagerArrangement = d0.k_2.i(spacing, c1.a_2.h)
            val centerHorizontally = c1.a_2.k
            comp.Y(-483455358)
            val pagerColumnPolicy = t_2.a(pagerArrangement, centerHorizontally, comp)
            comp.Y(-1323940314)
            val pagerColumnKeyHash = comp.P
            val pagerColumnLocals = comp.p()
            val pagerColumnContent = androidx.compose.ui.layout.a_2.h(pagerColumnModifier)
            if (!hasApplier) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, pagerColumnPolicy, setMeasurePolicy)
            i0_2.B0(comp, pagerColumnLocals, setLocals)
            if (comp.O || comp.O() != pagerColumnKeyHash) {
                l6.e_2.s(pagerColumnKeyHash, comp, pagerColumnKeyHash, setKeyHash)
            }
            l6.e_2.t(0, pagerColumnContent, n2_2(comp), comp, 2058660585)
            val pageSize = g0.j_2.a
            x5.f_2.k(
                pagerState, l1_2.n(fillWidth, i1.t_2.b(AppColors.contentColor, 0.1f), 0.0f, 8, 30), null, pageSize, 0, 0.0f, null, null, false,
                false, null, null, y_2.m(comp, -1062306887, m2.d_2(2, pages)), comp, 100666368, 384, 3828
            )
            val indicatorModifier = androidx.compose.foundation.layout.c_2.c(modifier, 40f)
            val indicatorArrangement = d0.k_2.g(20f)
            comp.Y(693286680)
            val indicatorPolicy = y0_2.a(indicatorArrangement, c1.a_2.g, comp)
            comp.Y(-1323940314)
            val indicatorKeyHash = comp.P
            val indicatorLocals = comp.p()
            val indicatorContent = androidx.compose.ui.layout.a_2.h(indicatorModifier)
            if (!hasApplier) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, indicatorPolicy, setMeasurePolicy)
            i0_2.B0(comp, indicatorLocals, setLocals)
            if (comp.O || comp.O() != indicatorKeyHash) {
                l6.e_2.s(indicatorKeyHash, comp, indicatorKeyHash, setKeyHash)
            }
            l6.e_2.t(0, indicatorContent, n2_2(comp), comp, 2058660585)
            comp.Y(574128507)
            val size = pages.size
            // One dot per page: the dot whose index equals pagerState.e.b.g() is drawn with
            // i1.t_2.c, every other one with AppColors.contentColor, each at 8f with shape
            // j0.f_2.a.
            for (index in 0 until size) {
                val selected = pagerState.e.b.g() == index
                d0.p_2.a(
                    androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.layout.c_2.d(modifier, 8f),
                        if (selected) i1.t_2.c else AppColors.contentColor, j0.f_2.a
                    ), comp, 0
                )
            }
            l6.e_2.w(comp, false, false, true, false)
            comp.t(false)
            // The button uses 248f, 24f side padding and 16f vertical padding from spacing; its
            // click object k2.c_2 receives 12 and the view model.
            val buttonModifier = androidx.compose.foundation.layout.c_2.g(248f)
            val horizontalPadding = 24f
            val contentPadding = d0.s0_2(horizontalPadding, spacing, horizontalPadding, spacing)
            val buttonColors = o0.o_2.a(0L, i1.t_2.c, comp, 13)
            val buttonShape = j0.f_2.a(8f)
            // viewModel is assigned only here in this branch, so the restart object gets the
            // resolved view model rather than the parameter.
            viewModel = resolvedViewModel
            xi.f0_2.c(
                k2.c_2(12, viewModel), buttonModifier, false, buttonShape, buttonColors, null, null, contentPadding, null,
                onboarding.b_2.a, comp, 817889328, 356
            )
            l6.e_2.w(comp, false, true, false, false)
            // PolicyLinksRow is called with changed 0, so its own skip check depends only on
            // comp.F().
            PolicyLinksRow(comp, 0)
            comp.t(false)
            comp.t(true)
            comp.t(false)
            comp.t(false)
        }
        val restartScope = comp.x()
        if (restartScope != null) {
            restartScope.d = e0.l_2(changed, defaults, 4, viewModel, navigator)
        }
    }

    /**
     * Renders a finished speed test: a HighlightCard with the faster-than text, a two-by-two grid
     * of download, upload, ping and jitter panels, a footer with an annotated summary, a retry
     * button and a trailing element from y_2.c. View model and navigator defaults work as in
     * OnboardingScreen, except that uj.b_2.c supplies the view model scope. One effect is keyed on
     * resultKey and receives the navigator; another is keyed on Unit and receives the view model.
     */
    fun SpeedTestResultScreen(viewModelParam: SpeedTestViewModel?, navigatorParam: r6.c_2?, composer: o_2?, changed: Int, defaults: Int) {
        val comp = composer as s_2
        comp.Z(-103929057)
        val defaultViewModel = defaults and 1
        val dirty = if (defaultViewModel != 0) changed or 2 else changed
        val defaultNavigator = defaults and 2
        val viewModel: SpeedTestViewModel?
        val navigator: r6.c_2?
        if ((defaults and 3) == 3 && ((if (defaultNavigator != 0) dirty or 0x10 else dirty) and 0x5b) == 18 && comp.F()) {
            comp.T()
            viewModel = viewModelParam
            navigator = navigatorParam
        } else {
            comp.V()
            // In the pass-through branch resolvedNavigator and resolvedViewModel take the
            // parameters; they are copied to navigator and viewModel only just before the button
            // is built.
            val resolvedNavigator: r6.c_2?
            val resolvedViewModel: SpeedTestViewModel?
            if ((changed and 1) != 0 && !comp.D()) {
                comp.T()
                resolvedViewModel = viewModelParam
                resolvedNavigator = navigatorParam
            } else {
                if (defaultViewModel != 0) {
                    comp.Y(667488325)
                    val owner = m4.b_2.a(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = x5.f_2.e0(owner, comp)
                    val scope = uj.b_2.c(comp)
                    comp.Y(-1614864554)
                    val created = l1_2.u(SpeedTestViewModel::class, owner.viewModelStore, extras, scope)
                    comp.t(false)
                    comp.t(false)
                    resolvedViewModel = created as SpeedTestViewModel
                } else {
                    resolvedViewModel = viewModelParam
                }
                // The navigator lookup adds comp.i(null) to the comp.g checks, matching the
                // controller lookup in HighlightCard.
                if (defaultNavigator != 0) {
                    comp.Y(-2042115543)
                    val scope = uj.b_2.a(comp)
                    comp.Y(-909570880)
                    val invalid = comp.g(null) or comp.i(null) or comp.g(scope)
                    val cached = comp.O()
                    val injected = if (invalid || cached === n_2.a) a3.i_2.n(r6.c_2::class.java, scope, null, null, comp) else cached
                    comp.t(false)
                    comp.t(false)
                    resolvedNavigator = injected as r6.c_2
                } else {
                    resolvedNavigator = navigatorParam
                }
            }
            comp.u()
            // Every panel reads from this one state holder, so all fields below come from the same
            // SpeedTestState.
            val testState: j1_2 = l8.a_2.m(resolvedViewModel!!.state, comp)
            q0.s0_2.c((testState.value as SpeedTestState).resultKey, speedresult.i_2(resolvedNavigator, null), comp)
            q0.s0_2.c(Unit, speedresult.j_2(resolvedViewModel, null), comp)
            val modifier = l_2.b
            val screenModifier = androidx.compose.foundation.a_2.j(
                androidx.compose.foundation.layout.c_2.b,
                androidx.compose.foundation.a_2.h(comp)
            )
            val outerPadding = 24f
            val alignTop = c1.a_2.g
            val screenArrangement = d0.k_2.i(outerPadding, alignTop)
            val centerHorizontally = c1.a_2.k
            comp.Y(-483455358)
            val screenPolicy = t_2.a(screenArrangement, centerHorizontally, comp)
            comp.Y(-1323940314)
            val screenKeyHash = comp.P
            val screenLocals = comp.p()
            val nodeFactory = x1.l_2.b
            val screenContent = androidx.compose.ui.layout.a_2.h(screenModifier)
            val applier: q0.e_2? = comp.a
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            val setMeasurePolicy = x1.l_2.e
            i0_2.B0(comp, screenPolicy, setMeasurePolicy)
            val setLocals = x1.l_2.d
            i0_2.B0(comp, screenLocals, setLocals)
            val setKeyHash = x1.l_2.f
            if (comp.O || comp.O() != screenKeyHash) {
                l6.e_2.s(screenKeyHash, comp, screenKeyHash, setKeyHash)
            }
            l6.e_2.t(0, screenContent, n2_2(comp), comp, 2058660585)
            // Passes null for the controller and 128 as defaults, which is bit 0x80, so
            // HighlightCard fetches its own controller. The title is l8.a_2.O applied to
            // fasterThan, and changed 4096 is passed as is.
            HighlightCard(
                l8.a_2.O(arrayOf<Any?>((testState.value as SpeedTestState).fasterThan), comp), AppColors.titleColor,
                l8.a_2.N(R.string.network_speed_is_faster_than, comp), i0_2.q0(R.drawable.rocketicon, comp),
                i1.t_2.b(AppColors.contentColor, 0.1f), AppColors.cardGradient, AppColors.cardBorderGradient, null, comp, 4096, 128
            )
            val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            // The grid gets 24f horizontal padding and 8f between its two rows; each row also
            // spaces its two panels by 8f.
            val gridModifier = androidx.compose.foundation.layout.a_2.l(fillWidth, outerPadding, 0.0f, 2)
            val gap = 8f
            val gridArrangement = d0.k_2.g(gap)
            comp.Y(-483455358)
            val gridPolicy = t_2.a(gridArrangement, centerHorizontally, comp)
            comp.Y(-1323940314)
            val gridKeyHash = comp.P
            val gridLocals = comp.p()
            val gridContent = androidx.compose.ui.layout.a_2.h(gridModifier)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, gridPolicy, setMeasurePolicy)
            i0_2.B0(comp, gridLocals, setLocals)
            if (comp.O || comp.O() != gridKeyHash) {
                l6.e_2.s(gridKeyHash, comp, gridKeyHash, setKeyHash)
            }
            l6.e_2.t(0, gridContent, n2_2(comp), comp, 2058660585)
            val firstRowArrangement = d0.k_2.h(gap)
            comp.Y(693286680)
            val firstRowPolicy = y0_2.a(firstRowArrangement, alignTop, comp)
            comp.Y(-1323940314)
            val firstRowKeyHash = comp.P
            val firstRowLocals = comp.p()
            val firstRowContent = androidx.compose.ui.layout.a_2.h(fillWidth)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, firstRowPolicy, setMeasurePolicy)
            i0_2.B0(comp, firstRowLocals, setLocals)
            if (comp.O || comp.O() != firstRowKeyHash) {
                l6.e_2.s(firstRowKeyHash, comp, firstRowKeyHash, setKeyHash)
            }
            l6.e_2.t(0, firstRowContent, n2_2(comp), comp, 2058660585)
            val rowScope = a1_2.a
            // Each panel takes an equal share of its row through d0.z0_2.a and is drawn at 0.8
            // alpha of panelColor with 16f padding.
            val downloadWeight = d0.z0_2.a(rowScope, modifier)
            val panelColor = AppColors.panelColor
            val downloadBackground = i1.t_2.b(panelColor, 0.8f)
            val corner = 16f
            // Each panel passes corner in a single position of j0.f_2.b: download the first,
            // upload the second, jitter the third and ping the fourth, with the last argument
            // changing to match.
            val downloadModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.d(downloadWeight, downloadBackground, j0.f_2.b(corner, 0.0f, 0.0f, 0.0f, 14)), corner
            )
            comp.Y(-483455358)
            val columnTop = d0.k_2.c
            val downloadPolicy = t_2.a(columnTop, centerHorizontally, comp)
            comp.Y(-1323940314)
            val downloadKeyHash = comp.P
            val downloadLocals = comp.p()
            val downloadContent = androidx.compose.ui.layout.a_2.h(downloadModifier)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, downloadPolicy, setMeasurePolicy)
            i0_2.B0(comp, downloadLocals, setLocals)
            if (comp.O || comp.O() != downloadKeyHash) {
                l6.e_2.s(downloadKeyHash, comp, downloadKeyHash, setKeyHash)
            }
            l6.e_2.t(0, downloadContent, n2_2(comp), comp, 2058660585)
            e2_2.b(
                l8.a_2.N(R.string.download, comp), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, o0.n0_2.d(comp).l, comp, 0, 0, 65534
            )
            val centerVertically = c1.a_2.h
            comp.Y(693286680)
            val rowStart = d0.k_2.a
            val downloadRowPolicy = y0_2.a(rowStart, centerVertically, comp)
            comp.Y(-1323940314)
            val downloadRowKeyHash = comp.P
            val downloadRowLocals = comp.p()
            val downloadRowContent = androidx.compose.ui.layout.a_2.h(modifier)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, downloadRowPolicy, setMeasurePolicy)
            i0_2.B0(comp, downloadRowLocals, setLocals)
            if (comp.O || comp.O() != downloadRowKeyHash) {
                l6.e_2.s(downloadRowKeyHash, comp, downloadRowKeyHash, setKeyHash)
            }
            l6.e_2.t(0, downloadRowContent, n2_2(comp), comp, 2058660585)
            androidx.compose.foundation.a_2.b(
                i0_2.q0(R.drawable.download_icon, comp), null, null, null, null, 0.0f, null,
                comp, 56, 124
            )
            // Download shows icon, value, then units; upload shows value, icon, then units.
            l1_2.i((testState.value as SpeedTestState).downloadSpeed, null, null, null, comp, 0, 14)
            l6.e_2.w(comp, false, true, false, false)
            e2_2.b(
                l8.a_2.N(R.string.mbps, comp), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, o0.n0_2.d(comp).l, comp, 0, 0, 65534
            )
            l6.e_2.w(comp, false, true, false, false)
            val uploadModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.d(
                    d0.z0_2.a(rowScope, modifier),
                    i1.t_2.b(panelColor, 0.8f), j0.f_2.b(0.0f, corner, 0.0f, 0.0f, 13)
                ), corner
            )
            comp.Y(-483455358)
            val uploadPolicy = t_2.a(columnTop, centerHorizontally, comp)
            comp.Y(-1323940314)
            val uploadKeyHash = comp.P
            val uploadLocals = comp.p()
            val uploadContent = androidx.compose.ui.layout.a_2.h(uploadModifier)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, uploadPolicy, setMeasurePolicy)
            i0_2.B0(comp, uploadLocals, setLocals)
            if (comp.O || comp.O() != uploadKeyHash) {
                l6.e_2.s(uploadKeyHash, comp, uploadKeyHash, setKeyHash)
            }
            l6.e_2.t(0, uploadContent, n2_2(comp), comp, 2058660585)
            e2_2.b(
                l8.a_2.N(R.string.upload, comp), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, o0.n0_2.d(comp).l, comp, 0, 0, 65534
            )
            comp.Y(693286680)
            val uploadRowPolicy = y0_2.a(rowStart, centerVertically, comp)
            comp.Y(-1323940314)
            val uploadRowKeyHash = comp.P
            val uploadRowLocals = comp.p()
            val uploadRowContent = androidx.compose.ui.layout.a_2.h(modifier)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, uploadRowPolicy, setMeasurePolicy)
            i0_2.B0(comp, uploadRowLocals, setLocals)
            if (comp.O || comp.O() != uploadRowKeyHash) {
                l6.e_2.s(uploadRowKeyHash, comp, uploadRowKeyHash, setKeyHash)
            }
            l6.e_2.t(0, uploadRowContent, n2_2(comp), comp, 2058660585)
            l1_2.i((testState.value as SpeedTestState).uploadSpeed, null, null, null, comp, 0, 14)
            androidx.compose.foundation.a_2.b(
                i0_2.q0(R.drawable.upload_icon, comp), null, null, null, null, 0.0f, null,
                comp, 56, 124
            )
            l6.e_2.w(comp, false, true, false, false)
            e2_2.b(
                l8.a_2.N(R.string.mbps, comp), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, o0.n0_2.d(comp).l, comp, 0, 0, 65534
            )
            l6.e_2.w(comp, false, true, false, false)
            l6.e_2.w(comp, false, true, false, false)
            val secondRowArrangement = d0.k_2.h(gap)
            comp.Y(693286680)
            val secondRowPolicy = y0_2.a(secondRowArrangement, alignTop, comp)
            comp.Y(-1323940314)
            val secondRowKeyHash = comp.P
            val secondRowLocals = comp.p()
            val secondRowContent = androidx.compose.ui.layout.a_2.h(fillWidth)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, secondRowPolicy, setMeasurePolicy)
            i0_2.B0(comp, secondRowLocals, setLocals)
            if (comp.O || comp.O() != secondRowKeyHash) {
                l6.e_2.s(secondRowKeyHash, comp, secondRowKeyHash, setKeyHash)
            }
            l6.e_2.t(0, secondRowContent, n2_2(comp), comp, 2058660585)
            val pingModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.d(
                    d0.z0_2.a(rowScope, modifier),
                    i1.t_2.b(panelColor, 0.8f), j0.f_2.b(0.0f, 0.0f, 0.0f, corner, 7)
                ), corner
            )
            comp.Y(-483455358)
            val pingPolicy = t_2.a(columnTop, centerHorizontally, comp)
            comp.Y(-1323940314)
            val pingKeyHash = comp.P
            val pingLocals = comp.p()
            val pingContent = androidx.compose.ui.layout.a_2.h(pingModifier)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, pingPolicy, setMeasurePolicy)
            i0_2.B0(comp, pingLocals, setLocals)
            if (comp.O || comp.O() != pingKeyHash) {
                l6.e_2.s(pingKeyHash, comp, pingKeyHash, setKeyHash)
            }
            l6.e_2.t(0, pingContent, n2_2(comp), comp, 2058660585)
            e2_2.b(
                l8.a_2.N(R.string.ping, comp), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, o0.n0_2.d(comp).l, comp, 0, 0, 65534
            )
            l1_2.i((testState.value as SpeedTestState).ping, null, null, null, comp, 0, 14)
            e2_2.b(
                l8.a_2.N(R.string.ms, comp), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                o0.n0_2.d(comp).l, comp, 0, 0, 65534
            )
            l6.e_2.w(comp, false, true, false, false)
            val jitterModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.d(
                    d0.z0_2.a(rowScope, modifier),
                    i1.t_2.b(panelColor, 0.8f), j0.f_2.b(0.0f, 0.0f, corner, 0.0f, 11)
                ), corner
            )
            comp.Y(-483455358)
            val jitterPolicy = t_2.a(columnTop, centerHorizontally, comp)
            comp.Y(-1323940314)
            val jitterKeyHash = comp.P
            val jitterLocals = comp.p()
            val jitterContent = androidx.compose.ui.layout.a_2.h(jitterModifier)
            if (applier !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, jitterPolicy, setMeasurePolicy)
            i0_2.B0(comp, jitterLocals, setLocals)
            if (comp.O || comp.O() != jitterKeyHash) {
                l6.e_2.s(jitterKeyHash, comp, jitterKeyHash, setKeyHash)
            }
            l6.e_2.t(0, jitterContent, n2_2(comp), comp, 2058660585)
            e2_2.b(
                l8.a_2.N(R.string.jitter, comp), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, o0.n0_2.d(comp).l, comp, 0, 0, 65534
            )
            l1_2.i((testState.value as SpeedTestState).jitter, null, null, null, comp, 0, 14)
            e2_2.b(
                l8.a_2.N(R.string.ms, comp), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                o0.n0_2.d(comp).l, comp, 0, 0, 65534
            )
            l6.e_2.w(comp, false, true, false, false)
            l6.e_2.w(comp, false, true, false, false)
            l6.e_2.w(comp, false, true, false, false)
            // The footer has a bottom padding of 24f and uses corner, 16f, as spacing between its
            // items.
            val footerModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 0.0f, 0.0f, outerPadding, 7)
            val footerArrangement = d0.k_2.g(corner)
            comp.Y(-483455358)
            val footerPolicy = t_2.a(footerArrangement, centerHorizontally, comp)
            comp.Y(-1323940314)
            val footerKeyHash = comp.P
            val footerLocals = comp.p()
            val footerContent = androidx.compose.ui.layout.a_2.h(footerModifier)
            if (comp.B() !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.E()) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, footerPolicy, x1.l_2.b())
            i0_2.B0(comp, footerLocals, x1.l_2.c())
            val footerSetKeyHash = x1.l_2.a()
            if (comp.E() || comp.O() != footerKeyHash) {
                l6.e_2.s(footerKeyHash, comp, footerKeyHash, footerSetKeyHash)
            }
            l6.e_2.t(0, footerContent, n2_2.a(comp), comp, 2058660585)
            androidx.compose.foundation.a_2.b(
                i0_2.q0(R.drawable.speed, comp), null, null, null, null, 0.0f, null, comp, 56,
                124
            )
            comp.Y(-1698451108)
            // Each styled part pushes a style, appends its text and pops the style in finally, so
            // the style stack stays balanced even if appending throws; the heading uses lb.d_2.l()
            // and the summary AppColors.accentColor().
            val builder = e2.c_2()
            val baseSpan: w_2 = o0.n0_2.d(comp).a().e()
            val headingStyle = builder.c(w_2.a(baseSpan, lb.d_2.l(), 0L, 65534))
            try {
                builder.a("NETWORK WAS TESTED")
            } finally {
                builder.b(headingStyle)
            }
            // The newline is appended outside any pushed style, between heading and summary.
            builder.a("\n")
            val summaryStyle = builder.c(w_2.a(o0.n0_2.d(comp).a().e(), AppColors.accentColor(), 0L, 65534))
            try {
                // summary() comes from the same state holder as the panels, through
                // speedTestState.
                builder.a(speedTestState(testState).summary())
            } finally {
                builder.b(summaryStyle)
            }
            val annotated = builder.d()
            comp.w()
            e2_2.c(
                annotated, null, 0L, 0L, null, null, null, 0L, null, p2.f_2(3), 0L, 0, false, 0, 0, null, null, null,
                comp, 0, 0, 261630
            )
            e2_2.b(
                "TEST AGAIN TO GET MORE PRECISE RESULTS", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, o0.n0_2.d(comp).a(), comp, 6, 0, 65534
            )
            val buttonModifier = androidx.compose.foundation.layout.c_2.b(
                androidx.compose.foundation.layout.a_2.l(modifier, outerPadding, 0.0f, 2)
            )
            val buttonPadding = androidx.compose.foundation.layout.a_2.a(outerPadding, corner)
            val buttonShape = j0.f_2.a(gap)
            navigator = resolvedNavigator
            viewModel = resolvedViewModel
            // The click object u1_2 receives 15, the navigator and the view model; both were
            // resolved above, so the button and the restart object see the same values.
            xi.f0_2.c(
                u1_2(15, navigator, viewModel), buttonModifier, false, buttonShape, null, null, null, buttonPadding, null, speedresult.b_2.a(),
                comp, 817889328, 372
            )
            y_2.c(
                null,
                androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.l(modifier, outerPadding, 0.0f, 2)),
                comp, 48, 1
            )
            // These close the footer, the rows and the outer column in reverse order of opening;
            // the w and v calls must keep matching the structure above.
            comp.w()
            comp.v()
            comp.w()
            comp.w()
            comp.w()
            comp.v()
            comp.w()
            comp.w()
        }
        val restartScope = comp.x()
        if (restartScope != null) {
            restartScope.d(speedresult.l_2(viewModel, navigator, changed, defaults, 0))
        }
    }

    /**
     * Unchecked cast of the holder's value; any value that is not a SpeedTestState throws
     * ClassCastException.
     */
    fun speedTestState(state: j1_2): SpeedTestState {
        return state.value as SpeedTestState
    }

    /**
     * Draws two link buttons separated by an ampersand, all in a size-10 text style stored across
     * calls. The value from z0_2.b is passed to both buttons only when it is an Activity,
     * otherwise null. The style holder, a readyToDraw holder starting at false and the layout
     * callback built from both are passed to all three texts, and the ampersand's draw modifier
     * reads the same flag.
     */
    fun PolicyLinksRow(composer: o_2?, changed: Int) {
        val comp = composer as s_2
        comp.Z(-411461104)
        // Skips everything when changed is 0 and comp.F() returns true; OnboardingScreen always
        // calls with 0.
        if (changed == 0 && comp.F()) {
            comp.T()
        } else {
            val current = comp.m(z0_2.b)
            val activity: Activity? = if (current is Activity) current else null
            comp.Y(-492369756)
            var styleHolder = comp.O()
            val empty = n_2.a
            if (styleHolder === empty) {
                val fontFamily = AppFonts.fontFamily
                // Font size and line height both use s6.r_2.w(10); the style is built once from
                // AppFonts.fontFamily, so later changes to that field are not picked up by this
                // stored holder.
                val fontSize = s6.r_2.w(10)
                val lineHeight = s6.r_2.w(10)
                styleHolder = l8.a_2.C(e2.c0_2(fontSize, null, z_2(0), fontFamily, 0L, lineHeight, 16646101))
                comp.k0(styleHolder)
            }
            comp.t(false)
            val textStyle = styleHolder as j1_2
            comp.Y(-492369756)
            var readyHolder = comp.O()
            if (readyHolder === empty) {
                readyHolder = l8.a_2.C(false)
                comp.k0(readyHolder)
            }
            comp.t(false)
            val readyToDraw = readyHolder as j1_2
            comp.Y(511388516)
            // The layout callback is rebuilt when comp.g returns true for either holder; or keeps
            // both checks running.
            val invalid = comp.g(textStyle) or comp.g(readyToDraw)
            var layoutCallback = comp.O()
            if (invalid || layoutCallback === empty) {
                layoutCallback = links.f_2(textStyle, readyToDraw, 1)
                comp.k0(layoutCallback)
            }
            comp.t(false)
            @Suppress("UNCHECKED_CAST")
            val onTextLayout = layoutCallback as (Any?) -> Unit
            val modifier = l_2.b
            val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val center = d0.k_2.e
            val centerVertically = c1.a_2.h
            comp.Y(693286680)
            val rowPolicy = y0_2.a(center, centerVertically, comp)
            comp.Y(-1323940314)
            val rowKeyHash = comp.P
            val rowLocals = comp.p()
            val nodeFactory = x1.l_2.b
            val rowContent = androidx.compose.ui.layout.a_2.h(fillWidth)
            if (comp.a !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, rowPolicy, x1.l_2.e)
            i0_2.B0(comp, rowLocals, x1.l_2.d)
            val setKeyHash = x1.l_2.f
            if (comp.O || comp.O() != rowKeyHash) {
                l6.e_2.s(rowKeyHash, comp, rowKeyHash, setKeyHash)
            }
            rowContent.invoke(n2_2(comp), comp, 0)
            comp.Y(2058660585)
            // ui.e0_2 gets the same activity with 0 for the first link and 1 for the second; null
            // is passed through when no Activity was found.
            val openFirstLink = ui.e0_2(activity, 0)
            val linkColor = AppColors.contentColor
            val linkColors = o0.o_2.d(linkColor, comp)
            val padding = 4f
            xi.f0_2.j(
                openFirstLink, null, false, null, linkColors, null, null, d0.s0_2(padding, padding, padding, padding), null,
                y_2.m(comp, 101467761, ui.f0_2(readyToDraw, onTextLayout, textStyle, 0)), comp, 817889280, 366
            )
            val style = textStyle.value as e2.c0_2
            comp.Y(1157296644)
            val readyChanged = comp.g(readyToDraw)
            var drawCallback = comp.O()
            // The separator's draw callback depends only on readyToDraw and is rebuilt when comp.g
            // returns true for that holder.
            if (readyChanged || drawCallback === empty) {
                drawCallback = k0.d_2(5, readyToDraw)
                comp.k0(drawCallback)
            }
            comp.t(false)
            // The separator is limited to one line, gets the shared onTextLayout and uses style
            // read from textStyle at this point of the call.
            @Suppress("UNCHECKED_CAST")
            e2_2.b(
                "&", androidx.compose.ui.draw.a_2.d(modifier, drawCallback as (Any?) -> Unit), 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 1, 0, onTextLayout, style, comp, 6, 3072, 24572
            )
            xi.f0_2.j(
                ui.e0_2(activity, 1), null, false, null, o0.o_2.d(linkColor, comp), null, null,
                d0.s0_2(padding, padding, padding, padding), null, y_2.m(comp, 223159208, ui.f0_2(readyToDraw, onTextLayout, textStyle, 1)),
                comp, 817889280, 366
            )
            l6.e_2.w(comp, false, true, false, false)
        }
        val restartScope = comp.x()
        if (restartScope != null) {
            restartScope.d = ui.g0_2(changed, 0)
        }
    }

    /**
     * Shows the server screen: a header box with the connection section and an element placed at
     * c1.a_2.f, then the server section titled SERVER LIST. Three defaults bits choose what it
     * resolves itself: 1 the ServersViewModel, 2 the ServerRepository and 4 the navigator. A
     * dialog from n8.h_2.h is added while showDialog is true.
     */
    fun ServersScreen(
        viewModelParam: ServersViewModel?,
        repositoryParam: ServerRepository?,
        navigatorParam: r6.c_2?,
        composer: o_2?,
        changed: Int,
        defaults: Int
    ) {
        val comp = composer as s_2
        comp.Z(1153464230)
        val defaultViewModel = defaults and 1
        // dirty gains 2 for a defaulted view model and 0x10 for a defaulted repository, and 0x80
        // is added in the skip test for the navigator.
        var dirty = if (defaultViewModel != 0) changed or 2 else changed
        val defaultRepository = defaults and 2
        if (defaultRepository != 0) {
            dirty = dirty or 0x10
        }
        val defaultNavigator = defaults and 4
        // The body is skipped only when all three defaults bits are set, dirty masked with 0x2db
        // equals 146 and comp.F() returns true.
        val viewModel: ServersViewModel?
        val repository: ServerRepository?
        val navigator: r6.c_2?
        if ((defaults and 7) == 7 && ((if (defaultNavigator != 0) dirty or 0x80 else dirty) and 0x2db) == 146 && comp.F()) {
            comp.T()
            viewModel = viewModelParam
            repository = repositoryParam
            navigator = navigatorParam
        } else {
            comp.V()
            val empty = n_2.a
            if ((changed and 1) != 0 && !comp.D()) {
                comp.T()
                viewModel = viewModelParam
                repository = repositoryParam
                navigator = navigatorParam
            } else {
                if (defaultViewModel != 0) {
                    comp.Y(-1614864554)
                    val owner = m4.b_2.a(comp)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = x5.f_2.e0(owner, comp)
                    val scope = uj.b_2.a(comp)
                    val created = l1_2.u(ServersViewModel::class, owner.viewModelStore, extras, scope)
                    comp.t(false)
                    viewModel = created as ServersViewModel
                } else {
                    viewModel = viewModelParam
                }
                // Repository and navigator are fetched the same way, each with its own scope from
                // l6.e_2.e and its own stored slot.
                if (defaultRepository != 0) {
                    val scope = l6.e_2.e(comp, 414512006, comp, 1274527078, false)
                    comp.Y(511388516)
                    val invalid = comp.g(null) or comp.g(scope)
                    val cached = comp.O()
                    val injected = if (invalid || cached === empty) a3.i_2.n(ServerRepository::class.java, scope, null, null, comp) else cached
                    comp.t(false)
                    comp.t(false)
                    repository = injected as ServerRepository
                } else {
                    repository = repositoryParam
                }
                if (defaultNavigator != 0) {
                    val scope = l6.e_2.e(comp, 414512006, comp, 1274527078, false)
                    comp.Y(511388516)
                    val invalid = comp.g(null) or comp.g(scope)
                    val cached = comp.O()
                    val injected = if (invalid || cached === empty) a3.i_2.n(r6.c_2::class.java, scope, null, null, comp) else cached
                    comp.t(false)
                    comp.t(false)
                    navigator = injected as r6.c_2
                } else {
                    navigator = navigatorParam
                }
            }
            comp.u()
            // All four effects here are keyed on Unit; in order they receive the repository, the
            // view model with the Context, the view model, and the navigator with the state
            // holder.
            q0.s0_2.c(Unit, serverlist.l_2(repository, null), comp)
            val context = comp.m(z0_2.b) as Context
            q0.s0_2.c(Unit, serverlist.n_2(viewModel, context, null), comp)
            // viewModel must be non-null here; passing null with bit 1 of defaults clear throws
            // NullPointerException.
            val serversState = l8.a_2.m(viewModel!!.state, comp)
            comp.Y(-586611946)
            // The dialog is added only while showDialog is true; its callback o_2 receives the
            // view model and 0.
            if ((serversState.value as ServersState).showDialog) {
                n8.h_2.h(null, serverlist.o_2(viewModel, 0), comp, 0, 1)
            }
            comp.t(false)
            q0.s0_2.c(Unit, serverlist.p_2(viewModel, null), comp)
            comp.Y(-492369756)
            // The derived holder is created once from e0.o_2(serversState, 5) and reused
            // afterwards; it feeds the server section content together with the view model.
            var derivedHolder = comp.O()
            if (derivedHolder === empty) {
                derivedHolder = l8.a_2.p(e0.o_2(serversState, 5))
                comp.k0(derivedHolder)
            }
            comp.t(false)
            val serverListState = derivedHolder as p3_2
            q0.s0_2.c(Unit, serverlist.q_2(navigator, serversState, null), comp)
            val fillSize: FillElement = androidx.compose.foundation.layout.c_2.b
            val columnTop = d0.k_2.c
            comp.Y(-483455358)
            val columnPolicy = t_2.a(columnTop, c1.a_2.j, comp)
            comp.Y(-1323940314)
            val columnKeyHash = comp.P
            val columnLocals = comp.p()
            val nodeFactory = x1.l_2.b
            val columnContent = androidx.compose.ui.layout.a_2.h(fillSize)
            val hasApplier = comp.a is q0.e_2
            if (!hasApplier) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            val setMeasurePolicy = x1.l_2.e
            i0_2.B0(comp, columnPolicy, setMeasurePolicy)
            val setLocals = x1.l_2.d
            i0_2.B0(comp, columnLocals, setLocals)
            val setKeyHash = x1.l_2.f
            if (comp.O || comp.O() != columnKeyHash) {
                l6.e_2.s(columnKeyHash, comp, columnKeyHash, setKeyHash)
            }
            l6.e_2.t(0, columnContent, n2_2(comp), comp, 2058660585)
            val fillWidth: c1.o_2 = androidx.compose.foundation.layout.c_2.a
            // The header box adds ZIndexElement to the full-width modifier through f.
            val headerModifier = fillWidth.f(ZIndexElement())
            val topStart = c1.a_2.b
            comp.Y(733328855)
            val boxPolicy = d0.p_2.c(topStart, false, comp)
            comp.Y(-1323940314)
            val boxKeyHash = comp.P
            val boxLocals = comp.p()
            val boxContent = androidx.compose.ui.layout.a_2.h(headerModifier)
            if (!hasApplier) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            comp.b0()
            if (comp.O) {
                comp.o(nodeFactory)
            } else {
                comp.n0()
            }
            i0_2.B0(comp, boxPolicy, setMeasurePolicy)
            i0_2.B0(comp, boxLocals, setLocals)
            if (comp.O || comp.O() != boxKeyHash) {
                l6.e_2.s(boxKeyHash, comp, boxKeyHash, setKeyHash)
            }
            l6.e_2.t(0, boxContent, n2_2(comp), comp, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            xi.f0_2.a(
                (serversState.value as ServersState).connectionSection, null, null, null, l8.a_2.N(R.string.vpn_connection, comp), null, serverlist.f_2.a,
                comp, 1572872, 46
            )
            // This element sits at c1.a_2.f inside the header box, with 20f passed to a_2.h.
            x5.f_2.c(boxScope.a(androidx.compose.foundation.layout.a_2.h(20f), c1.a_2.f), null, null, null, comp, 0, 14)
            l6.e_2.w(comp, false, true, false, false)
            xi.f0_2.a(
                (serversState.value as ServersState).serverSection, u_2.a(fillWidth), null, null, "SERVER LIST", null,
                y_2.m(comp, -1949866331, q4.u_2(serverListState, viewModel)), comp, 1597448, 44
            )
            l6.e_2.w(comp, false, true, false, false)
        }
        val restartScope = comp.x()
        if (restartScope != null) {
            // a0_2 receives the resolved or passed-through values, changed, defaults and 9.
            restartScope.d = a0_2(viewModel, repository, navigator, changed, defaults, 9)
        }
    }

    /**
     * Shows a dialog for message. The handler comes from a3.i_2.n when bit 2 of defaults is set;
     * otherwise handlerParam is used even if null. A coroutine scope built from
     * EmptyCoroutineContext and a text holder starting empty are created once and kept. The first
     * object passed to n8.h_2.b is u1_2 with 18, that scope and the handler.
     */
    fun MessageDialog(message: StatusMessage, handlerParam: MessageHandler?, composer: o_2?, changed: Int, defaults: Int) {
        val comp = composer as s_2
        comp.Z(52909703)
        val empty = n_2.a
        var handler = handlerParam
        // message always comes from the caller; only bit 2 of defaults is checked.
        if ((defaults and 2) != 0) {
            val scope = l6.e_2.e(comp, 414512006, comp, 1274527078, false)
            comp.Y(511388516)
            val invalid = comp.g(null) or comp.g(scope)
            val cached = comp.O()
            val injected = if (invalid || cached === empty) a3.i_2.n(MessageHandler::class.java, scope, null, null, comp) else cached
            comp.t(false)
            comp.t(false)
            handler = injected as MessageHandler
        }
        val resolvedHandler = handler
        comp.Y(773894976)
        comp.Y(-492369756)
        // The scope is stored wrapped in q0.f0_2 and unwrapped through .a on every call, so the
        // same scope is reused.
        var scopeHolder = comp.O()
        if (scopeHolder === empty) {
            val compositionScope = q0.s0_2.f(EmptyCoroutineContext, comp)
            val wrapper = q0.f0_2(compositionScope)
            comp.k0(wrapper)
            scopeHolder = wrapper
        }
        comp.t(false)
        val coroutineScope = (scopeHolder as q0.f0_2).a
        comp.t(false)
        comp.Y(-492369756)
        var textHolder = comp.O()
        if (textHolder === empty) {
            textHolder = l8.a_2.C("")
            comp.k0(textHolder)
        }
        comp.t(false)
        val text = textHolder as j1_2
        // Keyed on Unit; a_2 receives message and the text holder, and the dialog content x.i_2
        // reads that same holder.
        q0.s0_2.c(Unit, a_2(message, text, null), comp)
        n8.h_2.b(u1_2(18, coroutineScope, resolvedHandler), u2.j_2(false, false), y_2.m(comp, 1046047326, x.i_2(10, text)), comp, 432, 0)
        val restartScope = comp.x()
        if (restartScope != null) {
            restartScope.d = e0.l_2(changed, defaults, 3, message, resolvedHandler)
        }
    }

    /**
     * Returns the first of three package names that isPackageInstalled reports, checked in the
     * order shown. When none is installed it still returns the first name, so the result alone
     * does not show that anything is installed.
     */
    fun getHuaweiHmsPackage(context: Context): String {
        if (isPackageInstalled(context, "com.huawei.hwid")) {
            return "com.huawei.hwid"
        }
        if (isPackageInstalled(context, "com.huawei.hms")) {
            return "com.huawei.hms"
        }
        return if (isPackageInstalled(context, "com.huawei.hwid.tv")) {
            "com.huawei.hwid.tv"
        } else "com.huawei.hwid"
    }

    /**
     * Returns true only when getPackageInfo returns info. An empty or null name, a null Context or
     * a null PackageManager give false without an exception; NameNotFoundException and any other
     * Exception are logged as warnings under ApkUtil and also give false.
     */
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        var packageInfo: PackageInfo? = null
        if (!TextUtils.isEmpty(packageName) && context != null) {
            var exception = "getPackageInfo Exception"
            try {
                val pm = context.packageManager
                if (pm != null) {
                    packageInfo = pm.getPackageInfo(packageName!!, PackageManager.GET_META_DATA)
                }
            } catch (ex: PackageManager.NameNotFoundException) {
                exception = "getPackageInfo NameNotFoundException"
                Log.w("ApkUtil", exception)
            } catch (ex: Exception) {
                Log.w("ApkUtil", exception)
            }
        }
        return packageInfo != null
    }

    /**
     * Fixed pool sized from the processor count minus one, clamped to 2..4: 8 cores give 4, 4 give
     * 3, and 2 or fewer give 2. allowThreadsToExpire goes only to the o5.d_2 thread factory.
     */
    fun newBoundedThreadPool(
        allowThreadsToExpire: Boolean
    ): ExecutorService {
        val factory: ThreadFactory = o5.d_2(allowThreadsToExpire)
        val availableCores = Runtime.getRuntime().availableProcessors() - 1 // leave one spare
        val threads = max(2, min(availableCores, 4))
        return Executors.newFixedThreadPool(threads, factory)
    }

    fun awaitTask(task: d9.o_2, continuation: ii.c_2): Any? {
        // When task.l() is true the result is taken at once: a non-null h() is thrown, a set d
        // flag throws CancellationException, otherwise i() is returned. Otherwise a new xi.h_2
        // around hi.d_2.b(continuation) is handed to task.c through gj.b_2 with gj.a_2.a, and its
        // p() is returned.
        val result: Any?
        if (task.l()) {
            val exception = task.h()
            if (exception != null) {
                throw exception
            }
            if (task.d) {
                throw CancellationException("Task $task was cancelled normally.")
            }
            result = task.i()
        } else {
            val cancellable = xi.h_2(1, hi.d_2.b(continuation))
            cancellable.q()
            task.c(gj.a_2.a, gj.b_2(cancellable))
            result = cancellable.p()
        }
        return result
    }

    fun bindCancellation(onCancellation: (Any?) -> Unit, element: Any?, context: CoroutineContext): e.c_2 {
        return e.c_2(onCancellation, element, context, 19)
    }

    /**
     * Runs handler on element and gathers failures into one exception. The first failure, or one
     * that is already previous's cause, returns a new z_2 naming the element in its message; later
     * failures go to ei.a_2.a with previous, and previous is returned. When handler does not
     * throw, previous comes back unchanged, so callers can feed the result into the next call.
     */
    fun invokeUndeliveredHandler(
        handler: (Any?) -> Unit,
        element: Any?,
        previous: androidx.fragment.app.z_2?
    ): androidx.fragment.app.z_2? {
        try {
            handler.invoke(element)
        } catch (ex: Throwable) {
            if (previous == null || previous.cause === ex) {
                return androidx.fragment.app.z_2("Exception in undelivered element handler for $element", ex)
            }
            ei.a_2.a(previous, ex)
        }
        return previous
    }

    /**
     * Does nothing when bh.f_2.a.c().F is 0. Otherwise it takes name, id and time from source,
     * reads _log_count from the properties inside source.c, and sends a sesdk_record_log record
     * with retry 0.
     */
    fun logSdkEvent(recordType: Int, msg: String?, source: fh.a_2, className: String?, functionName: String?) {
        if (bh.f_2.a.c().F == 0) {
            return
        }
        val eventName = source.g
        val eventId = source.b
        val eventTime = source.f
        // logCount stays -1 when source.c is malformed or x5.f_2.D0 rejects properties; when
        // properties is accepted but has no _log_count, optInt gives 0.
        var logCount = -1
        try {
            val engageEvent = JSONObject(source.c)
            val properties = engageEvent.optJSONObject("properties")
            if (x5.f_2.D0(properties)) {
                logCount = properties.optInt("_log_count")
            }
        } catch (ex: JSONException) {
        }

        // The record is sent only when x5.f_2.D0 accepts objRecord; buildRecordObject always
        // returns an object, even a partly filled one.
        val objRecord = buildRecordObject(recordType, msg, eventName, eventId, eventTime, logCount, className, functionName, 0)
        if (x5.f_2.D0(objRecord)) {
            bh.r_2.a.c(kh.b_2(kh.w_2.TRACK_EVENT_TYPE_SDK_RECORD, "sesdk_record_log", null, objRecord))
        }
    }

    /**
     * Adds common fields to source in three separate try blocks. A JSONException in the first
     * block is reported and returns at once, so distinct id and _package_type are skipped;
     * failures in the later blocks do not stop the rest. _android_id is added only when rule.e is
     * false.
     */
    fun putCommonProperties(source: JSONObject) {
        try {
            source.put("_appkey", "YOUR_APP_KEY")
            source.put("_source_type", "sdk")
            val sdk = bh.f_2.a
            source.put("_account_id", sdk.e().a())
            source.put("_visitor_id", sdk.e().b().replace("\\u0001", ""))
            source.put("_session_id", sdk.e)
            sdk.a()
            source.put("_uuid", mh.h_2.b("UUID"))

            val rule = sdk.c

            if (!rule.e) {
                source.put("_android_id", mh.h_2.a("android_id"))
            }
        } catch (ex: JSONException) {
            bh.f_2.a.b().c(ex)
            return
        }

        try {
            val distinctIdInfo = mh.f_2.M()

            // A missing or non-Int distinctIdType makes the cast below throw, which the catch
            // reports; then neither distinct id field is written.
            val distinctId = distinctIdInfo["distinctId"] as String?
            val distinctIdType = distinctIdInfo["distinctIdType"] as Int
            if (x5.f_2.C0(distinctId)) {
                // trim with it <= ' ' removes leading and trailing spaces and control characters
                // before the id is stored.
                source.put("_distinct_id", distinctId?.trim { it <= ' ' })
                source.put("_distinct_id_type", distinctIdType)
            }
        } catch (ex: Exception) {
            bh.f_2.a.b().c(ex)
        }

        try {
            // _package_type is always 2.
            source.put("_package_type", 2)
        } catch (ex: JSONException) {
            bh.f_2.a.b().c(ex)
        }
    }

    /**
     * Same record path as logSdkEvent but for a kh.b_2 source and a caller-chosen retry. When
     * x5.f_2.D0 rejects source, name and id fall back to empty strings and time and count to -1.
     * Any exception in the body is passed to bh.f_2.a.b().c instead of propagating.
     */
    fun logSdkRecord(recordType: Int, msg: String?, source: kh.b_2?, className: String?, functionName: String?, retry: Int) {
        try {
            if (bh.f_2.a.c().F == 0) {
                return
            }

            val eventName = if (x5.f_2.D0(source)) source!!.b else ""
            val eventId = if (x5.f_2.D0(source)) source!!.f else ""
            val eventTime = if (x5.f_2.D0(source)) source!!.c else -1L
            val logCount = if (x5.f_2.D0(source)) source!!.g else -1

            val objRecord = buildRecordObject(recordType, msg, eventName, eventId, eventTime, logCount, className, functionName, retry)
            if (x5.f_2.D0(objRecord)) {
                bh.r_2.a.c(kh.b_2(kh.w_2.TRACK_EVENT_TYPE_SDK_RECORD, "sesdk_record_log", null, objRecord))
            }
        } catch (ex: Exception) {
            bh.f_2.a.b().c(ex)
        }
    }

    /**
     * Builds the JSON body for a record. JSONObject.put with a null value removes the key, so a
     * null msg, eventName, eventId, className or functionName leaves that key out. The install
     * flags come from mh.h_2.a with defaults false, false and 0. A JSONException stops filling,
     * and the object is returned with the keys put so far.
     */
    fun buildRecordObject(recordType: Int,
                          msg: String?,
                          eventName: String?,
                          eventId: String?,
                          eventTime: Long,
                          logCount: Int, className: String?,
                          functionName: String?, retry: Int): JSONObject {
        val mObj = JSONObject()
        try {
            mObj.put("user_appkey", bh.f_2.a.b)
            mObj.put("record_type", recordType)
            mObj.put("record_msg", msg)
            mObj.put("event_name", eventName)
            mObj.put("event_id", eventId)
            mObj.put("event_time", eventTime)
            mObj.put("log_count", logCount)
            mObj.put("class_name", className)
            mObj.put("function_name", functionName)
            mObj.put(
                "install_insert",
                mh.h_2.a.getBoolean("install_insert", false)
            )
            mObj.put(
                "install_send",
                mh.h_2.a.getBoolean("install_send", false)
            )
            mObj.put(
                "install_state",
                mh.h_2.a.getInt("install_state", 0)
            )
            mObj.put("retry", retry)
        } catch (ex: JSONException) {
        }

        return mObj
    }

    /**
     * Lists running processes that share this app's uid, marking the one whose name equals the
     * application's default process name. A missing ActivityManager or a null process list gives
     * an empty ArrayList rather than null.
     */
    fun getRunningProcessesForApp(context: Context): ArrayList<wb.s_2> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val appProcesses = am?.runningAppProcesses.orEmpty().filterNotNull().filter { it.uid == uid }.toList()
        return ArrayList<wb.s_2>(appProcesses.size).apply {
            for (item in appProcesses) {
                add(
                    wb.s_2(
                        item.processName,
                        item.pid,
                        item.importance,
                        item.processName == defaultProcessName
                    )
                )
            }
        }
    }

    /**
     * Handles a stored error-event string at app end. Returns at once when x5.f_2.D0 accepts the
     * rule and its z flag is set, and does nothing when x5.f_2.C0 rejects errorEvent. It reads
     * trackEventData, clears _appEnd when that data marks a first time, then either queues a
     * kh.b_2 quit record when sdk.c.d is set or stores an fh.a_2 event and calls bh.r_2.a.a(). Any
     * failure, including malformed JSON, goes to bh.f_2.a.b().c.
     */
    fun trackAppEnd(errorEvent: String?) {
        val sdk = bh.f_2.a
        val rule = sdk.c()
        if (x5.f_2.D0(rule) && rule.z) {
            return
        }

        if (x5.f_2.C0(errorEvent)) {
            try {
                val errorObj = JSONObject(errorEvent)
                val eventData = errorObj.optJSONObject("trackEventData")

                if (x5.f_2.D0(eventData)) {
                    val eventId = eventData.optString("_event_id", "")
                    val ts = eventData.optLong("_ts")
                    val properties = eventData.optJSONObject("properties")
                    if (x5.f_2.D0(properties) && properties.optBoolean("_is_first_time")) {
                        mh.h_2.d("_appEnd", false)
                    }

                    if (sdk.c.d) {
                        val baseRecord = kh.b_2()
                        baseRecord.h = eventData
                        baseRecord.c = errorObj.optLong("trackTime")
                        baseRecord.f = errorObj.optString("uuid")
                        baseRecord.a = kh.w_2.TRACK_EVENT_TYPE_APPLICATION_QUIT
                        bh.r_2.a.c(baseRecord)
                    } else {
                        // fh.a_2 receives the data text, its _event_id, 0, the current time, the
                        // stored _ts, _appEnd and 100; _ts is 0 when absent, since optLong
                        // defaults to 0.
                        val eventSource = fh.a_2(
                            eventData.toString(),
                            eventId,
                            0,
                            System.currentTimeMillis(), ts,
                            "_appEnd", 100
                        )
                        fh.b_2.a.o(eventSource)
                        bh.r_2.a.a()
                    }
                }

            } catch (ex: Exception) {
                bh.f_2.a.b().c(ex)
            }
        }
    }

    // Takes over a reusable continuation from the dispatched delegate when one is available.
    fun obtainCancellableContinuation(delegate: gi.a_2): xi.h_2 {
        // A delegate that is not a cj.i_2 gets a fresh xi.h_2 in mode 1; only cj.i_2 delegates can
        // hand over a reusable one.
        if (delegate !is cj.i_2) {
            return xi.h_2(1, delegate)
        }
        val dispatched: cj.i_2 = delegate
        var result: xi.h_2? = null
        var reusable: xi.h_2? = null
        // Loops on the cj.i_2.h field: null is replaced by the cj.a_2.c marker and ends the loop
        // with nothing to reuse; an xi.h_2 is swapped for the marker with compareAndSet and taken;
        // the marker itself or a Throwable makes the loop read again until the field changes; any
        // other value throws IllegalStateException.
        outer@ while (true) {
            @Suppress("UNCHECKED_CAST")
            val updater = cj.i_2.h as AtomicReferenceFieldUpdater<Any, Any?>
            val current = updater.get(dispatched)
            val reusableMarker = cj.a_2.c
            result = null
            if (current == null) {
                updater.set(dispatched, reusableMarker)
                reusable = null
                break
            }
            if (current is xi.h_2) {
                // compareAndSet is retried while the field still holds the same continuation; if
                // another thread changed it, the outer loop restarts with the new value.
                do {
                    if (updater.compareAndSet(dispatched, current, reusableMarker)) {
                        reusable = current
                        break@outer
                    }
                } while (updater.get(dispatched) === current)
                continue
            }
            if (current !== reusableMarker && current !is Throwable) {
                throw IllegalStateException("Inconsistent state $current")
            }
        }
        if (reusable != null) {
            @Suppress("UNCHECKED_CAST")
            val stateUpdater = xi.h_2.g as AtomicReferenceFieldUpdater<Any, Any?>
            val state = stateUpdater.get(reusable)
            // A reused continuation whose state is an xi.q_2 with a non-null d is not returned;
            // k() is called on it and a new xi.h_2 in mode 2 is built instead.
            if (state is xi.q_2 && state.d != null) {
                reusable.k()
            } else {
                // Otherwise the reused object's f field is reset to 536870911 and its state to
                // xi.b_2.a before it is returned, so no earlier state carries over.
                xi.h_2.f.set(reusable, 536870911)
                stateUpdater.set(reusable, xi.b_2.a)
                result = reusable
            }
            if (result != null) {
                return result
            }
        }
        // Reached when nothing could be reused or the reused object was rejected; this path uses
        // mode 2, unlike the mode 1 used for other delegates.
        return xi.h_2(2, delegate)
    }

    /**
     * Builds device fields for an event from the context in bh.f_2.a.a, which may be null. Density
     * falls back to 0 without a context, _device_type is 2 when mh.f_2.e0 accepts the context and
     * 1 otherwise, and _is_first_time is read from mh.h_2.a under the key source.b with true as
     * default. A JSONException is reported and the partly filled object is still returned.
     */
    fun buildDeviceInfo(source: kh.b_2): JSONObject {
        val mContext = bh.f_2.a.a
        val deviceInfo = JSONObject()
        try {
            deviceInfo.put("_language", Locale.getDefault().language)
            deviceInfo.put("_locale", mh.f_2.R())
            deviceInfo.put("_time_zone", mh.f_2.U())
            deviceInfo.put("_log_count", source.g)
            deviceInfo.put("_manufacturer", mh.h_2.a("manufacturer"))
            deviceInfo.put("_platform", 1)
            deviceInfo.put("_os_version", mh.h_2.a("os_version"))
            deviceInfo.put("_screen_height", mh.f_2.Q(mContext))
            deviceInfo.put("_screen_width", mh.f_2.V(mContext))

            deviceInfo.put(
                "_density", if (mContext == null) {
                    0f
                } else mContext.resources.displayMetrics.density
            )
            deviceInfo.put("_device_model", mh.h_2.a("device_modle"))
            deviceInfo.put(
                "_device_type",
                if (mh.f_2.e0(mContext)) 2 else 1
            )
            deviceInfo.put("_network_type", i0_2.S(mContext))
            deviceInfo.put("_app_version", mh.f_2.H(mContext))
            deviceInfo.put("_app_version_code", mh.f_2.G(mContext).toString())
            deviceInfo.put("_package_name", mContext?.packageName)
            deviceInfo.put("_app_name", mh.f_2.F(mContext))

            deviceInfo.put("_lib", 1)
            deviceInfo.put(
                "_lib_version",
                "1.2.7.4"
            )
            deviceInfo.put(
                "_is_first_time",
                mh.h_2.a.getBoolean(source.b, true)
            )
            deviceInfo.put(
                "_is_first_day",
                mh.h_2.a.getBoolean("is_frist_day", true)
            )
            return deviceInfo
        } catch (ex: JSONException) {
            bh.f_2.a.b().c(ex)
        }

        return deviceInfo
    }

    /**
     * Caches the conjunction of the services_updater and cn.google.services features on first use;
     * the first Context passed decides the value for the process.
     */
    fun isGoogleServicesUpdater(context: Context): Boolean {
        if (hasGoogleServicesUpdater == null) {
            val packageManager = context.packageManager
            hasGoogleServicesUpdater =
                packageManager.hasSystemFeature("com.google.android.feature.services_updater") &&
                        packageManager.hasSystemFeature("cn.google.services")
        }
        return hasGoogleServicesUpdater ?: false
    }

    /**
     * Returns true only when isCnGoogle is true and either n8.h_2.I() is false or n8.h_2.J() is
     * true.
     */
    fun shouldUseChinaServices(context: Context): Boolean {
        val packageManager = context.packageManager
        if (isWatch == null) {
            isWatch = packageManager.hasSystemFeature("android.hardware.type.watch")
        }
        return isCnGoogle(context) && (!n8.h_2.I() || n8.h_2.J())
    }

    // Moves the work database and its extra files into the no-backup directory.
    fun migrateWorkDatabase(context: Context) {
        // Nothing happens unless the database exists at its default path; a missing main file
        // skips the extra files too, even if they exist.
        val databasePath = context.getDatabasePath("androidx.work.workdb")
        if (databasePath.exists()) {
            o5.v_2.d().a(b0_2.a, "Migrating WorkDatabase to the no-backup directory")
            val defaultPath = context.getDatabasePath("androidx.work.workdb")
            val noBackupPath = File(p5.a_2.a.a(context), "androidx.work.workdb")
            val extraFiles: Array<String> = b0_2.b
            // Pairs each suffix from b0_2.b with the same suffix on the no-backup path. The main
            // pair is added last and so moves after the extra files, since map plus a pair keeps
            // insertion order.
            val paths = extraFiles.associate { suffix ->
                File(defaultPath.path + suffix) to File(noBackupPath.path + suffix)
            }
            for ((source, target) in paths + (defaultPath to noBackupPath)) {
                if (source.exists()) {
                    // An existing target is only logged as overwritten and renameTo decides what
                    // happens to it; a failed rename is logged rather than thrown, and the source
                    // file stays where it was.
                    if (target.exists()) {
                        o5.v_2.d().g(b0_2.a, "Over-writing contents of $target")
                    }
                    val message = if (source.renameTo(target)) {
                        "Migrated ${source}to $target"
                    } else {
                        "Renaming $source to $target failed"
                    }
                    o5.v_2.d().a(b0_2.a, message)
                }
            }
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds. Hours are not wrapped at
     * 24: 3723000 gives 01:02:03 and 90000000 gives 25:00:00. Leftover milliseconds are dropped,
     * so 1999 gives 00:00:01.
     */
    fun formatDuration(durationMs: Long): String {
        val seconds = durationMs / 1000 % 60
        val minutes = durationMs / 1000 / 60 % 60
        val hours = durationMs / 1000 / 60 / 60

        // String.format uses the default Locale, so the digits follow that locale's formatting.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

}
