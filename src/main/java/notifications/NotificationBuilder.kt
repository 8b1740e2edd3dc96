package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Collects a notification's fields as plain properties; build() hands them to
 * NotificationCompat.Builder for the given channel and adds the flags set with setFlag.
 */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    /** Holds the small icon and the flags until build(). */
    val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT

    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun build(): Notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(notification.icon)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setContentIntent(contentIntent)
        .setPriority(priority)
        .build()
        .also { it.flags = it.flags or notification.flags }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** Cuts text longer than 5 KiB characters, as NotificationCompat does. */
        fun limitCharSequenceLength(cs: CharSequence?): CharSequence? =
            if (cs != null && cs.length > MAX_CHARSEQUENCE_LENGTH) cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else cs
    }
}
