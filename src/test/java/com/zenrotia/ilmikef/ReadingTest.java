/*
 * Tests the five reading buttons on the home screen and the photo upload screen they open. home
 * registers a user with the given normal and VIP credits, then waits for the home credit line
 * before buttons are clicked. The refusal test changes the kullanicilar and ayarlar rows with SQL
 * and calls refreshedHome after each change, so a new MainActivity reads the new values. The
 * upload tests answer camera and gallery requests through Robolectric shadows. They then check
 * credits, the daily limit, the stored message images, the intent sent towards messages, and the
 * message list.
 */
package com.zenrotia.ilmikef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Jobs 3 (Choose a reading) and 4 (Send palm photos), and the refusals they rest on. */
public class ReadingTest extends AppTestBase {
    /**
     * Buttons in this order send secim 1 to 5; the first test checks this as i + 1.
     */
    private static final int[] BUTTONS = {R.id.btnHayat, R.id.btnAkil, R.id.btnKalp, R.id.btnEvlilik, R.id.btnTumel};
    private static final int[] SLOTS = {R.id.imgUpload1, R.id.imgUpload2, R.id.imgUpload3, R.id.imgUpload4, R.id.imgUpload5, R.id.imgUpload6};

    private MainActivity home(int kredi, int vkredi) throws Exception {
        register(kredi, vkredi);
        MainActivity activity = startMain(null);
        waitUntil(() -> text(activity, R.id.txtAnaSayfaKredi).startsWith("Normal Kredi"));
        return activity;
    }

