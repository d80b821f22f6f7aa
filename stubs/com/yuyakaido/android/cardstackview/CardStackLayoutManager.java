// A small replacement for the card stack library, which is not served here.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Lays out the adapter's cards from the top position as a stack, the top card in front, and
 * moves the top card by drags and by swipe().
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
  private final CardStackListener listener;
  private int topPosition = 0;
  private int appearedPosition = -1;
  private int visibleCount = 3;
  private float scaleInterval = 0.95f;
  private float swipeThreshold = 0.3f;
  private float maxDegree = 20f;
  private List<Direction> directions = Arrays.asList(Direction.values());
  private boolean canScrollHorizontal = true;
  private boolean canScrollVertical = true;
  private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
  private float downX;
  private float downY;
  private float dx;
  private float dy;
  private boolean animating = false;

  public CardStackLayoutManager(Context context, CardStackListener listener) {
    this.listener = listener;
  }

  /** Only StackFrom.None is here: the cards behind lie straight behind the top one. */
  public void setStackFrom(StackFrom stackFrom) {
  }

  public void setVisibleCount(int visibleCount) {
    this.visibleCount = visibleCount;
  }

  /** Offsets the cards behind only when they stack from a side, which StackFrom.None does not. */
  public void setTranslationInterval(float translationInterval) {
  }

  /** Each card behind the top one is scaled by this once more per level. */
  public void setScaleInterval(float scaleInterval) {
    this.scaleInterval = scaleInterval;
  }

  /** The share of the view's width that a drag must reach to swipe the card out. */
  public void setSwipeThreshold(float swipeThreshold) {
    this.swipeThreshold = swipeThreshold;
  }

  public void setMaxDegree(float maxDegree) {
    this.maxDegree = maxDegree;
  }

  /** The cards have no overlay view here, so nothing fades by it. */
  public void setOverlayInterpolator(Interpolator interpolator) {
  }

  public void setDirections(List<Direction> directions) {
    this.directions = directions;
  }

  public void setCanScrollHorizontal(boolean canScrollHorizontal) {
    this.canScrollHorizontal = canScrollHorizontal;
  }

  public void setCanScrollVertical(boolean canScrollVertical) {
    this.canScrollVertical = canScrollVertical;
  }

  /** AutomaticAndManual, the only method here, allows both swipe() and drags. */
  public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
  }

  public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
    this.swipeAnimationSetting = swipeAnimationSetting;
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    detachAndScrapAttachedViews(recycler);
    // Added from the back, so that the top card is drawn last, in front.
    for (int position = Math.min(topPosition + visibleCount, state.getItemCount()) - 1;
         position >= topPosition; position--) {
      View card = recycler.getViewForPosition(position);
      addView(card);
      measureChildWithMargins(card, 0, 0);
      layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
              getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
      float scale = (float) Math.pow(scaleInterval, position - topPosition);
      card.setScaleX(scale);
      card.setScaleY(scale);
      boolean top = position == topPosition;
      card.setTranslationX(top ? dx : 0);
      card.setTranslationY(top ? dy : 0);
      card.setRotation(top ? rotation() : 0);
    }
  }

  @Override
  public void onLayoutCompleted(RecyclerView.State state) {
    View card = findViewByPosition(topPosition);
    if (card != null && appearedPosition != topPosition) {
      appearedPosition = topPosition;
      listener.onCardAppeared(card, topPosition);
    }
  }

  void swipe() {
    View card = findViewByPosition(topPosition);
    if (card != null && !animating) {
      swipeOut(card, swipeAnimationSetting.direction);
    }
  }

  boolean onTouch(MotionEvent event) {
    final View card = findViewByPosition(topPosition);
    if (card == null || animating) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        dx = canScrollHorizontal ? event.getX() - downX : 0;
        dy = canScrollVertical ? event.getY() - downY : 0;
        card.setTranslationX(dx);
        card.setTranslationY(dy);
        card.setRotation(rotation());
        listener.onCardDragging(direction(), ratio());
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (ratio() >= swipeThreshold && directions.contains(direction())) {
          swipeOut(card, direction());
        } else {
          animate(card, 0, 0, 0, new Runnable() {
            @Override
            public void run() {
              listener.onCardCanceled();
            }
          });
        }
        return true;
      default:
        return false;
    }
  }

  private Direction direction() {
    return dx < 0 ? Direction.Left : Direction.Right;
  }

  private float ratio() {
    return Math.min(1f, Math.abs(dx) / getWidth());
  }

  private float rotation() {
    return Math.signum(dx) * maxDegree * ratio();
  }

  private void swipeOut(final View card, final Direction direction) {
    float sign = direction == Direction.Left ? -1 : 1;
    animate(card, sign * 2 * getWidth(), dy, sign * maxDegree, new Runnable() {
      @Override
      public void run() {
        int swiped = topPosition++;
        listener.onCardSwiped(direction);
        listener.onCardDisappeared(card, swiped);
        requestLayout();
      }
    });
  }

  private void animate(View card, float x, float y, float degrees, final Runnable then) {
    animating = true;
    card.animate().translationX(x).translationY(y).rotation(degrees)
            .setDuration(swipeAnimationSetting.duration).withEndAction(new Runnable() {
              @Override
              public void run() {
                animating = false;
                dx = 0;
                dy = 0;
                then.run();
              }
            });
  }
}
