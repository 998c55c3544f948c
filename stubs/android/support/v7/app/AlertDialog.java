// Stands in for the support library's android.support.v7.app.AlertDialog: hands on to the platform dialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Unlike the support library's AlertDialog, which is itself a Dialog subclass, this class only
 * wraps a platform android.app.AlertDialog. Dialog shadows and getLatestDialog therefore see the
 * platform dialog, never this object.
 */
public class AlertDialog {
    final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) { this.dialog = dialog; }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public void setCanceledOnTouchOutside(boolean cancel) { dialog.setCanceledOnTouchOutside(cancel); }

    public Button getButton(int which) { return dialog.getButton(which); }

    public static class Builder {
        final android.app.AlertDialog.Builder builder;

        public Builder(Context context) { builder = new android.app.AlertDialog.Builder(context); }

        public Builder(Context context, int theme) { builder = new android.app.AlertDialog.Builder(context, theme); }

        public Builder setTitle(CharSequence title) { builder.setTitle(title); return this; }

        public Builder setCustomTitle(View title) { builder.setCustomTitle(title); return this; }

        public Builder setMessage(CharSequence message) { builder.setMessage(message); return this; }

        public Builder setIcon(int icon) { builder.setIcon(icon); return this; }

        public Builder setView(View view) { builder.setView(view); return this; }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) {
            builder.setPositiveButton(text, l);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) {
            builder.setNegativeButton(text, l);
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener l) {
            builder.setNeutralButton(text, l);
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checked, DialogInterface.OnClickListener l) {
            builder.setSingleChoiceItems(items, checked, l);
            return this;
        }

        public AlertDialog create() { return new AlertDialog(builder.create()); }

        public AlertDialog show() { return new AlertDialog(builder.show()); }
    }
}
