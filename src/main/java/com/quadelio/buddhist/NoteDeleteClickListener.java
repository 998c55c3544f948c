package com.quadelio.buddhist;

import android.view.View;

final class NoteDeleteClickListener implements View.OnClickListener {
    final CalendarMonthActivity activity;
    final int year, month, day;
    final android.support.v7.app.n dialog;
    final String dateKey;

    NoteDeleteClickListener(CalendarMonthActivity activity, String dateKey,
                            int year, int month, int day, android.support.v7.app.n dialog) {
        this.activity = activity;
        this.dateKey = dateKey;
        this.year = year;
        this.month = month;
        this.day = day;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // An empty dateKey means there is nothing to delete, so the dialog just closes. Otherwise
        // a confirmation dialog is shown, and the row is removed only in
        // NoteDeleteConfirmListener.
        if (!dateKey.isEmpty()) {
            new android.support.v7.app.o(
                    activity.context)
                    .a(activity.getString(R.string.delete_data))
                    .b(activity.getString(R.string.delete_data_confirm))
                    .a(android.R.drawable.ic_delete)
                    .a(activity.getString(R.string.delete_note),
                            new NoteDeleteConfirmListener(this))
                    .b(activity.getString(R.string.s_btn_cancel), null).c();
        } else {
            dialog.dismiss();
        }
    }
}
