/*
 * Returns the SHA-1 digest of a string's UTF-8 bytes as lowercase hex, with two digits for each
 * byte.
 */
package app.connection

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Formatter

object Sha1Hasher {
    @JvmStatic
    fun sha1Hex(str: String): String {
        val instance = MessageDigest.getInstance("SHA-1")
        instance.reset()
        val bytes = str.toByteArray(Charset.forName("UTF-8"))
        instance.update(bytes)
        val digest = instance.digest()
        val formatter = Formatter()
        for (b in digest) {
            // For a Byte, %02x formats the value as unsigned, so -1 becomes ff and 10 becomes 0a.
            formatter.format("%02x", b)
        }
        val formatter2 = formatter.toString()
        formatter.close()
        return formatter2
    }
}
