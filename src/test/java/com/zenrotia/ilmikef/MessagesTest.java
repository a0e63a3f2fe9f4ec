/*
 * Exercises the message list that MainActivity opens for the mesaj = 7 extra. It covers how rows
 * are ordered, labelled and coloured, the three filter buttons, pull-to-refresh, opening a message
 * into ActivityMesaj, and the delete rules. Messages are seeded with the base class's message
 * helper. Rows are read through row, which lays the RecyclerView out first, and badge reads the
 * unread count on the messages tab.
 */
package com.zenrotia.ilmikef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.zenrotia.ilmikef.models.MesajAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Jobs 6 (Messages), 7 (Read a message) and 8 (Delete a message), and the rules they rest on. */
public class MessagesTest extends AppTestBase {
    private RecyclerView list;

    /**
     * Stores the RecyclerView for the helpers below and waits until its adapter holds exactly
     * count rows.
     */
    private void openMessages(int count) throws Exception {
        startMain(new Intent().putExtra("mesaj", 7));
        list = main.get().findViewById(R.id.rcvMesaj);
        waitUntil(() -> listed(count));
    }

    private boolean listed(int count) {
        // Returns false while no adapter is set, so a wait can start before the first reply.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private int badge() {
        BadgeDrawable badge = MainActivity.bottomNavigationView.getBadge(R.id.mesajFragment);
        // A hidden badge counts as 0, the same as a missing one.
        return badge == null || !badge.isVisible() ? 0 : badge.getNumber();
    }

    @Test
    public void listShowsTheDevicesMessagesFiltersAndRefreshes() throws Exception {
        register(200, 0);
        message(1, false, "", null, null);
        String answered = message(4, true, "Mutlu bir evlilik.", 0, null);
        // Rows come newest first: the category 4 message, inserted second, is row 0.
        openMessages(2);

        assertEquals("EVLİLİK ÇİZGİSİ", rowText(0, R.id.txtRcvMesajBaslik));
        assertEquals("Durum: Yorumlandı.", rowText(0, R.id.txtRcvMesajDurum));
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        // gonderim_zamani holds seconds, hence the × 1000, and the row shows it in GMT+3 as
        // dd-MM-yyyy HH:mm:ss.
        long sent = Long.parseLong(sql("SELECT gonderim_zamani FROM mesajlar WHERE id = ?", Integer.parseInt(answered)));
        assertEquals("Tarih: " + format.format(new Date(sent * 1000)), rowText(0, R.id.txtRcvMesajTarih));
        assertEquals("HAYAT ÇİZGİSİ", rowText(1, R.id.txtRcvMesajBaslik));
        assertEquals("Durum: Bekliyor ...", rowText(1, R.id.txtRcvMesajDurum));

        // The pending filter keeps only the unanswered category 1 message.
        tap(main.get().findViewById(R.id.btnMesajBekleyen));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("HAYAT ÇİZGİSİ", rowText(0, R.id.txtRcvMesajBaslik));
        tap(main.get().findViewById(R.id.btnMesajTumu));
        assertEquals(2, list.getAdapter().getItemCount());

        // Inserted on the server only, so the refresh has to bring it in, and it lands at the top.
        message(2, false, "", null, null);
        swipeDown(main.get().findViewById(R.id.mesajSwipeRefLayout));
        waitUntil(() -> listed(3));
        assertEquals("AKIL ÇİZGİSİ", rowText(0, R.id.txtRcvMesajBaslik));
    }

