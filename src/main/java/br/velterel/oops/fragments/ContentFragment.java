/*
 * Shows the registration code screen and, when its button is clicked, observes the result of
 * submitting the code from a RegistrationCodeViewModel. A successful result replaces the content
 * container with a RegistrationSuccessFragment. Any other result shows a short toast with a mapped
 * error message.
 */
package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.registration.RegistrationCodeBinding;
import br.velterel.oops.viewmodel.RegistrationCodeViewModel;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsErrorMapper;
import br.velterel.oops.utils.ErrorMessages;

public class ContentFragment extends Fragment {

    public static final String TAG = ContentFragment.class.getSimpleName();
    private RegistrationCodeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final RegistrationCodeBinding binding = RegistrationCodeBinding.inflateRegistrationCode(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        // Every click calls submitCode again and attaches an observer to the data it returns.
        binding.setClickListener(v -> {
            observeState();
        });

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because onCreateView runs afterwards and binds this instance into
        // the layout.
        viewModel = ViewModelProviders.of(this).get(RegistrationCodeViewModel.class);
    }

    private void observeState() {
        // Observe the submission result from the view model to update the UI.
        viewModel.submitCode().observe(this, response -> {
            if (response == null) return;

            // Success needs both status 1 and non-null data. Status 1 with null data goes to the
            // error path.
            if (response.status == 1 && response.data != null) {
                showPlayer();
            } else {
                showError(response);
            }
        });
    }

    private void showError(ApiResponse response) {
        int error;
        // The error field takes priority, and the status code is mapped only when error is null.
        // Either way the result is a string resource id, which Toast.makeText accepts directly.
        if (response.error != null) {
            error = ErrorMessages.getErrorMessage(response.error);
        } else {
            error = CsmsErrorMapper.getCsmsErrorMessage(response.status);
        }

        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    private void showPlayer() {
        // Without a fragment manager, for example once detached, the success screen is not shown.
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.content, RegistrationSuccessFragment.newInstance(2), RegistrationSuccessFragment.TAG);
            transaction.commit();
        }
    }
}
