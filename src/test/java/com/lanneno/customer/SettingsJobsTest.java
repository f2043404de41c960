/*
 * Checks the settings screen against both the app's cached user and the server profile. Each test
 * starts with openSettings, which logs a new customer in and waits for the Settings fragment. The
 * switch tests write the three settings as notification/sound/vibration strings. One is read from
 * AppSession's UserDTO, the other from the profile JSON that ProfileJobsTest.profile fetches, and
 * the two are compared. requests counts update-setting calls in the log, so a test can show that a
 * tap sent nothing.
 */
package com.lanneno.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanneno.R;
import com.lanneno.dto.UserDTO;
import com.lanneno.testing.App;
import com.lanneno.util.AppSession;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 44-46 from the app's start, logged in: the notification switches, the terms and privacy
 * pages and the app info; then the rules of the switches.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void notificationSwitchTurnsAllThreeOff() throws JSONException {
        HomeActivity home = openSettings();
        // A single tap on the notification switch turns all three settings off, in the app and on
        // the server.
        App.click(home.findViewById(R.id.iv_btn_notification));
        App.waitFor("the setting", () -> "0".equals(new AppSession(home).getUser().getNotification_setting()));
        assertEquals("0/0/0", settings(new AppSession(home).getUser()));
        assertEquals("0/0/0", settings(ProfileJobsTest.profile(home)));
    }

    @Test
    public void termsAndPrivacyShowTheServersPages() {
        HomeActivity home = openSettings();
        App.click(home.findViewById(R.id.ll_terms_condition));
        // The terms page is loaded into the WebView as HTML data, so the test reads the data last
        // given to it.
        App.waitFor("the terms", () -> page(home).contains("<h3>Terms and Conditions</h3>"));
        assertTrue(App.texts(home).contains(home.getString(R.string.terms_condition)));
        // Back must return to Settings before the privacy row can be clicked.
        home.onBackPressed();
        App.waitFor("the settings", () -> App.screen(home) instanceof Settings);
        App.click(home.findViewById(R.id.ll_privacy));
        App.waitFor("the privacy policy", () -> page(home).contains("<h3>Privacy Policy</h3>"));
    }

    @Test
    public void appInfoShowsTheShopsContacts() {
        HomeActivity home = openSettings();
        App.click(home.findViewById(R.id.ll_app_info));
        // The phone number serves as the sign that the info has arrived; the other contacts are
        // checked after it.
        App.waitFor("the app info", () -> App.texts(home).contains("9000000000"));
        String texts = App.texts(home);
        assertTrue(texts, texts.contains("12 AB Road, Vijay Nagar, Indore 452010\n"));
        assertTrue(texts, texts.contains("support@shop-backend.example\n"));
        assertTrue(texts, texts.contains("https://www.shop-backend.example\n"));
    }

    @Test
    public void soundAndVibrationSwitchOnlyWhileNotificationsAreOn() throws JSONException {
        HomeActivity home = openSettings();
        AppSession session = new AppSession(home);
        App.click(home.findViewById(R.id.iv_btn_sound));
        // Turning sound off alone leaves notification and vibration on.
        App.waitFor("sound off", () -> "1/0/1".equals(settings(session.getUser())));
        App.click(home.findViewById(R.id.iv_btn_vibration));
        App.waitFor("vibration off", () -> "1/0/0".equals(settings(session.getUser())));
        assertEquals("1/0/0", settings(ProfileJobsTest.profile(home)));

        App.click(home.findViewById(R.id.iv_btn_notification));
        App.waitFor("all off", () -> "0/0/0".equals(settings(session.getUser())));
        // Counted after all settings are off. The sound and vibration taps that follow must send
        // no update and change nothing.
        int sent = requests();
        App.click(home.findViewById(R.id.iv_btn_sound));
        App.click(home.findViewById(R.id.iv_btn_vibration));
        assertEquals(sent, requests());
        assertEquals("0/0/0", settings(ProfileJobsTest.profile(home)));

        // Turning notifications back on also turns sound and vibration on, instead of restoring
        // their earlier off state.
        App.click(home.findViewById(R.id.iv_btn_notification));
        App.waitFor("all on", () -> "1/1/1".equals(settings(session.getUser())));
        assertEquals("1/1/1", settings(ProfileJobsTest.profile(home)));
    }

    private static HomeActivity openSettings() {
        String mobile = App.newCustomer();
        HomeActivity home = App.logIn(mobile, App.PASSWORD);
        App.drawer(home, "Settings");
        App.waitFor("Settings", () -> App.screen(home) instanceof Settings);
        return home;
    }

    /** Notification/sound/vibration as the user holds them, e.g. "1/0/1". */
    private static String settings(UserDTO user) {
        return user.getNotification_setting() + "/" + user.getSound_setting() + "/" + user.getVibration_setting();
    }

    private static String settings(JSONObject user) throws JSONException {
        return user.getString("notification_setting") + "/" + user.getString("sound_setting") + "/"
                + user.getString("vibration_setting");
    }

    /** The update-setting calls the app has sent so far. */
    private static int requests() {
        int count = 0;
        // Counts only the log lines of the request task whose message ends in the update-setting
        // path.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DBVolleyApiTask")) {
            count += item.msg.endsWith("/update-setting") ? 1 : 0;
        }
        return count;
    }

    /** The HTML the WebView on screen was given. */
    private static String page(HomeActivity home) {
        WebView web = home.findViewById(R.id.web_view);
        // Returns an empty string when the WebView is absent or nothing has been loaded yet, so a
        // poll before the page arrives simply finds no match.
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
