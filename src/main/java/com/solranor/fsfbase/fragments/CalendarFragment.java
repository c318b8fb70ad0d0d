/*
 * Shows a month grid of the user's schedule with the events of one chosen day listed below it, or,
 * when the user's tell-me value is not blank, a static HTML page with a button that opens that
 * link instead. Schedule data is fetched for a window of about a year around the shown month by
 * loadSchedule and buildDateRange. The result comes back through CalendarLoadCallback into
 * handleScheduleJson and is kept in AppSession, and showCalendar and showEventsForDate then read
 * only that cached data. Month navigation reloads when there is no window yet or the new month is
 * a window boundary, and otherwise redraws from the cache. The companion listener and callback
 * classes read the package-private fields directly.
 */
package com.solranor.fsfbase.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.adapters.CalendarGridAdapter;
import com.solranor.fsfbase.adapters.EventsAdapter;
import com.solranor.fsfbase.beans.GetScheduleJson;
import com.solranor.fsfbase.beans.ScheduleBeans;
import com.solranor.fsfbase.beans.ScheduleDataBeans;
import com.solranor.fsfbase.beans.ScheduleDataParentBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fragment to show the Monthly Calendar.
 */
public class CalendarFragment extends Fragment implements View.OnClickListener,
        MenuActivity.FragmentMenuCallback, CalendarGridAdapter.DateSelectionListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-private so CalendarLoadCallback can hide it; set only in the calendar layout branch
     * of onCreateView.
     */
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The inflated layout; CalendarLoadCallback looks up its snackbar anchor in it.
     */
    View rootView;
    // reference to button to go to previous month
    private ImageView prevMonthButton;
    // reference to button to go to next month
    private ImageView nextMonthButton;
    // Button displays the current month and year
    private Button monthButton;
    // the calendar gridview to show days as squares
    private GridView calendarGrid;
    // the calendar adapter that will the days for the calendar view
    private CalendarGridAdapter calendarAdapter;
    // month and year shown by the calendar (month is one based, i.e. 1
    // for January, 2 for February and so on)
    private int month, year;
    // View to show details for a particular day of the month
    private ListView activitiesList;
    // Calendar instance to handle the next, previous and current month data and
    // leap years etc.
    private Calendar calendar;
    /**
     * Events listed for the chosen day. CalendarItemClickListener indexes this list by clicked
     * position, so it must stay the list last handed to eventsAdapter.
     */
    ArrayList<ScheduleBeans> scheduleList;
    Activity activity;
    /**
     * Id of the refresh menu item. It is a final field with a constant initializer, so it can
     * serve as a case label in onItemSelected.
     */
    private final int refreshItemId = 1;
    private BannerView bannerHelper;
    private String scheduleUrl;
    private EventsAdapter eventsAdapter;
    /**
     * Parallel request lists built by buildDateRange: index 0 holds startDate and index 1 holds
     * finishDate.
     */
    private ArrayList<String> requestParamKeys, requestParamValues;
    /**
     * Bounds of the fetched window, with one-based months; rangeStartMonth 0 means no window has
     * been built yet, and onClick then loads. selectedDay is compared against cached day numbers
     * in onClick and reset to 0 after each click.
     */
    private int rangeStartMonth = 0, rangeStartYear = 0, rangeEndMonth = 0,
            rangeEndYear = 0, selectedDay = 0;

    /**
     * Pads to two digits for the request dates: 3 gives "03", 11 gives "11".
     */
    private String formatMonth(int month) {
        return month < 10 ? "0" + month : "" + month;
    }

    /**
     * Return new instance of this fragment. Required for navigation.
     *
     * @return new CalendarFragment
     */
    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    /**
     * Needs the calendar layout, since progressBar, month and year are set only there. The answer
     * arrives asynchronously in handleScheduleJson or CalendarLoadCallback.onError, and both hide
     * the progress bar again.
     */
    final void loadSchedule() {
        scheduleUrl = ServerUrl.getServerUrl(activity
                .getBaseContext())
                + "v1/schedule/getSchedule";
        buildDateRange();
        progressBar.setVisibility(View.VISIBLE);
        VolleyConnection mConnectService = new VolleyConnection(activity);
        // The current user's session token is attached to the request.
        mConnectService.setToken(AppSession.getInstance().getUser().getToken());
        mConnectService.setListener(new CalendarLoadCallback(this));
        mConnectService.post(scheduleUrl, requestParamValues,
                requestParamKeys);
    }

    /**
     * Redraws from cached session data only and never fetches. The events listed are for today's
     * day of the month placed in the displayed month and year: on the 14th while viewing month 5,
     * it lists day 14 of month 5.
     */
    final void showCalendar() {
        // Initialised
        calendarAdapter = new CalendarGridAdapter(activity.getApplicationContext(),
                month, year, this);
        calendarAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(calendarAdapter);
        // Show the Month
        showMonth(month, year);
        Calendar current_date = Calendar.getInstance();
        String day = "" + current_date.get(Calendar.DAY_OF_MONTH);
        showEventsForDate(day, "" + month, "" + year);
    }

    /**
     * Empties the current list in place so the adapter stops showing stale rows before the list is
     * replaced.
     */
    private void clearEvents() {
        scheduleList.clear();
        eventsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a window from six months before to six months after the shown month, both on the 1st.
     * For month 3 of year Y: 3 <= 6 becomes 15 in Y-1, and minus 6 gives 9, so startDate is
     * (Y-1)-09-01; the finish stays in Y at 3+6, so finishDate is Y-09-01. Month 9 of Y gives
     * Y-03-01 to (Y+1)-03-01.
     */
    private void buildDateRange() {
        requestParamValues = new ArrayList<>();
        requestParamKeys = new ArrayList<>();

        int start_y = year, start_m = month, finish_y = year, finish_m = month;

        // Borrows a year so that subtracting six cannot go below 1.
        if (start_m <= 6) {
            start_m = start_m + 12;
            start_y -= 1;
        }

        start_m -= 6;
        // Adding six past month 6 would exceed 12, so the finish wraps into the next year instead.
        if (month > 6) {
            finish_m -= 6;
            finish_y += 1;
        } else finish_m += 6;

        // Stored so onClick can tell when navigation reaches an edge of the loaded data.
        rangeStartMonth = start_m;
        rangeStartYear = start_y;
        rangeEndMonth = finish_m;
        rangeEndYear = finish_y;

        String startDate = start_y + "-" + formatMonth(start_m) + "-01";
        String endDate = finish_y + "-" + formatMonth(finish_m) + "-01";

        requestParamKeys.add("startDate");
        requestParamValues.add(startDate);
        requestParamKeys.add("finishDate");
        requestParamValues.add(endDate);
    }

    @Override
    public int getDisplayedMonth() {
        return month;
    }

    @Override
    public void goToPreviousMonth() {
        // Goes through the button's click so callers of this interface method get the same month
        // change and reload logic as a tap.
        prevMonthButton.performClick();
    }

    @Override
    public void goToNextMonth() {
        nextMonthButton.performClick();
    }

    /**
     * OnClick method to be called when the previous or next month button is pressed
     */
    @Override
    public void onClick(View v) {
        // The old month's events are dropped before the month changes.
        clearEvents();
        if (v == prevMonthButton) {
            // Wraps from January back to December of the previous year.
            if (month <= 1) {
                month = 12;
                year--;
            } else month--;
            // Reloads when no window exists yet or when the new month equals the window's start or
            // end month, the edge of the cached data. Any month strictly inside the window is
            // redrawn from the cache.
            if (rangeStartMonth == 0) {
                loadSchedule();
            } else if (rangeStartMonth == month && rangeStartYear == year) {
                loadSchedule();
            } else if (rangeEndMonth == month && rangeEndYear == year) {
                loadSchedule();
            } else {
                showCalendar();
            }
        }
        if (v == nextMonthButton) {
            // Wraps from December forward to January of the next year.
            if (month > 11) {
                month = 1;
                year++;
            } else month++;
            if (rangeStartMonth == 0) {
                loadSchedule();
            } else if (rangeStartMonth == month && rangeStartYear == year) {
                loadSchedule();
            } else if (rangeEndMonth == month && rangeEndYear == year) {
                loadSchedule();
            } else {
                showCalendar();
            }
        }
        // Works on whatever session data is present at this point; if loadSchedule was just
        // called, its response arrives later and replaces this data.
        ArrayList<ScheduleDataParentBeans> daysSchedule = AppSession
                .getInstance().getScheduleDataParents();
        for (ScheduleDataParentBeans currentMonth : daysSchedule) {
            // Cached month strings are split on "-" with the month number at index 1; only the
            // month is compared here, not the year.
            if (Integer.parseInt(currentMonth.getMonth().split("-")[1]) == month) {
                for (ScheduleDataBeans currentDay : currentMonth.getDays()) {
                    // Day dates are day/month/year strings split on "/".
                    if (Integer.parseInt(currentDay.getDate().split("/")[0]) == selectedDay) {
                        String day = currentDay.getDate().split("/")[0];
                        String month = currentDay.getDate().split("/")[1];
                        String year = currentDay.getDate().split("/")[2];
                        showEventsForDate(day, month, year);
                    }
                }
            }
        }
        // Reset so the next navigation does not reuse this day.
        selectedDay = 0;
    }

    /**
     * On Create method being used to initialised the instance variables as well
     * as setting up of widgets
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();

        // A non-blank tell-me value switches the whole screen to the tell-me layout, and the
        // calendar fields stay unset in that case.
        if (!AppSession.getInstance().getUser().getActivityTellMe().trim()
                .equals("")) {
            rootView = inflater.inflate(R.layout.calendar_tellme, container,
                    false);
            ImageView imgBanner = (ImageView) rootView.findViewById(R.id.iv_banner);
            if (BannerView.isBannerAllowed()) {
                bannerHelper = new BannerView(activity, imgBanner);
                bannerHelper.loadBanner();
            }
            WebView mPageContent = (WebView) rootView
                    .findViewById(R.id.wv_tellme);
            mPageContent.setBackgroundColor(Color.TRANSPARENT);
            mPageContent.getSettings().setBuiltInZoomControls(false);
            mPageContent.setHorizontalScrollBarEnabled(false);
            mPageContent.setBackgroundColor(0x00000000);
            // Webview transparent configuration
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                // Software layering lets the transparent background show through the WebView; the
                // surrounding check limits this to API 11 and above.
                mPageContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // Static HTML from a string resource, loaded with a null base URL.
            mPageContent.loadDataWithBaseURL(null,
                    getString(R.string.txt_tellme),
                    "text/html", "utf-8", null);
            FloatingActionButton goToTellme = (FloatingActionButton) rootView.findViewById(R.id.bt_goToTellme);
            goToTellme.setVisibility(View.VISIBLE);
            Animation fab_open = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.floating_button_open);
            goToTellme.startAnimation(fab_open);
            // Tapping the button opens the user's tell-me link.
            goToTellme.setOnClickListener(new TellMeButtonListener(this));
        } else {
            rootView = inflater.inflate(R.layout.calendar_fragment, container,
                    false);
            ImageView imgBanner = (ImageView) rootView.findViewById(R.id.iv_banner);
            if (BannerView.isBannerAllowed()) {
                bannerHelper = new BannerView(activity, imgBanner);
                bannerHelper.loadBanner();
            }
            // Month and year start at the current date in the default locale.
            calendar = Calendar.getInstance(Locale.getDefault());
            // get month number, one based
            month = calendar.get(Calendar.MONTH) + 1;
            // get current year
            year = calendar.get(Calendar.YEAR);
            // ImageView for previous month
            prevMonthButton = (ImageView) rootView.findViewById(R.id.prevMonth);
            // Setting click event listener for the previous month button
            prevMonthButton.setOnClickListener(this);
            // button that will update as the month changes
            monthButton = (Button) rootView.findViewById(R.id.currentMonth);
            monthButton.setText(DateFormat.format("MMMM yyyy",
                    calendar.getTime()));
            // ImageView for next month
            nextMonthButton = (ImageView) rootView.findViewById(R.id.nextMonth);
            // setting event listener for the next month button
            nextMonthButton.setOnClickListener(this);
            activitiesList = (ListView) rootView.findViewById(R.id.lv_eventos);
            activitiesList.setOnItemClickListener(new CalendarItemClickListener(this));
            progressBar = (ProgressBar) rootView
                    .findViewById(R.id.progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(
                    AppConstants.getColor2(activity, R.color.progressBarTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
            progressBar.setVisibility(View.GONE);
            // Custom View to utilize swipe to refresh method
            swipeRefresh = (SwipeRefreshLayout) rootView
                    .findViewById(R.id.swiperefresh);
            swipeRefresh.setOnRefreshListener(this);
            // grid view to show each day as a square with number
            calendarGrid = (GridView) rootView.findViewById(R.id.calendar);
            // The adapter receives this list at construction; showEventsForDate later passes
            // replacement lists through setEvents.
            scheduleList = new ArrayList<ScheduleBeans>();
            eventsAdapter = new EventsAdapter(activity, scheduleList);
            activitiesList.setAdapter(eventsAdapter);
            // Remove This Fucking Fade Effect!
            activitiesList.setVerticalFadingEdgeEnabled(false);
            // The first fetch starts as soon as the view is built.
            loadSchedule();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner exists only when BannerView allowed it at creation.
        if (bannerHelper != null) {
            bannerHelper.loadBanner();
        }
    }

    /**
     * Finds the first cached month whose "year-month" string matches, then collects the schedule
     * entries of every day in it whose day/month/year equals the arguments. Setting i to the list
     * size ends the outer loop after that first matching month. With no matches it shows one
     * placeholder row.
     */
    private void showEventsForDate(String day, String month, String year) {
        clearEvents();
        // A fresh list is built each time and handed to the adapter through setEvents.
        scheduleList = new ArrayList<ScheduleBeans>();
        for (int i = 0; i < AppSession.getInstance().getScheduleDataParents()
                .size(); i++) {
            String dt_Array [] = AppSession.getInstance().getScheduleDataParents().get(i).getMonth().split("-");
            int y = Integer.parseInt(dt_Array[0]);
            int m = Integer.parseInt(dt_Array[1]);
            if (y == Integer.parseInt(year)
                    && m == Integer.parseInt(month)) {
                ArrayList<ScheduleDataBeans> mDaySchedule = AppSession
                        .getInstance().getScheduleDataParents().get(i)
                        .getDays();
                for (int j = 0; j < mDaySchedule.size(); j++) {
                    String dayArray[] = mDaySchedule.get(j).getDate()
                            .split("/");
                    int sd = Integer.parseInt(dayArray[0]);
                    int sm = Integer.parseInt(dayArray[1]);
                    int sy = Integer.parseInt(dayArray[2]);
                    if (sd == Integer.parseInt(day)
                            && sm == Integer.parseInt(month)
                            && sy == Integer.parseInt(year)) {
                        for (ScheduleBeans moreSchedule : mDaySchedule.get(j)
                                .getSchedule())
                            scheduleList.add(moreSchedule);
                    }
                }
                // Stops scanning further months once the matching month has been handled.
                i = AppSession.getInstance().getScheduleDataParents().size();
            }
        }
        // Only the adapter update is inside the try, and failures there are logged rather than
        // shown.
        try {
            if (scheduleList.size() > 0) {
                eventsAdapter.setEvents(scheduleList);
                eventsAdapter.notifyDataSetChanged();
            } else {
                // Placeholder row with id "0". CalendarItemClickListener ignores id "0", so
                // tapping this row opens nothing.
                ScheduleBeans nullSchedule = new ScheduleBeans();
                nullSchedule.setId("0");
                nullSchedule.setTitle(getString(R.string.tv_without_events_list));
                nullSchedule.setHour("");
                scheduleList.add(nullSchedule);
                eventsAdapter.setEvents(scheduleList);
                eventsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.v(AppConstants.getLogTag(), e.toString());
        }
    }

    /**
     * Parses the response with Gson into GetScheduleJson and logs its return id and description.
     */
    final void handleScheduleJson(String response) {
        Gson gson = new Gson();
        GetScheduleJson scheduleData = gson.fromJson(response,
                GetScheduleJson.class);
        Log.v(AppConstants.getLogTag(), scheduleData.getInfoReturn()
                .getReturnID()
                + " " + scheduleData.getInfoReturn().getReturnDescr());

        // On the custom error code this sets the session's logged-in flag and finishes the host
        // activity. It returns before touching the progress bar or the cache.
        if (scheduleData.getInfoReturn().getReturnID() == AppConstants
                .getCustomErrorCode()) {
            AppSession.getInstance().setLoggedIn(true);
            this.activity.finish();
            return;
        }

        // Replaces the cached months for the whole window; showCalendar and showEventsForDate read
        // from here.
        AppSession.getInstance().setScheduleDataParents(
                scheduleData.getInfo().getMonthSchedule());
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        showCalendar();
    }

    /**
     * Rebuilds the grid adapter and the title for the given one-based month.
     */
    private void showMonth(int month, int year) {
        calendarAdapter = new CalendarGridAdapter(
                activity.getApplicationContext(), month, year, this);
        // Calendar months are zero-based, hence month - 1; using day 1 keeps the date valid for
        // every month.
        calendar.set(year, month - 1, 1);
        monthButton.setText(DateFormat.format("MMMM yyyy",
                calendar.getTime()));
        calendarAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(calendarAdapter);
    }

    @Override
    public boolean onCreateMenu(Menu menu, Activity activity) {

        // Refresh is offered only in the calendar layout, where loadSchedule's views exist.
        if (AppSession.getInstance().getUser().getActivityTellMe().trim()
                .equals("")) {
            MenuItem temp = menu.add(Menu.NONE, refreshItemId, 0,
                    R.string.menuitem_refresh);
            temp.setIcon(R.drawable.icon_refresh);
            temp.getIcon()
                    .mutate()
                    .setColorFilter(
                            AppConstants.getColor2(activity, R.color.ColorTintAppBar),
                            android.graphics.PorterDuff.Mode.SRC_IN);
            // Shown in the app bar when space allows, otherwise in the overflow.
            temp.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void onItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case refreshItemId:
            loadSchedule();
            break;
        }

    }

    /**
     * Called by CalendarGridAdapter when a day is tapped, with day, month and year strings.
     */
    @Override
    public void onDateSelected(String d, String m, String a) {
        showEventsForDate(d, m, a);
    }

    /**
     * Swipe-to-refresh fetches the window again, and handleScheduleJson stops the spinner.
     */
    @Override
    public void onRefresh() {
        loadSchedule();
    }
}
