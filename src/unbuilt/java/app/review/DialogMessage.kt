/*
 * Holds a dialog title and an animate flag; equals, hashCode and toString all use both fields, so
 * two messages with the same title but different animate values are unequal.
 */
package app.review

class DialogMessage(val title: String, val animate: Boolean) : UiMessage() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogMessage) return false

        if (title != other.title) return false
        if (animate != other.animate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (if (animate) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DialogMessage(title=$title, animate=$animate)"
    }
}
