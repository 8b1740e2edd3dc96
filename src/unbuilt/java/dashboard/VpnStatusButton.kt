/*
 * Draws the body of a VPN status button as a three-argument Compose lambda. Unless the flags check
 * at the top bypasses it, the body builds an outer layout holding a vpn label and an icon tinted
 * by vpnConnected. It then adds either a nested layout with location and status lines or a single
 * network-insecure line. It ends by passing vpnConnected and an h1_2 wrapper around onClick to
 * p5.i0_2.h.
 */
package dashboard

import androidx.compose.foundation.layout.FillElement
import d0.z0_2
import kotlin.jvm.internal.Lambda
import o0.e2_2
import o0.f2_2
import o0.g2_2
import app.ui2.h1_2

/**
 * vpnConnected selects the icon tint and the content branch; changed supplies bits for the status
 * text and the final button call; locationName and locationDetail form the first connected line,
 * and statusText forms the second.
 */
class VpnStatusButtonContent(
    val vpnConnected: Boolean,
    val onClick: Function0<Unit>,
    val changed: Int,
    val locationName: String,
    val locationDetail: String,
    val statusText: String
) : Lambda<Unit>(3), Function3<z0_2, q0.o_2, Int, Unit> {
    override fun invoke(buttonScope: z0_2, composer: q0.o_2, flags: Int) {
        // The cast throws ClassCastException if the composer is not a q0.s_2.
        val composerImpl = composer as q0.s_2
        val level = flags
        val fillerModifier = c1.l_2.b
        val connected = vpnConnected
        // When flags masked with 81 equal exactly 16 and F() returns true, nothing is drawn and
        // only T() runs. For example, flags 16 qualifies, but flags 17 does not, because 17 and 81
        // is 17.
        if ((level and 81) == 16 && composerImpl.F()) {
            composerImpl.T()
        } else {
            val fillMaxModifier: FillElement = androidx.compose.foundation.layout.c_2.b
            val arrangementLeft = d0.k_2.a

            // The arrangement built from 16 and c1.a_2.h feeds the outer measure policy together
            // with c1.a_2.k.
            val spacedBy = d0.k_2.i(16, c1.a_2.h)

            val centerVertically = c1.a_2.k
            composerImpl.Y(-483455358)
            val columnMeasurePolicy = d0.t_2.a(spacedBy, centerVertically, composerImpl)
            composerImpl.Y(-1323940314)
            val currentCompositeKeyHash = composerImpl.P
            val currentCompositionLocalMap = composerImpl.p()
            val materializerOf = x1.l_2.b
            val materialized = androidx.compose.ui.layout.a_2.h(fillMaxModifier)
            // mh.f_2.a0() runs whenever the composer's a field is not a q0.e_2; the nested layout
            // repeats the same check.
            if (composerImpl.a !is q0.e_2) {
                mh.f_2.a0()
            }
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.o(materializerOf)
            } else {
                composerImpl.n0()
            }

            p5.i0_2.B0(composerImpl, columnMeasurePolicy, x1.l_2.e)
            p5.i0_2.B0(composerImpl, currentCompositionLocalMap, x1.l_2.d)
            val setCompositeKeyHash = x1.l_2.f
            if (composerImpl.O || !(composerImpl.O() == currentCompositeKeyHash)) {
                l6.e_2.s(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, setCompositeKeyHash)
            }
            l6.e_2.t(0, materialized, q0.n2_2(composerImpl), composerImpl, 2058660585)
            // The label text comes from the app's vpn string resource and shares vpnColor with the
            // connected icon tint.
            val vpnText = l8.a_2.N(com.garnolia.vpn.R.string.vpn, composerImpl)
            val vpnColor = yc.f_2.d
            val currentVpnTextStyle = (composerImpl.m(g2_2.a) as f2_2).l
            val fillWidthModifier: FillElement = androidx.compose.foundation.layout.c_2.a
            e2_2.b(
                vpnText, fillWidthModifier, vpnColor, 0L, null, null, null, 0L, null, p2.f_2(3), 0L, 0, false, 0, 0,
                null, currentVpnTextStyle, composerImpl, 48, 0, 65016
            )
            val vpnIconPainter = p5.i0_2.q0(com.garnolia.vpn.R.drawable.vpn_2, composerImpl)
            val iconModifier = androidx.compose.foundation.layout.a_2.d(d0.u_2.a(fillerModifier))
            val tintBlendMode = i1.m_2.d
            // A disconnected state uses yc.f_2.h, while a connected state reuses the label color
            // yc.f_2.d.
            val iconTint =
                if (!connected) yc.f_2.h else vpnColor

            androidx.compose.foundation.a_2.b(
                vpnIconPainter, null, iconModifier, null, null, 0.0f, w9.e_2.c(
                    5,
                    iconTint
                ), composerImpl, 56, 56
            )
            // When connected, a nested layout is built like the outer one, but with the d0.k_2.c
            // arrangement and the full-width modifier, and shows the location line and statusText.
            if (connected) {
                composerImpl.Y(-1812184770)
                composerImpl.Y(-483455358)
                val rowArrangement = d0.k_2.c

                val rowMeasurePolicy = d0.t_2.a(rowArrangement, centerVertically, composerImpl)
                composerImpl.Y(-1323940314)
                val rowCurrentCompositeKeyHash = composerImpl.P
                val rowCompositionLocalMap = composerImpl.p()
                val rowMaterialized = androidx.compose.ui.layout.a_2.h(fillWidthModifier)
                if (composerImpl.a !is q0.e_2) {
                    mh.f_2.a0()
                }
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.o(materializerOf)
                } else {
                    composerImpl.n0()
                }
                p5.i0_2.B0(composerImpl, rowMeasurePolicy, x1.l_2.e)
                p5.i0_2.B0(composerImpl, rowCompositionLocalMap, x1.l_2.d)
                if (composerImpl.O || !(composerImpl.O() == rowCurrentCompositeKeyHash)) {
                    l6.e_2.s(rowCurrentCompositeKeyHash, composerImpl, rowCurrentCompositeKeyHash, setCompositeKeyHash)
                }
                rowMaterialized.invoke(q0.n2_2(composerImpl), composerImpl, 0)
                composerImpl.Y(2058660585)
                // For locationName "Paris" and locationDetail "FR", this reads "Paris, FR".
                val locationText = "$locationName, $locationDetail"
                val locationColor = yc.f_2.g
                val rowTextStyle = (composerImpl.m(g2_2.a) as f2_2).l

                e2_2.b(
                    locationText, fillWidthModifier, locationColor, 0L, null, null, null, 0L, null, p2.f_2(3), 0L, 0, false, 0, 0,
                    null, rowTextStyle, composerImpl, 48, 0, 65016
                )
                val timeColor = yc.f_2.e

                val timeTextStyle = (composerImpl.m(g2_2.a) as f2_2).l
                // The status line is wrapped by androidx.compose.foundation.b_2.a and gets flags
                // (changed shr 12) and 14 or 48. For example, changed 12288 gives 3, then 2, then
                // 50.
                e2_2.b(
                    statusText, androidx.compose.foundation.b_2.a(fillWidthModifier), timeColor, 0L, null, null, null,
                    0L, null, p2.f_2(3), 0L, 0, false, 0, 0,
                    null, timeTextStyle, composerImpl, (changed shr 12) and 14 or 48, 0, 65016
                )
                l6.e_2.w(composerImpl, false, true, false, false)
            } else {
                // When disconnected, a single line from the network_insecure string is shown in
                // yc.f_2.f, with no location or status.
                composerImpl.Y(-1812183810)
                val insecureText = l8.a_2.N(com.garnolia.vpn.R.string.network_insecure, composerImpl)
                val insecureColor = yc.f_2.f
                val insecureTextStyle = (composerImpl.m(g2_2.a) as f2_2).l

                e2_2.b(
                    insecureText, fillWidthModifier, insecureColor, 0L, null, null, null, 0L, null, p2.f_2(
                        3
                    ), 0L, 0, false, 0, 0,
                    null, insecureTextStyle, composerImpl, 48, 0, 65016
                )
            }
            composerImpl.t(false)
            composerImpl.Y(1157296644)
            // A new h1_2(21, onClick) is built and handed to k0 only when g(onClick) is true or
            // O() returns q0.n_2.a; otherwise the object from O() is reused.
            val clickHandler = onClick
            val clickHandlerChanged = composerImpl.g(clickHandler)
            var rememberedOnClick = composerImpl.O()
            if (clickHandlerChanged || rememberedOnClick == q0.n_2.a) {
                rememberedOnClick = h1_2(21, clickHandler)
                composerImpl.k0(rememberedOnClick)
            }
            composerImpl.t(false)
            // The last flags argument is (changed shr 3) and 14, so changed 16 gives 2 and changed
            // 8 gives 0.
            @Suppress("UNCHECKED_CAST")
            p5.i0_2.h(connected, 0L, 0L, 0L, 0L, rememberedOnClick as Function0<Unit>, composerImpl, (changed shr 3) and
                    14, 30)
            l6.e_2.w(composerImpl, false, true, false, false)
        }
    }
}
