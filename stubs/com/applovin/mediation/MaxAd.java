// A plain stand-in for the AppLovin MAX ad service, which is not served here.
package com.applovin.mediation;

public interface MaxAd {
  MaxAdFormat getFormat();
}
