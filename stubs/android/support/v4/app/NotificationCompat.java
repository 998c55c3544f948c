// Stands in for the support library's NotificationCompat: its Builder hands on to the platform Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static final int PRIORITY_HIGH = Notification.PRIORITY_HIGH;

    public static class Builder {
        final Notification.Builder builder;

        public Builder(Context context) { builder = new Notification.Builder(context); }

        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }

        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }

        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        /**
         * Calls the platform setter directly, which exists only from API 16, unlike the support
         * library's Builder, which also works on older releases.
         */
        public Builder setPriority(int priority) { builder.setPriority(priority); return this; }

        public Builder setDefaults(int defaults) { builder.setDefaults(defaults); return this; }

        public Builder setSound(Uri sound) { builder.setSound(sound); return this; }

        public Notification build() { return builder.build(); }
    }
}
