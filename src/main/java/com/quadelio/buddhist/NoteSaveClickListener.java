/*
 * Save handler for the note dialog of one date. It trims and caps the text, then stores it through
 * the activity's CalendarDatabase. It updates the existing row for that date when getNoteContent
 * returns text, and inserts a new row otherwise. After a successful save it dismisses the dialog
 * and calls refreshMonth. Empty text shows a toast and keeps the dialog open.
 */
package com.quadelio.buddhist;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class NoteSaveClickListener implements View.OnClickListener {
    final CalendarMonthActivity activity;
    final EditText noteInput;
    final int year, month, day;
    final AlertDialog dialog;

    NoteSaveClickListener(CalendarMonthActivity activity, EditText noteInput,
                          int year, int month, int day, AlertDialog dialog) {
        this.activity = activity;
        this.noteInput = noteInput;
        this.year = year;
        this.month = month;
        this.day = day;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Trimming comes before the length check, so text of only spaces counts as empty. A
        // 350-character note keeps its first 300 characters.
        String noteText = noteInput.getText().toString().trim();
        if (noteText.length() > 300) {
            noteText = noteText.substring(0, 300);
        }
        if (TextUtils.isEmpty(noteText)) {
            Toast.makeText(activity, activity.getString(R.string.note_err), Toast.LENGTH_LONG).show();
        } else {
            CalendarDatabase noteHelper = activity.calendarHelper;
            // An empty oldNote selects insert, and anything else selects update, so each save
            // writes a single row per date.
            String oldNote = noteHelper.getNoteContent(year, month, day);

            SQLiteDatabase db = noteHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("content", noteText);
            // Every save resets the notify fields to 0, including when updating a note that had
            // them set.
            values.put("is_notify", 0);
            values.put("notify_h", 0);
            values.put("notify_m", 0);
            values.put("create_year", year);
            values.put("create_month", month);
            values.put("create_day", day);
            if (oldNote.isEmpty()) {
                db.insert("note", null, values);
            } else {
                db.update("note", values,
                        "create_year='" + year + "' AND create_month='"
                                + month + "' AND create_day='" + day + "'",
                        null);
            }
            if (db.isOpen()) {
                db.close();
            }

            // Dismissal happens only on this branch, so after the empty-text toast the user can
            // keep editing.
            dialog.dismiss();
            activity.refreshMonth();
        }
    }
}
