/*
 * Shows an error message with a retry button. setMessage and setRetryListener only store their
 * values while the views are unbound, and onCreateView applies whatever was stored. The message is
 * saved to a TextViewModel in onDestroyView and read back in onCreateView, so it outlives the
 * view. The retry listener is not saved there.
 */
package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.viewmodel.TextViewModel;

import butterknife.ButterKnife;

public class ErrorFragment extends Fragment {
    
    TextView messageTextView;
    Button retryButton;
    
    private TextViewModel viewModel;
    private String message;
    private View.OnClickListener retryListener;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        ButterKnife.bind(this, view);
    
        viewModel = ViewModelProviders.of(this).get(TextViewModel.class);
        // A null stored value leaves in place any message given through setMessage.
        String message = viewModel.getValue();
        if (message != null) {
            this.message = message;
        }

        updateMessage();
        bindRetryButton();

        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the current message for the next onCreateView.
        viewModel.setValue(message);
    }
    
    public void setMessage(String message) {
        this.message = message;
        updateMessage();
    }
    
    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
        bindRetryButton();
    }
    
    private void updateMessage() {
        // The null check lets setMessage run before the view is bound.
        if (messageTextView != null) {
            messageTextView.setText(message);
        }
    }
    
    private void bindRetryButton() {
        if (retryButton != null) {
            retryButton.setOnClickListener(retryListener);
        }
    }
}
