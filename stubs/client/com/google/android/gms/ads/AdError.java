// Stand-in for Google Mobile Ads: an ad error (the stand-in never fails).
package com.google.android.gms.ads;

public class AdError {
}
