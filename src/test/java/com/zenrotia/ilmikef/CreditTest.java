/*
 * Drives the credit tab against the server: buying packages through the purchase set with
 * BillingClient.setTestPurchase, and earning credit by watching an ad. Each test starts as a fresh
 * registered device, opens the tab through creditTab, and checks both the dialog shown and the
 * rows written to kullanicilar and siparisler. Order ids include the device id, so orders from
 * different tests never collide. holdServer lets a reward reply arrive after the user has left the
 * tab.
 */
package com.zenrotia.ilmikef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;

import java.sql.Connection;

/** Jobs 9 (Buy credits) and 10 (Watch an ad for credit), and the rules they rest on. */
public class CreditTest extends AppTestBase {

    /**
     * Waits first for the home credit line, which shows the device's data has loaded. It then
     * waits for the first buy button's price label, which shows the product list has arrived.
     */
    private MainActivity creditTab(int kredi, int vkredi) throws Exception {
        register(kredi, vkredi);
        MainActivity activity = startMain(null);
        waitUntil(() -> text(activity, R.id.txtAnaSayfaKredi).startsWith("Normal Kredi"));
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.krediFragment);
        waitUntil(() -> activity.findViewById(R.id.btnKrediAl1) != null && text(activity, R.id.btnKrediAl1).equals("25 Kredi (9,99 ₺)"));
        return activity;
    }

    private static Purchase purchase(String orderId, String productId, int state) throws Exception {
        // purchaseToken is derived from the order id so that the stored gtoken can be checked
        // against it.
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"token-" + orderId + "\",\"purchaseTime\":1760000000000,"
                + "\"productId\":\"" + productId + "\",\"purchaseState\":" + state + "}", "signature");
    }

    @Test
    public void unpaidFlowIsCancelledAndAPurchaseIsCreditedAndConsumed() throws Exception {
        MainActivity activity = creditTab(0, 0);
        assertEquals("100 Kredi (29,99 ₺)", text(activity, R.id.btnKrediAl3));
        assertEquals("1 VIP Kredi (49,99 ₺)", text(activity, R.id.btnKrediAl4));

        // No test purchase is set yet, so this flow ends as cancelled.
        activity.findViewById(R.id.btnKrediAl1).performClick();
        waitUntil(() -> "Bilgilendirme".equals(dialogTitle()));
        assertEquals("Satın Alma İşlemi İptal Edildi", org.robolectric.Shadows.shadowOf(dialog()).getMessage().toString());
        dialog().dismiss();

        String order = "GPA." + aid;
        // kredi_50 adds 50 normal credits. The device goes from 0 to 50, and the order row records
        // adet 50, vadet 0 and the token.
        BillingClient.setTestPurchase(purchase(order, "kredi_50", Purchase.PurchaseState.PURCHASED));
        activity.findViewById(R.id.btnKrediAl2).performClick();
        waitUntil(() -> "Kredi Yükleme Başarılı".equals(dialogTitle()));
        assertEquals("50", user("kredi"));
        assertEquals("50|0|token-" + order, sql("SELECT concat_ws('|', adet, vadet, gtoken) FROM siparisler WHERE order_id = ?", order));
        dialog().dismiss();

        // Same button again: only the informational dialog appears and credits stay at 50, so the
        // purchase just credited is not applied a second time.
        activity.findViewById(R.id.btnKrediAl2).performClick();
        waitUntil(() -> "Bilgilendirme".equals(dialogTitle()));
        assertEquals("50", user("kredi"));
    }

    @Test
    public void watchedAdIsCreditedAndTheNewLimitStored() throws Exception {
        MainActivity activity = creditTab(10, 0);
        waitUntil(() -> activity.findViewById(R.id.btnKrediKazan).isEnabled());
        // The +3 comes from reklam_kredi, which defaultSettings keeps at 3.
        assertEquals("Reklam İzle +3  Kredi Kazan", text(activity, R.id.frg_kredi_btn_reklam_text));

        activity.findViewById(R.id.btnKrediKazan).performClick();
        assertEquals("Reklam İzle Kazan", dialogTitle());
        // In this dialog it is the negative button that goes on to the ad and its reward.
        dialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> "Tebrikler".equals(dialogTitle()));
        // 10 + 3 = 13 credits. The new ad limit, 4, is stored both on the server and in the
        // reklamLimit preference.
        assertEquals("13|4", user("concat_ws('|', kredi, reklamlimit)"));
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(activity).getInt("reklamLimit", 0));
    }

    @Test
    public void adRewardArrivingAfterTheCreditTabWasLeftIsStillShown() throws Exception {
        MainActivity activity = creditTab(10, 0);
        waitUntil(() -> activity.findViewById(R.id.btnKrediKazan).isEnabled());
        activity.findViewById(R.id.btnKrediKazan).performClick();
        // The reward request waits on the lock while the test switches to the home tab; closing
        // the connection lets it through.
        try (Connection held = holdServer()) {
            dialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity.bottomNavigationView.setSelectedItemId(R.id.anasayfaFragment);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitUntil(() -> "Tebrikler".equals(dialogTitle()));
        assertEquals("13", user("kredi"));
    }

    @Test
    public void usedAdLimitShowsTheLimitDialog() throws Exception {
        register(10, 0);
        // With reklamlimit at 0, the button shows the limit dialog and credits stay at 10.
        sql("UPDATE kullanicilar SET reklamlimit = 0 WHERE aid = ?", aid);
        MainActivity activity = startMain(null);
        waitUntil(() -> text(activity, R.id.txtAnaSayfaKredi).startsWith("Normal Kredi"));
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.krediFragment);
        waitUntil(() -> activity.findViewById(R.id.btnKrediKazan) != null && activity.findViewById(R.id.btnKrediKazan).isEnabled());

        activity.findViewById(R.id.btnKrediKazan).performClick();
        assertEquals("Limit Aşımı", dialogTitle());
        assertEquals("10", user("kredi"));
    }

    @Test
    public void pendingPurchaseWaitsAndUndeliveredOrRepeatedOrdersAreHandledOnHomeResume() throws Exception {
        MainActivity activity = creditTab(0, 0);
        // A pending purchase shows the waiting dialog and is not credited, so credits stay 0.
        BillingClient.setTestPurchase(purchase("GPA.pending-" + aid, "kredi_25", Purchase.PurchaseState.PENDING));
        activity.findViewById(R.id.btnKrediAl1).performClick();
        waitUntil(() -> "Ödeme Beklemede".equals(dialogTitle()));
        assertEquals("0", user("kredi"));
        dialog().dismiss();

        String order = "GPA.vip-" + aid;
        BillingClient.setTestPurchase(purchase(order, "vip_kredi", Purchase.PurchaseState.PURCHASED));
        // A fresh start of MainActivity credits the purchased VIP package from home with no button
        // press: vkredi goes from 0 to 1.
        startMain(null);
        waitUntil(() -> "Kredi Yükleme Başarılı".equals(dialogTitle()));
        assertEquals("0|1", user("concat_ws('|', kredi, vkredi)"));
        dialog().dismiss();

        // Delivering the same order again still shows the success dialog, but vkredi stays 1, so
        // an order id is credited only once.
        BillingClient.setTestPurchase(purchase(order, "vip_kredi", Purchase.PurchaseState.PURCHASED));
        startMain(null);
        waitUntil(() -> "Kredi Yükleme Başarılı".equals(dialogTitle()));
        assertEquals("0|1", user("concat_ws('|', kredi, vkredi)"));
        // The pending order never got an order row.
        assertNull(sql("SELECT order_id FROM siparisler WHERE order_id LIKE 'GPA.pending-%' AND kullanici_id = ?", Integer.parseInt(user("pid"))));
    }
}
