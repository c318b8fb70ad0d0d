package com.solranor.fsfbase.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranor.fsfbase.beans.ScheduleDataBeans;
import com.solranor.fsfbase.beans.ScheduleDataParentBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Day squares of one month for the calendar grid, in weeks from Sunday to Saturday. The first and
 * last weeks are filled with the days of the months around it; tapping one of those moves the
 * calendar to that month, tapping a day of the month shows its events.
 */
public class CalendarGridAdapter extends BaseAdapter {

    /**
     * What the calendar screen does with a tapped day.
     */
    public interface DateSelectionListener {
        void onDateSelected(String d, String m, String a);

        /** The month (one based) the screen shows now. */
        int getDisplayedMonth();

        void goToPreviousMonth();

        void goToNextMonth();
    }

    private final Context context;
    private final int month, year;
    private final DateSelectionListener listener;
    // Each square as {day, month, year}; month is one based
    private final ArrayList<int[]> days = new ArrayList<>();
    // Day numbers of the shown month that have events in the session schedule
    private final ArrayList<Integer> eventDays = new ArrayList<>();
    private int selectedDay = 0;

    /**
     * @param month one based, i.e. 1 for January
     */
    public CalendarGridAdapter(Context context, int month, int year, DateSelectionListener listener) {
        this.context = context;
        this.month = month;
        this.year = year;
        this.listener = listener;
        buildDays();
        findEventDays();
    }

    private void buildDays() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int leading = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;

        Calendar previous = (Calendar) first.clone();
        previous.add(Calendar.MONTH, -1);
        int daysInPrevious = previous.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = leading; i > 0; i--) {
            days.add(new int[]{daysInPrevious - i + 1, previous.get(Calendar.MONTH) + 1, previous.get(Calendar.YEAR)});
        }
        for (int d = 1; d <= daysInMonth; d++) {
            days.add(new int[]{d, month, year});
        }
        Calendar next = (Calendar) first.clone();
        next.add(Calendar.MONTH, 1);
        for (int d = 1; days.size() % 7 != 0; d++) {
            days.add(new int[]{d, next.get(Calendar.MONTH) + 1, next.get(Calendar.YEAR)});
        }
    }

    private void findEventDays() {
        ArrayList<ScheduleDataParentBeans> months = AppSession.getInstance().getScheduleDataParents();
        if (months == null) return;
        for (ScheduleDataParentBeans parent : months) {
            String[] ym = parent.getMonth().split("-");
            if (Integer.parseInt(ym[0]) != year || Integer.parseInt(ym[1]) != month) continue;
            for (ScheduleDataBeans day : parent.getDays()) {
                if (!day.getSchedule().isEmpty()) {
                    eventDays.add(Integer.parseInt(day.getDate().split("/")[0]));
                }
            }
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    /**
     * @return the day as "d/m/yyyy", the form the server uses for days
     */
    @Override
    public String getItem(int position) {
        int[] day = days.get(position);
        return day[0] + "/" + day[1] + "/" + day[2];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_day_item, parent, false);
        }
        int[] day = days.get(position);
        TextView dayText = (TextView) convertView.findViewById(R.id.tv_calendar_day);
        dayText.setText(String.valueOf(day[0]));

        boolean inMonth = day[1] == month && day[2] == year;
        Calendar today = Calendar.getInstance();
        boolean isToday = inMonth && day[0] == today.get(Calendar.DAY_OF_MONTH)
                && month == today.get(Calendar.MONTH) + 1 && year == today.get(Calendar.YEAR);
        int color;
        if (!inMonth) {
            color = R.color.ColorNewTextDisabled;
        } else if (day[0] == selectedDay || isToday) {
            color = R.color.ColorTextCalendarSelectDay;
        } else {
            color = R.color.ColorMainText;
        }
        dayText.setTextColor(AppConstants.getColor2(context, color));
        // Days with events are shown in bold
        dayText.setTypeface(null, inMonth && eventDays.contains(day[0]) ? Typeface.BOLD : Typeface.NORMAL);
        convertView.setOnClickListener(new DayClickListener(this, position));
        return convertView;
    }

    void onDayClicked(int position) {
        int[] day = days.get(position);
        if (day[1] == listener.getDisplayedMonth()) {
            selectedDay = day[0];
            notifyDataSetChanged();
            listener.onDateSelected(String.valueOf(day[0]), String.valueOf(day[1]), String.valueOf(day[2]));
        } else if (position < 7) {
            listener.goToPreviousMonth();
        } else {
            listener.goToNextMonth();
        }
    }
}
