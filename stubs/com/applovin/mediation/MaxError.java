// A plain stand-in for the AppLovin MAX ad service, which is not served here.
package com.applovin.mediation;

/** Why an ad failed to load or to display; no ad fails here. */
public interface MaxError {
}
