// A small replacement for the card stack library, which is not served here.
package com.yuyakaido.android.cardstackview;

/** Where the cards behind the top one peek out from; with None they lie straight behind it. */
public enum StackFrom {
  None
}
