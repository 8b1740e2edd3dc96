/*
 * Packs three unrelated four-argument callbacks into one class: kind picks the branch, and target
 * holds the object that branch works on. Kind 0 resolves a typeface through a host's resolver.
 * Kind 1 notifies a listener and then builds an SQLite cursor. Any other kind draws one onboarding
 * pager page, chosen by index. Each branch casts its arguments and target to the types it expects,
 * so a kind paired with the wrong target fails with a ClassCastException when invoked.
 */
package app.ui.pager

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import com.garnolia.vpn.R
import dbprogram.QueryWrapper
import dbquery.QueryListener
import fonts.FixedTypeface
import fonts.FontSource
import fonts.FontStyleValue
import fonts.FontSynthesisValue
import fonts.FontWeightSpec
import fonts.TypefaceResolver
import functions.QuadFunction
import kotlin.jvm.internal.Lambda
import onboarding.OnboardingContent
import onboarding.loadPainter
import pager.PagerScope
import pages.OnboardingPage
import pages.OnboardingPages
import res.resolveString
import typefaces.TypefaceNode
import uiruntime.ComposeContext
import uiruntime.ComposeContextImpl

// kind selects which four-argument callback this lambda implements
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Lambda<Any?>(4), QuadFunction {

    /**
     * What the arguments mean depends only on kind, and the result is a Typeface, a cursor or
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val family = p1 as FontSource?
                val weight = p2 as FontWeightSpec?
                val style = (p3 as FontStyleValue).value
                val synthesis = (p4 as FontSynthesisValue).value
                val host = target as TypefaceHost
                val result = (host.resolver as TypefaceResolver).resolve(family, weight, style, synthesis)
                val typeface: Typeface
                // A FixedTypeface carries its Typeface directly. Any other result is wrapped in a
                // TypefaceNode linked to the host's previous tracker, and that node becomes the
                // new tracker, so each non-fixed resolution adds one node to the front of that
                // chain.
                if (result !is FixedTypeface) {
                    val node = TypefaceNode(result, host.tracker)
                    host.tracker = node
                    typeface = node.current as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                typeface
            }
            1 -> {
                p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                val listener = target as QueryListener
                // The query must be non-null, or this throws before the listener or cursor is
                // touched, and the listener sees the query before the cursor exists.
                listener.onCursorCreated(QueryWrapper(query!!))
                SQLiteCursor(driver, editTable, query)
            }
            else -> {
                p1 as PagerScope
                // The index selects the page from target, so it must lie within that list's bounds
                // or the lookup throws.
                val index = (p2 as Number).toInt()
                val composer = p3 as ComposeContext
                (p4 as Number).toInt()
                val page = (target as List<*>)[index] as OnboardingPage
                val composerImpl: ComposeContextImpl
                // Pages are matched by equality against three known OnboardingPages values. Each
                // match opens its own group and draws that page's image, title and subtitle,
                // passing 8 as the last argument.
                if (page == OnboardingPages.fullAnonymity) {
                    composerImpl = composer as ComposeContextImpl
                    composerImpl.startGroup(-1706222314)
                    OnboardingContent(
                        loadPainter(R.drawable.fullanonymitylarge, composerImpl),
                        resolveString(R.string.full_anonymity, composerImpl),
                        resolveString(R.string.browse_securely_with_our_top_vpn, composerImpl),
                        composerImpl,
                        8
                    )
                } else if (page == OnboardingPages.safeAndSecure) {
                    composerImpl = composer as ComposeContextImpl
                    composerImpl.startGroup(-1706221934)
                    OnboardingContent(
                        loadPainter(R.drawable.safeandsecurelarge, composerImpl),
                        resolveString(R.string.safe_and_secure, composerImpl),
                        resolveString(R.string.protect_your_privacy, composerImpl),
                        composerImpl,
                        8
                    )
                } else if (page == OnboardingPages.stability) {
                    composerImpl = composer as ComposeContextImpl
                    composerImpl.startGroup(-1706221557)
                    OnboardingContent(
                        loadPainter(R.drawable.stabilityandhighspeedlarge, composerImpl),
                        resolveString(R.string.stability_and_high_speed, composerImpl),
                        resolveString(R.string.access_the_content_you_love, composerImpl),
                        composerImpl,
                        8
                    )
                } else {
                    // An unknown page still opens a group but draws nothing, so every path leaves
                    // exactly one group for the call below to close.
                    composerImpl = composer as ComposeContextImpl
                    composerImpl.startGroup(-1706221201)
                }
                // Closes the group opened by whichever branch ran, keeping each startGroup paired
                // with one end.
                composerImpl.end(false)
                Unit
            }
        }
    }
}
