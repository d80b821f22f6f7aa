/*
 * Plays the app from the command line without a device. main runs the play test through JUnit so
 * that Robolectric can set up Android. play stores the chosen preferences, builds the activity and
 * then reads commands from standard input until quit or the end of input. Each command acts on the
 * card stack through drag or the button. show then lets the main looper run for two seconds and
 * prints the title, the top card, the button text and any new ad or review log lines. drag and
 * card also serve MainActivityTest.
 */
package quaviza.truthordrink;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The start: opens MainActivity in Robolectric and plays it with commands typed one a line:
 * tap, left FRACTION, right FRACTION, quit. The stored preferences gamemode2 and removeAds are
 * taken from system properties of those names.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
  /**
   * Only log lines with these tags are printed by show; all other log output is left out.
   */
  private static final List<String> STAND_INS =
          Arrays.asList("MaxAdView", "MaxInterstitialAd", "ReviewManager");
  /**
   * How many log entries show has already gone past, so that each call prints only the lines added
   * since.
   */
  private int logsShown = 0;

  public static void main(String[] args) {
    // Running through JUnitCore lets the Robolectric runner set up the Android environment that a
    // plain main would lack.
    Result result = JUnitCore.runClasses(Play.class);
    for (Failure failure : result.getFailures()) {
      System.out.println(failure.getTrace());
    }
    // The exit code is 0 only when play passed.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Drags the top card by the fraction of the stack's width, to the right when positive. */
  static void drag(View stack, float fraction) {
    float x = stack.getWidth() / 2f;
    float y = stack.getHeight() / 2f;
    // For a fraction of 0.5 on a stack 400 pixels wide, the drag starts at x 200 and ends at x
    // 400.
    float to = x + fraction * stack.getWidth();
    long now = SystemClock.uptimeMillis();
    // Down, move and up share one down time and follow at 0, 50 and 60 ms, making one straight
    // drag at the card's middle height.
    stack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    stack.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
    stack.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, to, y, 0));
  }

  /** The title and text of a card, "title|text": depth 0 is the top card, 1 the one behind it. */
  static String card(View stack, int depth) {
    // Children are counted from the end because the top card is the last child.
    View card = ((ViewGroup) stack).getChildAt(((ViewGroup) stack).getChildCount() - 1 - depth);
    return ((TextView) card.findViewById(R.id.cardTitle)).getText() + "|"
            + ((TextView) card.findViewById(R.id.cardText)).getText();
  }

  @Test
  public void play() throws IOException {
    SharedPreferences.Editor editor =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit();
    // A property left unset keeps whatever value is already stored.
    if (System.getProperty("gamemode2") != null) {
      editor.putString("gamemode2", System.getProperty("gamemode2"));
    }
    if (System.getProperty("removeAds") != null) {
      editor.putBoolean("removeAds", Boolean.parseBoolean(System.getProperty("removeAds")));
    }
    // The values are committed before the activity is built, so it reads them on creation.
    editor.commit();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View stack = activity.findViewById(R.id.cardStackViewNavigationSwipe);
    show(activity);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    // The end of input ends the game, as quit does.
    for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
      // An empty line splits to one empty word, which falls through to the usage message.
      String[] words = line.trim().split("\\s+");
      try {
        if (words[0].equals("tap")) {
          activity.findViewById(R.id.swipeTruth).performClick();
        } else if (words[0].equals("left") || words[0].equals("right")) {
          float fraction = Float.parseFloat(words[1]);
          // left negates the fraction, so "left 0.4" drags by -0.4 and "left -0.4" drags to the
          // right.
          drag(stack, words[0].equals("left") ? -fraction : fraction);
        } else {
          throw new IllegalArgumentException();
        }
      } catch (RuntimeException e) {
        // A missing or unreadable fraction throws as well, and any such line prints the usage and
        // skips show.
        System.out.println("Commands: tap | left FRACTION | right FRACTION | quit");
        continue;
      }
      show(activity);
    }
  }

  private void show(MainActivity activity) {
    // Two seconds of main looper time let the swipe animation and the work that follows it finish
    // first.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    String top = card(activity.findViewById(R.id.cardStackViewNavigationSwipe), 0);
    System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
    // The card's title and text are joined by a dash and kept on one line.
    System.out.println("Card: " + top.replace("|", " - ").replace("\n", " "));
    System.out.println("Button: " + ((TextView) activity.findViewById(R.id.swipeTruth)).getText());
    List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
    for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
      if (STAND_INS.contains(item.tag)) {
        System.out.println("  [" + item.tag + "] " + item.msg);
      }
    }
    logsShown = logs.size();
  }
}
