// A plain stand-in for the AppLovin MAX ad service, which is not served here.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

/** The banner's place in the layout. With no ad network here, a load is filled at once. */
public class MaxAdView extends FrameLayout {
  private MaxAdViewAdListener listener;

  public MaxAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(MaxAdViewAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    Log.i("MaxAdView", "banner loaded");
    listener.onAdLoaded(new MaxAd() {
      @Override
      public MaxAdFormat getFormat() {
        return MaxAdFormat.BANNER;
      }
    });
  }

  public void destroy() {
    listener = null;
  }
}
