/*
 * Assigns ErrorFragment's message text view and retry button from the inflated layout. Each lookup
 * fails with the quoted field name if the view is absent.
 */
package br.velterel.oops.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ErrorFragment_ViewBinding implements Unbinder {
    public ErrorFragment_ViewBinding(ErrorFragment target, View source) {
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.textview_message, "field 'messageTextView'", TextView.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'retryButton'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
