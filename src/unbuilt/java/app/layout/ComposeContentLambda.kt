/*
 * Acts as a two-argument function whose behavior is chosen by kind. Kind 0 is handled in invoke,
 * which wraps the first captured value and p1 in MeasureScopeWrapper. It passes that wrapper, with
 * a new q2.a_2 built from the incoming one's a field, to the second captured value. Every other
 * kind treats the arguments as a composer and an Int and runs render, which casts first and second
 * to the types its branch needs, so a kind paired with other types fails with ClassCastException.
 * Branches 2, 3, 5 and else share one call order on ComposerImpl: s.Y keys, s.b0, s.o or s.n0,
 * p5.i0_2.B0 stores, content, closing calls.
 */
package app.layout

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import com.google.android.gms.internal.measurement.c4_2
import d0.g1_2
import d0.j1_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import o0.b1_2
import o0.e2_2
import o0.f2_2
import o0.g2_2
import o0.w1_2
import q0.n2_2
import q0.p3_2
import app.ui.c1_2
import y1.b2_2
import app.ui2.k1_2
import app.ui2.u1_2
import q0.s_2 as ComposerImpl

// Each kind selects a different composable body captured by this lambda.
class ComposeContentLambda(
    public val kind: Int,
    public val first: Any?,
    public val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Each branch begins with the same early exit, but kinds 1, 7 to 10 and else mask changed with
     * 0xb while kinds 2 to 6 mask it with 3. Example: changed = 6 gives 6 and 3 = 2 and 6 and 0xb
     * = 2, so s.F() is consulted, and a true result leads to s.T() and a return with nothing
     * drawn; changed = 3 gives 3 under both masks, so the body runs.
     */
    fun render(composer: q0.o_2, changed: Int) {
        // These locals are read once for all branches. a2 is the object that kinds 2 and 6 compare
        // the s.O() value against by identity. integer, integer1 and integer2 (6, 8 and 0) are the
        // Int arguments handed to the content lambdas.
        val a2 = q0.n_2.a
        val integer: Int = 6
        val a3 = d0.a1_2.a
        val h = c1.a_2.h
        val integer1: Int = 8
        val integer2: Int = 0
        val b1 = c1.l_2.b
        val b2 = kind
        val d1 = second
        val c3 = first
        when (b2) {
            1 -> {
                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                // y0.b receives the p5.i0_2.w0 result before d1 is invoked, so d1 gets y0 already
                // holding the value produced for this composer.
                val y0 = c3 as StateHolderWrapper
                val j = p5.i0_2.w0(composer)
                y0.b.setValue(j)
                (d1 as pi.l_2).invoke(y0, composer, integer1)
                return
            }
            2 -> {
                if ((changed and 3) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                val a4 = y1.z0_2.a
                val s = composer as ComposerImpl
                s.m(a4)
                // The Context comes from s.m(y1.z0_2.b). The resulting string both feeds k1_2 and
                // is the input to s.g below, which decides whether the stored function is rebuilt.
                val string = ((s.m(y1.z0_2.b)) as Context).getResources()
                    .getString(com.garnolia.vpn.R.string.m3c_dialog)
                val o1 = c3 as c1.o_2
                val a5 = o0.i_2.a
                val o3 = androidx.compose.foundation.layout.c_2.f(o1)
                s.Y(-874813489)
                val g1 = s.g(string)
                var o1b = s.O()
                // The value from s.O() is reused unless s.g(string) reported true or the value is
                // a2; in that case a fresh k1_2(string, 1) is made and handed to s.k0.
                if (g1 || o1b === a2) {
                    o1b = k1_2(string, 1)
                    s.k0(o1b)
                }
                val function = o1b as Function1<Any?, Unit>
                s.t(false)
                val o4 = o3.f(c2.l_2.a(b1, false, function))
                val function1 = d1 as Function2<Any?, Any?, Unit>
                s.Y(733328855)
                val f0 = d0.p_2.c(c1.a_2.a, true, s)
                s.Y(-1323940314)
                val i3 = s.P
                val r1 = s.p()
                val b3 = x1.l_2.b
                val b = androidx.compose.ui.layout.a_2.h(o4)
                // s.a must be a q0.e_2; otherwise mh.f_2.a0() runs and a NullPointerException is
                // thrown before s.b0 or any store happens.
                if (s.a !is q0.e_2) {
                    mh.f_2.a0()
                    throw NullPointerException()
                }
                s.b0()
                // When s.O is true, s.o(b3) is called, otherwise s.n0(); the same split recurs in
                // every layout branch.
                if (s.O) {
                    s.o(b3)
                } else {
                    s.n0()
                }
                p5.i0_2.B0(s, f0, x1.l_2.e)
                p5.i0_2.B0(s, r1, x1.l_2.d)
                val f1 = x1.l_2.f
                // l6.e_2.s runs when s.O is true or when s.O() differs from i3, the s.P value read
                // above.
                if (s.O || s.O() != i3) {
                    l6.e_2.s(i3, s, i3, f1)
                }
                b.invoke(n2_2(s), s, integer2)
                s.Y(2058660585)
                // The captured content runs with 0 only after b and s.Y(2058660585). The four s.t
                // calls that follow keep the same false, true, false, false order that the other
                // branches pass to l6.e_2.w.
                function1.invoke(s, integer2)
                s.t(false)
                s.t(true)
                s.t(false)
                s.t(false)
                return
            }
            3 -> {
                if ((changed and 3) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                // The modifier is b1 with o0.o_2.c and o0.o_2.d applied by c_2.a, then combined
                // with the captured d0.r0_2 by a_2.i.
                val o1 = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.a(b1, o0.o_2.c, o0.o_2.d),
                    c3 as d0.r0_2
                )
                val e1 = d0.k_2.e
                val l = d1 as pi.l_2
                val s = composer as ComposerImpl
                s.Y(693286680)
                // Kinds 3 and 5 build f0 through d0.y0_2.a with h after key 693286680; here the
                // first argument is d0.k_2.e, while in kind 5 it is d0.k_2.g(b1_2.b).
                val f0 = d0.y0_2.a(e1, h, s)
                s.Y(-1323940314)
                val i3 = s.P
                val r1 = s.p()
                val b3 = x1.l_2.b
                val b = androidx.compose.ui.layout.a_2.h(o1)
                if (s.a !is q0.e_2) {
                    mh.f_2.a0()
                    throw NullPointerException()
                }
                s.b0()
                if (s.O) {
                    s.o(b3)
                } else {
                    s.n0()
                }
                p5.i0_2.B0(s, f0, x1.l_2.e)
                p5.i0_2.B0(s, r1, x1.l_2.d)
                val f1 = x1.l_2.f
                if (s.O || s.O() != i3) {
                    l6.e_2.s(i3, s, i3, f1)
                }
                b.invoke(n2_2(s), s, integer2)
                s.Y(2058660585)
                // The content receives a3 and the value 6, and l6.e_2.w then issues the closing
                // calls in one step.
                l.invoke(a3, s, integer)
                l6.e_2.w(s, false, true, false, false)
                return
            }
            4 -> {
                if ((changed and 3) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                // Kind 4 skips the local layout code and passes the j field of the captured f2_2
                // and the content straight to e2_2.a with changed 0.
                e2_2.a((c3 as f2_2).j, d1 as Function2<Any?, Any?, Unit>, composer, 0)
                return
            }
            5 -> {
                if ((changed and 3) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                val a4 = androidx.compose.foundation.layout.c_2.a
                val g1 = c3 as g1_2
                val a5 = j1_2.a
                val o1 = c2.l_2.a(
                    androidx.compose.foundation.layout.c_2.a(
                        t8.c0_2.s(a4, b2_2.a, x.h_2(3, g1)),
                        Float.NaN,
                        b1_2.a
                    ),
                    false,
                    i0.a_2.b
                )
                val a6 = d0.k_2.a
                val f = d0.k_2.g(b1_2.b)
                val l = d1 as pi.l_2
                val s = composer as ComposerImpl
                s.Y(693286680)
                val f0 = d0.y0_2.a(f, h, s)
                s.Y(-1323940314)
                val i3 = s.P
                val r1 = s.p()
                val b3 = x1.l_2.b
                val b = androidx.compose.ui.layout.a_2.h(o1)
                if (s.a !is q0.e_2) {
                    mh.f_2.a0()
                    throw NullPointerException()
                }
                s.b0()
                if (s.O) {
                    s.o(b3)
                } else {
                    s.n0()
                }
                p5.i0_2.B0(s, f0, x1.l_2.e)
                p5.i0_2.B0(s, r1, x1.l_2.d)
                val f1 = x1.l_2.f
                if (s.O || s.O() != i3) {
                    l6.e_2.s(i3, s, i3, f1)
                }
                b.invoke(n2_2(s), s, integer2)
                s.Y(2058660585)
                l.invoke(a3, s, integer)
                l6.e_2.w(s, false, true, false, false)
                return
            }
            6 -> {
                if ((changed and 3) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                val o1 = androidx.compose.ui.layout.a_2.g("indicator")
                val s = composer as ComposerImpl
                s.Y(1844203561)
                val p3 = c3 as p3_2
                // This uses the same reuse rule as kind 2, keyed on the captured p3_2: o0.t0_2(p3,
                // 0) is rebuilt only when s.g(p3) is true or the stored value is a2.
                val g1 = s.g(p3)
                var o = s.O()
                if (g1 || o === a2) {
                    o = o0.t0_2(p3, 0)
                    s.k0(o)
                }
                val function = o as Function1<Any?, Unit>
                s.t(false)
                val o3 = androidx.compose.ui.graphics.a_2.g(o1, function)
                val c4 = (d1 as o0.r0_2).c
                val a4 = p0.h_2.a
                // The c field of the captured o0.r0_2 and w1_2.a(5, s) are applied through
                // foundation a_2.d before d0.p_2.a is called with changed 0.
                d0.p_2.a(androidx.compose.foundation.a_2.d(o3, c4, w1_2.a(5, s)), s, 0)
                return
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                c4_2.x(c3)
                throw NullPointerException()
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                // Kind 8 reads the Boolean from the captured v1.s_2 once and uses it for s.a0, s.h
                // and the branch. When false, s.q receives the s.h result instead of the content
                // running, and s.y() follows in both cases.
                val booleanValue = ((c3 as v1.s_2).f.getValue()) as Boolean
                val function = d1 as Function2<Any?, Any?, Unit>
                val b3 = booleanValue
                val s = composer as ComposerImpl
                s.a0(b3)
                val h1 = s.h(booleanValue)
                if (booleanValue) {
                    function.invoke(s, integer2)
                } else {
                    s.q(h1)
                }
                s.y()
                return
            }
            // Kind 9 hands d1, cast to p4.i_2, to the k function of the captured q4.m_2 with
            // changed 8.
            9 -> {
                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                (c3 as q4.m_2).k.invoke(d1 as p4.i_2, composer, integer1)
                return
            }
            10 -> {
                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                // The b field of the captured p4.i_2 must be a q4.h_2. Its j function receives d1
                // as x.p_2, the same p4.i_2 and changed 72.
                val i = c3 as p4.i_2
                val b3 = i.b
                val e = b3 as q4.h_2
                e.j.invoke(d1 as x.p_2, i, composer, 72)
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.F()) {
                        s.T()
                        return
                    }
                }
                val a4 = androidx.compose.foundation.layout.c_2.a
                val o1 = androidx.compose.foundation.layout.a_2.l(a4, 24f, 0.0f, 2)
                val h1 = yc.f_2.h
                val f1 = 16f
                val o3 = androidx.compose.foundation.a_2.d(o1, h1, j0.f_2.a(f1))
                val activity = c3 as Activity
                val o4 = d1 as gc.o_2
                val s = composer as ComposerImpl
                s.Y(-483455358)
                // The outer block is keyed -483455358 and builds f0 from d0.k_2.c and c1.a_2.j
                // through d0.t_2.a rather than d0.y0_2.a.
                val f0 = d0.t_2.a(d0.k_2.c, c1.a_2.j, s)
                s.Y(-1323940314)
                val i3 = s.P
                val r1 = s.p()
                val b3 = x1.l_2.b
                val b = androidx.compose.ui.layout.a_2.h(o3)
                // The s.a check is computed once here and reused by the nested block instead of
                // being read again.
                val z1 = s.a is q0.e_2
                if (!z1) {
                    mh.f_2.a0()
                    throw NullPointerException()
                }
                s.b0()
                if (s.O) {
                    s.o(b3)
                } else {
                    s.n0()
                }
                val e1 = x1.l_2.e
                p5.i0_2.B0(s, f0, e1)
                val d2 = x1.l_2.d
                p5.i0_2.B0(s, r1, d2)
                val f2 = x1.l_2.f
                if (s.O || s.O() != i3) {
                    l6.e_2.s(i3, s, i3, f2)
                }
                b.invoke(n2_2(s), s, integer2)
                s.Y(2058660585)
                val f3 = 8f
                // o5 and o6 both take 16f and 8f through a_2.k. f1 also supplies the 16f passed to
                // j0.f_2.a above and the four d0.s0_2 values below.
                val o5 = androidx.compose.foundation.layout.a_2.k(a4, f1, f3)
                val c5 = i1.t_2.c
                val a5 = g2_2.a
                val l1 = (s.m(a5) as f2_2).l
                e2_2.b(
                    "FIND OUT ACME TUNNEL IN APPS LIST\nAND GRANT PERMISSION\nTO ACTIVATE THE AD BLOCKER",
                    o5, c5, 0L, null, null, null, 0L, null,
                    p2.f_2(3), 0L, 0, false, 0, 0, null, l1, s, 438, 0, 65016
                )
                // The nested block uses d0.k_2.h(4f) with h. Its modifier o6 applies
                // i1.t_2.b(yc.f_2.i, 0.8f) with i1.p_2.a over b1 before c_2.a is appended.
                val f = d0.k_2.h(4f)
                val o6 = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.d(b1, i1.t_2.b(yc.f_2.i, 0.8f), i1.p_2.a).f(a4),
                    f1, f3
                )
                s.Y(693286680)
                val f0b = d0.y0_2.a(f, h, s)
                s.Y(-1323940314)
                val i4 = s.P
                val r1b = s.p()
                val b1x = androidx.compose.ui.layout.a_2.h(o6)
                if (!z1) {
                    mh.f_2.a0()
                    throw NullPointerException()
                }
                s.b0()
                if (s.O) {
                    s.o(b3)
                } else {
                    s.n0()
                }
                p5.i0_2.B0(s, f0b, e1)
                p5.i0_2.B0(s, r1b, d2)
                if (s.O || s.O() != i4) {
                    l6.e_2.s(i4, s, i4, f2)
                }
                b1x.invoke(n2_2(s), s, integer2)
                s.Y(2058660585)
                // The image comes from the logotop drawable through p5.i0_2.q0. The second text
                // reads the j field of the same g2_2.a value and uses d0.z0_2.a(a3, b1) as its
                // modifier.
                androidx.compose.foundation.a_2.b(
                    p5.i0_2.q0(com.garnolia.vpn.R.drawable.logotop, s), null, null, null,
                    null, 0.0f, null, s, 56, 124
                )
                val j2 = (s.m(a5) as f2_2).j
                e2_2.b(
                    "AcmeTunnel", d0.z0_2.a(a3, b1), c5, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, j2, s, 390, 0, 65528
                )
                val activity1 = activity
                t8.y_2.a(
                    false, v1.y_2(13, activity1), 0.0f, 0.0f, 0.0f, false, 0L, 0L, 0L, 0L, 0.0f,
                    s, 196614, 0, 2012
                )
                // These four calls pair with the steps that began with s.Y(693286680), and they
                // come before u1_2 and xi.f0_2.j are reached.
                s.t(false)
                s.t(true)
                s.t(false)
                s.t(false)
                // u1_2 captures both the activity from c3 and the gc.o_2 from d1. xi.f0_2.j
                // receives it with HorizontalAlignElement(c1.a_2.l) and d0.s0_2 of four 16f
                // values.
                val u1 = u1_2(14, activity1, o4)
                val l2 = c1.a_2.l
                xi.f0_2.j(
                    u1, HorizontalAlignElement(l2), false, null, null, null, null,
                    d0.s0_2(f1, f1, f1, f1), null, kc.l_2.a, s, 817889280, 380
                )
                // l6.e_2.w closes what began with s.Y(-483455358).
                l6.e_2.w(s, false, true, false, false)
                return
            }
        }
    }

    /**
     * Kind 0 is the only kind that returns something other than Unit. Every other kind converts p2
     * from Number to Int, so a non-numeric p2 fails with ClassCastException.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val c1 = p1 as c1_2
                val constraints = p2 as q2.a_2
                val a2 = constraints.a
                // The wrapper joins the captured ContentFactory with p1 as c1_2. second is called
                // with it and a new q2.a_2 holding only a, and its result must be a v1.g0_2.
                val h0 = MeasureScopeWrapper(first as ContentFactory, c1)
                return (second as Function2<Any?, Any?, Any?>).invoke(h0, q2.a_2(a2)) as v1.g0_2
            }
            else -> {
                val integer = (p2 as Number).toInt()
                render(p1 as q0.o_2, integer)
                return Unit
            }
        }
    }

}
