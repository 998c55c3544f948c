// Stands in for the support library's AlertDialog.Builder (obfuscated o): hands on to the platform builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class o {
    final android.app.AlertDialog.Builder b;

    public o(Context context) { b = new android.app.AlertDialog.Builder(context); }

    public o(Context context, int theme) { b = new android.app.AlertDialog.Builder(context, theme); }

    public o a(CharSequence title) { b.setTitle(title); return this; }

    public o b(CharSequence message) { b.setMessage(message); return this; }

    public o a(int icon) { b.setIcon(icon); return this; }

    public o a(CharSequence text, DialogInterface.OnClickListener l) { b.setPositiveButton(text, l); return this; }

    public o b(CharSequence text, DialogInterface.OnClickListener l) { b.setNegativeButton(text, l); return this; }

    public o a(CharSequence[] items, int checked, DialogInterface.OnClickListener l) {
        b.setSingleChoiceItems(items, checked, l);
        return this;
    }

    public n b() { return new n(b.create()); }

    public n c() { return new n(b.show()); }
}
