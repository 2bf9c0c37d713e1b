/*
 * Posts and refreshes the ongoing recorder notification through a lazily created singleton that
 * holds the last built Notification and its custom RemoteViews panel. The first showOrUpdate call
 * creates the panel and builds the notification through showNotification. Later calls change the
 * panel state and post the stored notification again. Posting, re-posting and cancelling all use
 * notification id 100, so each call replaces or removes the same entry.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.ui.panel.NotificationRemoteViews;

import com.beldarex.screenrecorder.R;

public class RecordNotifier {

	public static RecordNotifier instance;

	/**
	 * Kept from the last build so showOrUpdate can post it again without rebuilding; only
	 * showNotification assigns it.
	 */
	public Notification notification;
	public NotificationRemoteViews controlView;

	public static synchronized RecordNotifier getInstance() {
		if (instance == null) instance = new RecordNotifier();
		return instance;
	}

	public void showOrUpdate(Context context) {
		if (controlView == null) {
			controlView = new NotificationRemoteViews(context);
			showNotification(context, controlView);
		} else {
			// After the panel change, the stored notification is posted again under id 100 instead
			// of building a new one.
			controlView.setState(1);
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (manager != null) manager.notify(100, notification);
		}
	}

	public void cancelNotification(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) manager.cancel(100);
	}

	public final void showNotification(Context context, RemoteViews remoteViews) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) return;
		String channelName = context.getString(R.string.app_name);

		Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_recorder");
		builder.setSmallIcon(R.mipmap.ic_launcher);
		builder.setLargeIcon(largeBitmap);
		builder.setContentTitle(channelName);
		builder.setWhen(System.currentTimeMillis());

		// Not auto-cancelled and marked ongoing, so the entry stays in place until
		// cancelNotification removes id 100.
		builder.setAutoCancel(false);
		builder.setOngoing(true);

		int currentApiVersion = Build.VERSION.SDK_INT;
		if (currentApiVersion < Build.VERSION_CODES.N) {
			//noinspection deprecation
			builder.setContent(remoteViews);
			builder.setSound(null);
		} else {
			builder.setCustomContentView(remoteViews);
		}

		// notification channel for Android O and above
		if (currentApiVersion > Build.VERSION_CODES.N_MR1) {
			NotificationChannel channel =
					new NotificationChannel("channel_recorder", channelName, NotificationManager.IMPORTANCE_LOW);
			channel.enableVibration(false);
			channel.enableLights(false);
			channel.setShowBadge(true);
			manager.createNotificationChannel(channel);
		}

		notification = builder.build();
		manager.notify(100, notification);
	}
}
