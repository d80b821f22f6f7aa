// A plain stand-in for Play's in-app review, which is not served here.
package com.google.android.play.core.review;

/** What a review request hands to launchReviewFlow. */
public final class ReviewInfo {
}
