/*
 * Checks day counting in Util and server storage in UserPreferences. The date test picks a zone
 * whose next clock change skips an hour and counts days to the day after it, so that the span is
 * an hour short of whole days. The server test saves, reads back and removes a Server, then reads
 * the last connected server from three separate keys.
 */
package app.galvabex.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.TimeZone;

import app.galvabex.TestApp;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Noon keeps each instant well inside its calendar day; from noon the day before a skipped
     * hour to noon the day after is 47 hours, yet it is two days.
     */
    private static long noon(LocalDate date, ZoneId zone) {
        return date.atTime(12, 0).atZone(zone).toInstant().toEpochMilli();
    }

    @Test
    public void dayCountsHoldAcrossASpringForwardNight() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // The zone whose next clock change is a spring-forward, so that from today to the day
            // after it the clocks only lose an hour.
            ZoneId zone = ZoneId.of("America/New_York");
            // If New York's next change is not a gap, Sydney's is tried; the chosen one is
            // asserted to be a gap below.
            ZoneOffsetTransition next = zone.getRules().nextTransition(Instant.now());
            if (!next.isGap()) {
                zone = ZoneId.of("Australia/Sydney");
                next = zone.getRules().nextTransition(Instant.now());
            }
            // Util's counts are compared in this zone, so the default is switched to it and
            // restored in finally for the other tests.
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            LocalDate today = LocalDate.now(zone);
            // The day after the transition's local date, so the span from today crosses the
            // skipped hour.
            LocalDate expiry = next.getDateTimeAfter().toLocalDate().plusDays(1);
            assertTrue(next.isGap());
            assertEquals(ChronoUnit.DAYS.between(today, expiry), Util.getRemainingDays(noon(expiry, zone)));

            // Two days before expiry the span straddles the transition: 47 hours between the two
            // noons, which must still count as 2.
            LocalDate created = expiry.minusDays(2);
            assertEquals(2, Util.getCountOfDays(String.valueOf(noon(created, zone)),
                    String.valueOf(noon(expiry, zone))));
            // A null start must count from today, giving the same number as getRemainingDays.
            assertEquals(ChronoUnit.DAYS.between(today, expiry),
                    Util.getCountOfDays(null, String.valueOf(noon(expiry, zone))));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void storedServer() throws Exception {
        UserPreferences prefs = TestApp.preferences();
        // Empty preferences hold no server.
        assertNull(prefs.getServer());

        Server server = new Server("Frankfurt", "vpn-a.test", false, "fb-1", true, 0);
        // Position is set after construction and must survive the save and read.
        server.setPosition(3);
        prefs.saveServer(server);
        Server stored = prefs.getServer();
        assertEquals("fb-1", stored.getFbID());
        assertEquals("vpn-a.test", stored.getServerIp());
        assertEquals("Frankfurt", stored.getServerNameStr());
        assertEquals(3, stored.getPosition());

        prefs.saveString(UserPreferences.PREF_USER_NAME, "5555");
        prefs.saveString(UserPreferences.PREF_USER_PASSWORD, "5555");
        // removeServer also clears the stored user name and password.
        prefs.removeServer();
        assertNull(prefs.getServer());
        assertNull(prefs.getString(UserPreferences.PREF_USER_NAME, null));
        assertNull(prefs.getString(UserPreferences.PREF_USER_PASSWORD, null));

        // The last connected server is read from these three string keys, not from the saved
        // Server.
        prefs.saveString(UserPreferences.SERVER_ID, "7");
        prefs.saveString(UserPreferences.SERVER_IP, "vpn-b.test");
        prefs.saveString(UserPreferences.SERVER_NAME, "Paris");
        Server last = prefs.getLastConnectedServer();
        assertEquals("7", last.getId());
        assertEquals("vpn-b.test", last.getServerIp());
        assertEquals("Paris", last.getServerNameStr());
    }
}
