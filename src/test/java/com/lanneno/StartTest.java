/*
 * Launches MainActivity under Robolectric, waits until the Login screen shows, and checks that by
 * then the app session stores the base URL of the backend replacement.
 */
package com.lanneno;

import static org.junit.Assert.assertEquals;

import com.lanneno.testing.App;
import com.lanneno.testing.Backend;
import com.lanneno.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startStoresTheServerUrlsAndReachesLogin() {
        MainActivity activity = App.launch();
        App.waitFor("Login", () -> App.screen(activity) instanceof Login);
        assertEquals(Backend.BASE_URL, new AppSession(activity).getUrls().getBaseUrl());
    }
}
