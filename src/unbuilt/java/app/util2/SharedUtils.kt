/*
 * Collects unrelated static helpers in one object: size-checked readers for Parcel fields, APK
 * signature block verification, font-family XML parsing, scrollbar math for a recycler layout,
 * Compose screens written against the raw composer, and small platform and logging shims. The APK
 * path runs getApkSignerCertificates, then verifyApkContents. That method calls verifySigner once
 * per signer and then computeDigests over the file, and all of them read through sliceBuffer and
 * the length-prefixed readers. Every Parcel reader takes a header int the caller has already read
 * and relies on readFieldSize, which may consume one more int. The four mutable fields are caches
 * for getDynamiteClassLoader and isTraceEnabled.
 */
package app.util2

import adconfig.AdsFlags
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.opengl.GLU
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.StrictMode
import android.os.Trace
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.util.Xml
import android.view.View
import android.view.Window
import android.widget.EdgeEffect

import androidx.compose.foundation.layout.FillElement
import androidx.work.impl.WorkDatabase

import animparse.FloatValueParser
import animparse.KeyframesParser
import animparse.PlainValueParser
import animparse.PointValueParser
import animparse.RawValueParser
import animutils.DisplayScale
import animvalue.AnimatableFloatValue
import animvalue.AnimatableValue

import channels.EventChannel

import com.google.android.gms.ads.internal.client.zzc
import com.google.android.gms.ads.internal.client.zzl
import com.google.android.gms.common.Feature
import com.google.android.gms.internal.ads.ag_2
import com.google.android.gms.internal.ads.b5_2
import com.google.android.gms.internal.ads.b7_2
import com.google.android.gms.internal.ads.c7_2
import com.google.android.gms.internal.ads.d7_2
import com.google.android.gms.internal.ads.e7_2
import com.google.android.gms.internal.ads.eg_2
import com.google.android.gms.internal.ads.et
import com.google.android.gms.internal.ads.gr0
import com.google.android.gms.internal.ads.hm0
import com.google.android.gms.internal.ads.jc0
import com.google.android.gms.internal.ads.jk0
import com.google.android.gms.internal.ads.lp
import com.google.android.gms.internal.ads.oc0
import com.google.android.gms.internal.ads.ys
import com.google.android.gms.internal.measurement.c4_2
import com.garnolia.vpn.R

import app.ui2.BorderStroke
import components.ClickLambda
import components.NavigationEffectRestart

import composables.LambdaFactory
import composeres.StateFactory
import composeui.Alignments
import composeui.Modifier
import composeui.ModifierCompanion
import composeutil.ComposeSteps
import composition.AnimationComposition

import continuations.Continuation

import coroutines.CompletedFailure
import coroutines.DispatcherSet
import coroutines.FontLoader
import coroutinesx.ContextScope
import coroutinesx.ScopeCoroutine
import coroutinesx.ThreadContexts

import corruption.CorruptionHandler

import datasource.FileChannelSource
import app.datastore.ContextDataStoreDelegate
import app.datastore.EmptyListLambda

import dialog.DialogContentLambda
import dialog.DialogDisposer
import dialog.DialogIdFactory
import dialog.DialogMeasure
import dialog.DialogOptions
import dialog.DialogWrapper

import drawable.DrawableTintApi

import edgeeffect.EdgeEffectApi21
import edgeeffect.EdgeEffectApi31

import effects.DialogUpdateEffect

import errors.ParseFailure

import events.EventInfo

import flowx.StackFrameContinuation

import font.FontWeight
import font.TextDecoration

import fontfamily.FamilyEntry
import fontfamily.FilesFamily
import fontfamily.FontFileEntry
import fontfamily.ProviderFamily
import fontfamily.TypedArrayTypes

import fontrequest.FontRequestSpec

import geometry.DensityValue
import geometry.IntOffsets
import geometry.LayoutDirectionValue

import graphics.ColorOps
import graphics.SolidColorBrush

import handlers.HandlerApi28

import helpers.ComposeHelpers
import payload.PrefsStore

import dashboard.VpnStatusButton

import intrinsics.SuspendState

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.security.DigestException
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

import json.JsonValueReader
import json.ValueReader

import koinmodule.DefinitionBinding

import kotlin.coroutines.CoroutineContext

import lambdas.ComposableLambda

import layout.Arrangements
import layout.ColumnPolicies
import layout.PaddingValuesImpl
import layout.RowPolicies

import lifecycle.DefaultExtrasOwner
import lifecycle.ViewModelOwner

import material.AlertDialogs
import material.ButtonDefaultsSet
import material.ConnectedCardRestart
import material.TextComposables
import material.Typography
import material.TypographyLocals

import measure.DialogLayoutRestart

import navcompose.ComposeDialogNavigator
import navcompose.ComposeGraphNavigator
import navcompose.ComposeScreenNavigator

import app.nav.LaunchAdCoroutine

import navigation.AppNavController
import navigation.NavOptions
import navigation.NavOptionsBuilder
import navigation.NavigationController
import navigation.RouteFactory

import node.UiNodeSetters

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

import parcelio.ParcelParseException

import platform.AndroidLocals
import platform.UiLocals

import app.ui.premium.ShakeDialogLambdas
import premium.ShakeStartEffect

import recycler.OrientationMetrics
import recycler.RecyclerLayoutManager
import recycler.RecyclerState

import restarts.ShakeDialogRestart

import runnables.AdEventTask

import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerMarkers
import runtime.Effects
import runtime.LaunchedEffectTask
import runtime.SkippableUpdater

import scopes.LayoutLambda

import app.rollout.VpnScreens

import shapes.RoundedShapes

import shared.SharedHelpers

import speed.CallbackLambdas
import speed.SpeedColumnRestart
import speed.SpeedLabelRestart

import style.TextAlignment

import styleable.FontStyleables

import text.SpanStyleValues

import theme.AppColors
import theme.AppFonts
import theme.ButtonLabels

import app.tracking.SdkHolder

import ui.KClass

import units.ResourceUtils

import viewcompat.WindowInsetsApi30

import viewmodel.EmptyExtras
import viewmodel.ExtrasBundle

import viewmodels.ShakeViewModel

import workconfig.WorkConfiguration

import workrt.ComposeUpdaters
import workrt.UpdateWorkTask
import workrt.WorkProcessor
import workrt.WorkScheduler
import workrt.WorkSchedulers
import workrt.WorkerTypeName

import app.workdb.CheckUtils
import workspec.WorkSpecRecord

import zip.ZipSections

object SharedUtils {

    /**
     * Holds the class loader found by getDynamiteClassLoader. While it stays null, every call
     * repeats the lookup; once it is set, it is returned under the object's lock without touching
     * the thread again.
     */
    var classLoader: ClassLoader? = null
    /**
     * The loader thread that getDynamiteClassLoader located or started. Once it is non-null, later
     * calls skip the thread-group search and read the loader straight from this thread.
     */
    var loaderThread: Thread? = null
    /**
     * Value read reflectively from Trace.TRACE_TAG_APP by isTraceEnabled and passed to
     * isTagEnabledMethod on each later call.
     */
    var traceTagApp: Long = 0
    /**
     * Reflected Trace.isTagEnabled(long). While it is null, isTraceEnabled first tries the public
     * Trace.isEnabled; once it is set, that public call is no longer attempted.
     */
    var isTagEnabledMethod: Method? = null

    /**
     * Throws hm0 carrying message when condition is false and returns with no effect otherwise, so
     * a caller can state a precondition in one line.
     */
    @Throws(hm0::class)
    fun checkCondition(message: String, condition: Boolean) {
        if (!condition) {
            throw hm0(message)
        }
    }

    /**
     * Does nothing unless the flag eg_2.j6, read from AdsFlags.instance.reader, is true. Otherwise
     * it wraps config, client, action and the pairs in an AdEventTask and hands it to et.a.execute
     * rather than running it here. The flag is read on every call, so a change takes effect on the
     * next call.
     */
    fun postIfEnabled(
        config: oc0,
        client: jc0,
        action: String,
        vararg pairs: Pair<*, *>
    ) {
        val flag: ag_2 = eg_2.j6
        if (!(AdsFlags.instance.reader.get(flag) as Boolean)) {
            return
        }
        et.a.execute(AdEventTask(config, client, action, pairs, 6))
    }

    /**
     * Prefixes name with "TRuntime." to form a log tag. Below API 26 the result is cut to 23
     * characters: a 20-character name gives 29 characters, trimmed to the first 23, so two long
     * names sharing a prefix can end up with the same tag. On API 26 and later the full string is
     * returned.
     */
    fun tagWithPrefix(name: String): String {
        val builder: StringBuilder
        if (Build.VERSION.SDK_INT < 26) {
            builder = StringBuilder()
            builder.append("TRuntime.")
            builder.append(name)
            var tag = builder.toString()
            // Log tags are limited to 23 characters before API 26
            if (tag.length > 23) {
                tag = tag.substring(0, 23)
            }

            return tag
        } else {
            builder = StringBuilder()
            builder.append("TRuntime.")
            builder.append(name)
            return builder.toString()
        }
    }

    /**
     * Builds the prefixed tag once and logs the message and exception through Log.e only when
     * Log.isLoggable allows priority 6 for that tag, so the tag that is checked and the tag that
     * is written are the same string.
     */
    fun logError(tag: String, message: String, exception: Exception) {
        val logTag = tagWithPrefix(tag)
        if (Log.isLoggable(logTag, 6)) {
            Log.e(logTag, message, exception)
        }
    }

