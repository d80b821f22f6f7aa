// A small replacement for the card stack library, which is not served here.
package com.yuyakaido.android.cardstackview;

public enum Duration {
  Slow(500);

  /** In milliseconds. */
  public final int duration;

  Duration(int duration) {
    this.duration = duration;
  }
}
