// A small replacement for the card stack library, which is not served here.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView whose CardStackLayoutManager lays out the cards and follows the drags. */
public class CardStackView extends RecyclerView {
  public CardStackView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The cards move by their own animations, which item animations would fight.
    setItemAnimator(null);
  }

  /** Swipes the top card out as the manager's SwipeAnimationSetting says. */
  public void swipe() {
    ((CardStackLayoutManager) getLayoutManager()).swipe();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return ((CardStackLayoutManager) getLayoutManager()).onTouch(event);
  }
}
