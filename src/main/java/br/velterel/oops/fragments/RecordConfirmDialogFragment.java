/*
 * Builds a two-button confirmation dialog from a message string resource and an action-label
 * string resource. The public constructor supplies the record-event texts, and the package-private
 * one lets subclasses swap them. The listener has to be set before the dialog is created, because
 * onCreateDialog reads the field only at that moment.
 */
package br.velterel.oops.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.velterel.oops.R;

/**
 * Asks whether to record an event. Both buttons go to the click listener, so the caller acts only
 * on BUTTON_POSITIVE.
 */
public class RecordConfirmDialogFragment extends DialogFragment {

    /**
     * String resource ids fixed at construction and read once, in onCreateDialog.
     */
    private final int message;
    private final int action;
    /**
     * Read once when the dialog is built, so setting it later does not change the buttons of a
     * dialog that already exists.
     */
    private DialogInterface.OnClickListener clickListener;

    public RecordConfirmDialogFragment() {
        this(R.string.message_record_event, R.string.label_record);
    }

    RecordConfirmDialogFragment(@StringRes int message, @StringRes int action) {
        this.message = message;
        this.action = action;
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If no listener was set, both buttons only close the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(action, clickListener)
                .setNegativeButton(R.string.label_cancel, clickListener)
                .create();
    }
}
