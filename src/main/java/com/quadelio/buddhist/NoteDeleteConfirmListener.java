/*
 * Positive-button handler of the delete confirmation. It reads the date from the
 * NoteDeleteClickListener that created it, deletes the note rows for that date, closes the
 * database, dismisses the note dialog and refreshes the month.
 */
package com.quadelio.buddhist;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

final class NoteDeleteConfirmListener implements DialogInterface.OnClickListener {
    final NoteDeleteClickListener parent;

    NoteDeleteConfirmListener(NoteDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Delete is confirmed
        CalendarDatabase noteHelper = parent.activity.calendarHelper;
        int year = parent.year;
        int month = parent.month;
        int day = parent.day;
        SQLiteDatabase db = noteHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("create_year", year);
        values.put("create_month", month);
        values.put("create_day", day);
        // Every row whose three date columns match is deleted, so several notes stored on the same
        // date would all be removed together.
        db.delete("note", "create_year='"
                + year + "' AND create_month='" + month
                + "' AND create_day='" + day + "'",
                null);
        if (db.isOpen()) {
            db.close();
        }

        // parent.dialog is the note editor dialog, not this confirmation, so both dialogs close
        // before the month is redrawn without the note.
        parent.dialog.dismiss();
        parent.activity.refreshMonth();
    }
}
