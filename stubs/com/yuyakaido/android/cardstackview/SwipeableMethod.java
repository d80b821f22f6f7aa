// A small replacement for the card stack library, which is not served here.
package com.yuyakaido.android.cardstackview;

/** How a card may be swiped; AutomaticAndManual allows both swipe() and a drag. */
public enum SwipeableMethod {
  AutomaticAndManual
}
