// Stands in for the support library's NotificationCompat.Builder (obfuscated bq): hands on to Notification.Builder.
// c() makes the notification close when tapped (auto-cancel); a() gives it high priority.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class bq {
    final Notification.Builder b;

    public bq(Context context, byte unused) { b = new Notification.Builder(context); }

    public bq a(int icon) { b.setSmallIcon(icon); return this; }

    public bq a(CharSequence title) { b.setContentTitle(title); return this; }

    public bq b(CharSequence text) { b.setContentText(text); return this; }

    public void c() { b.setAutoCancel(true); }

    public void a(PendingIntent intent) { b.setContentIntent(intent); }

    public void a() { b.setPriority(Notification.PRIORITY_HIGH); }

    public void b(int defaults) { b.setDefaults(defaults); }

    public void a(Uri sound) { b.setSound(sound); }

    public Notification d() { return b.build(); }
}
