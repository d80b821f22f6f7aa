// A plain stand-in for Google Mobile Ads' AdSize, which is not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
  private final int height;

  private AdSize(int height) {
    this.height = height;
  }

  /** The standard banner height in dp for the width in dp: 90 from 728 dp wide, else 50. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    return new AdSize(width >= 728 ? 90 : 50);
  }

  public int getHeight() {
    return height;
  }
}
