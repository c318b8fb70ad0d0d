/*
 * Turns a date string paired with a time zone ID into text in the device's default time zone. Both
 * methods parse date as yyyy-MM-dd HH:mm:ss in the zone named by timezone, then reformat that same
 * instant in the device zone. convertCallTimeZone always gives HH:mm, while convertTimeZone takes
 * its output pattern from the caller. date and timezone must be set before either call, and any
 * failure yields an empty string instead of an exception.
 */
package com.galraria.fsf_library.Beans.Beans;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateInfoBeans {

    private String date;
    private String timezone;
    private String timezone_type;

    public String convertCallTimeZone() {
        try {
            Logger.logVerbose(AppConstants.getAppName(),"Date ="+date);
            Logger.logVerbose(AppConstants.getAppName(),"TimeZone ="+timezone);

            // Colons appear only in the time part, so this matches only an hour and minute of
            // 00:00; "2020-05-10 00:00:00" returns "00:00" with no zone shift at all.
            if (date.indexOf("00:00:") != -1){
                return "00:00";

            } else {
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // An unknown zone ID makes TimeZone fall back to GMT rather than fail.
                outputFormat.setTimeZone(TimeZone.getTimeZone(timezone));
                Date dateParsed = outputFormat.parse(date);
                Logger.logVerbose(AppConstants.getAppName(),"Parsed ="+dateParsed.toString());

                Calendar cal = Calendar.getInstance();
                TimeZone tz = cal.getTimeZone();

                Logger.logVerbose(AppConstants.getAppName(),"Device Timezone ="+tz.getID());

                outputFormat = new SimpleDateFormat("HH:mm");
                tz = TimeZone.getTimeZone(tz.getID());
                outputFormat.setTimeZone(tz);

                // Example: "2020-05-10 07:30:00" in zone "UTC" on a device whose default zone is
                // three hours behind UTC gives "04:30".
                return outputFormat.format(dateParsed);
            }

        } catch (Exception ex) {
            // A null date, or a string that does not match the pattern, ends up here.
            return "";
        }
    }

    public String convertTimeZone(String pattern) {
        try {
            Logger.logVerbose(AppConstants.getAppName(),"Date ="+date);
            Logger.logVerbose(AppConstants.getAppName(),"TimeZone ="+timezone);

            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            outputFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            Date dateParsed = outputFormat.parse(date);


            // The cutoff is parsed with the same formatter, so it is read in the bean's own zone;
            // earlier instants return an empty string.
            if (dateParsed.before(outputFormat.parse("2000-01-01 15:00:00"))){
                return "";
            }
            Logger.logVerbose(AppConstants.getAppName(),"Parsed ="+dateParsed.toString());

            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();

            Logger.logVerbose(AppConstants.getAppName(),"Device Timezone ="+tz.getID());

            tz = TimeZone.getTimeZone(tz.getID());
            outputFormat = new SimpleDateFormat(pattern);
            outputFormat.setTimeZone(tz);

            return outputFormat.format(dateParsed);

        } catch (Exception ex) {
            return "";
        }
    }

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
}
