// Stands in for the support library's android.support.v7.app.AlertDialog: hands on to the platform dialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends n {
    AlertDialog(android.app.AlertDialog d) { super(d); }

    public static class Builder extends o {
        public Builder(Context context, int theme) { super(context, theme); }

        public void a(View title) { b.setCustomTitle(title); }

        public void b(View view) { b.setView(view); }

        public void c(CharSequence text, DialogInterface.OnClickListener l) { b.setNeutralButton(text, l); }

        @Override
        public AlertDialog c() { return new AlertDialog(b.show()); }
    }
}
