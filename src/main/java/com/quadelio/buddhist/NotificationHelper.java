/*
 * Posts the app's reminder notification and schedules one-shot wake-up alarms. showNotification
 * builds a high-priority notification that opens PreloadPage. Its sound follows the
 * isCustomSoundNotify preference written by NotifySoundDialogClickListener. setSingleExactAlarm
 * fires a given PendingIntent at a calendar time.
 */
package com.quadelio.buddhist;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.GregorianCalendar;

public final class NotificationHelper 
{
	@SuppressWarnings("deprecation")
	public static void showNotification(Context context, String title, String text)
    {
    	Intent intent = new Intent(context, PreloadPage.class);    	
		// With CLEAR_TOP plus SINGLE_TOP, an existing PreloadPage is reused and the activities
		// above it are closed, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// Request code 0 with FLAG_UPDATE_CURRENT means repeated calls update one shared
		// PendingIntent rather than creating separate ones.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131427328");
		
    	NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
    		.setSmallIcon(R.drawable.appicon)
		    .setContentTitle(title)
		    .setContentText(text);
    	
    	mBuilder.setAutoCancel(true);
	    mBuilder.setContentIntent(pIntent);
	    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
	    // When the custom sound is chosen, only vibration is left to the defaults, so
	    // DEFAULT_SOUND does not replace the explicit sound URI.
	    if (Preferences.getBoolean("isCustomSoundNotify", context)) {
	    	mBuilder.setDefaults(Notification.DEFAULT_VIBRATE); // Custom ringtone
	    	mBuilder.setSound(soundUri);
	    }
	    else
	    	mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE); // Device default
	    
    	NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	// The fixed id 0 makes each new notification replace the previous one rather than add
    	// another.
    	notificationManager.notify(0, mBuilder.build());
    }
    
    @SuppressLint({ "InlinedApi", "NewApi" })
    public static void setSingleExactAlarm(GregorianCalendar dt, PendingIntent operation, Context context) {

		final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		// From KitKat on, set() may be deferred and batched, so setExact is used to keep the given
		// time. RTC_WAKEUP takes wall-clock milliseconds from dt and wakes the device.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP,
					dt.getTimeInMillis(),
					  operation);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					dt.getTimeInMillis(),
					  operation);
		}
		
	}
}
