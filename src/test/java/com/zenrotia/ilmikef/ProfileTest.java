/*
 * Tests the profile screen reached on a start with no intent, acting on its views through three
 * small helpers: type sets a field's text, choose picks a dropdown row by position, and save
 * clicks the save button. The first test fills every field, saves, and checks the result in four
 * places: the toast, the stored user row, the move to the home destination and the credit line
 * there. It then checks the locked profile view, the UID copy and an edit that changes only the
 * age. The second test saves after each added field, so each toast names the next check in order,
 * and no user row is left afterwards.
 */
package com.zenrotia.ilmikef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

/** Job 5 (Profile) and the checks of its form. */
public class ProfileTest extends AppTestBase {

    /**
     * Both tests start here; the destination is polled because the profile screen is reached only
     * after start-up work settles.
     */
    private MainActivity profile() {
        MainActivity activity = startMain(null);
        waitUntil(() -> destination() == R.id.profilFragment);
        return activity;
    }

    /**
     * The main looper is idled after showDropDown so that work posted while showing the list runs
     * before a row is highlighted. performCompletion then writes that row into the field as a tap
     * would.
     */
    private static void choose(MainActivity activity, int dropdown, int position) {
        AutoCompleteTextView view = activity.findViewById(dropdown);
        view.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        view.setListSelection(position);
        view.performCompletion();
    }

    /**
     * The text is set directly with no key events, so only the saved value matters, not typing
     * behaviour.
     */
    private static void type(MainActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void save(MainActivity activity) {
        activity.findViewById(R.id.btnProfilKaydet).performClick();
    }

    @Test
    public void newProfileIsSavedShownLockedAndUpdated() throws Exception {
        MainActivity activity = profile();
        type(activity, R.id.profilEdtYas, "28");
        type(activity, R.id.profilEdtEposta, "ayse@example.com");
        choose(activity, R.id.autoCompleteTextViewEl, 0);
        choose(activity, R.id.autoCompleteTextViewiliski, 2);
        choose(activity, R.id.autoCompleteTextViewCinsiyet, 0);
        save(activity);

        waitUntil(() -> "Profil Bilgileri Kaydedildi. 75 Kredi Hediye Hesabınıza Yüklendi!".equals(toast()));
        // Dropdown positions are stored as indices, so rows 0, 2 and 0 become el 0, iliski 2 and
        // cinsiyet 0. Kredi is the 75 named in the toast and vkredi stays 0.
        assertEquals("28|0|2|0|ayse@example.com|75|0", user("concat_ws('|', yas, el, iliski, cinsiyet, eposta, kredi, vkredi)"));
        // The Firebase token that the test process gets is expected in the row's fcm_token column.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), user("fcm_token"));
        assertEquals(R.id.anasayfaFragment, destination());
        waitUntil(() -> text(activity, R.id.txtAnaSayfaKredi).equals("Normal Kredi: 75"));

        // Reselecting the tab rebuilds the profile view from saved data. Index 0 reads back as
        // "Sağ El" and index 2 as "Evli", and the save button and age field are disabled.
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.profilFragment);
        settle();
        String pid = user("pid");
        assertEquals("UID: " + pid, text(activity, R.id.txtProfilIUD));
        assertEquals("Sağ El", text(activity, R.id.autoCompleteTextViewEl));
        assertEquals("Evli", text(activity, R.id.autoCompleteTextViewiliski));
        assertFalse(activity.findViewById(R.id.btnProfilKaydet).isEnabled());
        assertFalse(activity.findViewById(R.id.profilEdtYas).isEnabled());

        activity.findViewById(R.id.imgBtnProfilCopyUID).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The edit icon unlocks the form and relabels the button. After the age changes to 29,
        // kredi is still 75, so an update does not grant the gift again.
        activity.findViewById(R.id.imgProfilEdit).performClick();
        assertTrue(activity.findViewById(R.id.btnProfilKaydet).isEnabled());
        assertEquals("GÜNCELLE", text(activity, R.id.btnProfilKaydet));
        type(activity, R.id.profilEdtYas, "29");
        save(activity);
        waitUntil(() -> "Kayıt Güncellendi!".equals(toast()));
        assertEquals("29|0|2|0|75", user("concat_ws('|', yas, el, iliski, cinsiyet, kredi)"));
    }

    @Test
    public void incompleteFormsAreRefused() throws Exception {
        MainActivity activity = profile();
        // Checks run in a fixed order: age present, e-mail present, e-mail format, hand,
        // relationship, gender, and only then the 18-100 age range. That is why "150" gets past
        // the first check and is refused only at the very end.
        save(activity);
        assertEquals("Lütfen Yaşınızı Giriniz", toast());
        type(activity, R.id.profilEdtYas, "150");
        save(activity);
        assertEquals("Lütfen E-Posta Adresinizi Giriniz, E-posta Boş Olamaz", toast());
        type(activity, R.id.profilEdtEposta, "ayse@");
        save(activity);
        assertEquals("Lütfen Geçerli Bir E-Posta Adresinizi Giriniz", toast());
        type(activity, R.id.profilEdtEposta, "ayse@example.com");
        save(activity);
        assertEquals("Lütfen Kullandığınız Eli Seçiniz", toast());
        choose(activity, R.id.autoCompleteTextViewEl, 1);
        save(activity);
        assertEquals("Lütfen İlişki Durumunuzu Seçiniz", toast());
        choose(activity, R.id.autoCompleteTextViewiliski, 0);
        save(activity);
        assertEquals("Lütfen Cinsiyetinizi Seçiniz", toast());
        choose(activity, R.id.autoCompleteTextViewCinsiyet, 1);
        save(activity);
        assertEquals("Lütfen Yaşınızı 18-100 arası giriniz!", toast());
        settle();
        // After every refusal no pid exists, so a failed save creates no user row.
        assertNull(user("pid"));
    }
}
