// A small replacement for the card stack library, which is not served here.
package com.yuyakaido.android.cardstackview;

public enum Direction {
  Left, Right
}
