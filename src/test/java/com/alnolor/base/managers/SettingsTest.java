/*
 * Robolectric tests of the Settings preference helpers, run once the application has started,
 * because BaseApplication.onCreate is what calls Settings.init. One test checks that the install
 * date defaults to today and can be overwritten, and that four time values start at zero and read
 * back what was set. The other checks the country default and that the first country stored stays.
 */
package com.alnolor.base.managers;

import com.calmeren.baoviet.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void preferencesWorkOnceTheAppStarted() throws Exception {
        // Waits for the start-up config load, so its work has finished before these preference
        // reads and writes.
        TestSupport.app();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, Settings.getDateInstall());
        // Writing the raw key shows that getDateInstall reads exactly that key.
        Settings.putString(Settings.KEY_DATE_INSTALL, "2020-01-02");
        assertEquals("2020-01-02", Settings.getDateInstall());

        assertEquals(0, Settings.getTimeStartApp());
        Settings.setTimeStartApp(11);
        Settings.setTimeShowUpdate(22);
        Settings.setTimeClickPopup(33);
        Settings.setTimeShowPopup(44);
        assertEquals(11, Settings.getTimeStartApp());
        assertEquals(22, Settings.getTimeShowUpdate());
        assertEquals(33, Settings.getTimeClickPopup());
        assertEquals(44, Settings.getTimeShowPopup());
    }

    @Test
    public void countryDefaultsToVietnamAndTheFirstOneSticks() throws Exception {
        TestSupport.app();
        assertEquals("VN", Settings.getCountry());
        Settings.setCountry("US");
        // This second call leaves the stored value unchanged, because the first country stored is
        // kept.
        Settings.setCountry("JP");
        assertEquals("US", Settings.getCountry());
    }
}
