/*
 * Handles taps on calendar grid cells. It looks up the cell's date and note by position in
 * CalendarAdapter's shared lists, and opens the note dialog only for days of the displayed month.
 */
package com.quadelio.buddhist;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

final class CalendarDayClickListener implements AdapterView.OnItemClickListener
{
	final CalendarMonthActivity activity;
	
	CalendarDayClickListener(CalendarMonthActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adp, View v, int position, long id) {
		String date = (String) CalendarAdapter.cellDates.get(position);
		// The second dash-separated field is a 1-based month, while Calendar.MONTH is 0-based. So
		// a date whose second field is 3 matches when currentCalendar is in March (2 + 1 = 3).
		if (Integer.valueOf(date.split("-")[1]) == (activity.currentCalendar.get(Calendar.MONTH) + 1)) 
		{			
			CalendarMonthActivity.showNoteDialog(activity, date);
		}
		else // Other month
		{
			// Days spilling over from a neighbouring month only show their note as a toast, and
			// only when the note is non-empty.
			String note = (String) CalendarAdapter.cellNotes.get(position);
			if (!note.contentEquals(""))
				CalendarMonthActivity.showToast(note);
		}
		
	}

}
