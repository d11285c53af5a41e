package br.velterel.oops.fragments;

import br.velterel.oops.R;

/**
 * Asks whether to delete a recording, as RecordConfirmDialogFragment asks whether to record.
 */
public class RecordingDeleteDialogFragment extends RecordConfirmDialogFragment {

    /**
     * Same dialog and listener contract, with delete text and a delete button.
     */
    public RecordingDeleteDialogFragment() {
        super(R.string.message_delete_recording, R.string.label_delete);
    }
}
