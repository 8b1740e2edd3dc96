/*
 * Adapts five delegate calls to a two-argument function. invoke casts p1 to a composer and p2 to
 * Int, and render picks the delegate by kind, casting the four captured values to that delegate's
 * parameter types. Every branch forwards changedBits with bit 0 set through q0.s0_2.g and passes
 * defaultBits unchanged.
 */
package app.layout

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import o0.f2_2
import o0.v1_2

class ComposeWrapperLambda private constructor(
    public val kind: Int,
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val fourth: Any?,
    public val changedBits: Int,
    public val defaultBits: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * This constructor fixes kind 3, whose branch passes first (the modifier) ahead of second,
     * unlike the other branches.
     */
    constructor(
        modifier: c1.o_2,
        second: pc.b_2,
        third: nc.d_2,
        fourth: lc.s_2,
        changed: Int,
        defaults: Int
    ) : this(3, modifier, second, third, fourth, changed, defaults)

    /**
     * value1 is stored in second and value2 in first, so render, which passes second before first,
     * hands them on in constructor order. Example: kind 1 gets value1 as its Function0 and value2
     * as its c1.o_2.
     */
    constructor(
        value1: Any?,
        value2: Any?,
        value3: Any?,
        lambda: ei.b_2,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) : this(kind, value2, value1, value3, lambda, changedFlags, defaultFlags)

    fun render(composer: q0.o_2, changed: Int) {
        val b = kind
        val f = changedBits
        val e = fourth
        val h = third
        val d = first
        val c = second
        when (b) {
            // Example: a changedBits of 6 reaches q0.s0_2.g as 7, while 7 stays 7.
            0 -> androidx.compose.foundation.lazy.layout.b_2.a(
                c as Function0<Unit>,
                d as c1.o_2,
                h as PrefetchState,
                e as Function2<Any?, Any?, Unit>,
                composer,
                q0.s0_2.g(f or 1),
                defaultBits
            )
            1 -> o0.m_2.b(
                c as Function0<Unit>,
                d as c1.o_2,
                h as u2.j_2,
                e as Function2<Any?, Any?, Unit>,
                composer,
                q0.s0_2.g(f or 1),
                defaultBits
            )
            2 -> o0.n0_2.a(
                c as o0.w_2,
                d as v1_2,
                h as f2_2,
                e as Function2<Any?, Any?, Unit>,
                composer,
                q0.s0_2.g(f or 1),
                defaultBits
            )
            3 -> x5.f_2.c(
                d as c1.o_2,
                c as pc.b_2,
                h as nc.d_2,
                e as lc.s_2,
                composer,
                q0.s0_2.g(f or 1),
                defaultBits
            )
            else -> x5.f_2.e(
                c as p4.p_2,
                d as lc.g_2,
                h as r6.c_2,
                e as Function1<Any?, Unit>,
                composer,
                q0.s0_2.g(f or 1),
                defaultBits
            )
        }
    }

    public override fun invoke(p1: Any?, p2: Any?): Any {
        render(p1 as q0.o_2, (p2 as Number).toInt())
        return Unit
    }

}
