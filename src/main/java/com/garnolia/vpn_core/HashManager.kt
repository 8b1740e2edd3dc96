/*
 * Contract for producing SHA-1 hex strings, from given text or at random.
 */
package com.garnolia.vpn_core

interface HashManager {
    suspend fun getRandomSHA1(): String
    suspend fun toSHA1(content: String): String
}
