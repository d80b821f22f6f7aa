// A small replacement for the card stack library, which is not served here.
package com.yuyakaido.android.cardstackview;

/** How swipe() moves the top card out: its direction and duration in milliseconds. */
public class SwipeAnimationSetting {
  final Direction direction;
  final int duration;

  private SwipeAnimationSetting(Direction direction, int duration) {
    this.direction = direction;
    this.duration = duration;
  }

  public static class Builder {
    private Direction direction = Direction.Right;
    private int duration = Duration.Slow.duration;

    public Builder setDirection(Direction direction) {
      this.direction = direction;
      return this;
    }

    public Builder setDuration(int duration) {
      this.duration = duration;
      return this;
    }

    public SwipeAnimationSetting build() {
      return new SwipeAnimationSetting(direction, duration);
    }
  }
}
