// Stand-in for Google Play Billing: a product of the store.
package com.android.billingclient.api;

public class SkuDetails {
    private final String title;

    SkuDetails(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
