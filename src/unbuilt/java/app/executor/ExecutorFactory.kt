/*
 * Turns a qualified java.util.concurrent.Executor held in a DependencyContainer into an
 * ExecutorDispatcher. The variant selects the qualifier: 0 is background, 1 lightweight, 2
 * blocking, and any other value the UI-thread executor. createInstance is the InstanceFactory
 * entry point and delegates to create. The companion keeps one factory per variant.
 */
package app.executor

import annotations.BackgroundQualifier
import annotations.BlockingQualifier
import annotations.LightweightQualifier
import annotations.UiThreadQualifier

import components.InstanceFactory
import components.QualifiedKey

import container.DependencyContainer

import dispatch.ExecutorDispatcher

/**
 * Wraps the executor that the container holds for the qualifier picked by [variant]
 * in an [ExecutorDispatcher].
 */
class ExecutorFactory(@JvmField val variant: Int) : InstanceFactory {

    /**
     * Each branch looks up the executor by a QualifiedKey built from the qualifier annotation
     * class and the Executor class. The result is then cast, so a binding of another type fails at
     * the cast.
     */
    fun create(scope: DependencyContainer): ExecutorDispatcher = when (variant) {
        0 -> {
            val e = scope.get(
                QualifiedKey(BackgroundQualifier::class.java, java.util.concurrent.Executor::class.java)
            ) as java.util.concurrent.Executor
            ExecutorDispatcher(e)
        }

        1 -> {
            val e = scope.get(
                QualifiedKey(LightweightQualifier::class.java, java.util.concurrent.Executor::class.java)
            ) as java.util.concurrent.Executor
            ExecutorDispatcher(e)
        }

        2 -> {
            val e = scope.get(
                QualifiedKey(BlockingQualifier::class.java, java.util.concurrent.Executor::class.java)
            ) as java.util.concurrent.Executor
            ExecutorDispatcher(e)
        }

        else -> {
            val e = scope.get(
                QualifiedKey(UiThreadQualifier::class.java, java.util.concurrent.Executor::class.java)
            ) as java.util.concurrent.Executor
            ExecutorDispatcher(e)
        }
    }

    /**
     * Returns Any to fit InstanceFactory; create gives the same object typed as
     * ExecutorDispatcher.
     */
    override fun createInstance(scope: DependencyContainer): Any = create(scope)

    companion object {
        val VARIANT_ZERO = ExecutorFactory(0)
        val VARIANT_ONE = ExecutorFactory(1)
        val VARIANT_TWO = ExecutorFactory(2)
        // VARIANT_THREE reaches the else branch, as would any value outside 0 to 2.
        val VARIANT_THREE = ExecutorFactory(3)
    }
}
