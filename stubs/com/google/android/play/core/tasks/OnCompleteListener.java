// A plain stand-in for Play's in-app review, which is not served here.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
  void onComplete(Task<T> task);
}
