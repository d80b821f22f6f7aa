// A plain stand-in for the AppLovin MAX ad service, which is not served here.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/**
 * With no ad network here, a load is filled at once, and a shown ad is closed at once, as by the
 * user; showing uses the loaded ad up.
 */
public class MaxInterstitialAd {
  private static final MaxAd AD = new MaxAd() {
    @Override
    public MaxAdFormat getFormat() {
      return MaxAdFormat.INTERSTITIAL;
    }
  };
  private final String adUnitId;
  private MaxAdListener listener;
  private boolean ready = false;

  public MaxInterstitialAd(String adUnitId, Activity activity) {
    this.adUnitId = adUnitId;
  }

  public void setListener(MaxAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    if (listener == null) {
      // Destroyed: nothing more is loaded.
      return;
    }
    Log.i("MaxInterstitialAd", "interstitial " + adUnitId + " loaded");
    ready = true;
    listener.onAdLoaded(AD);
  }

  public boolean isReady() {
    return ready;
  }

  public void showAd() {
    if (ready) {
      ready = false;
      Log.i("MaxInterstitialAd", "interstitial " + adUnitId + " shown and closed");
      listener.onAdDisplayed(AD);
      listener.onAdHidden(AD);
    }
  }

  public void destroy() {
    listener = null;
    ready = false;
  }
}
