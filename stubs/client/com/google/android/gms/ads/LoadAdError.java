// Stand-in for Google Mobile Ads: an error while loading an ad (the stand-in never fails).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
