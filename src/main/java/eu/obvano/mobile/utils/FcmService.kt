/*
 * Receives Firebase Cloud Messaging messages, wraps each data map in a PushNotification and
 * chooses what to do from the notification type's ordinal. For the displayed type it makes sure
 * channel "777" exists on Android O and later and loads an optional large icon. The icon comes
 * either from an http(s) URL through Coil, waiting for the download, or from Base64 image bytes.
 * It then builds a notification that opens the message link or the app's launch screen and picks a
 * big-text or big-picture layout. New tokens are only logged.
 */
package eu.obvano.mobile.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import br.velterel.oops.R
import coil.imageLoader
import coil.request.ImageRequest
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import events.NotificationHub
import java.util.Random
import kotlinx.coroutines.runBlocking
import push.PushNotification
import xk.a_2

class FcmService : FirebaseMessagingService() {
    private val random = Random()

    override fun onMessageReceived(message: RemoteMessage) {
        a_2.a.a("onMessageReceived(data: %s)", message.data)
        val notification = PushNotification(message.data)
        // The first type is shown as a system notification, the ninth is ignored,
        // all others are passed on through NotificationHub
        when (notification.type.ordinal) {
            0 -> {
                val notificationManager = NotificationManagerCompat.from(this)
                /* Create a Notification Channel for Android O.  */if (SDK_INT >= Build.VERSION_CODES.O) {

                    /* Create a channel. */
                    val channel = NotificationChannel(
                        "777",
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH
                    )

                    /* Create/update the channel. */if (SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(channel)
                    }
                }

                /* Use a random number to avoid collisions. */
                val id = random.nextInt(1024)
                var largeIcon: Bitmap? = null
                val image = notification.image
                if (image != null) {
                    // The "http" prefix also matches https; runBlocking holds the messaging thread
                    // until Coil finishes, and a failed load leaves the drawable, and so the icon,
                    // null.
                    if (image.startsWith("http")) {
                        val request = ImageRequest.Builder(this).data(image).build()
                        largeIcon = runBlocking {
                            request.context.imageLoader.execute(request).drawable?.toBitmap()
                        }
                    } else {
                        // Base64.decode throws IllegalArgumentException on malformed input, and
                        // decodeByteArray returns null when the bytes are not an image, leaving no
                        // large icon.
                        val decodedString = Base64.decode(image, Base64.DEFAULT)
                        largeIcon =
                            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                    }
                }
                val builder = NotificationCompat.Builder(this, "777")
                    .setContentText(notification.subtitle)
                    .setContentTitle(notification.title)
                // A null or empty link opens the app's launch intent; otherwise an ACTION_VIEW
                // intent for the link.
                val url = notification.link
                /* Handle onClick.  */builder.setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        if (url.isNullOrEmpty()) packageManager.getLaunchIntentForPackage(
                            packageName
                        ) else Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        ),
                        if (SDK_INT >= Build.VERSION_CODES.M)
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        else
                            PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                // FLAG_IMMUTABLE exists only from API 23 (M), hence the version check above;
                // request code 0 is shared, so notifications with equal intents share one
                // PendingIntent, which FLAG_UPDATE_CURRENT updates.
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                builder.setSmallIcon(R.drawable.ic_stat_name)
                /* Handle large image style.  */
                val largeText = notification.message
                // Message text takes precedence: with text, the big-text style is used and any
                // icon is only a thumbnail; without text but with an icon, the big-picture style
                // shows it.
                if (!largeText.isNullOrEmpty()) {
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.bigText(notification.message)
                    builder.setStyle(bigTextStyle)
                    if (largeIcon != null) {
                        builder.setLargeIcon(largeIcon!!)
                    }
                } else if (largeIcon != null) {
                    builder.setLargeIcon(largeIcon!!)
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture(largeIcon)
                    // Clearing the big large icon hides the thumbnail while expanded, so the
                    // picture is not shown twice.
                    bigPictureStyle.bigLargeIcon(null as Bitmap?)
                    builder.setStyle(bigPictureStyle)
                }
                notificationManager.notify(id, builder.build())
            }
            8 -> {}
            else -> runBlocking { NotificationHub.notifications.emit(notification) }
        }
    }

    override fun onNewToken(newToken: String) {
        // The token is only logged here and is not passed on.
        a_2.a.a("onNewToken(newToken: %s)", newToken)
    }
}
