// Stand-in for Google Mobile Ads: a mediation adapter's state (there are none here).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
