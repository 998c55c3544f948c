package com.quadelio.buddhist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the holy days, days off and notes of a month.
 */
public final class MonthListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private View convertView;
    private Context context;

    private List rows = new ArrayList();

    private String language = "";

    /**
     * @param mainActivity context used to inflate the rows.
     * @param items        the rows; each row starts with its type and its text.
     * @param language_pg  the language code; "en" picks the English icons.
     */
    public MonthListAdapter(Context mainActivity, List items,
                            String language_pg) {
        this.rows = items;
        this.context = mainActivity;
        this.language = language_pg;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // Reports at least one row, even when the list is empty.
        if (rows.size() > 0) {
            return rows.size();
        } else {
            return 1;
        }
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the row; the row data is read from the list directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView_, ViewGroup parent) {
        // Inflates a new row on every call without reusing convertView_, and overwrites
        // convertView each time.
        convertView = inflater.inflate(R.layout.calendar_month_listrow, null);

        List<Object> listRow = new ArrayList<Object>();
        listRow = (List<Object>) rows.get(position);

        ImageView imgWanpraIcon = (ImageView) convertView.findViewById(R.id.imgWanpraIcon);

        // Row type codes: 0 is Wan Pra, 1 is a day off, 2 is both, and any other value gets the
        // note icon. For 1 and 2, language "en" picks the English icon and anything else picks the
        // Thai one.
        if (Integer.valueOf(listRow.get(0).toString()).intValue() == 0) { // Wan Pra
            imgWanpraIcon.setBackgroundResource(R.drawable.pra_list);
        } else if (Integer.valueOf(listRow.get(0).toString()).intValue() == 1) { // day off
            if (this.language.equals("en")) {
                imgWanpraIcon.setBackgroundResource(R.drawable.dayoff_en);
            } else {
                imgWanpraIcon.setBackgroundResource(R.drawable.dayoff_th);
            }
        } else if (Integer.valueOf(listRow.get(0).toString()).intValue() == 2) { // Wan Pra & day off
            if (this.language.equals("en")) {
                imgWanpraIcon.setBackgroundResource(R.drawable.wanpra_dayoff_en);
            } else {
                imgWanpraIcon.setBackgroundResource(R.drawable.wanpra_dayoff_th);
            }
        } else {
            imgWanpraIcon.setBackgroundResource(R.drawable.note);
        }

        TextView txtDays = (TextView) convertView.findViewById(R.id.txtDays);
        // Element 1 of the row is the text shown.
        txtDays.setText(listRow.get(1).toString());

        return convertView;
    }

}
