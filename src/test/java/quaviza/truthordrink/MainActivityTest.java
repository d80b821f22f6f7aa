/*
 * Runs MainActivity under Robolectric and checks it through its views, its stored preferences and
 * the log lines that the ad and review classes write. Each test first calls open, which rewrites
 * the preferences and only then builds the activity, so the activity reads them when it is
 * created. tap and drag then act on the card stack, and idle advances the main looper so that
 * posted work and animations finish before card reads the views. Logs are counted by tag and text,
 * and they pile up over every open within one test.
 */
package quaviza.truthordrink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Replaced by each call to open; every helper below reads the latest one.
   */
  private MainActivity activity;

  private void open(String gamemode, boolean removeAds, boolean rate4) {
    // clear drops values from earlier tests or opens, so with a null gamemode no mode is stored,
    // which the tests expect to play the adult deck.
    SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
            .getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().clear()
            .putBoolean("removeAds", removeAds).putBoolean("rate4", rate4);
    if (gamemode != null) {
      editor.putString("gamemode2", gamemode);
    }
    // commit writes at once, so the values are in place before the activity reads them on
    // creation.
    editor.commit();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
  }

  private void idle() {
    // Advances the main looper's clock by one second and runs each task that falls due, such as
    // the end action of a card's animation.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private String card(int depth) {
    return Play.card(activity.findViewById(R.id.cardStackViewNavigationSwipe), depth);
  }

  private String tap() {
    activity.findViewById(R.id.swipeTruth).performClick();
    idle();
    // Returns the card that came to the top after the button swiped the old one out.
    return card(0);
  }

  private void drag(float fraction) {
    Play.drag(activity.findViewById(R.id.cardStackViewNavigationSwipe), fraction);
    idle();
  }

  private Set<String> deck(String mode) {
    Set<String> questions = new HashSet<>();
    // Questions are compared as card text, "Truth|" plus the details, the form in which card reads
    // them.
    for (MainActivity.Truth truth : activity.GetTruths(mode)) {
      questions.add("Truth|" + truth.details);
    }
    return questions;
  }

  private int logged(String tag, String what) {
    int count = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      // Counts only messages that contain the text, so "loaded" and "shown" pick out one kind of
      // event under the same tag.
      count += item.msg.contains(what) ? 1 : 0;
    }
    return count;
  }

  @Test
  public void opensFullScreenWithTheInfoCardOnTop() {
    open(null, false, false);
    int flags = activity.getWindow().getAttributes().flags;
    assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/lg.ttf"),
            ((TextView) activity.findViewById(R.id.title)).getTypeface());
    assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/gil.otf"),
            ((TextView) activity.findViewById(R.id.swipeTruth)).getTypeface());
    assertEquals("Info|Please drink responsibly.\n\nSwipe on the card to begin.", card(0));
    // The blank card behind the top one reads as "|", an empty title and an empty text.
    assertEquals("|", card(1));
  }

  @Test
  public void swipeShowsAQuestionOfTheStoredMode() {
    open("kids", false, false);
    String question = tap();
    assertTrue(deck("kids").contains(question));
    assertFalse(deck("adult").contains(question));
    assertEquals("|", card(1));
    // Opening again with no mode stored must give the adult deck.
    open(null, false, false);
    question = tap();
    assertTrue(deck("adult").contains(question));
    assertFalse(deck("kids").contains(question));
  }

  @Test
  public void eachCycleAsksEveryQuestionOnceThenReshuffles() {
    open("kids", false, false);
    List<String> asked = new ArrayList<>();
    for (int i = 0; i < 86; i++) {
      asked.add(tap());
    }
    // 86 distinct questions in 86 taps, together equal to the whole kids deck, means that no
    // question repeats before all have been asked.
    assertEquals(86, new HashSet<>(asked).size());
    assertEquals(deck("kids"), new HashSet<>(asked));
    List<MainActivity.Truth> cycle = activity.truths;
    assertTrue(deck("kids").contains(tap()));
    // The 87th tap starts a new cycle, which the test sees as a different truths list object.
    assertNotSame(cycle, activity.truths);
  }

  @Test
  public void shuffleKeepsTheSameObjectsOnce() {
    MainActivity.Truth a = new MainActivity.Truth("1", "a");
    MainActivity.Truth b = new MainActivity.Truth("1", "a");
    // a and b hold the same strings but are two objects, and a appears twice.
    List<MainActivity.Truth> given = Arrays.asList(a, b, a);
    List<MainActivity.Truth> shuffled = MainActivity.ShuffleTruths(given);
    assertNotSame(given, shuffled);
    // Size 2 shows that the second a was dropped while b stayed, though it was built from equal
    // strings; the last assert shows that the given list was left unchanged.
    assertEquals(2, shuffled.size());
    assertTrue(shuffled.contains(a) && shuffled.contains(b));
    assertEquals(Arrays.asList(a, b, a), given);
  }

  @Test
  public void dragsPastTheThresholdSwipeAndShortOnesAreCancelled() {
    open(null, false, false);
    // A fifth of the width is too short: the info card stays on top and no question is counted.
    drag(0.2f);
    assertTrue(card(0).startsWith("Info|"));
    assertEquals(0, activity.truthCounter);
    // Half the width swipes in either direction.
    drag(-0.5f);
    assertTrue(deck("adult").contains(card(0)));
    String first = card(0);
    drag(0.5f);
    assertTrue(deck("adult").contains(card(0)));
    assertNotEquals(first, card(0));
    assertEquals("|", card(1));
  }

  @Test
  public void interstitialShowsOnSwipesFiveAndTwelveAndReloads() {
    open(null, false, false);
    for (int swipe = 1; swipe <= 12; swipe++) {
      int loads = logged("MaxInterstitialAd", "loaded");
      tap();
      // The number of ads shown so far: swipes 1 to 4 expect 0, swipes 5 to 11 expect 1 and swipe
      // 12 expects 2; for example, swipe 7 gives 1.
      int expected = swipe < 5 ? 0 : swipe < 12 ? 1 : 2;
      assertEquals(expected, logged("MaxInterstitialAd", "shown"));
      // A new interstitial loads only right after one is shown, so the load count rises on swipes
      // 5 and 12 alone.
      assertEquals(swipe == 5 || swipe == 12 ? loads + 1 : loads,
              logged("MaxInterstitialAd", "loaded"));
    }
    assertEquals(1, logged("MaxAdView", "banner loaded"));
  }

  @Test
  public void removeAdsLoadsAndShowsNoAd() {
    open(null, true, false);
    for (int swipe = 1; swipe <= 5; swipe++) {
      tap();
    }
    // No log under either tag means that neither ad was even loaded.
    assertEquals(0, ShadowLog.getLogsForTag("MaxInterstitialAd").size());
    assertEquals(0, ShadowLog.getLogsForTag("MaxAdView").size());
  }

  @Test
  public void failedLoadsRetryWithDoublingDelaysUpTo64Seconds() {
    open(null, false, false);
    int loads = logged("MaxInterstitialAd", "loaded");
    // Seven failures at the same moment schedule retries 2, 4, 8, 16, 32 and 64 seconds later, and
    // the seventh also at 64, as the delay stops doubling there.
    for (int attempt = 1; attempt <= 7; attempt++) {
      activity.onAdLoadFailed("YOUR_AD_UNIT_ID", null);
    }
    int[] delays = {2, 4, 8, 16, 32, 64};
    long waited = 0;
    for (int i = 0; i < delays.length; i++) {
      // Moves to 1 ms before the i-th delay, counted from the failures: waited holds the time
      // already passed, so for i = 2 it idles 8000 - 4000 - 1 ms, and only the retries at 2 s and
      // 4 s have loaded.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delays[i] * 1000L - waited - 1));
      assertEquals(loads + i, logged("MaxInterstitialAd", "loaded"));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
      waited = delays[i] * 1000L;
    }
    // At 64 s the sixth and seventh retries both fire.
    assertEquals(loads + 7, logged("MaxInterstitialAd", "loaded"));
    // Each retry loaded, which starts the delays over.
    activity.onAdLoadFailed("YOUR_AD_UNIT_ID", null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(loads + 8, logged("MaxInterstitialAd", "loaded"));
  }

  @Test
  public void tenthSwipeLaunchesTheReviewOncePerInstall() {
    open(null, false, false);
    for (int swipe = 1; swipe <= 10; swipe++) {
      assertEquals(0, logged("ReviewManager", "launched"));
      tap();
    }
    assertEquals(1, logged("ReviewManager", "launched"));
    // The stored flag keeps the review from being asked for again.
    assertTrue(activity.pref.getBoolean("rate4", false));
    // Opening with rate4 set and swiping ten more times must add no launch; the count covers both
    // opens.
    open(null, false, true);
    for (int swipe = 1; swipe <= 10; swipe++) {
      tap();
    }
    assertEquals(1, logged("ReviewManager", "launched"));
  }
}
