/*
 * Computes lowercase hex SHA-1 digests of UTF-8 text, and the random variant hashes the string
 * form of a fresh random UUID.
 */
package com.garnolia.vpn_core

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Formatter
import java.util.UUID

internal class HashManagerImpl : HashManager {

    override suspend fun getRandomSHA1(): String = toSHA1(UUID.randomUUID().toString())

    override suspend fun toSHA1(content: String): String {
        val md = MessageDigest.getInstance("SHA-1")
        md.reset()
        md.update(content.toByteArray(Charset.forName("UTF-8")))
        return md.digest().byteToHex()
    }

    private fun ByteArray.byteToHex(): String {
        val formatter = Formatter()
        // Each signed byte becomes two lowercase hex digits, so -1 prints as ff and a 20-byte
        // SHA-1 digest yields 40 characters.
        for (byte in this) formatter.format("%02x", byte)
        val result = formatter.toString()
        formatter.close()
        return result
    }
}
