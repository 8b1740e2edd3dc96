/*
 * Pairs a resource id with a Resources.Theme so the pair can serve as a value key; equality and
 * hashing both use the theme and the id.
 */
package app.theme

import android.content.res.Resources

class ThemeKey(val id: Int, val theme: Resources.Theme) {
    override fun toString(): String {
        return "Key(theme=" + theme + ", id=" + id + ')'
    }

    override fun hashCode(): Int {
        // The two hashes are combined as the theme hash times 31 plus the id, so a theme hash of 2
        // and id 5 give 67.
        return theme.hashCode() * 31 + id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeKey) return false
        if (theme != other.theme) return false
        return id == other.id
    }
}
