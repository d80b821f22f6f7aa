// A plain stand-in for Play's in-app review, which is not served here.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

/** Its tasks complete at once; the review flow shows no dialog, as Play may choose. */
public class ReviewManager {
  ReviewManager() {
  }

  public Task<ReviewInfo> requestReviewFlow() {
    return new Task<ReviewInfo>(new ReviewInfo());
  }

  public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
    Log.i("ReviewManager", "review flow launched");
    return new Task<Void>(null);
  }
}
