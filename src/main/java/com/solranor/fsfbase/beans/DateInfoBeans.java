/*
 * Holds a server date string with its time-zone ID and turns it into text in the device's current
 * time zone. Both conversions parse the date as "yyyy-MM-dd HH:mm:ss" in the stored zone and then
 * format that same instant in the zone from Calendar.getInstance(). Any exception ends in an empty
 * string rather than an error. timezone_type is only stored and returned.
 */
package com.solranor.fsfbase.beans;

import android.util.Log;

import com.solranor.fsfbase.util.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateInfoBeans {

    /**
     * date must match yyyy-MM-dd HH:mm:ss; timezone is a TimeZone ID, and an ID
     * TimeZone.getTimeZone does not recognise silently becomes GMT.
     */
    private String date, timezone, timezone_type;

    public String getDate() {
        return date;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTimezone_type() {
        return timezone_type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezone_type(String timezone_type) {
        this.timezone_type = timezone_type;
    }

    /**
     * Returns "" on any exception: null or unparseable date, or a format pattern SimpleDateFormat
     * rejects. Example: date "2020-05-10 12:00:00", timezone "UTC", device zone three hours behind
     * UTC, format "dd/MM HH:mm" gives "10/05 09:00".
     */
    public String convertTimeZone(String format) {

        SimpleDateFormat sdf = null;
        String dateFormated = "";

        try {

            Log.d(AppConstants.getLogTag(), "Date =" + date);
            Log.d(AppConstants.getLogTag(), "TimeZone =" + timezone);

            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone(timezone));
            Date myDate = sdf.parse(date);

            // Dates before this cut-off are treated as having no value and give "". The cut-off is
            // read in the same source zone as the date.
            if (myDate.before(sdf.parse("2000-01-01 15:00:00")))
                return "";

            Log.d(AppConstants.getLogTag(), "Parsed =" + myDate.toString());

            TimeZone tz = Calendar.getInstance().getTimeZone();
            Log.d(AppConstants.getLogTag(), "Device Timezone =" + tz.getID());

            // Rebuilding the zone from its ID yields the device's default zone, so output follows
            // the phone's setting.
            TimeZone timeZone = TimeZone.getTimeZone(tz.getID());

            SimpleDateFormat sdf2 = new SimpleDateFormat(format);
            sdf2.setTimeZone(timeZone);

            dateFormated = sdf2.format(myDate);

        } catch (Exception e) {
            return "";
        }
        return dateFormated;
    }


    /**
     * Same conversion as convertTimeZone but with a fixed "HH:mm" output and no lower date limit.
     * Example: "2020-05-10 18:30:00" in "UTC" on a device three hours behind UTC gives "15:30".
     */
    public String convertCallTimeZone() {

        SimpleDateFormat sdf = null;
        String dateFormated = "";

        try {

            Log.d(AppConstants.getLogTag(), "Date =" + date);
            Log.d(AppConstants.getLogTag(), "TimeZone =" + timezone);

            // A time whose hour and minute are 00:00 (e.g. "2020-05-10 00:00:45") returns "00:00"
            // at once, with no zone conversion. A null date throws here and is caught, giving "".
            if (date.indexOf("00:00:") != -1)
                return "00:00";

            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone(timezone));
            Date myDate = sdf.parse(date);

            Log.d(AppConstants.getLogTag(), "Parsed =" + myDate.toString());

            TimeZone tz = Calendar.getInstance().getTimeZone();
            Log.d(AppConstants.getLogTag(), "Device Timezone =" + tz.getID());

            TimeZone timeZone = TimeZone.getTimeZone(tz.getID());

            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            sdf2.setTimeZone(timeZone);

            dateFormated = sdf2.format(myDate);

        } catch (Exception e) {
            return "";
        }

        return dateFormated;
    }

}
