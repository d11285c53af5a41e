/*
 * Binds the event list views and buttons. The constructor looks up each view by id in the inflated
 * layout, failing if one is missing, writes the date label, the previous and next buttons and the
 * recycler view into the fragment's fields, and attaches click listeners that call
 * onPreviousClick, onNextClick and onNowClick.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TvEventsFragment_ViewBinding implements Unbinder {
  public TvEventsFragment_ViewBinding(TvEventsFragment target, View source) {
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'dateTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_previous, "field 'previousButton' and method 'onPreviousClick'");
    target.previousButton = Utils.castView(view, R.id.button_previous, "field 'previousButton'", ImageButton.class);
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap usually calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = Utils.castView(view, R.id.button_next, "field 'nextButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_programs, "field 'recyclerView'", RecyclerView.class);
    // The now button is only wired to its handler and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.button_now, "method 'onNowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNowClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
