/*
 * Wires the PIN keypad layout to a PlayerPinFragment. It finds the indicator container, the
 * delete/cancel button, ten digit buttons and two groups of four views, stores them in the
 * fragment's package-visible fields, and attaches click listeners that call back into the
 * fragment. All lookups happen once, in the constructor, against the given source view. Any
 * required id missing from that view makes the lookup throw, so construction fails instead of
 * leaving a field null.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerPinFragment_ViewBinding implements Unbinder {
  /**
   * The constructor is the only place state is set, so the fragment's fields hold exactly the
   * views found here in source.
   */
  public PlayerPinFragment_ViewBinding(final PlayerPinFragment target, View source) {
    target.indicatorsLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_circles, "field 'indicatorsLinearLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the listener sits on the same
    // view stored in deleteCancelButton; castView fails if that view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.button_delete_cancel, "field 'deleteCancelButton' and method 'onClearClick'");
    target.deleteCancelButton = Utils.castView(view, R.id.button_delete_cancel, "field 'deleteCancelButton'", AppCompatButton.class);
    // Debounced: a second click that arrives before the listener's pending re-enable runs is
    // dropped, so a fast double tap triggers onClearClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onClearClick();
      }
    });
    // Each of the ten digit keys, button_0 to button_9, gets its own listener, but all of them
    // call the single onNumberClick; the only thing that tells the keys apart is the Button passed
    // in.
    view = Utils.findRequiredView(source, R.id.button_0, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        // castParam checks that the clicked view is a Button before the call, so a digit id on a
        // non-Button view fails at click time rather than at bind time.
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_1, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_4, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_5, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_6, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_7, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_8, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_9, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        target.onNumberClick(Utils.castParam(doClick, "doClick", 0, "onNumberClick", 0, Button.class));
      }
    });
    // The four keypad rows, in order r1 to r4. Each lookup is required and throws when absent, so
    // the null filtering never removes anything and the list always has four entries.
    target.keyboardRows = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.linearlayout_r1, "field 'keyboardRows'"),
        Utils.findRequiredView(source, R.id.linearlayout_r2, "field 'keyboardRows'"),
        Utils.findRequiredView(source, R.id.linearlayout_r3, "field 'keyboardRows'"),
        Utils.findRequiredView(source, R.id.linearlayout_r4, "field 'keyboardRows'"));
    // Indicator views in order 1 to 4, so the list index matches the view's number minus one; for
    // example, indicatorViews.get(0) is indicator_view_1.
    target.indicatorViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.indicator_view_1, "field 'indicatorViews'"),
        Utils.findRequiredView(source, R.id.indicator_view_2, "field 'indicatorViews'"),
        Utils.findRequiredView(source, R.id.indicator_view_3, "field 'indicatorViews'"),
        Utils.findRequiredView(source, R.id.indicator_view_4, "field 'indicatorViews'"));
  }

  @Override
  public void unbind() {
  }
}
