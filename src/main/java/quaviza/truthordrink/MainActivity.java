/*
 * Runs a swipeable truth-card drinking game on one screen, with banner and interstitial ads and a
 * one-time rating prompt. onCreate reads the saved preferences, starts ad loading unless ads were
 * removed, configures the card stack, and builds and shuffles the truth list for the saved game
 * mode. Every swipe, whether dragged or triggered by the button, reaches onCardSwiped. That method
 * advances the position in the shuffled list, reshuffles when a cycle ends, runs the ad and rating
 * schedule in LoadAds, and hands the next truth to the adapter. The activity is the listener for
 * the card stack and for both ad kinds, so the ad callbacks separate the two by format or unit id.
 */
package quaviza.truthordrink;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdSize;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.microsoft.appcenter.analytics.Analytics;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * One set of callbacks serves the card stack, the interstitial and the banner, because this
 * activity registers itself with all three.
 */
public class MainActivity extends AppCompatActivity implements CardStackListener, MaxAdListener, MaxAdViewAdListener {
  /**
   * Game mode read from the "gamemode2" preference in onCreate. It picks which truths GetTruths
   * returns and is appended to the analytics event sent when a cycle finishes.
   */
  public String childpref;
  public ReviewInfo reviewInfo;
  /**
   * Swipes handled since this activity instance was created. It is not saved, so the schedule in
   * LoadAds starts again from 0 for each new instance.
   */
  public int counter = 0;
  public SharedPreferences pref;
  public ReviewManager reviewManager;
  public List<Truth> truths;
  /**
   * One-based position of the truth last shown in the current shuffled cycle. It is 0 before the
   * first swipe, and onCardSwiped reads index truthCounter - 1.
   */
  public int truthCounter;
  public int dareCounter;
  TextView swipeTruth;
  CardStackView cardStackView;
  CardStackLayoutManager manager;
  SwipeAdapter adapter;
  /**
   * Set at the end of onCreate and used by LoadAds to store the rating flag. Swipe callbacks only
   * come after onCreate, so it is assigned before its first use.
   */
  SharedPreferences.Editor editor;
  /**
   * Taken from the "removeAds" preference. When true, neither ad is loaded and LoadAds skips the
   * interstitial.
   */
  boolean removeAds = false;
  private MaxAdView adView;
  private MaxInterstitialAd interstitialAd;
  /**
   * Interstitial load failures since the last successful load. It sets the backoff delay in
   * onAdLoadFailed and goes back to 0 in onAdLoaded.
   */
  private int retryAttempt;

  /**
   * Builds the interstitial with this activity as its listener and starts the first load. It is
   * only called from onCreate when ads are not removed; otherwise interstitialAd stays null.
   */
  void createInterstitialAd() {
    interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
    interstitialAd.setListener(this);
    interstitialAd.loadAd();
  }

  /**
   * Banner loads arrive here too, because adView shares this listener. Only an interstitial load
   * resets the backoff counter.
   */
  @Override
  public void onAdLoaded(MaxAd maxAd) {
    // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

    // Reset retry attempt
    if (maxAd.getFormat() == MaxAdFormat.INTERSTITIAL) {
      retryAttempt = 0;
    }
  }

