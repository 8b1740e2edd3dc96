/*
 * Pairs a DeviceUtils value with config flags as a value key. Two entries are equal only when both
 * fields match, and hashing uses the same two fields.
 */
package app.theme

import app.ui.spans.DeviceUtils

class ImageVectorEntry(val imageVector: DeviceUtils, val configFlags: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorEntry) return false
        if (imageVector != other.imageVector) return false
        return configFlags == other.configFlags
    }

    override fun hashCode(): Int {
        // For example, an imageVector hash of 3 and configFlags of 4 give 3 * 31 + 4 = 97.
        return imageVector.hashCode() * 31 + configFlags.hashCode()
    }

    override fun toString(): String {
        return "ImageVectorEntry(imageVector=" + imageVector + ", configFlags=" + configFlags + ')'
    }
}
