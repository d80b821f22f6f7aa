// A plain stand-in for the AppLovin MAX ad service, which is not served here.
package com.applovin.mediation;

public enum MaxAdFormat {
  BANNER, INTERSTITIAL
}
