// A small replacement for the rating dialog library, which is not served here.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Asks for a rating of up to five stars. A rating under the threshold opens a feedback form,
 * whose submit hands the feedback to the form listener; any other rating closes the dialog.
 */
public class RatingDialog extends Dialog {
  private RatingDialog(final Builder builder) {
    super(builder.context);
    LinearLayout layout = new LinearLayout(builder.context);
    layout.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(builder.context);
    title.setText(builder.title);
    layout.addView(title);
    RatingBar stars = new RatingBar(builder.context);
    stars.setNumStars(5);
    stars.setStepSize(1);
    layout.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    final EditText feedback = new EditText(builder.context);
    feedback.setHint("What could be better?");
    feedback.setVisibility(View.GONE);
    layout.addView(feedback);
    final Button submit = new Button(builder.context);
    submit.setText("Submit");
    submit.setVisibility(View.GONE);
    layout.addView(submit);
    stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < builder.threshold) {
          feedback.setVisibility(View.VISIBLE);
          submit.setVisibility(View.VISIBLE);
        } else {
          // In this stub a rating at or above the threshold only closes the dialog, while the
          // library's dialog by default opens the app's Play Store page.
          dismiss();
        }
      }
    });
    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        builder.listener.onFormSubmitted(feedback.getText().toString());
        dismiss();
      }
    });
    setContentView(layout);
  }

  public static class Builder {
    private final Context context;
    private int threshold;
    private String title;
    private RatingDialogFormListener listener;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder threshold(int threshold) {
      this.threshold = threshold;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
      this.listener = listener;
      return this;
    }

    public RatingDialog build() {
      return new RatingDialog(this);
    }

    public interface RatingDialogFormListener {
      void onFormSubmitted(String feedback);
    }
  }
}
