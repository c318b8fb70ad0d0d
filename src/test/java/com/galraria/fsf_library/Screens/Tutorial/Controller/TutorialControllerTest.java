/*
 * Checks which pages the tutorial's ViewPager holds for given user settings and extras. walk
 * stores the settings in AppState, starts TutorialController, and reads each page's title before
 * tapping next. It then requires the activity to finish with RESULT_OK. titles builds the expected
 * list from string resources named by page number, so each test compares the pages shown against
 * resource ids.
 */
package com.galraria.fsf_library.Screens.Tutorial.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.banner.core.AppState;
import app.core.ViewIds;

import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tutorial shows the pages the user's settings call for, then closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class TutorialControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the tutorial to its end with the next button and returns the page titles seen. */
    private List<String> walk(String settings, boolean callScreen, boolean chooseSchool, int customType) {
        // The settings go into AppState before the activity is built, so the page list the
        // controller builds reflects them.
        AppState.getInstance().setUserBeans(context, new Gson().fromJson("{\"settings\":" + settings + "}", UserBeans.class));
        Intent intent = new Intent(context, TutorialController.class).putExtra("isCallTutorial", callScreen)
                .putExtra("isChooseSchool", chooseSchool).putExtra("customType", customType);
        TutorialController a = Robolectric.buildActivity(TutorialController.class, intent).setup().get();
        ViewPager pager = a.findViewById(ViewIds.pager);
        List<String> titles = new ArrayList<>();
        // Next is tapped once per page, so the tap on the last page is the one that must close the
        // tutorial.
        for (int k = 0; k < pager.getAdapter().getCount(); k++) {
            // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and the
            // position, which reaches page k without scrolling.
            Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + k);
            titles.add(((TextView) page.getView().findViewById(ViewIds.title_tutorial)).getText().toString());
            a.findViewById(ViewIds.bt_next).performClick();
            // Lets the page change settle before the next title is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return titles;
    }

    /**
     * Turns a prefix and page numbers into resource names: prefix "" and page 4 give
     * tutorial_title_4. An unknown name gives id 0, and getString then throws.
     */
    private List<String> titles(String prefix, int... pages) {
        List<String> titles = new ArrayList<>();
        for (int p : pages) {
            titles.add(context.getString(context.getResources().getIdentifier("tutorial_" + prefix + "title_" + p, "string", context.getPackageName())));
        }
        return titles;
    }

    @Test
    public void showsEveryCallPageTheSettingsAllow() {
        String all = "{\"allowEmergency\":1,\"customType\":0,\"allowSchedule\":1,\"allowBulletin\":0,\"allowAuth\":1,\"allowTempAuth\":1}";
        // With emergency, schedule, authorization and temporary authorization allowed, the call
        // tutorial shows pages 4 to 8.
        assertEquals(titles("", 4, 5, 6, 7, 8), walk(all, true, true, 0));
    }

    @Test
    public void picksPagesFromSettingsAndAppType() {
        String few = "{\"allowEmergency\":0,\"customType\":0,\"allowSchedule\":0,\"allowBulletin\":0,\"allowAuth\":0,\"allowTempAuth\":1}";
        // With only temporary authorization allowed, pages 5, 6 and 8 drop out and 4 and 7 remain.
        assertEquals(titles("", 4, 7), walk(few, true, true, 0));
        String edugo = "{\"allowAuth\":1,\"allowTempAuth\":0}";
        // customType 4 switches to the edugo_ resource set, which gives pages 3, 4 and 5 for these
        // settings.
        assertEquals(titles("edugo_", 3, 4, 5), walk(edugo, true, true, 4));
        // With neither flag set, the tutorial shows a fixed welcome title followed by page 3.
        assertEquals(Arrays.asList("Bem-vindo ao Bright Rides", titles("", 3).get(0)), walk(few, false, false, 0));
    }
}
