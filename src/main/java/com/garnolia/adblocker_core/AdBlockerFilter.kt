/*
 * Checks whether a domain equals an entry in a fixed list; subdomains and other letter cases do
 * not match.
 */
package com.garnolia.adblocker_core

object AdBlockerFilter {
    private val domainList = listOf(
        "google.com",
    )

    fun isAdvertiseDomain(domain: String): Boolean {
        return domainList.contains(domain)
    }
}
