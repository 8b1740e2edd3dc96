/*
 * Holds the scheme and the rest of the address that postback URLs are built from.
 */
package com.lanviro.sender

data class PostbackConfig(val protocol: String, val domain: String)
