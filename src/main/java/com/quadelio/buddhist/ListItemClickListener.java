package com.quadelio.buddhist;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Taps on rows are handled here; only note rows react.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarMonthActivity activity;

    ListItemClickListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        List<Object> listRow;
        int type;
        String date;
        // Element 0 of each row is its type and element 2 is its date. Only type 3 opens the
        // note dialog; taps on other types are ignored.
        listRow = (List<Object>) activity.rows.get(position);
        type = Integer.valueOf(listRow.get(0).toString()).intValue();
        if (type == 3) { // note
            date = listRow.get(2).toString();
            CalendarMonthActivity.showNoteDialog(activity, date);
        }
    }
}
