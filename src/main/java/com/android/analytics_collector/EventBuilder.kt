/*
 * Collects parts as strings in call order, then joins them into one lowercase event name separated
 * by underscores.
 */
package com.android.analytics_collector

class EventBuilder {

    private val stringList = mutableListOf<String>()

    fun <T> add(text: T) {
        stringList.add(text.toString())
    }

    fun <T> add(condition: Boolean, positive: T, negative: T) {
        stringList.add(if (condition) positive.toString() else negative.toString())
    }

    /**
     * Each part is lowercased separately, so add("Open") then add(false, "Ad", "Menu") builds
     * "open_menu"; with no parts it returns an empty string.
     */
    fun build(): String = stringList.joinToString("_") { it.lowercase() }

}
