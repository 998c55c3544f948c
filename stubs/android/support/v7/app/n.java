// Stands in for the support library's AlertDialog (obfuscated n): hands on to the platform dialog.
package android.support.v7.app;

import android.widget.Button;

public class n {
    final android.app.AlertDialog d;

    n(android.app.AlertDialog d) { this.d = d; }

    public void show() { d.show(); }

    public void dismiss() { d.dismiss(); }

    public void setCanceledOnTouchOutside(boolean cancel) { d.setCanceledOnTouchOutside(cancel); }

    public Button a(int which) { return d.getButton(which); }
}
