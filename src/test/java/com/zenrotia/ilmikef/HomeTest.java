/*
 * Checks what the home screen does with the server's replies for a fresh device. It covers what
 * home shows and stores for a registered profile, how it reacts when no profile matches the
 * device, and which notice the ayarlar row triggers. Server rows are seeded and changed with the
 * base class's SQL helpers, and every check waits on the UI instead of sleeping a fixed time.
 */
package com.zenrotia.ilmikef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.material.badge.BadgeDrawable;

import org.junit.Test;

import java.sql.Connection;

/** Job 2 (Home) and the notices it rests on. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsCreditsStoresProfileRefreshesAndOpensCreditTab() throws Exception {
        // The answered message with okundu left null is the one unread message behind the badge
        // count of 1.
        String pid = register(80, 2);
        message(1, true, "Uzun bir ömür.", 0, null);
        MainActivity activity = startMain(null);

        waitUntil(() -> text(activity, R.id.txtAnaSayfaKredi).equals("Normal Kredi: 80"));
        assertEquals("VIP Kredi: 2", text(activity, R.id.txtAnaSayfaVipKredi));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Preferences filled from the server profile: the registered flag, the pid as UID, and the
        // e-mail.
        assertEquals(1, prefs.getInt("IsRecorded", 0));
        assertEquals(Integer.parseInt(pid), prefs.getInt("UID", 0));
        assertEquals("ali@example.com", prefs.getString("eposta", ""));
        waitUntil(() -> {
            BadgeDrawable badge = MainActivity.bottomNavigationView.getBadge(R.id.mesajFragment);
            return badge != null && badge.getNumber() == 1;
        });

        // Changed on the server only, so the new value 5 can appear only through the refresh.
        sql("UPDATE kullanicilar SET kredi = 5 WHERE aid = ?", aid);
        swipeDown(activity.findViewById(R.id.anaSayfaSwipeRefLayout));
        waitUntil(() -> text(activity, R.id.txtAnaSayfaKredi).equals("Normal Kredi: 5"));

        // The VIP credit line also works as a link to the credit tab.
        activity.findViewById(R.id.txtAnaSayfaVipKredi).performClick();
        assertEquals(R.id.krediFragment, destination());
    }

    @Test
    public void replyArrivingAfterHomeWasLeftAndReopenedIsHandled() throws Exception {
        register(80, 0);
        MainActivity activity;
        // Home's first requests stay blocked while the tab is switched away and back, so their
        // replies reach a home screen that was left and rebuilt.
        try (Connection held = holdServer()) {
            activity = startMain(null);
            MainActivity.bottomNavigationView.setSelectedItemId(R.id.mesajFragment);
            MainActivity.bottomNavigationView.setSelectedItemId(R.id.anasayfaFragment);
            settle();
        }
        waitUntil(() -> text(activity, R.id.txtAnaSayfaKredi).equals("Normal Kredi: 80"));
        // Lets any remaining late replies run before the test ends.
        settle();
    }

    @Test
    public void unknownDeviceIsSentToProfileWithPrefsCleared() {
        // Preferences claim a registered user, but no kullanicilar row has this device's aid.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putInt("IsRecorded", 1).putInt("UID", 9).commit();
        MainActivity activity = startMain(null);

        waitUntil(() -> destination() == R.id.profilFragment);
        assertEquals("Lütfen Profil Bilgilerinizi Kayıt Edin!", toast());
        // The registered flag is removed outright, not just set to 0.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("IsRecorded"));
    }

    @Test
    public void maintenanceAndUpdateNotices() throws Exception {
        register(80, 0);
        sql("UPDATE ayarlar SET bakimdami = 1");
        // Each startMain builds a new MainActivity, so each notice comes from a fresh start.
        startMain(null);
        waitUntil(() -> "Uygulama Bakımda".equals(dialogTitle()));
        dialog().dismiss();

        // versiyon 10 against the reset value 9, with the update marked mandatory, gives the
        // warning dialog; once it is not mandatory, only a toast appears.
        sql("UPDATE ayarlar SET bakimdami = 0, versiyon = 10, mecburi_guncelleme = 1");
        startMain(null);
        waitUntil(() -> "Güncelleme Uyarısı".equals(dialogTitle()));
        dialog().dismiss();

        sql("UPDATE ayarlar SET mecburi_guncelleme = 0");
        startMain(null);
        waitUntil(() -> toast() != null && toast().startsWith("Uygulamanız İçin Güncelleme Mevcut!"));
        assertEquals(null, dialogTitle());
    }
}
