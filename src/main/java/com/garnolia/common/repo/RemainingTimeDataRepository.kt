/*
 * Stores the moment, in epoch milliseconds, when remaining time runs out.
 */
package com.garnolia.common.repo

interface RemainingTimeDataRepository {
    var finishTime: Long
}
