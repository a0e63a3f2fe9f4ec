/*
 * Tests start-up and leaving the app for a registered user with 80 credits. It checks that
 * MainActivity locks portrait orientation, has four bottom tabs and lands on home. It also checks
 * that the activity creates the default notification channel and that the Firebase token appears
 * in the user row. The banner must show REKLAM, and a later tab change must move the destination.
 * A mesaj extra of 7 opens the messages destination directly. A back press only asks for
 * confirmation, and the negative answer leaves the activity alive.
 */
package com.zenrotia.ilmikef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

/** Jobs 1 (Start) and 11 (Leave the app). */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsHomeWithNavigationChannelTokenAndBanner() throws Exception {
        register(80, 0);
        MainActivity activity = startMain(null);

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(4, MainActivity.bottomNavigationView.getMenu().size());
        assertEquals(R.id.anasayfaFragment, destination());
        assertNotNull(activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(activity.getString(R.string.default_notification_channel_id)));
        // The token is polled for with waitForSql instead of asserted once, since start-up may
        // store it later.
        waitForSql(FirebaseMessaging.getInstance().getToken().getResult(), "SELECT fcm_token FROM kullanicilar WHERE aid = ?", aid);
        // The banner view here is a TextView, and loadAd sets its text to REKLAM.
        assertEquals("REKLAM", ((android.widget.TextView) activity.findViewById(R.id.adView)).getText().toString());

        MainActivity.bottomNavigationView.setSelectedItemId(R.id.krediFragment);
        assertEquals(R.id.krediFragment, destination());
    }

    @Test
    public void mesajExtraSevenOpensMessages() throws Exception {
        register(80, 0);
        Intent extras = new Intent().putExtra("mesaj", 7);
        startMain(extras);
        assertEquals(R.id.mesajFragment, destination());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        register(80, 0);
        MainActivity activity = startMain(null);

        // Both down and up events are sent because a back press is only complete on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("Uygulama Kapatma", dialogTitle());
        assertFalse(activity.isFinishing());

        // The negative button closes the dialog without finishing or destroying the activity.
        dialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog().isShowing());
        assertTrue(!activity.isFinishing() && !activity.isDestroyed());
    }
}
