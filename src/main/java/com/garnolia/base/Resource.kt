/*
 * Holds the state of a load, and the three cases without data fit any Resource<T> through Nothing.
 */
package com.garnolia.base

sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()

    class Error(
        val throwable: Throwable
    ) : Resource<Nothing>()

    object Empty : Resource<Nothing>()

    object Loading : Resource<Nothing>()
}