    @Test
    public void statusesIconsAndFilters() throws Exception {
        register(200, 0);
        message(1, false, "", null, null);
        message(2, true, "Yorum.", 0, null);
        message(3, true, "Yorum.", 0, 1);
        message(5, true, "Fotoğraflar okunmuyor.", 1, null);
        message(4, true, "Yorum.", 1, 1);
        openMessages(5);

        // Expected per row, newest first: the two rejected messages, then answered and read, then
        // answered and unread, then pending. For category 4, rejected wins over read.
        String[] statuses = {"Reddedildi!", "Reddedildi!", "Okundu.", "Yorumlandı.", "Bekliyor ..."};
        int[] icons = {R.drawable.ic_mesaj_red, R.drawable.ic_mesaj_red, R.drawable.ic_mesaj_okunmus_acik,
                R.drawable.ic_mesaj_okunmus, R.drawable.ic_mesaj_okunmamis};
        for (int i = 0; i < statuses.length; i++) {
            assertEquals("Durum: " + statuses[i], rowText(i, R.id.txtRcvMesajDurum));
            assertEquals(icons[i], shadowOf(((android.widget.ImageView) row(list, i).findViewById(R.id.imgRcvMesajOkundu)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("TÜM EL ÇİZGİLERİ", rowText(1, R.id.txtRcvMesajBaslik));
        // Rejected rows get a red ColorDrawable background; the other rows keep a background that
        // is not a ColorDrawable.
        int red = ContextCompat.getColor(main.get(), R.color.red);
        assertEquals(red, ((ColorDrawable) row(list, 0).findViewById(R.id.rcv_rov_linearlayout).getBackground()).getColor());
        assertTrue(!(row(list, 2).findViewById(R.id.rcv_rov_linearlayout).getBackground() instanceof ColorDrawable));

        // The answered filter also counts the rejected messages: 4 of the 5.
        tap(main.get().findViewById(R.id.btnMesajYorumlanmis));
        assertEquals(4, list.getAdapter().getItemCount());
        tap(main.get().findViewById(R.id.btnMesajBekleyen));
        assertEquals(1, list.getAdapter().getItemCount());
        tap(main.get().findViewById(R.id.btnMesajTumu));
        assertEquals(5, list.getAdapter().getItemCount());

        // Rebinding the red row's holder to the read message at position 2 must drop the red
        // background, so a recycled holder carries no colour over from its last row.
        MesajAdapter.MesajHolder rejectedRow = (MesajAdapter.MesajHolder) list.getChildViewHolder(row(list, 0));
        ((MesajAdapter) list.getAdapter()).bindViewHolder(rejectedRow, 2);
        assertTrue(!(rejectedRow.itemView.findViewById(R.id.rcv_rov_linearlayout).getBackground() instanceof ColorDrawable));
    }

    @Test
    public void listOpenedOfflineLoadsWhenAReadMessageAsksForAReload() throws Exception {
        register(200, 0);
        message(2, true, "Yorum.", 0, 1);
        // The flag is set as after returning from a read message, while the missing active network
        // makes checkInternetConnection return false. The test passes only if the list still loads
        // its one row.
        MainActivity.mesajActivityDonus = 1;
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openMessages(1);
    }

    @Test
    public void answeredMessageIsMarkedReadAndShown() throws Exception {
        register(200, 0);
        message(1, false, "", null, null);
        String id = message(3, true, "Kalbiniz güçlü.", 0, null);
        openMessages(2);
        waitUntil(() -> badge() == 1);

        // Row 1 is the pending message: tapping it gives a toast and starts no activity.
        row(list, 1).performClick();
        assertEquals("Bu Mesaj Henüz Cevaplanmadı!", toast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        row(list, 0).performClick();
        Intent shown = shadowOf(main.get()).getNextStartedActivity();
        // Opening an answered message marks it read on the server.
        waitForSql("1", "SELECT okundu FROM mesajlar WHERE id = ?", Integer.parseInt(id));

        main.pause();
        // The captured intent is started by hand, since Robolectric records started activities
        // without launching them.
        ActivityController<ActivityMesaj> reader = Robolectric.buildActivity(ActivityMesaj.class, shown).setup();
        assertEquals("Kalbiniz güçlü.", text(reader.get(), R.id.activityMesajEdtTxt));
        reader.get().findViewById(R.id.activityMesajBtnKapat).performClick();
        assertTrue(reader.get().isFinishing());
        reader.pause().stop().destroy();
        // Resuming makes the list reload: row 0 turns to Okundu and the badge drops to 0.
        main.resume();
        waitUntil(() -> listed(2)
                && rowText(0, R.id.txtRcvMesajDurum).equals("Durum: Okundu.") && badge() == 0);
    }

    @Test
    public void readMessageIsDeletedAfterConfirmation() throws Exception {
        register(200, 0);
        String id = message(2, true, "Yorum.", 0, 1);
        openMessages(1);

        // A read message is deleted only after the positive button of the confirmation dialog.
        row(list, 0).findViewById(R.id.imgMesajDelete).performClick();
        assertEquals("Mesaj Silinecek", dialogTitle());
        dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> listed(0));
        // With the last message gone the list is empty, and a toast says so.
        assertEquals("Şuan İçin Mesajınız Yok. Ana Sayfa Bölümünden Yorum Yaptırabilirsiniz!", toast());
        assertNull(sql("SELECT id FROM mesajlar WHERE id = ?", Integer.parseInt(id)));
    }

    @Test
    public void pendingAndUnreadMessagesAreNotDeleted() throws Exception {
        register(200, 0);
        message(1, false, "", null, null);
        message(2, true, "Yorum.", 0, null);
        openMessages(2);

        // Row 0 is answered but unread and row 1 is pending. Both are refused with a toast, no
        // confirmation dialog appears, and both rows stay on the server.
        row(list, 0).findViewById(R.id.imgMesajDelete).performClick();
        assertEquals("Henüz Okunmamış Mesajlar Silinemez!", toast());
        row(list, 1).findViewById(R.id.imgMesajDelete).performClick();
        assertEquals("Henüz Yorumlanmamış Mesajlar Silinemez!", toast());
        assertNull(dialogTitle());
        assertEquals("2", sql("SELECT count(*) FROM mesajlar m JOIN kullanicilar k ON k.pid = m.kullanici_id WHERE k.aid = ?", aid));
    }
}
