// A plain stand-in for Play's in-app review, which is not served here.
package com.google.android.play.core.tasks;

/** A task that is complete and successful from the start; none fails here. */
public class Task<T> {
  private final T result;

  public Task(T result) {
    this.result = result;
  }

  public boolean isSuccessful() {
    return true;
  }

  public T getResult() {
    return result;
  }

  public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
    listener.onComplete(this);
    return this;
  }

  public Task<T> addOnFailureListener(OnFailureListener listener) {
    return this;
  }
}