  /**
   * Starting a new load after a display failure gives the next scheduled slot in LoadAds a chance
   * to find a ready ad.
   */
  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    // Interstitial ad failed to display, load the next ad
    if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
      interstitialAd.loadAd();
    }
  }

  /**
   * The unit id check limits retries to the interstitial built in createInterstitialAd. A failure
   * reported for any other unit id is ignored.
   */
  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error) {
    // Interstitial ad failed to load
    // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
    if ("YOUR_AD_UNIT_ID".equals(adUnitId)) {
      retryAttempt++;
      // Example: the first failure waits 2^1 = 2 seconds and the third waits 8 seconds. From the
      // sixth failure on, Math.min caps the exponent at 6, so each retry waits 64 seconds.
      long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

      // A Handler built with no arguments posts to the looper of the thread that calls this
      // method. The delayed load reuses the same interstitialAd object.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          interstitialAd.loadAd();
        }
      }, delayMillis);
    }
  }

  @Override
  public void onAdClicked(MaxAd ad) {
  }

  @Override
  public void onAdDisplayed(MaxAd ad) {
  }

  /**
   * After showAd in LoadAds, closing the ad brings control here. Reloading now lets a later slot
   * find isReady() true.
   */
  @Override
  public void onAdHidden(MaxAd ad) {
    // Interstitial ad hidden, reload the ad

    if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
      interstitialAd.loadAd();
    }
  }

  /**
   * Requests the in-app review asynchronously and passes only a successful result to
   * launchReviewFlow with this activity. The empty listeners ignore failure at either step, so
   * this path shows no fallback dialog. LoadAds calls it on API 21 and above.
   */
  private void Review() {
    Task<ReviewInfo> request = reviewManager.requestReviewFlow();
    request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
      @Override
      public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
          reviewInfo = task.getResult();
          Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
          flow.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
          }).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
          });
        }
      }
    })
            .addOnFailureListener(new OnFailureListener() {
              @Override
              public void onFailure(@NonNull Exception e) {
              }
            });
  }

  /**
   * Preferences are read before the layout so removeAds can decide whether ads load. The card
   * stack, adapter, truth list and editor are all set up here, before any swipe callback can
   * arrive.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fullscreen and keep-screen-on window flags are applied before setContentView inflates
    // the layout.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    truthCounter = 0;
    dareCounter = 0;
    Context context = getApplicationContext();
    pref = context.getSharedPreferences("MyPref", MODE_PRIVATE);
    removeAds = pref.getBoolean("removeAds", false);
    reviewManager = ReviewManagerFactory.create(this);

    setContentView(R.layout.activity_main);
    adView = findViewById(R.id.banner_ad_view);
    // The listener is attached even when ads are removed. loadAd is only called otherwise, so in
    // that case the banner never requests an ad.
    adView.setListener(this);
    if (!removeAds) {
      createInterstitialAd();
      adView.loadAd();
    }

    ArrayList<DataModel> data = new ArrayList<DataModel>();
    // The second argument registers this activity as the CardStackListener, so it receives
    // onCardSwiped and the other card callbacks.
    manager = new CardStackLayoutManager(this, this);
    cardStackView = findViewById(R.id.cardStackViewNavigationSwipe);
    cardStackView.setLayoutManager(manager);

    manager.setStackFrom(StackFrom.None);
    manager.setVisibleCount(2);
    manager.setTranslationInterval(8.0f);
    manager.setScaleInterval(0.95f);
    manager.setSwipeThreshold(0.4f);
    manager.setMaxDegree(60.0f);
    // The interpolator returns 1 for every input, so the overlay value does not follow drag
    // progress.
    manager.setOverlayInterpolator(new Interpolator() {
      @Override
      public float getInterpolation(float input) {
        return 1f;
      }
    });
    // Only left and right swipes are allowed and vertical scrolling is off, so every completed
    // swipe is horizontal.
    manager.setDirections(Arrays.asList(Direction.Left, Direction.Right));
    manager.setCanScrollHorizontal(true);
    manager.setCanScrollVertical(false);
    // AutomaticAndManual lets both finger drags and the cardStackView.swipe() call from the button
    // complete a swipe. Both routes end in onCardSwiped.
    manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);

    adapter = new SwipeAdapter(data, this);
    cardStackView.setAdapter(adapter);

    swipeTruth = findViewById(R.id.swipeTruth);
    swipeTruth.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The animation setting is rebuilt and applied on each click, so a button swipe always
        // goes left at slow speed.
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(Duration.Slow.duration)
                .build();
        manager.setSwipeAnimationSetting(setting);
        cardStackView.swipe();
      }
    });


    Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/lg.ttf");
    Typeface buttonTypeface = Typeface.createFromAsset(getAssets(), "fonts/gil.otf");
    getMarginBottom();

    swipeTruth.setTypeface(buttonTypeface);
    TextView title = findViewById(R.id.title);
    title.setTypeface(titleTypeface);

    // Falls back to "adult" when no mode has been saved. GetTruths only recognises "kids" and
    // "adult".
    childpref = pref.getString("gamemode2", "adult");
    pref.getString("review", "false");
    truths = GetTruths(childpref);
    // Shuffling here makes the first cycle start in random order. onCardSwiped reshuffles for each
    // later cycle.
    truths = ShuffleTruths(truths);
    //initialize
    data.add(new DataModel("Info", "Please drink responsibly.\n\nSwipe on the card to begin."));
    data.add(new DataModel("", ""));

    this.editor = pref.edit();

  }

  @Override
  protected void onDestroy() {
    // The ads hold this activity as their listener, so they are let go with it.
    adView.destroy();
    // interstitialAd is null when ads were removed, because createInterstitialAd is never called
    // in that case.
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onCardDragging(Direction direction, float ratio) {
  }

  /**
   * Both swipe directions are handled the same way; the direction argument is not read.
   */
  @Override
  public void onCardSwiped(Direction direction) {

    // Paginating
    truthCounter++;
    // The reset runs before the lookup below, which reads index truthCounter - 1, so each cycle
    // reads indexes 0 to size - 1. Example: with 90 truths, swipes show indexes 0 to 89, then the
    // list is reshuffled and the next swipe shows index 0. At least one truth is needed; with none,
    // the index below runs past the list.
    if (truthCounter == truths.size() + 1) {
      truths = ShuffleTruths(truths);
      truthCounter = 1;
      // This event fires once per completed cycle and is tagged with the current game mode.
      Analytics.trackEvent("Completed Truths: " + childpref);
    }


    Map<String, String> dataMap = new HashMap<String, String>();
    dataMap.put("Truth", "" + truthCounter);
    // counter counts this swipe before LoadAds reads it. The first swipe is therefore checked as 1
    // and the fifth as 5.
    counter++;
    LoadAds();
    // The new card is titled "Truth" and carries only the details text of the chosen entry; its id
    // is not used.
    adapter.setTruthOrDares(new DataModel("Truth", truths.get(truthCounter - 1).details));

  }

  @Override
  public void onCardRewound() {

  }

  @Override
  public void onCardCanceled() {

  }

  @Override
  public void onCardAppeared(View view, int position) {
  }

  @Override
  public void onCardDisappeared(View view, int position) {
  }

  /**
   * Builds a new list for the given mode. "kids" and "adult" each add their own fixed entries,
   * some as literals and some from string resources through getString. Any other value returns an
   * empty list, which onCardSwiped cannot index. The first argument of each entry is stored as its
   * Id and is not part of the displayed text.
   */
  public List<Truth> GetTruths(String childpref) {
    List<Truth> temp = new LinkedList<Truth>();
    // equals is called on childpref, so a null mode would throw here.
    if (childpref.equals("kids")) {
      temp.add(new Truth("71", "What’s the worst date you’ve ever had?"));
      temp.add(new Truth("93", "What’s the craziest thing you’ve overheard?"));
      temp.add(new Truth("71", getString(R.string.regret)));
      temp.add(new Truth("50", getString(R.string.SmelliestPerson)));
      temp.add(new Truth("71", getString(R.string.desc)));
      temp.add(new Truth("24", getString(R.string.DigustingHabit)));
      temp.add(new Truth("19", getString(R.string.SomethingYouStole)));
      temp.add(new Truth("23", getString(R.string.NeverToldAnyone)));
      temp.add(new Truth("8", getString(R.string.LastLie)));
      temp.add(new Truth("4", getString(R.string.MeanestThing)));
      temp.add(new Truth("3", getString(R.string.WorstFear)));
      temp.add(new Truth("71", getString(R.string.sick)));
      temp.add(new Truth("71", getString(R.string.bedroom)));
      temp.add(new Truth("71", getString(R.string.text)));
      temp.add(new Truth("71", getString(R.string.nickname)));
      temp.add(new Truth("71", getString(R.string.talent)));
      temp.add(new Truth("71", "What is the craziest thing on your bucket list?"));
      temp.add(new Truth("71", "What’s your worst habit?"));
      temp.add(new Truth("71", "Name something illegal that you’ve done and regret?"));
      temp.add(new Truth("71", "What’s the weirdest dream you’ve ever had?"));
      temp.add(new Truth("71", "What’s your dream first date?"));
      temp.add(new Truth("71", "What’s your longest relationship?"));
      temp.add(new Truth("71", "Have you ever had a secret relationship?"));
      temp.add(new Truth("71", "Have you ever kissed anyone in this room?"));
      temp.add(new Truth("71", "What is the strangest thing you have ever bought?"));
      temp.add(new Truth("71", "What was the most embarrassing thing that you ever did while on a date?"));
      temp.add(new Truth("71", "Have you ever fallen in love at first sight?"));
      temp.add(new Truth("71", "When was the last time you cried?"));
      temp.add(new Truth("71", "Have you ever been attracted to the same sex?"));
      temp.add(new Truth("71", "What type of person have you always wanted to date, but never had the chance?"));
      temp.add(new Truth("71", "What's the worst thing you've done in a relationship?"));
      temp.add(new Truth("71", "When was the last time you lost your cool?"));
      temp.add(new Truth("71", "What’s the most embarrassing thing your parents have caught you doing?"));
      temp.add(new Truth("71", "What’s the biggest romantic fail you’ve ever experienced?"));
      temp.add(new Truth("71", "What’s the weirdest thing you’ve done when you were alone?"));
      temp.add(new Truth("71", "What’s the biggest secret you’ve ever kept from your parents?"));
      temp.add(new Truth("71", "Of the people in this room, who do you most want to switch lives with and why?"));
      temp.add(new Truth("71", "If you could erase one past experience, what would it be?"));
      temp.add(new Truth("71", "What’s the craziest thing you’ve ever done to attract a crush?"));
      temp.add(new Truth("71", "What’s the most awkward experience you’ve had with a crush?"));
      temp.add(new Truth("71", "What’s the biggest dating disappointment you’ve experienced so far?"));
      temp.add(new Truth("71", "What's something you're glad your mum doesn't know about you?\n"));
      temp.add(new Truth("71", "What's the most drunk you've ever been?"));
      temp.add(new Truth("71", "Have you ever stalked someone via social media?"));
      temp.add(new Truth("71", "What was the last text message you sent?"));
      temp.add(new Truth("71", "What is your guilty pleasure?"));
      temp.add(new Truth("71", "Who is your biggest celebrity crush?"));
      temp.add(new Truth("71", "What was the last thing you searched for on your phone?"));
      temp.add(new Truth("71", "If you had to marry one of the other players, who would it be?"));
      temp.add(new Truth("71", "Who in the room do you think makes the most money?"));
      temp.add(new Truth("71", "Who is the bossiest person in the room?"));
      temp.add(new Truth("71", "What does your dream boy or girl look like?"));
      temp.add(new Truth("71", "What is your go-to song for the shower?"));
      temp.add(new Truth("71", "What was the last thing you texted someone of the opposite sex?"));
      temp.add(new Truth("71", "Who in this room would be the worst person to date?"));
      temp.add(new Truth("71", "Have you ever got caught doing something you shouldn’t?"));
      temp.add(new Truth("71", "What part of your body do you love and which part do you hate?"));
      temp.add(new Truth("71", "What’s the longest you’ve ever gone without a shower?"));
      temp.add(new Truth("71", "What’s the first word that is on your mind right now?"));
      temp.add(new Truth("71", "What’s the biggest secret you’ve kept from your best friend?"));
      temp.add(new Truth("71", "What book are you embarrassed to have read?"));
      temp.add(new Truth("71", "Reveal a secret thought that you’ve had about someone in the group"));
      temp.add(new Truth("71", "Have you ever cleared your browsing history and if so, why?"));
      temp.add(new Truth("71", "Rate everyone in this room, on a scale of one to ten"));
      temp.add(new Truth("71", "What’s the craziest thing you’ve done on public transportation?"));
      temp.add(new Truth("71", "What’s one thing you’d do if you knew there were no consequences?"));
      temp.add(new Truth("71", "How many selfies do you take a day?"));
      temp.add(new Truth("71", "What app do you waste the most time on?"));
      temp.add(new Truth("71", "What’s the weirdest thing you’ve done on a plane?"));
      temp.add(new Truth("71", "What’s your most embarrassing late night purchase?"));
      temp.add(new Truth("71", "Which of your family members annoys you the most and why?"));
      temp.add(new Truth("71", "If you could become invisible, what’s the worst thing you’d do?"));
      temp.add(new Truth("71", "What’s the last YouTube video you watched?"));
      temp.add(new Truth("71", "Who’s the most surprising person to ever slide into your DMs?"));
      temp.add(new Truth("71", "Have you ever compromised your morals for money?"));
      temp.add(new Truth("71", "Have you ever broken someone’s heart?"));
      temp.add(new Truth("71", "What’s something you’ve done that you still feel guilty about?"));
      temp.add(new Truth("71", "What’s the most inappropriate time you’ve ever laughed?"));
      temp.add(new Truth("71", "What’s the worst present you’ve ever given someone else?"));
      temp.add(new Truth("71", "What is the most embarrassing thing you've had to ask Google?"));
      temp.add(new Truth("71", "What is the greatest compliment you've ever been given?"));
      temp.add(new Truth("71", "What is your biggest insecurity?"));
      temp.add(new Truth("71", "What is an instant deal breaker in a potential love interest?"));
      temp.add(new Truth("71", "If you could be a fictional character for a day, who would you choose?"));
      temp.add(new Truth("71", "What's the most embarrassing thing you ever did on a date?"));
      temp.add(new Truth("71", "What excuse have you used before to get out plans with a friend?"));
    }
    // This is a separate if rather than an else. At most one branch runs, since one string cannot
    // equal both values.
    if (childpref.equals("adult")) {
      temp.add(new Truth("71", "What have you always wanted to try but never have?"));
      temp.add(new Truth("71", "What is your biggest turn off?"));
      temp.add(new Truth("71", "What three adjectives best describe your private parts?"));
      temp.add(new Truth("71", "Which other player do you think about the most?"));
      temp.add(new Truth("71", "How often do you have romantic thoughts?"));
      temp.add(new Truth("93", getString(R.string.ColorUnderwear)));
      temp.add(new Truth("75", getString(R.string.KissedSameSex)));
      temp.add(new Truth("113", getString(R.string.FirstTimeDrunk)));
      temp.add(new Truth("71", "What is the grossest thing you have had in your mouth?"));
      temp.add(new Truth("71", "Have you ever gone a whole day without wearing underwear?"));
      temp.add(new Truth("71", "Where is the most sensitive part of your body?"));
      temp.add(new Truth("116", getString(R.string.SkinnyDipped)));
      temp.add(new Truth("69", getString(R.string.HowManySeenNaked)));
      temp.add(new Truth("93", getString(R.string.ShavePubicHair)));
      temp.add(new Truth("93", getString(R.string.HowManySleptWith)));
      temp.add(new Truth("93", getString(R.string.FlashedSomeone)));
      temp.add(new Truth("93", getString(R.string.SleptNaked)));
      temp.add(new Truth("93", getString(R.string.CraziestThingDoneNaked)));
      temp.add(new Truth("93", getString(R.string.OneNightStand)));
      temp.add(new Truth("93", getString(R.string.naked)));
      temp.add(new Truth("93", getString(R.string.kidssed)));
      temp.add(new Truth("71", "What do you wear when you’re hoping to go home with someone?"));
      temp.add(new Truth("71", "What kind of underwear do you wear?"));
      temp.add(new Truth("93", getString(R.string.last)));
      temp.add(new Truth("93", "What’s the one thing you wish you could unsee?"));
      temp.add(new Truth("93", "Who in this room do you most want to skinny-dip with?"));
      temp.add(new Truth("93", "What’s the least sexy part of your body?"));
      temp.add(new Truth("71", "Would you ever hook-up with someone else’s partner?"));
      temp.add(new Truth("71", "What’s the shortest amount of time you’ve known someone before hooking up?"));
      temp.add(new Truth("71", "How far have you gone in public?"));
      temp.add(new Truth("71", "Who is the most inappropriate person you’ve ever had a crush on?"));
      temp.add(new Truth("71", "Have you ever sexted?"));
      temp.add(new Truth("57", "Which piece of your body gets the most compliments?"));
      temp.add(new Truth("57", "What is the sexiest pick up line that you can think of?"));
      temp.add(new Truth("57", "Who was the last person you got intimate with?"));
      temp.add(new Truth("93", "What is the hottest thing someone’s ever done to you?"));
      temp.add(new Truth("93", "Have you ever bought a naughty magazine?"));
      temp.add(new Truth("93", "Have you ever been in a friend-with-benefits situation"));
      temp.add(new Truth("71", "What’s the dirtiest text you’ve ever received?"));
      temp.add(new Truth("71", "Have you ever given a lap dance?"));
      temp.add(new Truth("71", "How far are you willing to go with a cute stranger whom you’ll never see again?"));
      temp.add(new Truth("71", "Would you hook up with your high school crush today?"));
      temp.add(new Truth("71", "What’s your most embarrassing fantasy?"));
      temp.add(new Truth("71", "Have you ever hooked up with someone you didn’t know?"));
      temp.add(new Truth("71", "What’s the weirdest thing that’s ever turned you on?"));
      temp.add(new Truth("71", "What is your biggest sexual regret?"));
      temp.add(new Truth("71", "What’s your favorite body part on a girl?"));
      temp.add(new Truth("71", "Have you ever slept with someone from work?"));
      temp.add(new Truth("71", "What’s your biggest turn-on?"));
      temp.add(new Truth("71", "Have you ever dated a friend's ex?"));
      temp.add(new Truth("71", "Of the people in this room, who do you most want to make out with?"));
      temp.add(new Truth("71", "What’s the first thing you’d do if you woke up one day and you were the opposite sex?"));
      temp.add(new Truth("71", "Of the people in this room, who would you feel most comfortable with naked?"));
      temp.add(new Truth("71", "What’s your favorite go-to move for getting attention from the opposite sex?"));
      temp.add(new Truth("71", "What’s the most flirtatious thing you’ve ever done?"));
      temp.add(new Truth("71", "What’s the weirdest thing you’ve ever done in front of the mirror?"));
      temp.add(new Truth("71", "How far would you go to land the guy or girl of your dreams?"));
      temp.add(new Truth("71", "What is the most awkward thing you have ever done after you were drunk?"));
      temp.add(new Truth("71", "Have you ever been caught checking someone out?"));
      temp.add(new Truth("71", "How many people have you kissed?"));
      temp.add(new Truth("71", "Who is the sexiest person in this room?"));
      temp.add(new Truth("71", "Who in this room do you think would be the best kisser?"));
      temp.add(new Truth("71", "Have you ever cheated on your partner?"));
      temp.add(new Truth("93", "What are the sexiest things someone has said to you?"));
      temp.add(new Truth("93", "What’s the most unusual place you made love?"));
      temp.add(new Truth("93", "If you could date anyone, living or dead, who would it be?"));
      temp.add(new Truth("71", "Who is the worst kisser you've kissed?"));
      temp.add(new Truth("71", "What pictures or videos of you do you wish didn’t exist?"));
      temp.add(new Truth("71", "Who here has the nicest butt?"));
      temp.add(new Truth("71", "What is the naughtiest thing you've done in public?"));
      temp.add(new Truth("71", "What is your favorite thing that your boyfriend or girlfriend does?"));
      temp.add(new Truth("93", "How would you rate you skills in the bedroom?"));
      temp.add(new Truth("93", "Who do you never want to see naked?"));
      temp.add(new Truth("93", "What can't you get enough of?"));
      temp.add(new Truth("93", "If you had to flash a person in this room, who would it be?"));
      temp.add(new Truth("93", "What excites you the most?"));
      temp.add(new Truth("93", "What are your dirtiest secrets?"));
      temp.add(new Truth("93", "Have you ever done sexy things with food?"));
      temp.add(new Truth("93", "What do you find most attractive about the opposite sex?"));
      temp.add(new Truth("93", "How often do you watch something naughty?"));
      temp.add(new Truth("93", "What’s the dirtiest thought you’ve ever had?"));
      temp.add(new Truth("93", "What is something disgusting, but you still like doing?"));
      temp.add(new Truth("93", "What’s the sexiest item of clothing you own?"));
      temp.add(new Truth("93", "What is your greatest asset?"));
      temp.add(new Truth("71", "Have you ever practiced kissing in a mirror?"));
      temp.add(new Truth("71", "What would be in your web history that you’d be embarrassed if someone saw?"));
      temp.add(new Truth("71", "Who are you secretly attracted to?"));
      temp.add(new Truth("71", "Where are you ticklish?"));
      temp.add(new Truth("71", "Who in this room do you most want to see in a bikini?"));
      temp.add(new Truth("71", "What’s the least sexy part of your body?"));
      temp.add(new Truth("71", "If you had to date one of your teachers, who would it be?"));
      temp.add(new Truth("71", "Would you date two people simultaneously if you could get away with it?"));
      temp.add(new Truth("71", "Who has seen you without clothes on?"));
      temp.add(new Truth("71", "Have you ever bought a naughty magazine?"));
      temp.add(new Truth("71", "Have you ever pictured another player naked?"));
      temp.add(new Truth("71", "Do you have a name for your special places?"));
      temp.add(new Truth("71", "Did you ever break up with someone and then sleep with them again?"));
      temp.add(new Truth("71", "How would you rate your own looks on a scale of one to ten?"));
      temp.add(new Truth("71", "What is the most adventurous thing you’d want someone to do to you?"));
      temp.add(new Truth("71", "What is your favorite place on your body to be kissed?"));
      temp.add(new Truth("71", "What was your funniest sexual experience like?"));
      temp.add(new Truth("71", "With whom did you have your first kiss?"));
      temp.add(new Truth("71", "Have you ever done it in a car?"));
      temp.add(new Truth("71", "When did you lose your virginity?"));
      temp.add(new Truth("71", "Do you have any spicy pictures or videos saved on your phone?"));
      temp.add(new Truth("71", "Who was your first?"));
      temp.add(new Truth("71", "Have you ever had a wardrobe malfunction?"));
      temp.add(new Truth("71", "Have you ever had a threesome? Would you?"));
      temp.add(new Truth("71", "How many people have you hooked up with off dating apps?"));
      temp.add(new Truth("71", "What would it take for you to sleep with someone you're not physically attracted to?"));
      temp.add(new Truth("71", "When it comes to sexual orientation, have you ever considered experimenting?"));
      temp.add(new Truth("71", "How would you describe your nipples to a blind person?"));
      temp.add(new Truth("71", "What scared you the most about sex as you were coming of age?"));
      temp.add(new Truth("71", "What is the most surprising discovery you've made about your own body?"));
      temp.add(new Truth("71", "Where is the strangest place you have ever had sex?"));
    }
    return temp;
  }


  /**
   * Called once per swipe after counter is incremented. It runs two independent schedules: a
   * one-time rating prompt on the tenth swipe, and the interstitial slots.
   */
  private void LoadAds() {

    // The flag is written with commit, a synchronous write, before the prompt appears. Later
    // instances read it as true, so the prompt shows at most once unless the preferences are
    // cleared.
    if (!pref.getBoolean("rate4", false)) {
      if (counter == 10) {
        editor.putBoolean("rate4", true);
        editor.commit();
        Analytics.trackEvent("RateShown");
        // API 21 and above use the Play in-app review flow; older devices get the library's rating
        // dialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          Analytics.trackEvent("NewRate");
          Review();
        } else {
          // The form listener only logs an analytics event. The feedback text it receives is not
          // stored or sent anywhere.
          final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                  .threshold(3)
                  .title("How are you enjoying this game?")
                  .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                      Analytics.trackEvent("RateLessThen3");
                    }
                  }).build();
          ratingDialog.show();
        }
      }

    }
    // (counter - 5) % 7 == 0 already matches 5, so slots fall on 5, 12, 19, 26 and so on. The
    // tenth swipe, which brings the rating prompt, is not a slot, since (10 - 5) % 7 is 5. Before
    // the fifth swipe the remainder is negative (for example (1 - 5) % 7 is -4 in Java), so
    // nothing shows.
    if (counter == 5 || (counter - 5) % 7 == 0) {
      if (!removeAds) {

        Analytics.trackEvent("RequestingAdmob");

        // A slot with no ready ad is skipped, not deferred. The next attempt comes seven swipes
        // later.
        if (interstitialAd != null && interstitialAd.isReady()) {
          interstitialAd.showAd();
          Analytics.trackEvent("Admob");
        } else {
          Analytics.trackEvent("NoAdmob");
        }
      }
    }
  }


  /**
   * Converts the screen width from pixels to dp for the adaptive banner size. Example: 1080 px at
   * density 2.625 gives 411.43, which the int cast truncates to 411 dp.
   */
  private AdSize getAdSize() {

    Display display = getWindowManager().getDefaultDisplay();

    DisplayMetrics outMetrics = new DisplayMetrics();

    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;

    float density = outMetrics.density;

    int adWidth = (int) (widthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

  }

  /**
   * Returns the bottom space in pixels: the banner height plus a margin chosen by the smaller
   * screen side in dp. Example: 1080 x 2340 px at density 3.0 is 360 x 780 dp, so the smaller side
   * of 360 picks 25 dp. With a 50 dp banner that totals 75 dp, or 225 px.
   */
  private int getMarginBottom() {

    DisplayMetrics displayMetrics = new DisplayMetrics();

    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    int widthPixels = displayMetrics.widthPixels;

    int heightPixels = displayMetrics.heightPixels;

    float density = displayMetrics.density;

    // Taking the smaller side gives the same margin choice in portrait and landscape.
    float smallerScreenSizeDp = Math.min(widthPixels / density, heightPixels / density);

    int marginBottomDp;

    if (smallerScreenSizeDp >= 720) {

      marginBottomDp = 40;

    } else if (smallerScreenSizeDp >= 600) {

      marginBottomDp = 33;

    } else {

      marginBottomDp = 25;

    }

    AdSize adSize = getAdSize();

    int adHeightDp = adSize.getHeight();

    // Both values are in dp, so they can be added before the single conversion to pixels below.
    int totalMarginSizeDp = adHeightDp + marginBottomDp;

    // applyDimension with COMPLEX_UNIT_DIP multiplies by the display density, and the int cast
    // drops any fraction.
    return (int) TypedValue.applyDimension(

            TypedValue.COMPLEX_UNIT_DIP, totalMarginSizeDp, getResources().getDisplayMetrics());

  }

  @Override
  public void onAdCollapsed(MaxAd ad) {

  }

  @Override
  public void onAdExpanded(MaxAd ad) {

  }

  /**
   * Same shape as Truth: the constructor stores an id string and the text in details.
   */
  public static class Dares {
    public String details = "";
    public String cat = "";
    String Id = "";

    public Dares(String id, String _details) {
      details = _details;
      Id = id;
    }

    public String getId() {
      return Id;
    }
  }

  /**
   * One truth entry. The public details field is what onCardSwiped sends to the adapter. Truth
   * does not override equals or hashCode, so two entries with the same text are still different
   * objects.
   */
  public static class Truth {
    public String details = "";
    public String cat = "";
    String Id = "";

    public Truth(String id, String _details) {
      details = _details;
      Id = id;
    }

    public String getId() {
      return Id;
    }
  }

  /**
   * Returns a new shuffled ArrayList and leaves the argument unchanged. The HashSet only collapses
   * repeated references to the same object, because Truth uses identity equality. Entries with
   * identical text all survive, so the size stays the same for lists GetTruths builds, which keeps
   * the end-of-cycle check in onCardSwiped correct. Collections.shuffle uses its default random
   * source, so the order changes on each call.
   */
  public static List<Truth> ShuffleTruths(List<Truth> tempTruths) {
    Set<Truth> distinctSet = new HashSet<>(tempTruths.size());
    distinctSet.addAll(tempTruths);
    List<Truth> distinctElements = new ArrayList<Truth>(distinctSet.size());
    distinctElements.addAll(distinctSet);
    Collections.shuffle(distinctElements);
    return distinctElements;
  }

}
