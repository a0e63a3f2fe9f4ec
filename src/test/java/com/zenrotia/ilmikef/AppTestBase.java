/*
 * Base for the app tests. It starts the server once per test class, gives each test a fresh random
 * ANDROID_ID so that its rows in kullanicilar and mesajlar are its own, and resets the shared
 * ayarlar row after each test. Tests seed data through sql, register and message, launch with
 * startMain, and then pump the main looper with waitUntil or settle, since replies to background
 * requests only take effect when that looper runs. holdServer delays replies so late arrivals can
 * be tested.
 */
package com.zenrotia.ilmikef;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.IlmikefServer;

/** Runs the app in Robolectric against the server stand-in, each test as a new device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * ANDROID_ID of the current test device; the SQL helpers also use it as the key to its rows.
     */
    protected String aid;
    /**
     * Controller from the last startMain call, kept so tests can pause and resume the activity.
     */
    protected ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() throws Exception {
        IlmikefServer.start();
    }

    @Before
    public void newDevice() {
        aid = "test-" + UUID.randomUUID();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, aid);
        // With no test purchase set, a purchase flow ends as cancelled, as CreditTest's first step
        // checks. Resetting it here stops one test's purchase from carrying into the next.
        BillingClient.setTestPurchase(null);
    }

    @After
    public void defaultSettings() throws Exception {
        // ayarlar is shared by every device, so a test that turns on maintenance or a version
        // notice would otherwise affect the tests after it.
        sql("UPDATE ayarlar SET bakimdami = 0, kredi_kazanma_kapat = 0, versiyon = 9, mecburi_guncelleme = 0, reklam_kredi = 3");
    }

    /**
     * Binds params by position starting at 1. Returns the first column of the first row as text,
     * or null for a statement with no result set (such as an UPDATE) or a query with no rows.
     * INSERT ... RETURNING therefore yields the new key.
     */
    protected static String sql(String sql, Object... params) throws Exception {
        try (Connection c = IlmikefServer.db(); PreparedStatement statement = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) statement.setObject(i + 1, params[i]);
            if (!statement.execute()) return null;
            try (ResultSet rows = statement.getResultSet()) {
                return rows.next() ? rows.getString(1) : null;
            }
        }
    }

    /** Holds back the server's replies (each endpoint first updates kullanicilar) until this is closed. */
    protected static Connection holdServer() throws Exception {
        Connection c = IlmikefServer.db();
        // The lock lasts only while its transaction is open. Autocommit is turned off so the
        // transaction stays open until the caller closes the connection in try-with-resources.
        c.setAutoCommit(false);
        c.createStatement().execute("LOCK TABLE kullanicilar");
        return c;
    }

    /** This device as a saved profile with the given credits; its pid. */
    protected String register(int kredi, int vkredi) throws Exception {
        // Every profile field except the two credit counts is fixed; the returned pid comes back
        // as a string.
        return sql("INSERT INTO kullanicilar (aid, yas, el, iliski, cinsiyet, eposta, kredi, vkredi) VALUES (?, 30, 1, 2, 1, 'ali@example.com', ?, ?) RETURNING pid",
                aid, kredi, vkredi);
    }

    /** A message of this device as the reader left it; its id. */
    protected String message(int kategori, boolean answered, String yorum, Integer rejected, Integer read) throws Exception {
        // Inserts through a SELECT on this device's row, so register must run first; otherwise no
        // row is inserted and null is returned. A null rejected or read leaves that column null.
        return sql("INSERT INTO mesajlar (kullanici_id, kategori, yorumlandi, yorum, reddedildi, okundu)"
                + " SELECT pid, ?, ?, ?, ?, ? FROM kullanicilar WHERE aid = ? RETURNING id", kategori, answered, yorum, rejected, read, aid);
    }

    protected String user(String column) throws Exception {
        // column is pasted into the query text, so callers can pass an expression such as
        // concat_ws('|', kredi, vkredi), giving for example "0|1". The ::text cast makes numbers
        // and booleans come back as strings.
        return sql("SELECT " + column + "::text FROM kullanicilar WHERE aid = ?", aid);
    }

    /** MainActivity as the launcher starts it, with the server's first replies arrived. */
    protected MainActivity startMain(Intent extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (extras != null) intent.putExtras(extras);
        // setup takes the activity through create, start and resume, as a real launch does.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return main.get();
    }

    /** Lets the main thread and the background requests run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Runs at most 750 rounds of about 20 ms, roughly 15 s, before failing. The condition is
        // checked after each idle, so UI work posted by a finished request is already visible to
        // it.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    protected static void waitForSql(String expected, String sql, Object... params) {
        waitUntil(() -> {
            try {
                // Checked exceptions become AssertionError because a BooleanSupplier can't throw
                // them. A null result never equals expected, so the wait simply goes on.
                return expected.equals(sql(sql, params));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Runs the main thread until no new request answers for a while. */
    protected static void settle() {
        // Ends only after 15 straight 30 ms rounds, at least 450 ms, in which nothing was queued
        // on the main looper; any arriving reply resets quiet to 0. isIdle is read before idle so
        // that work arriving during the sleep counts as activity.
        for (int quiet = 0; quiet < 15; ) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static String toast() {
        // The latest toast of the whole test, which may be older than the action just taken.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogTitle() {
        AlertDialog dialog = dialog();
        // Returns null when no dialog was shown or the latest one is no longer showing, so a
        // dismissed dialog can't satisfy a later wait.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();
    }

    protected static int destination() {
        return MainActivity.navController.getCurrentDestination().getId();
    }

    protected static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Sends a real down and up at (1,1) instead of calling performClick, so the view's own
        // touch handling decides whether it is a click. The click the view posts is run by the
        // idle below.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A pull down on a SwipeRefreshLayout, as a finger does it. Robolectric draws no frames, so the
     * spinner's animation is then ended the way a drawn frame ends it.
     */
    protected static void swipeDown(ViewGroup layout) throws Exception {
        long now = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // 25 moves from y 10 down to y 1000, a long pull, with the same timestamp throughout.
        for (int y = 40; y <= 1000; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 1000, 0));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) animationEnd.invoke(layout.getChildAt(i));
        }
    }

    protected static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080 by 4000 px so rows are bound without drawing a
        // frame. A position outside that area has no holder, and the call then fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
