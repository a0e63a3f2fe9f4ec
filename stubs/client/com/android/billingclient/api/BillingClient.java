// Stand-in for Google Play Billing (no store here). It answers unpaid: a launched purchase flow
// ends as cancelled by the user. Only a test's own call to setTestPurchase gives the device a
// purchase; that purchase reaches the listener at the next flow and is returned by
// queryPurchasesAsync until it is consumed. Every callback arrives on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** The store's products: id and title, the price in the title as the store gives it. */
    private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("kredi_25", "25 Kredi (9,99 ₺) (İlmikef)");
        PRODUCTS.put("kredi_50", "50 Kredi (17,99 ₺) (İlmikef)");
        PRODUCTS.put("kredi_100", "100 Kredi (29,99 ₺) (İlmikef)");
        PRODUCTS.put("vip_kredi", "1 VIP Kredi (49,99 ₺) (İlmikef)");
    }

    private static Purchase ownedPurchase;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the device now owns this purchase (null: none). */
    public static void setTestPurchase(Purchase purchase) {
        ownedPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            if (PRODUCTS.containsKey(sku)) details.add(new SkuDetails(PRODUCTS.get(sku)));
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = ownedPurchase;
        main.post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        Purchase purchase = ownedPurchase;
        List<Purchase> owned = purchase == null ? Collections.emptyList() : Collections.singletonList(purchase);
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = ownedPurchase;
        if (purchase != null && purchase.getPurchaseToken().equals(params.purchaseToken)) {
            ownedPurchase = null;
        }
        main.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
