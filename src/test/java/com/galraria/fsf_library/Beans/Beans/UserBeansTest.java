/*
 * Checks two rules on the user record parsed from login JSON. checkEmptyText replaces empty texts
 * with string resources and keeps non-empty ones, in both the library UserBeans and the fsfbase
 * UserBeans. When Gson is built with PostProcessingEnabler, the waiting area's four times are
 * converted into the JVM's default time zone as "HH:mm" strings. The second test changes that
 * default, so restoreZone puts the captured zone back after every test.
 */
package com.galraria.fsf_library.Beans.Beans;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the login's user record carries for the pages that read it: empty texts get the
 * app's defaults, and the waiting areas' calling hours come out in the device's time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBeansTest {

    /**
     * Captured when the test instance is built, before any test changes the default, so the JVM's
     * real zone can be restored and does not leak into later tests.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void emptyTextsGetTheDefaultsAndGivenOnesStay() {
        Context context = RuntimeEnvironment.getApplication();
        String json = "{\"texts\":{\"schoolText\":\"\",\"contactschoolText\":\"Ligue 3333-0000\",\"exitText\":\"\"}}";
        // Both UserBeans classes are read from the same JSON so that the loop below holds them to
        // identical results.
        UserBeans.Text texts = new Gson().fromJson(json, UserBeans.class).getTexts();
        com.solranor.fsfbase.beans.UserBeans.Text appTexts =
                new Gson().fromJson(json, com.solranor.fsfbase.beans.UserBeans.class).getTexts();

        // schoolText and exitText are empty strings and become the txt_schoolInfo and
        // txt_temporaryAuthorization texts. contactschoolText is non-empty and must survive
        // unchanged.
        texts.checkEmptyText(context);
        appTexts.checkEmptyText(context);

        for (String[] got : new String[][] {
                {texts.getSchoolText(), texts.getContactschoolText(), texts.getExitText()},
                {appTexts.getSchoolText(), appTexts.getContactschoolText(), appTexts.getExitText()}}) {
            assertEquals(context.getString(com.solranor.fsfmaplebearcampogrande.R.string.txt_schoolInfo), got[0]);
            assertEquals("Ligue 3333-0000", got[1]);
            assertEquals(context.getString(com.solranor.fsfmaplebearcampogrande.R.string.txt_temporaryAuthorization), got[2]);
        }
    }

    @Test
    public void callingHoursArePostProcessedIntoTheDeviceZone() {
        // GMT-1 is two hours ahead of the GMT-3 in the JSON, so every converted hour is the input
        // plus two.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-1"));
        // Only this Gson runs the post-processing. The plain Gson below parses the same JSON and
        // leaves the converted fields null, which shows the conversion happens at parse time and
        // not in the getters.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        String area = "{\"waitingArea\":[{\"name\":\"Portão A\","
                + "\"startTimeM\":{\"date\":\"2020-03-02 07:15:00\",\"timezone\":\"GMT-3\"},"
                + "\"finishTimeM\":{\"date\":\"2020-03-02 00:00:00\",\"timezone\":\"GMT-3\"},"
                + "\"startTimeV\":{\"date\":\"2020-03-02 17:30:00\",\"timezone\":\"GMT-3\"},"
                + "\"finishTimeV\":{\"date\":\"meio-dia\",\"timezone\":\"GMT-3\"}}]}";

        WaitingAreaBeans processed = gson.fromJson(area, UserBeans.class).getWaitingArea().get(0);
        WaitingAreaBeans plain = new Gson().fromJson(area, UserBeans.class).getWaitingArea().get(0);

        // Worked example: 07:15 at GMT-3 is 10:15 UTC, which is 09:15 at GMT-1.
        assertEquals("09:15", processed.getStartTimeMTimeZone());
        // midnight stands for no time and is not converted
        assertEquals("00:00", processed.getFinishTimeMTimeZone());
        // 17:30 at GMT-3 becomes 19:30 at GMT-1.
        assertEquals("19:30", processed.getStartTimeVTimeZone());
        // "meio-dia" cannot be parsed as a date, and the converted value becomes an empty string
        // instead of an error.
        assertEquals("", processed.getFinishTimeVTimeZone());
        assertEquals(null, plain.getStartTimeMTimeZone());
    }
}