    @Test
    public void eachLineButtonOpensUploadForItsReading() throws Exception {
        // With 100 normal and 1 VIP credit, every button starts ActivityUpload.
        MainActivity activity = home(100, 1);
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivityUpload.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("secim", 0));
        }
    }

    @Test
    public void lineButtonsRefuseWithTheRightDialog() throws Exception {
        // With 99 normal and 0 VIP credits, Evlilik and Tumel both show the credit dialog and
        // start nothing. The first test shows that 100 and 1 are enough for them.
        MainActivity activity = home(99, 0);
        activity.findViewById(R.id.btnEvlilik).performClick();
        assertEquals("Yetesiz Kredi", dialogTitle());
        activity.findViewById(R.id.btnTumel).performClick();
        assertEquals("Yetesiz Kredi", dialogTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // At 74 credits even Hayat is refused for credit.
        sql("UPDATE kullanicilar SET kredi = 74 WHERE aid = ?", aid);
        activity = refreshedHome();
        activity.findViewById(R.id.btnHayat).performClick();
        assertEquals("Yetesiz Kredi", dialogTitle());

        // Credits are enough again, but a daily limit of 0 gives a different dialog title.
        sql("UPDATE kullanicilar SET kredi = 100, gunluklimit = 0 WHERE aid = ?", aid);
        activity = refreshedHome();
        activity.findViewById(R.id.btnKalp).performClick();
        assertEquals("Günlük Limit Aşımı", dialogTitle());

        sql("UPDATE kullanicilar SET gunluklimit = 3 WHERE aid = ?", aid);
        // A newer required version puts up a dialog at start-up. It is dismissed so that
        // dialogTitle reads the dialog opened by the button press.
        sql("UPDATE ayarlar SET versiyon = 10, mecburi_guncelleme = 1");
        activity = refreshedHome();
        dialog().dismiss();
        activity.findViewById(R.id.btnAkil).performClick();
        assertEquals("Güncelleme Uyarısı", dialogTitle());

        // Maintenance is switched on while the forced update is still set, and the maintenance
        // dialog is the one the button shows.
        sql("UPDATE ayarlar SET bakimdami = 1");
        activity = refreshedHome();
        dialog().dismiss();
        activity.findViewById(R.id.btnHayat).performClick();
        assertEquals("Uygulama Bakımda", dialogTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Unlike home, this does not register again, so the rows changed by the SQL above are the ones
     * loaded.
     */
    private MainActivity refreshedHome() {
        MainActivity activity = startMain(null);
        waitUntil(() -> text(activity, R.id.txtAnaSayfaKredi).startsWith("Normal Kredi"));
        return activity;
    }

    /**
     * Catches the pending camera intent and answers RESULT_OK with a 40x60 bitmap in the "data"
     * extra, as a camera thumbnail result would carry.
     */
    private static void takePhoto(ActivityUpload upload) {
        upload.findViewById(R.id.btnTakePhoto).performClick();
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        shadowOf(upload).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void twoPhotosAreSentForTheReadingAndItsMessageWaits() throws Exception {
        MainActivity activity = home(100, 0);
        activity.findViewById(R.id.btnKalp).performClick();
        // The upload screen is built from the intent Kalp started, so it gets that reading's
        // secim.
        ActivityUpload upload = Robolectric.buildActivity(ActivityUpload.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        takePhoto(upload);
        upload.findViewById(R.id.btnSelectPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The JPEG bytes are registered under the content Uri so the upload screen can open the
        // picked image through its content resolver. The camera photo filled slot 1, so this one
        // lands in slot 2 and slot 3 stays empty.
        shadowOf(upload.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertNotNull(((ImageView) upload.findViewById(R.id.imgUpload2)).getDrawable());
        assertNull(((ImageView) upload.findViewById(R.id.imgUpload3)).getDrawable());

        upload.findViewById(R.id.btnUploadYukle).performClick();
        waitUntil(() -> upload.isFinishing());
        assertEquals("Fotoğraflarınız Gönderildi. Yorumunuz Mesajlar Bölümüne Gelecektir.", toast());
        // Starting from 100, the Kalp reading leaves 25, so it cost 75 credits. The daily limit
        // reads 2 afterwards.
        assertEquals("25", user("kredi"));
        assertEquals("2", user("gunluklimit"));
        assertEquals("2", sql("SELECT count(*) FROM mesaj_resimleri r JOIN mesajlar m ON m.id = r.mesaj_id"
                + " JOIN kullanicilar k ON k.pid = m.kullanici_id WHERE k.aid = ?", aid));

        // Finishing the upload starts an intent carrying mesaj 7. Passing that intent to startMain
        // opens the message list, where the single new entry has the Kalp title and a waiting
        // status.
        Intent messages = shadowOf(upload).getNextStartedActivity();
        assertEquals(7, messages.getIntExtra("mesaj", 0));
        startMain(messages);
        RecyclerView list = main.get().findViewById(R.id.rcvMesaj);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("KALP ÇİZGİSİ", text(main.get(), R.id.txtRcvMesajBaslik));
        assertEquals("Durum: Bekliyor ...", text(main.get(), R.id.txtRcvMesajDurum));
    }

    @Test
    public void uploadScreenRefusesEmptyAndSeventhPhotoClearsAndShowsExamples() throws Exception {
        register(100, 0);
        // The upload screen is built directly with secim 1, without going through the home screen.
        ActivityUpload upload = Robolectric.buildActivity(ActivityUpload.class, new Intent().putExtra("secim", 1)).setup().get();

        upload.findViewById(R.id.btnUploadYukle).performClick();
        assertEquals("Lütfen Önce Avuç İçinizin Fotoğrafını Ekleyin!", toast());
        // Credits are still 100, so the empty upload was refused before anything was charged.
        assertEquals("100", user("kredi"));

        // Six shots fill every slot. On the seventh press the toast appears and no camera request
        // is started.
        for (int i = 0; i < SLOTS.length; i++) takePhoto(upload);
        upload.findViewById(R.id.btnTakePhoto).performClick();
        assertEquals("En Fazla 6 Fotoğraf Ekleyebilirsiniz!", toast());
        assertNull(shadowOf(upload).getNextStartedActivityForResult());

        upload.findViewById(R.id.btnUploadTemizle).performClick();
        for (int slot : SLOTS) assertNull(((ImageView) upload.findViewById(slot)).getDrawable());

        // The example photos dialog contains a sixth example image, and its button closes the
        // dialog.
        upload.findViewById(R.id.btnOrnekResimleriGor).performClick();
        assertNotNull(dialog().findViewById(R.id.imgBilgilendirme6));
        dialog().findViewById(R.id.btnBilgilendirmeAnladim).performClick();
        assertEquals(false, dialog().isShowing());
    }
}
