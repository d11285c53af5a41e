package br.velterel.oops.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.d_2;

/**
 * View binding for TvEventsFragment. The previous and next buttons are both fields and click
 * targets; the "now" button is only a click target, so it has no field.
 */
public class TvEventsFragment_ViewBinding implements Unbinder {
  public TvEventsFragment_ViewBinding(TvEventsFragment target, View source) {
    target.dateTextView = d_2.c(source, R.id.textview_date, "field 'dateTextView'", TextView.class);
    View view;
    view = d_2.a(source, R.id.button_previous, "field 'previousButton' and method 'onPreviousClick'");
    target.previousButton = d_2.a(view, R.id.button_previous, "field 'previousButton'", ImageButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onPreviousClick();
      }
    });
    view = d_2.a(source, R.id.button_next, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = d_2.a(view, R.id.button_next, "field 'nextButton'", ImageButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onNextClick();
      }
    });
    target.recyclerView = d_2.c(source, R.id.recyclerview_programs, "field 'recyclerView'", RecyclerView.class);
    // A view is required here; binding fails if button_now is missing from the layout.
    view = d_2.a(source, R.id.button_now, "method 'onNowClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onNowClick();
      }
    });
  }
}
