// Stand-in for Google Mobile Ads: the reward of a rewarded ad.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