    /**
     * Formats format with the single argument only after the isLoggable check at priority 3
     * passes, so the String.format cost is skipped when the tag is not loggable. A null argument
     * is formatted as the text "null" by %s.
     */
    fun logDebug(argument: Any?, tag: String, format: String) {
        val logTag = tagWithPrefix(tag)
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(format, argument))
        }
    }

    /**
     * Throws ParcelParseException when the two sizes differ, naming both in decimal and the actual
     * one in hex: expected 4 and actual 8 give "Expected size 4 got 8 (0x8)".
     */
    fun checkParcelSize(parcel: Parcel, actual: Int, expected: Int) {
        if (actual != expected) {
            val builder = StringBuilder()
            builder.append("Expected size ")
            builder.append(expected)
            builder.append(" got ")
            builder.append(actual)
            builder.append(" (0x")
            val hex = Integer.toHexString(actual)
            builder.append(hex)
            builder.append(")")
            throw ParcelParseException(builder.toString(), parcel)
        }
    }

    /**
     * Reads the field size from the header, which may consume an extra int when the size is stored
     * out of line, and throws in the same message format as checkParcelSize on a mismatch. It must
     * be called right after the header int and before the field's value, since the parcel position
     * moves. readBooleanField, readIntField and readLongField rely on it for their 4- and 8-byte
     * fields.
     */
    fun enforceFieldSize(parcel: Parcel, header: Int, expected: Int) {
        val size = readFieldSize(parcel, header)
        if (size != expected) {
            val builder = StringBuilder()
            builder.append("Expected size ")
            builder.append(expected)
            builder.append(" got ")
            builder.append(size)
            builder.append(" (0x")
            val hex = Integer.toHexString(size)
            builder.append(hex)
            builder.append(")")
            throw ParcelParseException(builder.toString(), parcel)
        }
    }

    /**
     * Finishes an object read. end comes from readObjectHeader, and any other position, short of
     * it or past it, is rejected, so a reader that skipped or overran fields is caught here.
     */
    fun checkParcelEnd(parcel: Parcel, end: Int) {
        if (parcel.dataPosition() != end) {
            val builder = StringBuilder()
            builder.append("Overread allowed size end=")
            builder.append(end)
            throw ParcelParseException(builder.toString(), parcel)
        }
    }

    /**
     * Reports its result as follows. A non-directory is passed to delete and reported as true. A
     * directory whose listing succeeds reports true only when every child's recursive call
     * returned true, so an empty directory reports true. A directory whose listFiles returns null
     * reports false. All children are visited even after one of them fails.
     */
    fun deleteRecursively(file: File): Boolean {
        var isDirectory = file.isDirectory
        var allDeleted: Boolean

        if (isDirectory) {
            val children = file.listFiles()
            if (children != null) {
                isDirectory = true
                val count = children.size

                allDeleted = isDirectory
                for (index in 0..<count) {
                    val child = children[index]
                    if (!deleteRecursively(child) || !allDeleted) {
                        allDeleted = false
                    }
                }

                return allDeleted
            }

            allDeleted = false
        } else {
            file.delete()
            allDeleted = true
        }

        return allDeleted
    }

    /**
     * Classifies the request into a code from 1 to 5. It returns 2 whenever request.q is set.
     * Otherwise it uses request.d.s and request.d.x: 1 when both are null, 5 when both are
     * present, 3 when only s is present and 4 when only x is. For example, q false, s non-null and
     * x null give 3.
     */
    fun getAdRequestType(request: gr0): Int {
        if (request.q) {
            return 2
        } else {
            val sourceContext: zzc? = request.d.s
            val adString: String? = request.d.x
            return if (sourceContext == null && adString == null) {
                1
            } else {
                if (sourceContext != null && adString != null) {
                    5
                } else if (sourceContext != null) {
                    3
                } else {
                    4
                }
            }
        }
    }

    /**
     * Plain equality, used by hyphensName to compare the value against each known constant.
     */
    fun intsMatch(first: Int, second: Int): Boolean {
        return first == second
    }

    /**
     * Turns a hyphens value into a readable name. 1, 2 and Int.MIN_VALUE have names; any other
     * input, such as 0 or 3, yields "Invalid" rather than throwing.
     */
    fun hyphensName(value: Int): String {
        val name: String
        if (intsMatch(value, 1)) {
            name = "Hyphens.None"
        } else if (intsMatch(value, 2)) {
            name = "Hyphens.Auto"
        } else if (intsMatch(value, Int.MIN_VALUE)) {
            name = "Hyphens.Unspecified"
        } else {
            name = "Invalid"
        }

        return name
    }

    /**
     * Merges two strings by alternating characters, starting with first. first must be the same
     * length as second or exactly one longer. "ace" and "bd" give "abcde", and "ab" and "cd" give
     * "acbd". "a" with "bc" (difference -1) and "abc" with "a" (difference 2) both throw
     * IllegalArgumentException. The builder is presized to the combined length.
     */
    fun interleave(first: String, second: String): String {
        val difference = first.length - second.length
        if (difference < 0 || difference > 1) {
            throw IllegalArgumentException("Invalid input received")
        }

        val builder = StringBuilder(first.length + second.length)
        for (index in first.indices) {
            builder.append(first[index])
            if (second.length > index) {
                builder.append(second[index])
            }
        }

        return builder.toString()
    }

    /**
     * Forwards to DrawableTintApi.setTint; setDrawableTintList and setDrawableTintMode below
     * forward the same way.
     */
    fun setDrawableTint(drawable: Drawable, color: Int) {
        DrawableTintApi.setTint(drawable, color)
    }

    /**
     * Names a mode value: 0, 1 and 2 map to fixed names, and anything else embeds the number, so 7
     * yields "Invalid(value=7)".
     */
    fun blockingModeName(value: Int): String {
        val name: String
        if (intsEqual(value, 0)) {
            name = "Blocking"
        } else if (intsEqual(value, 1)) {
            name = "Optional"
        } else if (intsEqual(value, 2)) {
            name = "Async"
        } else {
            val builder = StringBuilder()
            builder.append("Invalid(value=")
            builder.append(value)
            builder.append(")")
            name = builder.toString()
        }

        return name
    }

    /**
     * The same equality test as intsMatch, used by blockingModeName.
     */
    fun intsEqual(first: Int, second: Int): Boolean {
        return first == second
    }

    /**
     * Before API 31 no distance is read from the effect, so 0 is returned.
     */
    fun getEdgeEffectDistance(effect: EdgeEffect): Float {
        return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(effect) else 0.0F
    }

    /**
     * Returns how much of deltaDistance the effect consumed. On API 31 and later the platform
     * reports that amount. On older versions the pull is forwarded to onPull and the whole
     * deltaDistance is reported as consumed, so callers never see leftover distance there.
     */
    fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement) else {
            EdgeEffectApi21.onPull(effect, deltaDistance, displacement)
            deltaDistance
        }
    }

    /**
     * A null or empty array gives false. Each element is compared with ResourceUtils.isEqual, and
     * the first match returns true.
     */
    fun containsFeature(features: Array<Any?>?, feature: Feature): Boolean {
        val count = features?.size ?: 0

        for (index in 0..<count) {
            if (ResourceUtils.isEqual(features!![index], feature)) {
                if (index >= 0) {
                    return true
                }
                break
            }
        }

        return false
    }

    /**
     * Expects the parser to sit on a start tag (event 2) and advances to its matching end tag
     * (event 3) by counting nested starts. Starting at <a> in <a><b/></a>, <b> raises depth to 2,
     * </b> lowers it to 1 and </a> to 0, so the parser stops on </a> and the caller's next call to
     * next moves past the skipped element. Text and other event types leave the depth unchanged.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun skipXmlElement(parser: XmlResourceParser) {
        var depth = 1
        while (depth > 0) {
            val next = parser.next()
            if (next != 2) {
                if (next != 3) {
                    continue
                }
                depth--
                continue
            }
            depth++
        }
    }

    /**
     * Reads a font-family resource into one of two shapes. When the authority, package and query
     * attributes are all present, it returns a ProviderFamily that carries the certificates from
     * readFontCertificates, a fetch strategy defaulting to 1 and a timeout defaulting to 500;
     * child elements are ignored. Otherwise it collects each <font> child into a FontFileEntry and
     * returns a FilesFamily, or null when there were none. Each TypedArray is recycled before the
     * parser moves on.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseFontFamily(
        parser: XmlResourceParser,
        resources: Resources
    ): FamilyEntry? {
        // Skips text, comments and other events until the first start tag (2) or the end of the
        // document (1). Reaching the end first means the resource has no root element.
        var next: Int
        do {
            next = parser.next()
        } while (next != 2 && next != 1)
        if (next != 2) {
            throw XmlPullParserException("No start tag found")
        }

        // require throws unless the parser sits on a start tag named font-family, so any other
        // root element fails here.
        parser.require(2, null, "font-family")
        if (parser.name == "font-family") {
            val familyAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fontFamily)
            val authority = familyAttributes.getString(0)
            val providerPackage = familyAttributes.getString(4)
            val query = familyAttributes.getString(5)
            val certificatesId = familyAttributes.getResourceId(1, 0)
            val fetchStrategy = familyAttributes.getInteger(2, 1)
            val fetchTimeout = familyAttributes.getInteger(3, 500)
            val systemFontFamilyName = familyAttributes.getString(6)
            // The attribute array is recycled before the children are walked, since every needed
            // value has already been copied into locals.
            familyAttributes.recycle()
            if (authority != null && providerPackage != null && query != null) {
                // Provider families ignore their children: each child element is skipped up to the
                // family's end tag.
                while (parser.next() != 3) {
                    skipXmlElement(parser)
                }

                val certificates = readFontCertificates(resources, certificatesId)
                return ProviderFamily(
                    FontRequestSpec(authority, providerPackage, query, certificates),
                    fetchStrategy,
                    fetchTimeout,
                    systemFontFamilyName
                )
            }

            val fonts = ArrayList<FontFileEntry>()
            // Walks the family's children. Only start tags are examined, and any element other
            // than <font> is skipped whole.
            while (parser.next() != 3) {
                if (parser.eventType != 2) {
                    continue
                }

                if (parser.name == "font") {
                    val fontAttributes = resources.obtainAttributes(
                        Xml.asAttributeSet(parser),
                        FontStyleables.fontFamilyFont
                    )
                    // Prefer the android: namespaced attribute, fall back to the app one
                    var weightIndex = 8
                    if (!fontAttributes.hasValue(8)) {
                        weightIndex = 1
                    }
                    // Weight defaults to 400 when neither index has a value, and italic is true
                    // only when the chosen style value is exactly 1.
                    val weight = fontAttributes.getInt(weightIndex, 400)
                    val italic = 1 == fontAttributes.getInt(if (fontAttributes.hasValue(6)) 6 else 2, 0)
                    // The same two-index choice applies to ttcIndex (9, then 3), the variation
                    // settings (7, then 4) and the font file (5, then 0).
                    var ttcIndexIndex = 9
                    if (!fontAttributes.hasValue(9)) {
                        ttcIndexIndex = 3
                    }
                    var variationIndex = 7
                    if (!fontAttributes.hasValue(7)) {
                        variationIndex = 4
                    }
                    val variationSettings = fontAttributes.getString(variationIndex)
                    val ttcIndex = fontAttributes.getInt(ttcIndexIndex, 0)
                    val fileIndex: Int
                    if (fontAttributes.hasValue(5)) {
                        fileIndex = 5
                    } else {
                        fileIndex = 0
                    }

                    // Both the resource id and the string form of the same file attribute are
                    // kept. The id is 0 when the attribute is not a resource reference.
                    val resourceId = fontAttributes.getResourceId(fileIndex, 0)
                    val fileName = fontAttributes.getString(fileIndex)
                    fontAttributes.recycle()

                    // Any elements nested inside <font> are skipped, so the outer loop resumes at
                    // the next sibling.
                    while (parser.next() != 3) {
                        skipXmlElement(parser)
                    }

                    fonts.add(
                        FontFileEntry(
                            weight,
                            ttcIndex,
                            resourceId,
                            fileName,
                            variationSettings,
                            italic
                        )
                    )
                    continue
                }

                skipXmlElement(parser)
            }

            // A family with no <font> children falls through to null rather than producing an
            // empty FilesFamily.
            if (fonts.isNotEmpty()) {
                return FilesFamily(fonts.toTypedArray())
            }
        } else {
            skipXmlElement(parser)
        }

        return null
    }

    /**
     * Returns certificate byte arrays grouped per set, and resId 0 gives an empty list. If the
     * first entry of the typed array at resId has type 1, every entry is taken as the id of a
     * string array and becomes one group; ids of 0 are dropped. Otherwise resId itself is read as
     * one string array that forms a single group. Each string is Base64-decoded, which throws
     * IllegalArgumentException on malformed input.
     */
    fun readFontCertificates(resources: Resources, resId: Int): MutableList<MutableList<ByteArray?>> {
        if (resId == 0) {
            return Collections.emptyList()
        }

        val ta = resources.obtainTypedArray(resId)
        try {
            // An empty typed array gives an empty list, and the finally block still recycles it.
            if (ta.length() == 0) return Collections.emptyList()

            return if (TypedArrayTypes.getType(ta, 0) == 1) {
                val res = mutableListOf<MutableList<ByteArray?>>()
                for (i in 0 until ta.length()) {
                    val arrayId = ta.getResourceId(i, 0)
                    if (arrayId != 0) {
                        val arr: Array<String> = resources.getStringArray(arrayId)
                        val group = mutableListOf<ByteArray?>()
                        for (b64 in arr) {
                            group.add(Base64.decode(b64, Base64.DEFAULT))
                        }
                        res.add(group)
                    }
                }
                res
            } else {
                val arr: Array<String> = resources.getStringArray(resId)
                val group = mutableListOf<ByteArray?>()
                for (b64 in arr) {
                    group.add(Base64.decode(b64, Base64.DEFAULT))
                }
                mutableListOf(group)
            }
        } finally {
            // Recycling in finally covers the early return as well as any decoding exception.
            ta.recycle()
        }
    }

    /**
     * Requires a 4-byte field through enforceFieldSize, then treats any nonzero int as true, so 2
     * and -1 also read as true.
     */
    fun readBooleanField(parcel: Parcel, header: Int): Boolean {
        enforceFieldSize(parcel, header, 4)
        val value: Boolean
        if (parcel.readInt() != 0) {
            value = true
        } else {
            value = false
        }

        return value
    }

    /**
     * Maps a signature algorithm id to the content digest id that getContentDigestName and
     * getDigestLength understand. 513, 769, 257 and 259 map to 1 (SHA-256); 514, 258 and 260 map
     * to 2 (SHA-512). Any other id throws IllegalArgumentException naming it in hex, which is why
     * verifySigner filters ids before calling this.
     */
    fun getSignatureDigestId(algorithm: Int): Int {
        return if (algorithm != 513) {
            if (algorithm != 514) {
                if (algorithm != 769) {
                    when (algorithm) {
                        257 -> return 1
                        258 -> return 2
                        259 -> return 1
                        260 -> return 2
                        else -> throw IllegalArgumentException(
                            "Unknown signature algorithm: 0x" + java.lang.Long.toHexString(algorithm.toLong())
                        )
                    }
                } else {
                    return 1
                }
            } else {
                return 2
            }
        } else {
            return 1
        }
    }

    /**
     * Reads a 4-byte int after enforceFieldSize confirms that the header's size is exactly 4.
     */
    fun readIntField(parcel: Parcel, header: Int): Int {
        enforceFieldSize(parcel, header, 4)
        return parcel.readInt()
    }

    /**
     * Opens the file read-only and walks the ZIP tail. It locates the End of Central Directory,
     * checks that the central directory sits right before it, and reads the APK Signing Block just
     * before the central directory. It then finds the APK Signature Scheme v2 entry and passes it
     * to verifyApkContents. Each structural problem throws d7_2 with a message naming the bad
     * value, while signature failures surface as SecurityException. Only the first v2 entry is
     * used, and the result holds one certificate chain per signer.
     */
    @Throws(d7_2::class, IOException::class)
    fun getApkSignerCertificates(filePath: String): Array<Array<X509Certificate>> {
        val file = RandomAccessFile(filePath, "r")
        try {
            // Find the ZIP End of Central Directory (EOCD) record
            var eocdPair: Pair<*, *>?
            if (file.length() < 22L) {
                eocdPair = null
            } else {
                eocdPair = ZipSections.findEocd(file, 0)
                if (eocdPair == null) {
                    eocdPair = ZipSections.findEocd(file, 65535)
                }
            }

            if (eocdPair == null) {
                throw d7_2(
                    "Not an APK file: ZIP End of Central Directory record not found in file with " + file.length() + " bytes"
                )
            }

            // The pair carries the EOCD bytes as a ByteBuffer and the EOCD's file offset as a
            // Long.
            val eocdBuf = eocdPair.first as ByteBuffer
            val eocdOff = eocdPair.second as Long

            // Reject ZIP64 archives (ZIP64 EOCD locator signature)
            val zip64EocdlOffset = -20L + eocdOff
            // The locator sits 20 bytes before the EOCD, so the check is skipped when the EOCD
            // starts within the first 20 bytes of the file.
            if (zip64EocdlOffset >= 0L) {
                file.seek(zip64EocdlOffset)
                if (file.readInt() == 1347094023) {
                    throw d7_2("ZIP64 APK not supported")
                }
            }

            ZipSections.checkLittleEndian(eocdBuf)
            // The central directory offset is read as unsigned from offset 16 of the EOCD. An int
            // of -1 becomes 4294967295 after the mask, so it fails the range test below instead of
            // looking negative.
            val cdOffset = eocdBuf.getInt(eocdBuf.position() + 16).toLong() and 0xffffffffL
            if (cdOffset >= eocdOff) {
                throw d7_2(
                    "ZIP Central Directory offset out of range: $cdOffset. ZIP End of Central Directory offset: $eocdOff"
                )
            }

            ZipSections.checkLittleEndian(eocdBuf)
            // The central directory size (at EOCD offset 12) plus its offset must land exactly on
            // the EOCD: an offset of 1000 and a size of 200 require the EOCD at 1200.
            if ((eocdBuf.getInt(eocdBuf.position() + 12).toLong() and 0xffffffffL) + cdOffset != eocdOff) {
                throw d7_2(
                    "ZIP Central Directory is not immediately followed by End of Central Directory"
                )
            }

            // At least 32 bytes must precede the central directory: the 24-byte footer plus the
            // 8-byte size at the start of the block.
            if (cdOffset < 32L) {
                throw d7_2("APK too small for APK Signing Block. ZIP Central Directory offset: $cdOffset")
            }

            // Read the APK Signing Block footer (size + magic) right before the Central Directory
            val footer = ByteBuffer.allocate(24)
            val order = ByteOrder.LITTLE_ENDIAN
            footer.order(order)
            // The footer is the last 24 bytes before the central directory. It holds the block
            // size at offset 0 and two magic longs at 8 and 16, and both magic values must match.
            file.seek(cdOffset - footer.capacity())
            file.readFully(footer.array(), footer.arrayOffset(), footer.capacity())
            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                throw d7_2("No APK Signing Block before ZIP Central Directory")
            }

            val apkSigningBlockSize = footer.getLong(0)
            // The size must cover at least the footer and at most 2147483639, so that 8 + size
            // still fits an Int: 2147483639 + 8 = 2147483647.
            if (apkSigningBlockSize < footer.capacity() || apkSigningBlockSize > 2147483639L) {
                throw d7_2("APK Signing Block size out of range: $apkSigningBlockSize")
            }
            // totalSize adds the leading 8-byte size field, so a block size of 4096 reads 4104
            // bytes starting at cdOffset - 4104.
            val totalSize = (8L + apkSigningBlockSize).toInt()
            val apkSigningBlockOffset = cdOffset - totalSize
            if (apkSigningBlockOffset < 0L) {
                throw d7_2("APK Signing Block offset out of range: $apkSigningBlockOffset")
            }

            val apkSigningBlock = ByteBuffer.allocate(totalSize)
            apkSigningBlock.order(order)
            file.seek(apkSigningBlockOffset)
            file.readFully(apkSigningBlock.array(), apkSigningBlock.arrayOffset(), apkSigningBlock.capacity())
            // The size is stored at both ends of the block, and the two copies must agree.
            val sizeInHeader = apkSigningBlock.getLong(0)
            if (sizeInHeader != apkSigningBlockSize) {
                throw d7_2(
                    "APK Signing Block sizes in header and footer do not match: $sizeInHeader vs $apkSigningBlockSize"
                )
            }

            // Find the APK Signature Scheme v2 block inside the APK Signing Block
            val pair = Pair.create(apkSigningBlock, apkSigningBlockOffset)
            val apkSigningBlockBuf = pair.first
            val apkSigningBlockOffsetL: Long = pair.second
            if (apkSigningBlockBuf.order() != order) {
                throw IllegalArgumentException("ByteBuffer byte order must be little endian")
            }
            // The id-value pairs run from byte 8, after the leading size, up to capacity - 24,
            // before the footer.
            val pairsEnd = apkSigningBlockBuf.capacity() - 24
            if (pairsEnd < 8) {
                throw IllegalArgumentException("end < start: $pairsEnd < 8")
            }
            val capacity = apkSigningBlockBuf.capacity()
            if (pairsEnd > apkSigningBlockBuf.capacity()) {
                throw IllegalArgumentException("end > capacity: $pairsEnd > $capacity")
            }
            // Position and limit are restored in finally, so slicing leaves apkSigningBlockBuf as
            // it was. Position is reset to 0 before the limit is narrowed, so the limit change
            // never has to move the position.
            val originalLimit = apkSigningBlockBuf.limit()
            val originalPosition = apkSigningBlockBuf.position()
            val pairs: ByteBuffer
            try {
                apkSigningBlockBuf.position(0)
                apkSigningBlockBuf.limit(pairsEnd)
                apkSigningBlockBuf.position(8)
                pairs = apkSigningBlockBuf.slice()
                pairs.order(apkSigningBlockBuf.order())
            } finally {
                apkSigningBlockBuf.position(0)
                apkSigningBlockBuf.limit(originalLimit)
                apkSigningBlockBuf.position(originalPosition)
            }

            var entryIndex = 0
            // Each entry is an 8-byte length followed by that many bytes: a 4-byte id, then the
            // value. entryIndex is 1-based for the error messages.
            while (pairs.hasRemaining()) {
                entryIndex++
                if (pairs.remaining() < 8) {
                    throw d7_2("Insufficient data to read size of APK Signing Block entry #$entryIndex")
                }
                val lenLong = pairs.getLong()
                // The length must be at least 4 to hold the id and at most Int.MAX_VALUE, so the
                // toInt conversion below keeps the value unchanged.
                if (lenLong < 4L || lenLong > 2147483647L) {
                    throw d7_2("APK Signing Block entry #$entryIndex size out of range: $lenLong")
                }
                val entryStart = pairs.position()
                var len = lenLong.toInt()
                // The next entry's position is fixed before the id is read, so an entry that does
                // not match is skipped whole, however much of it was read.
                val nextEntryPos = entryStart + len
                if (len > pairs.remaining()) {
                    throw d7_2(
                        "APK Signing Block entry #$entryIndex size out of range: $len, available: ${pairs.remaining()}"
                    )
                }

                // 0x7109871a is the APK Signature Scheme v2 block id
                if (pairs.getInt() == 1896449818) {
                    // The 4 id bytes are already consumed, so the value slice is len - 4 bytes
                    // long.
                    len -= 4
                    val signatureBlock = sliceBuffer(len, pairs)
                    val signatureInfo = c7_2(signatureBlock, apkSigningBlockOffsetL, cdOffset, eocdOff, eocdBuf)
                    // Verification reads the file through its channel, so it must finish before
                    // the file is closed. The close in finally runs again afterwards, and any
                    // IOException it throws is ignored.
                    val certificates = verifyApkContents(file.channel, signatureInfo)
                    file.close()
                    return certificates
                }
                pairs.position(nextEntryPos)
            }

            // Reached when every entry has been walked without finding the v2 id.
            throw d7_2("No APK Signature Scheme v2 block in APK Signing Block")
        } finally {
            try { file.close() } catch (ignored: IOException) {}
        }
    }

    /**
     * Verifies one signer block and returns its certificates. The block holds three
     * length-prefixed parts in order: signed data, signatures and the public key. The method picks
     * one supported signature and verifies it over the whole signed data. It then checks that the
     * digests list the same algorithms in the same order as the signatures, records the chosen
     * digest in contentDigestsToVerify and decodes the certificates. Failures surface as
     * SecurityException, IOException or BufferUnderflowException, which verifyApkContents wraps
     * with the signer number.
     */
    fun verifySigner(
        signerBlock: ByteBuffer,
        contentDigestsToVerify: HashMap<Int, ByteArray?>,
        certFactory: CertificateFactory
    ): Array<X509Certificate> {
        val signedDataBlock = readLengthPrefixedBuffer(signerBlock)
        val signaturesBlock = readLengthPrefixedBuffer(signerBlock)
        val publicKeyBytes = readLengthPrefixedBytes(signerBlock)

        val signatureAlgos = ArrayList<Int>()
        var bestDigest: ByteArray? = null
        var bestSigAlgorithmSignatureBytes: ByteArray? = null
        var bestSigAlgorithm = -1
        var signatureIdx = 0
        while (signaturesBlock.hasRemaining()) {
            signatureIdx++
            try {
                // Each signature record is its own length-prefixed buffer holding the algorithm id
                // followed by the length-prefixed signature bytes. 8 bytes is the minimum for the
                // id plus a length.
                val signatureRecord = readLengthPrefixedBuffer(signaturesBlock)
                if (signatureRecord.remaining() < 8) {
                    throw SecurityException("Signature record too short")
                }

                val sigAlgorithmId = signatureRecord.getInt()
                // Every id is recorded, supported or not, so the later comparison with the digest
                // records sees the full list.
                signatureAlgos.add(sigAlgorithmId)
                when (sigAlgorithmId) {
                    513, 514, 769, 257, 258, 259, 260 -> {}
                    else -> continue
                }

                // Only switch to a new algorithm if it uses a stronger content digest
                if (bestSigAlgorithm != -1) {
                    // Example: records 259, 260 and 513, in that order. 259 is taken first. 260
                    // has digest 2 while the current best has digest 1, so it replaces it. 513 has
                    // digest 1 and is skipped. Between two algorithms with the same digest, the
                    // earlier one stays.
                    val newDigestAlgo = getSignatureDigestId(sigAlgorithmId)
                    val bestDigestAlgo = getSignatureDigestId(bestSigAlgorithm)
                    if (newDigestAlgo == 1 || bestDigestAlgo != 1) {
                        continue
                    }
                }

                bestSigAlgorithmSignatureBytes = readLengthPrefixedBytes(signatureRecord)
                bestSigAlgorithm = sigAlgorithmId
            } catch (e: IOException) {
                throw SecurityException("Failed to parse signature record #$signatureIdx", e)
            } catch (e: BufferUnderflowException) {
                throw SecurityException("Failed to parse signature record #$signatureIdx", e)
            }
        }

        // -1 means nothing was chosen. If signatureIdx is 0 the block had no records at all;
        // otherwise only unsupported ids were present.
        if (bestSigAlgorithm == -1) {
            throw if (signatureIdx == 0) SecurityException("No signatures found")
            else SecurityException("No supported signatures found")
        }

        val keyAlgorithm = when (bestSigAlgorithm) {
            513, 514 -> "EC"
            769 -> "DSA"
            257, 258, 259, 260 -> "RSA"
            else -> throw IllegalArgumentException(
                "Unknown signature algorithm: 0x" + java.lang.Long.toHexString(bestSigAlgorithm.toLong())
            )
        }
        val sigAlgorithmParams: AlgorithmParameterSpec? = when (bestSigAlgorithm) {
            // The two PSS variants need explicit parameters: MGF1 with the same hash, a salt of 32
            // or 64 bytes and trailer field 1. The other algorithms need none.
            257 -> PSSParameterSpec(
                "SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1
            )
            258 -> PSSParameterSpec(
                "SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1
            )
            else -> null
        }

        val jcaSignatureAlgorithm = when (bestSigAlgorithm) {
            257 -> "SHA256withRSA/PSS"
            258 -> "SHA512withRSA/PSS"
            259 -> "SHA256withRSA"
            260 -> "SHA512withRSA"
            513 -> "SHA256withECDSA"
            514 -> "SHA512withECDSA"
            769 -> "SHA256withDSA"
            else -> throw IllegalArgumentException(
                "Unknown signature algorithm: 0x" + java.lang.Long.toHexString(bestSigAlgorithm.toLong())
            )
        }

        val sigValid: Boolean
        try {
            // Key, signature and parameter errors all become a SecurityException naming the JCA
            // algorithm.
            val publicKey: PublicKey = KeyFactory.getInstance(keyAlgorithm)
                .generatePublic(X509EncodedKeySpec(publicKeyBytes))
            val signature: Signature = Signature.getInstance(jcaSignatureAlgorithm)
            signature.initVerify(publicKey)
            if (sigAlgorithmParams != null) {
                signature.setParameter(sigAlgorithmParams)
            }
            // The whole signed-data buffer is fed to the verifier, which advances the buffer's
            // position to its limit.
            signature.update(signedDataBlock)
            sigValid = signature.verify(bestSigAlgorithmSignatureBytes)
        } catch (e: GeneralSecurityException) {
            throw SecurityException("Failed to verify $jcaSignatureAlgorithm signature", e)
        }
        if (!sigValid) {
            throw SecurityException("$jcaSignatureAlgorithm signature did not verify")
        }

        // Parse the signed data
        signedDataBlock.clear()
        // The clear() above rewinds the buffer that update consumed, so parsing restarts from its
        // first byte. The signed data begins with the digests list, and the certificates list
        // follows it.
        val digests = readLengthPrefixedBuffer(signedDataBlock)
        val digestsSigAlgorithms = ArrayList<Int>()
        var digestIdx = 0
        while (digests.hasRemaining()) {
            digestIdx++
            try {
                // Each digest record holds an algorithm id and a length-prefixed digest. Only the
                // record whose id equals the chosen signature algorithm supplies bestDigest.
                val digestRecord = readLengthPrefixedBuffer(digests)
                if (digestRecord.remaining() < 8) throw IOException("Record too short")
                val sigAlgorithm = digestRecord.getInt()
                digestsSigAlgorithms.add(sigAlgorithm)
                if (sigAlgorithm == bestSigAlgorithm) {
                    bestDigest = readLengthPrefixedBytes(digestRecord)
                }
            } catch (e: IOException) {
                throw IOException("Failed to parse digest record #$digestIdx", e)
            } catch (e: BufferUnderflowException) {
                throw IOException("Failed to parse digest record #$digestIdx", e)
            }
        }
        // The lists are compared element by element in order, so the same algorithms listed in a
        // different order also fail.
        if (signatureAlgos != digestsSigAlgorithms) {
            throw SecurityException(
                "Signature algorithms don't match between digests and signatures records"
            )
        }
        val digestAlgorithm = getSignatureDigestId(bestSigAlgorithm)
        // The map is shared by all signers of the APK. put returns any digest an earlier signer
        // stored under the same digest id, and the two must be byte-equal. The entries left in the
        // map are what verifyApkContents later checks against the file.
        val previousDigest = contentDigestsToVerify.put(digestAlgorithm, bestDigest)
        if (previousDigest != null && !MessageDigest.isEqual(previousDigest, bestDigest)) {
            throw SecurityException(
                getContentDigestName(digestAlgorithm) + " contents digest does not match the digest specified by a preceding signer"
            )
        }

        val certificates = readLengthPrefixedBuffer(signedDataBlock)
        val certs = ArrayList<X509Certificate>()
        var certificateIdx = 0
        while (certificates.hasRemaining()) {
            certificateIdx++
            val encodedCert = readLengthPrefixedBytes(certificates)
            // Each entry is decoded as an X.509 certificate, and decoding errors name the 1-based
            // certificate number. e7_2 is built from both the parsed certificate and its encoded
            // bytes.
            val certificate: X509Certificate = try {
                certFactory.generateCertificate(ByteArrayInputStream(encodedCert)) as X509Certificate
            } catch (e: CertificateException) {
                throw SecurityException("Failed to decode certificate #$certificateIdx", e)
            }
            certs.add(e7_2(certificate, encodedCert))
        }
        if (certs.isEmpty()) {
            throw SecurityException("No certificates listed")
        }

        // The signer's public key must equal the encoded key of the first certificate, byte for
        // byte.
        if (!Arrays.equals(publicKeyBytes, certs[0].publicKey.encoded)) {
            throw SecurityException(
                "Public key mismatch between certificate and signature record"
            )
        }

        return certs.toTypedArray()
    }

    /**
     * Reads an 8-byte long after enforceFieldSize confirms that the header's size is exactly 8.
     */
    fun readLongField(parcel: Parcel, header: Int): Long {
        enforceFieldSize(parcel, header, 8)
        return parcel.readLong()
    }

    /**
     * Packs first into the high 32 bits and second into the low 32. The mask keeps a negative
     * second from setting the high bits, so first 1 and second -1 give 4294967296 + 4294967295 =
     * 8589934591.
     */
    fun packIntPair(first: Int, second: Int): Long {
        val zero = IntOffsets.zero
        return second.toLong() and 4294967295L or (first.toLong() shl 32)
    }

    /**
     * Sends the network type to the JavaScript function named by the jsInterface in SdkHolder.
     * Nothing happens when there is no interface or its function name is empty. The script has the
     * form funcName('{"properties":{"_network_type":1}}'). A null networkType removes the key,
     * since JSONObject.put with null removes the mapping, which leaves an empty properties object.
     */
    fun reportNetworkType(networkType: Int?) {
        val jsInterface = SdkHolder.instance.jsInterface ?: return
        val funcName = jsInterface.funcName
        if (CheckUtils.isNotEmpty(funcName)) {
            var payload: JSONObject?

            try {
                payload = JSONObject()
                val properties = JSONObject()
                properties.put("_network_type", networkType)
                payload.put("properties", properties)
            } catch (e: JSONException) {
                payload = null
            }

            // A JSONException leaves payload null, which becomes an empty string and ends the call
            // before any script is built.
            val json =
                if (payload == null) "" else payload.toString()
            if (TextUtils.isEmpty(json)) {
                return
            }

            val builder: StringBuilder = java.lang.StringBuilder(funcName)
            builder.append("('")
            builder.append(json)
            builder.append("')")
            val script = builder.toString()
            if (CheckUtils.isNotNull(null)) {
                evaluateJsInWebView(script)
            }
        }
    }

    /**
     * Returns a view of the next size bytes in the source's byte order and moves the source
     * position past them; the view shares the source's storage. The end >= start test catches a
     * negative size or an int overflow. From position 10 with limit 100, size 20 gives a view over
     * bytes 10 to 30 and leaves the position at 30. Size 95 gives end 105 and throws
     * BufferUnderflowException. The original limit is restored in finally.
     */
    fun sliceBuffer(size: Int, buffer: ByteBuffer): ByteBuffer {
        val originalLimit = buffer.limit()
        val start = buffer.position()
        val end = size + start
        if (end >= start && end <= originalLimit) {
            buffer.limit(end)

            val slice: ByteBuffer
            try {
                slice = buffer.slice()
                slice.order(buffer.order())
                buffer.position(end)
            } finally {
                buffer.limit(originalLimit)
            }

            return slice
        } else {
            throw BufferUnderflowException()
        }
    }

    /**
     * Reads a 4-byte length in the buffer's byte order and returns a slice of that many following
     * bytes, advancing past them. A buffer too short for the length, or a length longer than what
     * remains, raises IOException; a negative length raises IllegalArgumentException instead.
     */
    @Throws(IOException::class)
    fun readLengthPrefixedBuffer(buffer: ByteBuffer): ByteBuffer {
        if (buffer.remaining() < 4) {
            throw IOException("Remaining buffer too short to contain length of length-prefixed field. Remaining: ${buffer.remaining()}")
        }
        val len = buffer.getInt()
        if (len < 0) {
            throw IllegalArgumentException("Negative length")
        } else if (len > buffer.remaining()) {
            throw IOException("Length-prefixed field longer than remaining buffer. Field length: $len, remaining: ${buffer.remaining()}")
        }
        return sliceBuffer(len, buffer)
    }

    /**
     * Copies a length-prefixed value into a new array. Unlike readLengthPrefixedBuffer, nothing is
     * checked before the length is read, so fewer than 4 remaining bytes raise
     * BufferUnderflowException, which verifySigner and verifyApkContents catch.
     */
    @Throws(IOException::class)
    fun readLengthPrefixedBytes(buffer: ByteBuffer): ByteArray {
        val len = buffer.int
        if (len < 0) {
            throw IOException("Negative length")
        } else if (len > buffer.remaining()) {
            throw IOException("Underflow while reading length-prefixed value. Length: $len, available: ${buffer.remaining()}")
        }
        val result = ByteArray(len)
        buffer.get(result)
        return result
    }

    /**
     * Returns "unspecified" only when request or request.c is null. When the bundle is present but
     * lacks the key, getString gives null.
     */
    fun getQueryInfoType(request: zzl?): String? {
        if (request != null) {
            val extras: BaseBundle? = request.c
            if (extras != null) {
                return extras.getString("query_info_type")
            }
        }

        return "unspecified"
    }

    /**
     * Uses the owner's own default creation extras when it implements DefaultExtrasOwner, and the
     * shared EmptyExtras instance otherwise.
     */
    fun getDefaultExtras(owner: ViewModelOwner): ExtrasBundle {
        val extras: ExtrasBundle
        if (owner is DefaultExtrasOwner) {
            extras = owner.getDefaultViewModelCreationExtras()
        } else {
            extras = EmptyExtras.instance
        }

        return extras
    }

    /**
     * Returns 0 when the layout has no children, the state has no items, or either boundary view
     * is null. Without smooth scrollbars it counts adapter positions inclusively, so children at
     * positions 3 and 7 give 5. With them it returns the pixel span from the start child's
     * decorated start to the end child's decorated end, capped at the orientation's total space.
     */
    fun getItemCountBetween(
        state: RecyclerState,
        orientation: OrientationMetrics,
        startChild: View?,
        endChild: View?,
        layoutManager: RecyclerLayoutManager,
        smoothScrollbarEnabled: Boolean
    ): Int {
        return if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                Math.abs(RecyclerLayoutManager.positionOf(startChild) - RecyclerLayoutManager.positionOf(endChild)) + 1
            } else {
                val extend = orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)
                Math.min(orientation.totalSpace(), extend)
            }
        } else {
            0
        }
    }

    /**
     * Returns 0 in the same empty cases as getItemCountBetween. itemsBefore counts items ahead of
     * the visible range: with 100 items and visible positions 10 to 14 it is 10, or 100 - 14 - 1 =
     * 85 in a reversed layout. Without smooth scrollbars that count is the offset. With them, a
     * 500-pixel span over 5 items gives 100 per item, so 10 items give 1000, and a start child at
     * -30 with 0 padding adds 30, for 1030.
     */
    fun computeScrollOffset(
        state: RecyclerState,
        orientation: OrientationMetrics,
        startChild: View?,
        endChild: View?,
        layoutManager: RecyclerLayoutManager,
        smoothScrollbarEnabled: Boolean,
        reverseLayout: Boolean
    ): Int {
        if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            val minPosition = Math.min(RecyclerLayoutManager.positionOf(startChild), RecyclerLayoutManager.positionOf(endChild))
            val maxPosition = Math.max(RecyclerLayoutManager.positionOf(startChild), RecyclerLayoutManager.positionOf(endChild))
            val itemsBefore: Int
            if (reverseLayout) {
                itemsBefore = Math.max(0, state.itemCount() - maxPosition - 1)
            } else {
                itemsBefore = Math.max(0, minPosition)
            }

            return if (!smoothScrollbarEnabled) {
                itemsBefore
            } else {
                Math.round(
                    itemsBefore * (Math.abs(orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)).toFloat()
                            / (Math.abs(RecyclerLayoutManager.positionOf(startChild) - RecyclerLayoutManager.positionOf(endChild)) + 1))
                            + (orientation.startAfterPadding() - orientation.decoratedStart(startChild))
                )
            }
        } else {
            return 0
        }
    }

    /**
     * Returns 0 in the same empty cases. Without smooth scrollbars the range is the item count.
     * With them it is the average visible item size times the item count, truncated to Int: a
     * 500-pixel span over 5 visible positions with 100 items gives 10000.
     */
    fun computeScrollRange(
        state: RecyclerState,
        orientation: OrientationMetrics,
        startChild: View?,
        endChild: View?,
        layoutManager: RecyclerLayoutManager,
        smoothScrollbarEnabled: Boolean
    ): Int {
        if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.itemCount()
            } else {
                val range =
                    (orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)).toFloat() / (Math.abs(
                        RecyclerLayoutManager.positionOf(
                            startChild
                        ) - RecyclerLayoutManager.positionOf(endChild)
                    ) + 1) * state.itemCount()
                return range.toInt()
            }
        } else {
            return 0
        }
    }

    /**
     * Runs the second half of v2 verification. It reads the length-prefixed signer list from the
     * buffer in signatureInfo and verifies each signer with verifySigner, sharing one digest map
     * among them. It requires at least one signer and one digest. It then recomputes content
     * digests over three sections: the bytes before the signing block, the central directory, and
     * a patched copy of the EOCD. It compares them with the signed values per algorithm and throws
     * SecurityException on any mismatch.
     */
    fun verifyApkContents(channel: FileChannel, signatureInfo: c7_2): Array<Array<X509Certificate>> {
        val contentDigestsFromSignatureRecords = HashMap<Int, ByteArray?>()
        val signerCertChains = ArrayList<Array<X509Certificate>>()
        // A missing X.509 factory is thrown as RuntimeException rather than SecurityException.
        val certFactory = try {
            CertificateFactory.getInstance("X.509")
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to obtain X.509 CertificateFactory", e)
        }
        val signerBlocks = try {
            readLengthPrefixedBuffer(signatureInfo.d as ByteBuffer)
        } catch (e: IOException) {
            throw SecurityException("Failed to read list of signers", e)
        }
        var digestIndex = 0
        var signerCount = 0
        // Any parse or verification failure in a signer aborts the whole call, wrapped with that
        // signer's 1-based number.
        while (signerBlocks.hasRemaining()) {
            signerCount++
            try {
                val signer = readLengthPrefixedBuffer(signerBlocks)
                signerCertChains.add(verifySigner(signer, contentDigestsFromSignatureRecords, certFactory))
            } catch (e: IOException) {
                throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
            } catch (e: BufferUnderflowException) {
                throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
            } catch (e: SecurityException) {
                throw SecurityException("Failed to parse/verify signer #$signerCount block", e)
            }
        }

        if (signerCount <= 0) throw SecurityException("No signers found")
        if (contentDigestsFromSignatureRecords.isEmpty()) throw SecurityException("No content digests found")

        // Integrity verification of the APK contents
        val signingBlockOffset = signatureInfo.a
        val centralDirOffset = signatureInfo.b
        val eocdOffset = signatureInfo.c
        val eocd = signatureInfo.e as ByteBuffer
        if (contentDigestsFromSignatureRecords.isEmpty()) {
            throw SecurityException("No digests provided")
        }
        // The first section runs from the file start up to the signing block, so the block itself
        // is never digested. The second is the central directory, ending where the EOCD starts.
        val beforeSigningBlock = FileChannelSource(channel, 0L, signingBlockOffset)
        val centralDir = FileChannelSource(channel, centralDirOffset, eocdOffset - centralDirOffset)
        // The EOCD's central directory offset is replaced by the signing block offset before digesting
        val modifiedEocd = eocd.duplicate()
        modifiedEocd.order(ByteOrder.LITTLE_ENDIAN)
        ZipSections.checkLittleEndian(modifiedEocd)
        val offsetFieldPosition = modifiedEocd.position() + 16
        // The new offset must fit an unsigned 32-bit field before it is written.
        if (signingBlockOffset < 0L || signingBlockOffset > 4294967295L) {
            throw IllegalArgumentException("uint32 value of out range: $signingBlockOffset")
        }
        modifiedEocd.putInt(modifiedEocd.position() + offsetFieldPosition, signingBlockOffset.toInt())
        // The patched EOCD copy is wrapped in jk0 so it can be passed as the third data source
        // alongside the two file sections.
        val eocdSource = jk0(modifiedEocd)
        // The map's keys are copied into an array so computeDigests returns results in the same
        // order, letting index i of the result be checked against digestAlgorithms[i].
        val size = contentDigestsFromSignatureRecords.size
        val digestAlgorithms = IntArray(size)
        var index = 0
        for (algorithm in contentDigestsFromSignatureRecords.keys) {
            digestAlgorithms[index] = algorithm
            index++
        }
        val actualDigests = try {
            computeDigests(digestAlgorithms, arrayOf<b7_2>(beforeSigningBlock, centralDir, eocdSource))
        } catch (e: DigestException) {
            throw SecurityException("Failed to compute digest(s) of contents", e)
        }
        // MessageDigest.isEqual compares the signed digest with the recomputed one for each
        // algorithm, and the first mismatch throws with that digest's name.
        while (digestIndex < size) {
            val digestAlgorithm = digestAlgorithms[digestIndex]
            if (!MessageDigest.isEqual(contentDigestsFromSignatureRecords[digestAlgorithm], actualDigests[digestIndex])) {
                throw SecurityException(getContentDigestName(digestAlgorithm) + " digest of contents did not verify")
            }
            digestIndex++
        }

        return signerCertChains.toTypedArray()
    }

    /**
     * Id 1 is SHA-256 and id 2 is SHA-512, the names passed to MessageDigest.getInstance; any
     * other id throws.
     */
    fun getContentDigestName(algorithm: Int): String {
        val name: String
        if (algorithm != 1) {
            if (algorithm != 2) {
                throw IllegalArgumentException("Unknown content digest algorthm: $algorithm")
            }

            name = "SHA-512"
        } else {
            name = "SHA-256"
        }

        return name
    }

    /**
     * True on API 26 and later.
     */
    fun isOreoOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= 26
    }

    /**
     * Returns the output size in bytes for the same ids, 32 for 1 and 64 for 2. computeDigests
     * uses it to size and index the chunk digest buffers.
     */
    fun getDigestLength(algorithm: Int): Int {
        val length: Int
        if (algorithm != 1) {
            if (algorithm != 2) {
                throw IllegalArgumentException("Unknown content digest algorthm: $algorithm")
            }

            length = 64
        } else {
            length = 32
        }

        return length
    }

    /**
     * True for 200 through 299; 300 is excluded by the half-open range.
     */
    fun isSuccessCode(code: Int): Boolean {
        return code in 200..<300
    }

    /**
     * Computes one top-level digest per algorithm over the first three data sources. Each source
     * is cut into chunks of at most 1048576 bytes, and each chunk is digested behind a 5-byte
     * prefix holding a marker byte and the chunk size. The chunk digests are written in order
     * after a 5-byte header holding another marker byte and the chunk count, and the final result
     * is the digest of that buffer. dataSources must have at least three entries, and only the
     * first three are used.
     */
    @Throws(DigestException::class)
    fun computeDigests(
        signatureAlgorithms: IntArray,
        dataSources: Array<b7_2>
    ): Array<ByteArray> {
        var totalChunkCount: Long = 0

        // Each section is split into 1 MB chunks
        for (i in 0..<3) {
            // Ceiling division: a 2,500,000-byte section is 3 chunks, a 300,000-byte one is 1 and
            // a 22-byte one is 1, for 5 in total. An empty section adds none.
            totalChunkCount += (dataSources[i].a_7() + 1048575L) / 1048576L
        }

        // The total must stay below 2097151 chunks before it is narrowed to Int and used to size
        // the buffers.
        if (totalChunkCount >= 2097151L) {
            throw DigestException("Too many chunks: $totalChunkCount")
        }

        val chunkCount = totalChunkCount.toInt()
        val digestsOfChunks = Array(signatureAlgorithms.size) { ByteArray(0) }
        for (index in signatureAlgorithms.indices) {
            // Each buffer holds the 5-byte header plus one digest per chunk, so 5 SHA-256 chunks
            // need 5 + 32 * 5 = 165 bytes. The chunk count goes into bytes 1 to 4, after the
            // marker in byte 0.
            digestsOfChunks[index] = ByteArray(getDigestLength(signatureAlgorithms[index]) * chunkCount + 5)
            digestsOfChunks[index][0] = 90
            setLittleEndianInt(
                digestsOfChunks[index], chunkCount
            )
        }

        val chunkContentDigestPrefix = ByteArray(5)
        // Bytes 1 to 4 of this prefix are overwritten with each chunk's size before use, while
        // byte 0 stays fixed.
        chunkContentDigestPrefix[0] = -91

        val messageDigests = arrayOfNulls<MessageDigest>(signatureAlgorithms.size)
        for (i in signatureAlgorithms.indices) {
            val digestAlgorithm = getContentDigestName(signatureAlgorithms[i])
            messageDigests[i] = try {
                MessageDigest.getInstance(digestAlgorithm)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("$digestAlgorithm digest not supported", e)
            }
        }

        var chunkIndex = 0
        var dataSourceIndex = 0
        while (dataSourceIndex < 3) {
            val dataSource = dataSources[dataSourceIndex]
            val dataSize = dataSource.a_7()
            var dataOffsetInSection: Long = 0
            while (dataOffsetInSection < dataSize) {
                // Only the last chunk of a section can be shorter: 2,500,000 bytes give chunks of
                // 1048576, 1048576 and 402848.
                val chunkSize = minOf(dataSize - dataOffsetInSection, 1048576L).toInt()
                setLittleEndianInt(chunkContentDigestPrefix, chunkSize)

                for (digestAlgorithmIndex in signatureAlgorithms.indices) {
                    // The same prefix is fed to every algorithm's digest before the data source
                    // writes the chunk into all of them.
                    messageDigests[digestAlgorithmIndex]!!.update(chunkContentDigestPrefix)
                }

                try {
                    // I/O errors become a DigestException naming the chunk and section numbers.
                    dataSource.c(messageDigests, dataOffsetInSection, chunkSize)
                } catch (e: IOException) {
                    throw DigestException("Failed to digest chunk #$chunkIndex of section #$dataSourceIndex", e)
                }

                for (digestAlgorithmIndex in signatureAlgorithms.indices) {
                    val digestLength = getDigestLength(signatureAlgorithms[digestAlgorithmIndex])
                    // digest(buf, offset, len) writes the result into the chunk buffer and resets
                    // that MessageDigest, so the next chunk starts fresh. Chunk 2 under SHA-256
                    // lands at 2 * 32 + 5 = 69.
                    val outputOffset = chunkIndex * digestLength + 5
                    val digest = digestsOfChunks[digestAlgorithmIndex]
                    val messageDigest = messageDigests[digestAlgorithmIndex]!!
                    val actualSize = messageDigest.digest(digest, outputOffset, digestLength)
                    if (actualSize != digestLength) {
                        throw RuntimeException("Unexpected output size of ${messageDigest.algorithm} digest: $actualSize")
                    }
                }

                dataOffsetInSection += chunkSize
                chunkIndex++
            }

            dataSourceIndex++
        }

        // Fresh MessageDigest instances compute the top-level digest over each full chunk buffer,
        // giving one result per algorithm in input order.
        return Array(signatureAlgorithms.size) { index ->
            val digestAlgorithm = getContentDigestName(signatureAlgorithms[index])
            val input = digestsOfChunks[index]
            val messageDigest = try {
                MessageDigest.getInstance(digestAlgorithm)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("$digestAlgorithm digest not supported", e)
            }
            messageDigest.digest(input)
        }
    }

    /**
     * Writes value little-endian into bytes 1 to 4, leaving byte 0 for the marker. For example,
     * 1048576 writes 0, 0, 16, 0.
     */
    fun setLittleEndianInt(buffer: ByteArray, value: Int) {
        buffer[1] = (value and 0xff).toByte()
        buffer[2] = ((value ushr 8) and 0xff).toByte()
        buffer[3] = ((value ushr 16) and 0xff).toByte()
        buffer[4] = (value shr 24).toByte()
    }

    /**
     * Copies the map, in its iteration order, into a new LinkedHashMap, calling c4_2.x on each
     * value first. It then returns, in the same order, the keys for which isArgumentMissing
     * returns true. Keys must be Strings, or the cast throws ClassCastException.
     */
    fun filterMissingArguments(
        map: LinkedHashMap<*, *>,
        isArgumentMissing: (String) -> Boolean
    ): ArrayList<Any?> {
        val presentArguments = LinkedHashMap<Any?, Any?>()
        for (entry in map.entries) {
            c4_2.x(entry.value)
            presentArguments.put(entry.key, entry.value)
        }
        val missing = ArrayList<Any?>()
        for (key in presentArguments.keys) {
            if (isArgumentMissing(key as String)) {
                missing.add(key)
            }
        }
        return missing
    }

    /**
     * Same flow as reportNetworkType, but with one caller-given pair: key "a" and value "b" give
     * funcName('{"a":"b"}'). An empty key leaves the payload as {}, which is still a non-empty
     * string, so a script is still built.
     */
    fun evaluateJsEvent(key: String, value: String) {
        val jsInterface = SdkHolder.instance.jsInterface ?: return
        val funcName = jsInterface.funcName
        if (CheckUtils.isNotEmpty(funcName)) {
            var payload: JSONObject?

            try {
                payload = JSONObject()
                if (CheckUtils.isNotEmpty(key)) {
                    payload.put(key, value)
                }
            } catch (e: JSONException) {
                payload = null
            }

            val json =
                if (payload == null) "" else payload.toString()
            if (TextUtils.isEmpty(json)) {
                return
            }

            val builder: StringBuilder = java.lang.StringBuilder(funcName)
            builder.append("('")
            builder.append(json)
            builder.append("')")
            val script = builder.toString()
            if (CheckUtils.isNotNull(null)) {
                evaluateJsInWebView(script)
            }
        }
    }

    /**
     * Looks up a WebView class by name. When the class is absent, the ClassNotFoundException is
     * swallowed and the call does nothing.
     */
    fun evaluateJsInWebView(script: String) {
        try {
            if (Class.forName("com.tencent.smtt.sdk.WebView").isInstance(null)) {
                logJsEvaluationFailure(script)
            }
        } catch (e: ClassNotFoundException) {
        }
    }

    /**
     * Pattern shared by the nullable field readers below. readFieldSize gives the declared byte
     * size. A size of 0 yields null without reading anything; otherwise the value is read and the
     * position is then set to start + size. Positioning from the declared size skips any padding
     * or trailing bytes, so the next header is read where the writer put it, whatever the value's
     * own reader consumed.
     */
    fun readByteArrayField(parcel: Parcel, header: Int): ByteArray? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = parcel.createByteArray()
            parcel.setDataPosition(start + size)
            value
        }
    }

    // The field size lives in the header's upper 16 bits unless they are all set
    fun readFieldSize(parcel: Parcel, header: Int): Int {
        // Example: header 0x00080002 gives size 8 from its upper half. A header whose upper 16
        // bits are all 1, such as 0xFFFF0002, takes its size from the next int instead.
        return if ((header and 0xffff.inv()) != -65536) {
            (header shr 16) and 0xffff
        } else {
            // This consumes four bytes, so the field's value starts after them. Callers must
            // therefore take dataPosition only after this call, as every reader here does.
            parcel.readInt()
        }
    }

    /**
     * Same size-bounded layout as readByteArrayField, reading a strong binder.
     */
    fun readBinderField(parcel: Parcel, header: Int): IBinder? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = parcel.readStrongBinder()
            parcel.setDataPosition(start + size)
            value
        }
    }

    /**
     * Same size-bounded layout, reading a String array; a size of 0 gives null rather than an
     * empty array.
     */
    fun readStringArrayField(parcel: Parcel, header: Int): Array<String>? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = parcel.createStringArray()
            parcel.setDataPosition(start + size)
            value
        }
    }

    /**
     * Same size-bounded layout, reading a String list.
     */
    fun readStringListField(parcel: Parcel, header: Int): ArrayList<String>? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = parcel.createStringArrayList()
            parcel.setDataPosition(start + size)
            value
        }
    }

    /**
     * Same size-bounded layout, reading a Bundle.
     */
    fun readBundleField(parcel: Parcel, header: Int): Bundle? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = parcel.readBundle()
            parcel.setDataPosition(start + size)
            value
        }
    }

    /**
     * Same size-bounded layout, reading a single String.
     */
    fun readStringField(parcel: Parcel, header: Int): String? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = parcel.readString()
            parcel.setDataPosition(start + size)
            value
        }
    }

    /**
     * Same size-bounded layout, building an array of T with creator; a size of 0 returns null
     * rather than an empty array.
     */
    fun <T> readTypedArrayField(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            value
        }
    }

    /**
     * Same size-bounded layout, building an ArrayList of T with creator.
     */
    fun <T> readTypedListField(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(start + size)
            value
        }
    }

    /**
     * Calls creator.createFromParcel directly, with no type marker read first, then moves the
     * position to start + size.
     */
    fun readParcelableField(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        return if (size == 0) {
            null
        } else {
            val value = creator.createFromParcel(parcel) as Parcelable
            parcel.setDataPosition(start + size)
            value
        }
    }

    /**
     * Null or empty input gives "unspecified". "requester_type_0" through "requester_type_8"
     * become their digit, and anything else, such as "requester_type_9" or "custom", is returned
     * unchanged.
     */
    fun mapRequesterType(requesterType: String?): String? {
        if (TextUtils.isEmpty(requesterType)) {
            return "unspecified"
        }

        return when (requesterType) {
            "requester_type_0" -> "0"
            "requester_type_1" -> "1"
            "requester_type_2" -> "2"
            "requester_type_3" -> "3"
            "requester_type_4" -> "4"
            "requester_type_5" -> "5"
            "requester_type_6" -> "6"
            "requester_type_7" -> "7"
            "requester_type_8" -> "8"
            else -> requesterType
        }
    }

    /**
     * Runs callable with disk reads and writes permitted on the current thread, building on the
     * existing policy rather than replacing it. The original policy is restored in finally, even
     * when the call throws. Any Throwable is passed to ys.e and lp.a(context).n and turns into
     * null, so a null result can mean either a failure or a callable that returned null.
     */
    fun <T> runWithLaxStrictMode(context: Context, callable: Callable<T>): T? {
        return try {
            val threadPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder(threadPolicy)
                        .permitDiskReads()
                        .permitDiskWrites()
                        .build()
                )
                callable.call()
            } finally {
                StrictMode.setThreadPolicy(threadPolicy)
            }
        } catch (e: Throwable) {
            ys.e("Unexpected exception.", e)
            lp.a(context).n("StrictModeUtil.runWithLaxStrictMode", e)
            null
        }
    }

    /**
     * Starts reading an object: the header's low 16 bits must equal 0x4f45. The returned end is
     * start + size, where start is the position after the header and any out-of-line size. Callers
     * read fields until the position reaches that end, then call checkParcelEnd. The end >= start
     * test catches int overflow: size 0x7FFFFFFF from start 100 wraps negative and is rejected, as
     * is any end past dataSize.
     */
    fun readObjectHeader(parcel: Parcel): Int {
        val header = parcel.readInt()
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        if ((header and 0xffff) != 0x4f45) {
            val builder = StringBuilder()
            builder.append("Expected object header. Got 0x")
            val hex = Integer.toHexString(header)
            builder.append(hex)
            throw ParcelParseException(builder.toString(), parcel)
        } else {
            val end = size + start
            return if (end >= start && end <= parcel.dataSize()) {
                end
            } else {
                val builder = StringBuilder()
                builder.append("Size read is invalid start=")
                builder.append(start)
                builder.append(" end=")
                builder.append(end)
                throw ParcelParseException(builder.toString(), parcel)
            }
        }
    }

    /**
     * Returns the context class loader of a dedicated loader thread, creating the thread group and
     * the thread when needed. The search and creation are serialized on the Void class object. A
     * SecurityException during the search, the creation or the loader read is caught and logged,
     * not thrown. If no thread can be found or made, the result is null and the next call searches
     * again.
     */
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (classLoader == null) {
            var thread: Thread? = loaderThread
            var loader: ClassLoader? = null
            if (thread == null) {
                // The group is searched for among the active child groups of the main looper
                // thread's group, and it is created there under the same name when absent.
                val mainGroup = Looper.getMainLooper().thread.threadGroup
                if (mainGroup == null) {
                    thread = null
                } else {
                    synchronized(Void::class.java) {
                        var failure: SecurityException? = null
                        var group: ThreadGroup? = null
                        try {
                            val groupCount = mainGroup.activeGroupCount()
                            val groups = arrayOfNulls<ThreadGroup>(groupCount)
                            mainGroup.enumerate(groups)
                            var groupIndex = 0
                            while (true) {
                                if (groupIndex >= groupCount) {
                                    group = null
                                    break
                                }
                                group = groups[groupIndex]
                                if ("dynamiteLoader" == group!!.name) {
                                    break
                                }
                                groupIndex++
                            }
                            if (group == null) {
                                group = ThreadGroup(mainGroup, "dynamiteLoader")
                            }
                            val threadCount = group.activeCount()
                            val threads = arrayOfNulls<Thread>(threadCount)
                            group.enumerate(threads)
                            var threadIndex = 0
                            while (true) {
                                if (threadIndex >= threadCount) {
                                    thread = null
                                    break
                                }
                                thread = threads[threadIndex]
                                if ("GmsDynamite" == thread!!.name) {
                                    break
                                }
                                threadIndex++
                            }
                        } catch (e: SecurityException) {
                            failure = e
                            thread = null
                        }
                        // A new thread is made only when the search ran without a
                        // SecurityException and found nothing. Its context class loader is cleared
                        // before it starts.
                        if (failure == null && thread == null) {
                            try {
                                thread = DynamiteLoaderThread(group, "GmsDynamite")
                            } catch (e: SecurityException) {
                                failure = e
                            }
                            if (failure == null) {
                                try {
                                    thread!!.contextClassLoader = null
                                    thread!!.start()
                                } catch (e: SecurityException) {
                                    failure = e
                                }
                            }
                        }
                        if (failure != null) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + failure.message)
                        }
                    }
                }
                loaderThread = thread
            }
            // The loader is read while holding the thread's monitor. A thread whose context loader
            // is still null leaves classLoader null, so a later call reads it again from
            // loaderThread without repeating the search.
            val lockThread = thread
            if (lockThread != null) {
                synchronized(lockThread) {
                    try {
                        loader = loaderThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                    }
                }
            }
            classLoader = loader
        }
        return classLoader
    }

    /**
     * True on API 30 and later.
     */
    fun isAndroid11OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= 30
    }

    /**
     * While no reflected method is cached, it tries the public Trace.isEnabled. Where that method
     * or class is missing, the error is swallowed and the hidden isTagEnabled(long) is reflected
     * once with TRACE_TAG_APP and cached in the object's fields. A RuntimeException thrown by the
     * invoked method is rethrown as is, and any other cause is wrapped. Other reflection failures
     * are logged and give false.
     */
    fun isTraceEnabled(): Boolean {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (e: NoSuchMethodError) {
        } catch (e: NoClassDefFoundError) {
        }
        var enabled = false
        try {
            // Older platforms only expose the check through hidden API
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
            }
            enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        }
        return enabled
    }

    /**
     * Runs optionsBuilder on a fresh builder and converts the result to NavOptions. A popUpTo
     * route takes precedence: it is stored with popUpToId reset to -1; otherwise the id is used
     * and the route cleared. With a route, the popUpTo id passed to NavOptions is the hashCode of
     * RouteFactory.createRoute(route), and the route is also set on the result. inclusive and
     * saveState come from the builder in both cases.
     */
    fun buildNavOptions(optionsBuilder: (NavOptionsBuilder) -> Unit): NavOptions {
        val builder = NavOptionsBuilder()
        optionsBuilder(builder)
        val launchSingleTop = builder.launchSingleTop
        val state = builder.builder
        val restoreState = builder.restoreState
        val popUpToRoute = builder.popUpToRoute
        if (popUpToRoute != null) {
            val inclusive = builder.inclusive
            val saveState = builder.saveState
            state.popUpToRoute = popUpToRoute
            state.popUpToId = -1
            state.inclusive = inclusive
            state.saveState = saveState
        } else {
            val popUpToId = builder.popUpToId
            val inclusive = builder.inclusive
            val saveState = builder.saveState
            state.popUpToId = popUpToId
            state.popUpToRoute = null
            state.inclusive = inclusive
            state.saveState = saveState
        }
        val route = state.popUpToRoute
        val options: NavOptions
        if (route != null) {
            val baseId = NavigationController.baseId
            val routeId = RouteFactory.createRoute(route).hashCode()
            options = NavOptions(
                launchSingleTop, restoreState, routeId, state.inclusive, state.saveState,
                state.enterAnim, state.exitAnim, state.popEnterAnim, state.popExitAnim
            )
            options.popUpToRoute = route
        } else {
            options = NavOptions(
                launchSingleTop, restoreState, state.popUpToId, state.inclusive, state.saveState,
                state.enterAnim, state.exitAnim, state.popEnterAnim, state.popExitAnim
            )
        }
        return options
    }

    /**
     * Parses keyframes with PlainValueParser at scale 1.0 and tags the result 0. The other parsers
     * below use tags 2 and 3 and pass 3 to AnimatableFloatValue.
     */
    @Throws(ParseFailure::class)
    fun parsePlainValue(reader: JsonValueReader, composition: AnimationComposition): AnimatableValue {
        return AnimatableValue(KeyframesParser.parse(reader, composition, 1.0F, PlainValueParser.instance, false), 0)
    }

    /**
     * Float keyframes are scaled by DisplayScale.dpScale() only when isDp is set, and otherwise
     * stay at 1.0.
     */
    @Throws(ParseFailure::class)
    fun parseFloatValue(reader: ValueReader, composition: AnimationComposition, isDp: Boolean): AnimatableFloatValue {
        return AnimatableFloatValue(
            3,
            KeyframesParser.parse(reader, composition, if (isDp) DisplayScale.dpScale() else 1.0F, FloatValueParser.instance, false)
        )
    }

    /**
     * Same as parsePlainValue, but with RawValueParser and tag 2.
     */
    @Throws(ParseFailure::class)
    fun parseRawValue(reader: JsonValueReader, composition: AnimationComposition): AnimatableValue {
        return AnimatableValue(KeyframesParser.parse(reader, composition, 1.0F, RawValueParser.instance, false), 2)
    }

    /**
     * Point keyframes are always scaled by DisplayScale.dpScale(), and this is the only parser
     * here called with the last flag true.
     */
    @Throws(ParseFailure::class)
    fun parsePointValue(reader: JsonValueReader, composition: AnimationComposition): AnimatableValue {
        return AnimatableValue(KeyframesParser.parse(reader, composition, DisplayScale.dpScale(), PointValueParser.instance, true), 3)
    }

    // Holds a single element directly and switches to a list once a second one is added
    fun addToInlineList(list: Any?, element: Any?): Any? {
        var result = list
        if (result == null) {
            result = element
        } else if (result is ArrayList<*>) {
            (result as ArrayList<Any?>).add(element)
        } else {
            // Example: null plus a gives a; a plus b gives a new list [a, b]; adding c to that
            // list mutates it in place to [a, b, c] and returns the same object. An element that
            // is itself an ArrayList, added first, is later treated as the list and appended to.
            val items = ArrayList<Any?>(4)
            items.add(result)
            items.add(element)
            result = items
        }
        return result
    }

    /**
     * Reads a bit mask: bit 2 drops the handler to null, bit 4 selects EmptyListLambda as the
     * migrations producer (null otherwise), and bit 8 builds a scope from the IO dispatcher plus a
     * new supervisor job (null otherwise). Mask 14 sets all three. Mask 0 passes corruptionHandler
     * through with no migrations and no scope.
     */
    fun createDataStoreDelegate(name: String, corruptionHandler: CorruptionHandler?, mask: Int): ContextDataStoreDelegate {
        var handler = corruptionHandler
        var scope: ContextScope? = null
        if ((mask and 2) != 0) {
            handler = null
        }
        val produceMigrations: EmptyListLambda?
        if ((mask and 4) != 0) {
            produceMigrations = EmptyListLambda.instance
        } else {
            produceMigrations = null
        }
        if ((mask and 8) != 0) {
            val io = DispatcherSet.io
            val job = VpnScreens.supervisorJob()
            scope = CheckUtils.createScope(kotlin.coroutines.f_2.a(io, job))
        }
        return ContextDataStoreDelegate(name, handler, produceMigrations, scope)
    }

    /**
     * Composes a clickable card with the connection details. Each parameter has a 3-bit slot in
     * changed; when the caller left a slot empty, the composer compares the value and stores 4 for
     * changed or 2 for unchanged. The body is skipped only when every slot reads unchanged and the
     * composer is skipping. Otherwise the click wrapper is remembered (rebuilt when onClick
     * changes), and the card is drawn with a lambda capturing the details. The restart block
     * replays the call with the original changed.
     */
    fun connectedServerCard(
        modifier: Modifier,
        isConnected: Boolean,
        connectedCountry: String,
        connectedIso: String,
        connectedIP: String,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1690347162)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(isConnected)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changed(connectedCountry)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.changed(connectedIso)) 2048 else 1024)
        }
        if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(connectedIP)) 16384 else 8192)
        }
        val dirtyAll = if ((0x70000 and changed) == 0) dirty or (if (composerImpl.changedInstance(onClick)) 131072 else 65536) else dirty
        // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, so after masking the test requires each of
        // the six slots to hold its unchanged value.
        if ((0x5b6db and dirtyAll) == 74898 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startReplaceableGroup(1157296644)
            val onClickChanged = composerImpl.changed(onClick)
            var clickLambda = composerImpl.rememberedValue()
            // ComposerMarkers.empty marks a slot that was never written, so the wrapper is built
            // on the first composition as well as whenever onClick changes.
            if (onClickChanged || clickLambda === ComposerMarkers.empty) {
                clickLambda = ClickLambda(20, onClick)
                composerImpl.updateRememberedValue(clickLambda)
            }
            composerImpl.end(false)
            val onCardClick = clickLambda as Function0<*>
            val shape = RoundedShapes.rounded(16f, 0.0F, 0.0F, 0.0F, 14)
            val defaultPadding = ButtonDefaultsSet.contentPadding
            val colors = ButtonDefaultsSet.colors(ColorOps.withAlpha(AppColors.cardBackground, 0.8F), 0L, composerImpl, 14)
            val padding = 8f
            FontLoader.card(
                onCardClick, modifier, false, shape, colors, null, null, PaddingValuesImpl(padding, padding, padding, padding), null,
                LambdaFactory.composableLambda(
                    composerImpl, -257424042,
                    VpnStatusButton(isConnected, onClick, dirtyAll, connectedIso, connectedCountry, connectedIP)
                ),
                composerImpl, dirtyAll shl 3 and 0x70 or 0x30c00000, 356
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ConnectedCardRestart(modifier, isConnected, connectedCountry, connectedIso, connectedIP, onClick, changed)
        }
    }

    /**
     * Shows content in a dialog window tied to this composition. Bits 1, 2 and 4 of defaults mark
     * onDismissRequest, properties and content as defaulted, and a defaulted properties is
     * replaced with a new DialogOptions. The DialogWrapper is remembered, keyed on view and
     * density, and its composition is created once, parented to this one. DialogDisposer is
     * registered as its disposable effect, and a side effect passes the latest dismiss callback,
     * properties and layout direction after each composition. dialogId is kept with
     * rememberSaveable.
     */
    fun showDialog(
        onDismissRequest: Function0<*>,
        properties: DialogOptions?,
        content: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-2032877254)
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changedInstance(onDismissRequest)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val defaultProperties = defaults and 2
        var dialogProperties: DialogOptions?
        if (defaultProperties != 0) {
            dirty = dirty or 0x30
            dialogProperties = properties
        } else if ((changed and 0x70) == 0) {
            dialogProperties = properties
            dirty = dirty or (if (composerImpl.changed(properties)) 32 else 16)
        } else {
            dialogProperties = properties
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
        }
        // 146 is 2 + 16 + 128, meaning all three slots read unchanged.
        if ((dirty and 0x2db) == 146 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            if (defaultProperties != 0) {
                dialogProperties = DialogOptions()
            }
            val view = composerImpl.consume(AndroidLocals.localView) as View
            val density = composerImpl.consume(UiLocals.localDensity) as DensityValue
            val layoutDirection = composerImpl.consume(UiLocals.localLayoutDirection) as LayoutDirectionValue
            val compositionContext = ComposeHelpers.rememberContext(composerImpl)
            val currentContent = StateFactory.rememberUpdated(content, composerImpl)
            val dialogId = VpnScreens.rememberSaveable(arrayOfNulls<Any>(0), null, DialogIdFactory.instance, composerImpl, 6) as UUID
            composerImpl.startReplaceableGroup(511388516)
            // Only view and density key the wrapper. A change in onDismissRequest, properties or
            // layout direction reaches the existing wrapper through the side effect below instead
            // of rebuilding it.
            val keysChanged = composerImpl.changed(view) or composerImpl.changed(density)
            var remembered = composerImpl.rememberedValue()
            if (keysChanged || remembered === ComposerMarkers.empty) {
                val wrapper = DialogWrapper(onDismissRequest, dialogProperties, view, layoutDirection, density, dialogId)
                val dialogContent = DialogContentLambda(currentContent, 1)
                val composableContent = ComposableLambda(dialogContent, true, 488261145)
                val dialogLayout = wrapper.layout
                dialogLayout.setParentCompositionContext(compositionContext)
                dialogLayout.content.setValue(composableContent)
                dialogLayout.createOnAttach = true
                if (dialogLayout.parentReference == null && !dialogLayout.isAttachedToWindow) {
                    throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                }
                dialogLayout.createComposition()
                composerImpl.updateRememberedValue(wrapper)
                remembered = wrapper
            }
            composerImpl.end(false)
            val dialogWrapper = remembered as DialogWrapper
            Effects.disposableEffect(dialogWrapper, DialogDisposer(dialogWrapper, 0), composerImpl)
            Effects.sideEffect(DialogUpdateEffect(2, dialogWrapper, onDismissRequest, dialogProperties, layoutDirection), composerImpl)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = LayoutLambda(onDismissRequest, dialogProperties, content, changed, defaults, 4)
        }
    }

    /**
     * Composes a column with the uppercased R.string.download_mbps text above a row holding the
     * download icon and the speed text. Uppercasing uses Locale.ROOT, so the result does not
     * depend on the device locale's case rules. speed takes the first slot of changed, and the
     * body is skipped only when that slot reads unchanged and the composer is skipping. The two
     * endNodes calls close the row and then the column.
     */
    fun downloadSpeedColumn(speed: Float, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-127133680)
        val dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(speed)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val centerHorizontally = Alignments.centerHorizontally
            val modifierCompanion = ModifierCompanion.instance
            val columnModifier = androidx.compose.foundation.layout.c_2.g(136f)
            composerImpl.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentLocals()
            val constructor = UiNodeSetters.constructor
            val columnContent = androidx.compose.ui.layout.a_2.h(columnModifier)
            val validApplier = composerImpl.applier is Applier
            // The applier must be an Applier; otherwise invalidApplier is called and a
            // NullPointerException is thrown before any node is touched.
            if (!validApplier) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // A node is created when the composer is inserting and reused on later compositions.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            ComposeUpdaters.set(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = UiNodeSetters.setLocals
            ComposeUpdaters.set(composerImpl, columnLocals, setLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            // The key hash is written to the node when the node is newly inserted or when the
            // stored value differs from the current one.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                ComposeSteps.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            ComposeSteps.materialize(0, columnContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val title = StateFactory.stringResource(R.string.download_mbps, composerImpl).uppercase(Locale.ROOT)
            TextComposables.text(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.consume(TypographyLocals.localTypography) as Typography).labelStyle,
                composerImpl, 0, 0, 65534
            )
            val spacing = Arrangements.spacedBy(4f)
            val centerVertically = Alignments.centerVertically
            composerImpl.startReplaceableGroup(693286680)
            val rowPolicy = RowPolicies.rowMeasurePolicy(spacing, centerVertically, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentLocals()
            val rowContent = androidx.compose.ui.layout.a_2.h(modifierCompanion)
            if (!validApplier) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdaters.set(composerImpl, rowPolicy, setMeasurePolicy)
            ComposeUpdaters.set(composerImpl, rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                ComposeSteps.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            ComposeSteps.materialize(0, rowContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            androidx.compose.foundation.a_2.b(
                ComposeUpdaters.painterResource(R.drawable.download_icon, composerImpl), null, null, null, null, 0.0F,
                null, composerImpl, 56, 124
            )
            // Only speed's slot of dirty (mask 0xe) is forwarded, so the speed text can skip on
            // its own.
            VpnScreens.speedText(speed, null, null, null, composerImpl, dirty and 0xe, 14)
            ComposeSteps.endNodes(composerImpl, false, true, false, false)
            ComposeSteps.endNodes(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = SpeedColumnRestart(changed, speed, 0)
        }
    }

    /**
     * Composes a column with text at 14 sp and the speed below it at 36 sp, both bold in
     * AppFonts.primary. speed occupies the first slot of changed and text the second, so the skip
     * value 18 is 2 + 16, both unchanged.
     */
    fun speedLabel(speed: Float, text: String, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-795677334)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(speed)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(text)) 32 else 16)
        }
        if ((dirty and 0x5b) == 18 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val centerHorizontally = Alignments.centerHorizontally
            composerImpl.startReplaceableGroup(-483455358)
            val modifierCompanion = ModifierCompanion.instance
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentLocals()
            val constructor = UiNodeSetters.constructor
            val columnContent = androidx.compose.ui.layout.a_2.h(modifierCompanion)
            if (composerImpl.applier !is Applier) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdaters.set(composerImpl, columnPolicy, UiNodeSetters.setMeasurePolicy)
            ComposeUpdaters.set(composerImpl, locals, UiNodeSetters.setLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeSteps.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeSteps.materialize(0, columnContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val fontSize = ResourceUtils.sp(14)
            val weight = FontWeight.bold
            val family = AppFonts.primary
            // dirty shr 3 and 0xe moves text's slot into the first position, since text is the
            // first argument of TextComposables.text.
            TextComposables.text(
                text, null, 0L, fontSize, TextDecoration(1), weight, family, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                dirty shr 3 and 0xe or 0x30c00, 0, 130950
            )
            VpnScreens.speedText(
                speed, null,
                SpanStyleValues(
                    0L, ResourceUtils.sp(36), weight, TextDecoration(1), null, family, null, 0L, null, null, null, 0L, null, null,
                    65489
                ), null, composerImpl, dirty and 0xe, 10
            )
            ComposeSteps.endNodes(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = SpeedLabelRestart(speed, changed, text)
        }
    }

    /**
     * Hands navigationChannel, the activity and the controller to a LaunchAdCoroutine run through
     * a LaunchedEffectTask. There is no skip check, so the body runs on every recomposition, but
     * the task is remembered and replaced only when the activity, the controller or the channel
     * changes. When the local context is not an Activity, null is passed as the activity.
     */
    fun navigationEffect(navigationChannel: EventChannel, navHostController: AppNavController, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1555901103)
        val context = composerImpl.consume(AndroidLocals.localContext)
        val activity: Activity?
        if (context is Activity) {
            activity = context
        } else {
            activity = null
        }
        // A new collector object is built on every pass but stored only when the keys change, so
        // with unchanged keys the earlier task and collector remain.
        val collector = LaunchAdCoroutine(navigationChannel, activity, navHostController, null)
        composerImpl.startReplaceableGroup(-54093371)
        val coroutineContext = composerImpl.parentContext.effectCoroutineContext()
        composerImpl.startReplaceableGroup(1618982084)
        val keysChanged = composerImpl.changed(activity) or composerImpl.changed(navHostController) or composerImpl.changed(navigationChannel)
        val remembered = composerImpl.rememberedValue()
        if (keysChanged || remembered === ComposerMarkers.empty) {
            composerImpl.updateRememberedValue(LaunchedEffectTask(coroutineContext, collector))
        }
        composerImpl.end(false)
        composerImpl.end(false)
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = NavigationEffectRestart(changed, 9, navigationChannel, navHostController)
        }
    }

    /**
     * On API 30 and later the platform call is used. Below that, the 0x700 bits of
     * systemUiVisibility are cleared when the window should fit system windows and set when it
     * should not, leaving the other flag bits unchanged.
     */
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsApi30.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
        } else {
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
        }
    }

    /**
     * Composes an outer column spaced by 16 with a title, then an inner column spaced by 8 holding
     * a tinted image and a hint, then a retry button. The button's click wrapper is remembered and
     * rebuilt when onClick changes. onClick occupies the only slot, and the body is skipped only
     * when that slot, masked with 0xb, equals 2 and the composer is skipping. The first endNodes
     * closes the inner column and the second closes the outer one.
     */
    fun networkIssueScreen(onClick: Function0<*>, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1663838412)
        if (((if ((changed and 0xe) == 0) (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed else changed) and 0xb) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val modifierCompanion = ModifierCompanion.instance
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val centerHorizontally = Alignments.centerHorizontally
            val startArrangement = Arrangements.start
            val spacing = 16f
            val columnArrangement = Arrangements.spacedByAligned(spacing, Alignments.centerVertically)
            composerImpl.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(columnArrangement, centerHorizontally, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentLocals()
            val constructor = UiNodeSetters.constructor
            val columnContent = androidx.compose.ui.layout.a_2.h(fillMaxWidth)
            val validApplier = composerImpl.applier is Applier
            if (!validApplier) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            ComposeUpdaters.set(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = UiNodeSetters.setLocals
            ComposeUpdaters.set(composerImpl, columnLocals, setLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                ComposeSteps.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            ComposeSteps.materialize(0, columnContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val title = StateFactory.stringResource(R.string.oopss_network_issue, composerImpl)
            val white = ColorOps.white
            val typographyLocal = TypographyLocals.localTypography
            val headlineStyle = (composerImpl.consume(typographyLocal) as Typography).headlineStyle
            TextComposables.text(
                title, fillMaxWidth, white, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, headlineStyle,
                composerImpl, 432, 0, 65016
            )
            val innerSpacing = 8f
            val innerArrangement = Arrangements.spacedBy(innerSpacing)
            composerImpl.startReplaceableGroup(-483455358)
            val innerPolicy = ColumnPolicies.columnMeasurePolicy(innerArrangement, centerHorizontally, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val innerKeyHash = composerImpl.compoundKeyHash
            val innerLocals = composerImpl.currentLocals()
            val innerContent = androidx.compose.ui.layout.a_2.h(modifierCompanion)
            if (!validApplier) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdaters.set(composerImpl, innerPolicy, setMeasurePolicy)
            ComposeUpdaters.set(composerImpl, innerLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                ComposeSteps.updateKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            ComposeSteps.materialize(0, innerContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            androidx.compose.foundation.a_2.b(
                ComposeUpdaters.painterResource(R.drawable.networkissue, composerImpl), null,
                VpnScreens.tinted(modifierCompanion, ColorOps.withAlpha(AppColors.iconTint, 0.1F), 0.0F, 0, 62), null, null, 0.0F, null,
                composerImpl, 56, 120
            )
            TextComposables.text(
                StateFactory.stringResource(R.string.try_checking_your_network_or_click_the_button_below, composerImpl), fillMaxWidth,
                0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                (composerImpl.consume(typographyLocal) as Typography).labelStyle, composerImpl, 48, 0, 65020
            )
            ComposeSteps.endNodes(composerImpl, false, true, false, false)
            // The button's padding is built from 24 and the outer spacing of 16, and its shape
            // from the inner spacing of 8. It has a 1-width solid border in
            // AppColors.buttonBorder.
            val buttonModifier = androidx.compose.foundation.layout.c_2.g(248f)
            val horizontalPadding = 24f
            val buttonPadding = PaddingValuesImpl(horizontalPadding, spacing, horizontalPadding, spacing)
            val defaultPadding = ButtonDefaultsSet.contentPadding
            val buttonColors = ButtonDefaultsSet.colors(AppColors.buttonBackground, white, composerImpl, 12)
            val buttonShape = RoundedShapes.roundedAll(innerSpacing)
            val borderColor = AppColors.buttonBorder
            val border = BorderStroke(1f, SolidColorBrush(borderColor))
            composerImpl.startReplaceableGroup(1157296644)
            val onClickChanged = composerImpl.changed(onClick)
            var clickLambda = composerImpl.rememberedValue()
            if (onClickChanged || clickLambda === ComposerMarkers.empty) {
                clickLambda = ClickLambda(12, onClick)
                composerImpl.updateRememberedValue(clickLambda)
            }
            composerImpl.end(false)
            FontLoader.button(
                clickLambda as Function0<*>, buttonModifier, false, buttonShape, buttonColors, null, border, buttonPadding, null,
                ButtonLabels.retry, composerImpl, 819462192, 292
            )
            ComposeSteps.endNodes(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = CallbackLambdas(onClick, changed, 1)
        }
    }

    /**
     * Adds device fields to event.payload, a JSON string, and writes the result back. Each field
     * is added only when non-empty. The gaid, the Android id and the custom gaidLimitState are
     * added only when settings.gaidLimited is false. For "_appInstall" events that carry a
     * properties object, stored install attribution values are added as well. Nested objects are
     * changed in place inside payload, so the final toString includes them. A JSONException,
     * including one from an invalid stored payload, is logged and leaves event.payload as it was.
     */
    fun appendDeviceInfo(event: EventInfo) {
        try {
            val global = SdkHolder.instance
            val deviceIds = global.deviceInfo()
            val androidId = deviceIds.androidId
            val userAgent = deviceIds.userAgent
            val manufacturer = deviceIds.manufacturer
            val osVersion = deviceIds.osVersion
            val deviceModel = deviceIds.deviceModel
            val gaid = deviceIds.gaid
            val uuid = PrefsStore.getString("UUID")
            val gaidLimitState = deviceIds.gaidLimitState
            val payload = JSONObject(event.payload)
            if (CheckUtils.isNotEmpty(gaid)) {
                val settings = global.settings
                if (!settings.gaidLimited) {
                    payload.put("_gaid", gaid)
                }
            }
            if (CheckUtils.isNotEmpty(uuid)) {
                payload.put("_uuid", uuid)
            }
            if (CheckUtils.isNotEmpty(userAgent)) {
                payload.put("_ua", userAgent)
            }
            if (CheckUtils.isNotEmpty(androidId)) {
                val settings = global.settings
                if (!settings.gaidLimited) {
                    payload.put("_android_id", androidId)
                }
            }
            if (CheckUtils.isNotEmpty(manufacturer)) {
                payload.put("_manufacturer", manufacturer)
            }
            if (CheckUtils.isNotEmpty(osVersion)) {
                payload.put("_os_version", osVersion)
            }
            if (CheckUtils.isNotEmpty(deviceModel)) {
                payload.put("_device_model", deviceModel)
            }
            val eventName = payload.optString("_event_name")
            val properties = payload.optJSONObject("properties")
            val customProperties = payload.optJSONObject("custom_properties")
            if (eventName == "_appInstall" && CheckUtils.isNotNull(properties)) {
                val installReferrer = PrefsStore.getString("install_referrer")
                if (CheckUtils.isNotEmpty(installReferrer)) {
                    properties.put("_install_referrer", installReferrer)
                }
                // Stored timestamps default to -1 when absent, and only positive values are added,
                // so 0 is treated as absent too.
                val referrerClick = PrefsStore.prefs.getLong("referrer_click_timestamp_seconds", -1L)
                if (referrerClick > 0L) {
                    properties.put("_referrer_click_timestamp_seconds", referrerClick)
                }
                val installBegin = PrefsStore.prefs.getLong("install_begin_timestamp_seconds", -1L)
                if (installBegin > 0L) {
                    properties.put("_install_begin_timestamp_seconds", installBegin)
                }
                val referrerClickServer = PrefsStore.prefs.getLong("referrer_click_timestamp_server_seconds", -1L)
                if (referrerClickServer > 0L) {
                    properties.put("_referrer_click_timestamp_server_seconds", referrerClickServer)
                }
                val installBeginServer = PrefsStore.prefs.getLong("install_begin_timestamp_server_seconds", -1L)
                if (installBeginServer > 0L) {
                    properties.put("_install_begin_timestamp_server_seconds", installBeginServer)
                }
                val installVersion = PrefsStore.getString("install_version")
                if (CheckUtils.isNotEmpty(installVersion)) {
                    properties.put("_install_version", installVersion)
                }
                // The stored instant flag is added only when an install version or a referrer was
                // stored.
                if (CheckUtils.isNotEmpty(installVersion) || CheckUtils.isNotEmpty(installReferrer)) {
                    properties.put("_google_play_instant", PrefsStore.prefs.getBoolean("google_play_instant", false))
                }
            }
            if (CheckUtils.isNotNull(customProperties)) {
                val settings = global.settings
                if (!settings.gaidLimited) {
                    customProperties.put("gaidLimitTorleLiaState", gaidLimitState)
                }
            }
            event.payload = payload.toString()
        } catch (e: JSONException) {
            SdkHolder.instance.logger().logException(e)
        }
    }

    /**
     * Shows an alert dialog driven by a ShakeViewModel and launches ShakeStartEffect keyed on
     * Unit, so recomposition does not relaunch it. With bit 1 of defaults set, the view model
     * comes from SharedHelpers.resolveViewModel, using the scope returned by
     * ComposeSteps.koinScope, and is remembered keyed on that scope; otherwise the passed one is
     * used. The close wrapper is remembered and rebuilt when onCloseDialog changes. The restart
     * block replays the call with the resolved view model, so a restart reuses that instance.
     */
    fun shakeDialog(viewModel: ShakeViewModel?, onCloseDialog: Function0<*>, composer: Composer, changed: Int, defaults: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(395584644)
        val defaultViewModel = defaults and 1
        var dirty: Int
        if (defaultViewModel != 0) {
            dirty = changed or 2
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onCloseDialog)) 32 else 16)
        }
        val resolvedViewModel: ShakeViewModel?
        if (defaultViewModel == 1 && (dirty and 0x5b) == 18 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            resolvedViewModel = viewModel
        } else {
            composerImpl.startDefaults()
            val empty = ComposerMarkers.empty
            // Between startDefaults and endDefaults, a call with (changed and 1) set and defaults
            // still valid keeps the given view model and skips the defaults group.
            if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                if (defaultViewModel != 0) {
                    dirty = dirty and 0xe.inv()
                }
                resolvedViewModel = viewModel
            } else if (defaultViewModel != 0) {
                val scope = ComposeSteps.koinScope(composerImpl, 414512006, composerImpl, 1274527078, false)
                composerImpl.startReplaceableGroup(511388516)
                val keysChanged = composerImpl.changed(null) or composerImpl.changed(scope)
                val remembered = composerImpl.rememberedValue()
                val created = if (keysChanged || remembered === empty) SharedHelpers.resolveViewModel(ShakeViewModel::class.java, scope, null, null, composerImpl) else remembered
                composerImpl.end(false)
                composerImpl.end(false)
                resolvedViewModel = created as ShakeViewModel
                dirty = dirty and 0xe.inv()
            } else {
                resolvedViewModel = viewModel
            }
            composerImpl.endDefaults()
            Effects.launchedEffect(Unit, ShakeStartEffect(resolvedViewModel, null), composerImpl)
            val dialogModifier = androidx.compose.foundation.layout.a_2.j(ModifierCompanion.instance, 24f)
            val white = ColorOps.white
            val black = ColorOps.black
            val shape = RoundedShapes.roundedAll(8f)
            composerImpl.startReplaceableGroup(1157296644)
            val onCloseChanged = composerImpl.changed(onCloseDialog)
            var closeLambda = composerImpl.rememberedValue()
            if (onCloseChanged || closeLambda === empty) {
                closeLambda = ClickLambda(22, onCloseDialog)
                composerImpl.updateRememberedValue(closeLambda)
            }
            composerImpl.end(false)
            AlertDialogs.alertDialog(
                closeLambda as Function0<*>,
                LambdaFactory.composableLambda(composerImpl, -957717812, CallbackLambdas(onCloseDialog, dirty, 2)), dialogModifier, null, null,
                ShakeDialogLambdas.title, ShakeDialogLambdas.text, shape, white, 0L, black, black, 0.0F, null, composerImpl, 102433200, 54, 12824
            )
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = ShakeDialogRestart(changed, defaults, 6, resolvedViewModel, onCloseDialog)
        }
    }

    /**
     * Same layout as downloadSpeedColumn, with the R.string.upload_mbps label and the speed text
     * placed before the icon. Its restart block passes 1 where the download column passes 0.
     */
    fun uploadSpeedColumn(speed: Float, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1630236432)
        val dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(speed)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val centerHorizontally = Alignments.centerHorizontally
            val modifierCompanion = ModifierCompanion.instance
            val columnModifier = androidx.compose.foundation.layout.c_2.g(136f)
            composerImpl.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentLocals()
            val constructor = UiNodeSetters.constructor
            val columnContent = androidx.compose.ui.layout.a_2.h(columnModifier)
            val validApplier = composerImpl.applier is Applier
            if (!validApplier) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            ComposeUpdaters.set(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = UiNodeSetters.setLocals
            ComposeUpdaters.set(composerImpl, columnLocals, setLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                ComposeSteps.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            ComposeSteps.materialize(0, columnContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val title = StateFactory.stringResource(R.string.upload_mbps, composerImpl).uppercase(Locale.ROOT)
            TextComposables.text(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.consume(TypographyLocals.localTypography) as Typography).labelStyle,
                composerImpl, 0, 0, 65534
            )
            val spacing = Arrangements.spacedBy(4f)
            val centerVertically = Alignments.centerVertically
            composerImpl.startReplaceableGroup(693286680)
            val rowPolicy = RowPolicies.rowMeasurePolicy(spacing, centerVertically, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val rowKeyHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentLocals()
            val rowContent = androidx.compose.ui.layout.a_2.h(modifierCompanion)
            if (!validApplier) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdaters.set(composerImpl, rowPolicy, setMeasurePolicy)
            ComposeUpdaters.set(composerImpl, rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                ComposeSteps.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            ComposeSteps.materialize(0, rowContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            VpnScreens.speedText(speed, null, null, null, composerImpl, dirty and 0xe, 14)
            androidx.compose.foundation.a_2.b(
                ComposeUpdaters.painterResource(R.drawable.upload_icon, composerImpl), null, null, null, null, 0.0F,
                null, composerImpl, 56, 124
            )
            ComposeSteps.endNodes(composerImpl, false, true, false, false)
            ComposeSteps.endNodes(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = SpeedColumnRestart(changed, speed, 1)
        }
    }

    fun setDrawableTintList(drawable: Drawable, tint: ColorStateList) {
        DrawableTintApi.setTintList(drawable, tint)
    }

    /**
     * Composes one layout node measured by DialogMeasure.instance, with content inside it. Bit 1
     * of defaults replaces the modifier with ModifierCompanion.instance, and bit 2 marks content
     * as defaulted. layoutChanged repacks dirty for the inner calls: with dirty 18 it is 1030, so
     * materialize gets 1030 shr 3 and 0x70 = 0 and content gets 1030 shr 9 and 0xe = 2, the
     * unchanged value. The three end calls close the groups opened around the node.
     */
    fun dialogLayout(modifier: Modifier?, content: Function2<Any?, Any?, *>, composer: Composer, changed: Int, defaults: Int) {
        var layoutModifier = modifier
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1177876616)
        val defaultModifier = defaults and 1
        var dirty: Int
        if (defaultModifier != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(layoutModifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(content)) 32 else 16)
        }
        if ((dirty and 0x5b) == 18 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            if (defaultModifier != 0) {
                layoutModifier = ModifierCompanion.instance
            }
            val measurePolicy = DialogMeasure.instance
            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentLocals()
            val constructor = UiNodeSetters.constructor
            val nodeContent = androidx.compose.ui.layout.a_2.h(layoutModifier)
            val layoutChanged = (dirty shl 3 and 0x70 or (dirty shr 3 and 0xe or 0x180)) shl 9 and 0x1c00 or 6
            if (composerImpl.applier !is Applier) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdaters.set(composerImpl, measurePolicy, UiNodeSetters.setMeasurePolicy)
            ComposeUpdaters.set(composerImpl, locals, UiNodeSetters.setLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeSteps.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeSteps.materialize(layoutChanged shr 3 and 0x70, nodeContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            content.invoke(composerImpl, layoutChanged shr 9 and 0xe)
            composerImpl.end(false)
            composerImpl.end(true)
            composerImpl.end(false)
        }
        val finalModifier = layoutModifier
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = DialogLayoutRestart(finalModifier, content, changed, defaults, 1)
        }
    }

    fun setDrawableTintMode(drawable: Drawable, mode: PorterDuff.Mode) {
        DrawableTintApi.setTintMode(drawable, mode)
    }

    /**
     * Creates the controller and registers the graph, screen and dialog navigators on its provider
     * before returning it.
     */
    fun createNavController(context: Context): AppNavController {
        val controller = AppNavController(context)
        val provider = controller.navigatorProvider
        provider.addNavigator(ComposeGraphNavigator(provider))
        provider.addNavigator(ComposeScreenNavigator())
        provider.addNavigator(ComposeDialogNavigator())
        return controller
    }

    /**
     * Adds clazz to the definition's secondary types, building a new list with +. It then maps an
     * index key, built from clazz and the definition's qualifiers, to the same factory in the
     * module, so the definition can also be found under that type. A key already present is
     * replaced by this factory.
     */
    fun registerBinding(binding: DefinitionBinding, clazz: KClass) {
        val factory = binding.factory
        val definition = factory.beanDefinition
        val secondaryTypes = definition.secondaryTypes + clazz
        definition.secondaryTypes = secondaryTypes
        val updatedDefinition = factory.beanDefinition
        val mapping = CheckUtils.indexKey(clazz, updatedDefinition.qualifier, updatedDefinition.scopeQualifier)
        val module = binding.module
        module.mappings.put(mapping, factory)
    }

    /**
     * Moves past a field without reading it. When the size is stored out of line, readFieldSize
     * has already consumed that int, so the jump starts from the value.
     */
    fun skipField(parcel: Parcel, header: Int) {
        val size = readFieldSize(parcel, header)
        parcel.setDataPosition(parcel.dataPosition() + size)
    }

    /**
     * Runs block at once on the current thread, with receiver and coroutine as its continuation,
     * and a thrown exception becomes a CompletedFailure result. If the block suspended, the
     * suspended marker is returned. Otherwise the result goes to makeCompletingOnce.
     * FontLoader.completingAlready yields the suspended marker, a CompletedFailure rethrows its
     * cause, and any other state is unboxed and returned.
     */
    fun startUndispatched(coroutine: ScopeCoroutine, receiver: ScopeCoroutine, block: Function2<*, *, *>): Any? {
        var result: Any?
        try {
            result = (block as Function2<Any?, Any?, Any?>).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            result = CompletedFailure(e, false)
        }
        var state: Any? = SuspendState.COROUTINE_SUSPENDED
        if (result !== state) {
            val completion = coroutine.makeCompletingOnce(result)
            if (completion !== FontLoader.completingAlready) {
                if (completion is CompletedFailure) {
                    throw completion.cause
                }
                state = FontLoader.unboxState(completion)
            }
        }
        return state
    }

    /**
     * Reads one attribute from the platform's Animation_Activity style and returns its resource
     * id, or -1 when it is not set. The array is recycled before returning.
     */
    fun getAnimationResource(context: Context, attribute: Int): Int {
        val attributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attribute))
        val resourceId = attributes.getResourceId(0, -1)
        attributes.recycle()
        return resourceId
    }

    /**
     * Builds a Handler for looper with the async flag where it can. API 28 and later use the
     * public factory. On older versions the (Looper, Callback, boolean) constructor is called
     * reflectively; if it cannot be found or called, a warning is logged and a plain Handler on
     * looper is returned. Exceptions thrown by the constructor itself are rethrown unwrapped when
     * they are a RuntimeException or an Error, and wrapped otherwise.
     */
    fun createAsyncHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper)
        }
        // Before API 28 the async constructor is hidden
        try {
            return Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
        } catch (e: IllegalAccessException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: InstantiationException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: NoSuchMethodException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            if (cause is Error) {
                throw cause
            }
            throw RuntimeException(cause)
        }
    }

    /**
     * Replaces an existing work spec with newWorkSpec, looking the old spec up by id through
     * database.u().j. A missing id throws IllegalArgumentException, a finished spec makes the call
     * return unchanged, and switching between periodic and non-periodic throws
     * UnsupportedOperationException. Work the processor does not report as enqueued is first
     * cancelled in every scheduler and scheduled again afterwards. The UpdateWorkTask runs after
     * database.c(); database.n() follows it only when run returns normally, and database.j() runs
     * in finally.
     */
    fun updateWorkImpl(
        processor: WorkProcessor,
        database: WorkDatabase,
        configuration: WorkConfiguration,
        schedulers: List<*>,
        newWorkSpec: WorkSpecRecord,
        tags: Set<*>
    ) {
        val workSpecId = newWorkSpec.id
        val oldWorkSpec = database.u().j(workSpecId)
        if (oldWorkSpec == null) {
            throw IllegalArgumentException(c4_2.k("Worker with ", workSpecId, " doesn't exist"))
        }
        if (oldWorkSpec.state.isFinished()) {
            return
        }
        if (oldWorkSpec.isPeriodic() xor newWorkSpec.isPeriodic()) {
            val typeName = WorkerTypeName.instance
            throw UnsupportedOperationException(
                c4_2.m(
                    StringBuilder("Can't update ").append(typeName.invoke(oldWorkSpec) as String).append(" Worker to "),
                    typeName.invoke(newWorkSpec) as String,
                    " Worker. Update operation must preserve worker's type."
                )
            )
        }
        val enqueued = processor.isEnqueued(workSpecId)
        if (!enqueued) {
            for (scheduler in schedulers as List<WorkScheduler>) {
                scheduler.cancel(workSpecId)
            }
        }
        val updateTask = UpdateWorkTask(database, oldWorkSpec, newWorkSpec, schedulers, workSpecId, tags, enqueued)
        database.c()
        try {
            updateTask.run()
            database.n()
        } finally {
            database.j()
        }
        if (!enqueued) {
            WorkSchedulers.schedule(configuration, database, schedulers)
        }
    }

    /**
     * Installs the thread-local elements of context through ThreadContexts and invokes block with
     * value and a StackFrameContinuation wrapping continuation. The previous values are restored
     * in finally, even when block throws, and the block's return value is passed back as is.
     */
    fun withContextUndispatched(
        context: CoroutineContext,
        value: Any?,
        countOrElement: Any?,
        block: Function2<*, *, *>,
        continuation: Continuation
    ): Any? {
        val oldValue = ThreadContexts.updateThreadContext(context, countOrElement)
        val result: Any?
        try {
            val frame = StackFrameContinuation(continuation, context)
            result = (block as Function2<Any?, Any?, Any?>).invoke(value, frame)
        } finally {
            ThreadContexts.restoreThreadContext(context, oldValue)
        }
        return result
    }

    /**
     * Throws and immediately catches a NullPointerException to get its text, then logs a fixed
     * message plus that text through the logger in SdkHolder.
     */
    fun logJsEvaluationFailure(script: String) {
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            SdkHolder.instance.logger().logMessage("TorleLiaSDK.JsGetThroughH5Util", "x5Webview evaluate js failed: " + e.toString())
            return
        }
    }

    /**
     * Combines values looked up in map by keys. With base null, null keys give null, a single key
     * returns the mapped value itself, and several keys build a new b5_2 and pass each mapped
     * value to its b. With base present, each mapped value is passed to base.b and base is
     * returned. An empty keys array changes nothing and returns base, even when it is null. A
     * missing key passes null.
     */
    fun mergeMappedValues(base: b5_2?, keys: Array<String>?, map: Map<String, *>): b5_2? {
        var index = 0
        if (base == null) {
            if (keys == null) {
                return null
            }
            val length = keys.size
            if (length == 1) {
                return map[keys[0]] as b5_2?
            }
            if (length > 1) {
                val merged = b5_2()
                while (index < length) {
                    merged.b(map[keys[index]] as b5_2?)
                    index++
                }
                return merged
            }
        } else {
            if (keys != null && keys.size == 1) {
                base.b(map[keys[0]] as b5_2?)
                return base
            }
            if (keys != null) {
                val length = keys.size
                if (length > 1) {
                    while (index < length) {
                        base.b(map[keys[index]] as b5_2?)
                        index++
                    }
                }
            }
        }
        return base
    }

    /**
     * Drains glGetError until it returns 0, since several errors can be pending, writing one
     * "glError: ..." line per error joined by newlines. Codes that GLU does not name are shown in
     * hex. If any error was found, throws hm0 with the joined text after all pending errors have
     * been read.
     */
    @Throws(hm0::class)
    fun checkGlErrors() {
        val builder = StringBuilder()
        var hasError = false
        while (true) {
            val glError = GLES20.glGetError()
            if (glError == 0) {
                break
            }
            if (hasError) {
                builder.append('\n')
            }
            var message = GLU.gluErrorString(glError)
            if (message == null) {
                message = "error code: 0x" + Integer.toHexString(glError)
            }
            builder.append("glError: ")
            builder.append(message)
            hasError = true
        }
        if (hasError) {
            val errors = builder.toString()
            throw hm0(errors)
        }
    }
}
