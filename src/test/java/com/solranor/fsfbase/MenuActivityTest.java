package com.solranor.fsfbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J10: the menu's drawer pages as the user's settings show them, and logout. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest extends EntryFlow {

    private static final int[] ITEMS = {R.id.nav_agenda, R.id.nav_noticias, R.id.nav_autorizacoes, R.id.nav_historico,
            R.id.nav_colegio, R.id.nav_contatos, R.id.nav_studentApp, R.id.nav_schoolBus, R.id.nav_qrCodeReader,
            R.id.nav_qrCodeGenerator, R.id.nav_changePassword, R.id.nav_configuracoes, R.id.nav_baia};
    private static final String[] PAGES = {"CalendarFragment", "NewsletterFragment", "StudentListFragment",
            "StudentListFragment", "SchoolInfoFragment", "ContactSchoolFragment", "StudentAppFragment", "RefreshTarget",
            "QrCodeReaderFragment", "QrCodeFragment", "UserInfoFragment", "SettingsFragment", "LaneFragment"};

    private static Menu drawer(MenuActivity menu) {
        return ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void j10_opensEveryDrawerPageThenLogsOut() throws Exception {
        MenuActivity menu = toMenu(MARIA, "senha123");
        for (int i = 0; i < ITEMS.length; i++) {
            assertTrue(PAGES[i], drawer(menu).findItem(ITEMS[i]).isVisible());
            drawer(menu).performIdentifierAction(ITEMS[i], 0);
            settle(400);
            assertEquals(PAGES[i], page(menu));
        }

        String token = AppSession.getInstance().getUser().getToken();
        drawer(menu).performIdentifierAction(R.id.nav_logout, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle(0);
        assertTrue(menu.isFinishing());
        assertEquals("", file(AppConstants.getTokenFileName()));
        waitFor(() -> {
            try {
                return post("v1/banner/getBanner", token, "").getAsJsonObject("infoReturn").get("returnID").getAsInt() == -97;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void drawerShowsOnlyWhatTheUsersSettingsAllow() throws Exception {
        JsonObject joao = guardian(1), settings = joao.getAsJsonObject("settings");
        for (String off : new String[]{"allowSchedule", "allowBulletin", "schoolBus", "allowSendStudentNotification",
                "allowQrCodeReader", "allowQrCodeGenerator"}) {
            settings.addProperty(off, 0);
        }
        joao.addProperty("fsfUser", 0);
        joao.getAsJsonArray("students").get(0).getAsJsonObject().addProperty("kinship", "2");
        MenuActivity menu = toMenu(JOAO, "senha456");

        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < drawer(menu).size(); i++) {
            if (drawer(menu).getItem(i).isVisible()) shown.add(drawer(menu).getItem(i).getItemId());
        }
        assertEquals(List.of(R.id.nav_baia, R.id.nav_historico, R.id.nav_colegio, R.id.nav_contatos,
                R.id.nav_configuracoes, R.id.nav_logout), shown);
    }
}
