package com.solranor.fsfbase.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranor.fsfbase.beans.ScheduleBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

/**
 * Rows of the events of one calendar day: hour and title. The list is kept by reference, so the
 * screen that owns it sees the same rows.
 */
public class EventsAdapter extends BaseAdapter {

    private final Activity activity;
    private ArrayList<ScheduleBeans> events;

    public EventsAdapter(Activity activity, ArrayList<ScheduleBeans> events) {
        this.activity = activity;
        this.events = events;
    }

    public void setEvents(ArrayList<ScheduleBeans> events) {
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public ScheduleBeans getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.calendar_event_item, parent, false);
        }
        ScheduleBeans event = events.get(position);
        ((TextView) convertView.findViewById(R.id.tv_event_hour)).setText(event.getHour());
        ((TextView) convertView.findViewById(R.id.tv_event_title)).setText(event.getTitle());
        return convertView;
    }
}
