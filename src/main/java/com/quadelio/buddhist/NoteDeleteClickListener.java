package com.quadelio.buddhist;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class NoteDeleteClickListener implements View.OnClickListener {
    final CalendarMonthActivity activity;
    final int year, month, day;
    final AlertDialog dialog;
    final String note;

    NoteDeleteClickListener(CalendarMonthActivity activity, String note,
                            int year, int month, int day, AlertDialog dialog) {
        this.activity = activity;
        this.note = note;
        this.year = year;
        this.month = month;
        this.day = day;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // An empty note means there is nothing to delete, so the dialog just closes. Otherwise
        // a confirmation dialog is shown, and the row is removed only in
        // NoteDeleteConfirmListener.
        if (!note.isEmpty()) {
            new AlertDialog.Builder(
                    activity.context)
                    .setTitle(activity.getString(R.string.delete_data))
                    .setMessage(activity.getString(R.string.delete_data_confirm))
                    .setIcon(android.R.drawable.ic_delete)
                    .setPositiveButton(activity.getString(R.string.delete_note),
                            new NoteDeleteConfirmListener(this))
                    .setNegativeButton(activity.getString(R.string.s_btn_cancel), null).show();
        } else {
            dialog.dismiss();
        }
    }
}
