package br.velterel.oops.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.velterel.oops.R;

/**
 * Asks whether to delete a recording. Both buttons go to the click listener, so the caller acts
 * only on BUTTON_POSITIVE.
 */
public class RecordingDeleteDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener clickListener;

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.message_delete_recording)
                .setPositiveButton(R.string.label_delete, clickListener)
                .setNegativeButton(R.string.label_cancel, clickListener)
                .create();
    }
}
