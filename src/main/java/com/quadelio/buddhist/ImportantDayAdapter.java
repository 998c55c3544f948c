/*
 * List adapter that turns DayItem objects into rows. Items of day type 1 become month headers
 * showing a full month name, and all others become day rows showing date, weekday, name and
 * government and bank day names. Each call inflates a fresh view instead of reusing convertView
 * and stores a new holder as that view's tag. Day rows whose government or bank name equals the
 * localized day-off label get a highlighted background and text color.
 */
package com.quadelio.buddhist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class ImportantDayAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by every instance; getView overwrites it on each call, and it only
     * describes the most recently built day row.
     */
    public static DayViewHolder holder = null;
    public static HeaderViewHolder headerHolder = null;
    /**
     * Also static and replaced on every call, like headerView below; getView returns one of the
     * two.
     */
    public static View rowView = null;
    public static View headerView = null;
    DayItem currentItem = null;
    int cursor = 0;
    /**
     * Localized day_off string, read once in the constructor and compared with each row's
     * government and bank names.
     */
    String dayOffLabel;
    private Context context;
    private List items;
    private int cachedIndex = -1;
    private String[] weekdayNames;
    private String[] monthNames;
    private String[] shortMonthNames;
    private static LayoutInflater inflater = null;

    public ImportantDayAdapter(Context context, List items, String[] weekdayNames, String[] monthNames, String[] shortMonthNames) {
        this.items = items;
        this.context = context;
        this.weekdayNames = weekdayNames;
        this.monthNames = monthNames;
        this.shortMonthNames = shortMonthNames;
        this.dayOffLabel = this.context.getString(R.string.day_off);
        // The inflater is static, so each new adapter replaces the one used by older instances.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // Reports at least one row: an empty list still gives a count of 1.
        return items.size() <= 0 ? 1 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the DayItem at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Items of type 1 are month headers, all others are day rows
        int viewType = 1;
        currentItem = null;
        currentItem = (DayItem) items.get(position);
        if (currentItem.getDayType() != 1) {
            viewType = 0;
        }

        switch (viewType) {
            case 0:
                // Inflate day row view
                rowView = inflater.inflate(R.layout.specialday_row, null);
                holder = new DayViewHolder();
                holder.dateView = (TextView) rowView.findViewById(R.id.txtDate);
                holder.dayOfWeekView = (TextView) rowView.findViewById(R.id.txtDayOfWeek);
                holder.nameView = (TextView) rowView.findViewById(R.id.txtName);
                holder.govDayView = (TextView) rowView.findViewById(R.id.txtGovDay);
                holder.bankDayView = (TextView) rowView.findViewById(R.id.txtBankDay);
                rowView.setTag(holder);
                // Both names must differ from the label for the row to get the plain white
                // background.
                if (!currentItem.getGovDayName().contentEquals(dayOffLabel) && !currentItem.getBankDayName().contentEquals(dayOffLabel)) {
                    rowView.setBackgroundColor(Color.WHITE);
                    break;
                }
                // Reached when either name equals the label. For example, a row whose bank name is
                // the label gets the day-off background and the important-day text color on all
                // five views.
                int dayoffColor = this.context.getResources().getColor(R.color.list_importantday_dayoff);
                rowView.setBackgroundColor(dayoffColor);
                int holidayTextColor = this.context.getResources().getColor(R.color.txt_importantday);
                holder.dateView.setTextColor(holidayTextColor);
                holder.dayOfWeekView.setTextColor(holidayTextColor);
                holder.nameView.setTextColor(holidayTextColor);
                holder.govDayView.setTextColor(holidayTextColor);
                holder.bankDayView.setTextColor(holidayTextColor);
                break;
            default:
                // Inflate month header view
                headerView = inflater.inflate(R.layout.specialday_header, null);
                headerHolder = new HeaderViewHolder();
                headerHolder.titleView = (TextView) headerView.findViewById(R.id.txtm1title);
                headerView.setTag(headerHolder);
                break;
        }

        switch (viewType) {
            case 0:
                // Month must be 1 to the array length: day 14 of month 3 shows "14 " followed by
                // shortMonthNames[2].
                holder.dateView.setText(currentItem.getDayOfMonth() + " " + shortMonthNames[currentItem.getMonth() - 1]);
                holder.dayOfWeekView.setText(currentItem.getDayOfWeek());
                holder.nameView.setText(currentItem.getName());
                holder.govDayView.setText(currentItem.getGovDayName());
                holder.bankDayView.setText(currentItem.getBankDayName());
                break;

            default:
                headerHolder.titleView.setText(monthNames[currentItem.getMonth() - 1]);
                break;
        }

        // Returns whichever static view the first switch just built.
        return viewType == 0 ? rowView : headerView;
    }
}
