/*
 * Shows a fixed success screen through a data binding. The title is chosen from an integer type
 * passed in the arguments bundle, and the button finishes the hosting activity. newInstance should
 * build it, because onCreateView reads the arguments without checking them for null.
 */
package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.velterel.oops.R;
import br.velterel.oops.registration.RegistrationSuccessBinding;

/**
 * Last registration screen: type 1 asks the user to confirm the e-mail address, type 2 tells that
 * the GSM code was accepted. The button closes registration and returns to the login screen.
 */
public class RegistrationSuccessFragment extends Fragment {

    public static final String TAG = RegistrationSuccessFragment.class.getSimpleName();

    /**
     * Key under which newInstance stores the type in the arguments bundle. The bundle is kept when
     * the fragment is recreated, unlike plain fields.
     */
    private static final String ARG_TYPE = "type";

    public static RegistrationSuccessFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        RegistrationSuccessFragment fragment = new RegistrationSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RegistrationSuccessBinding binding = RegistrationSuccessBinding.inflateRegistrationSuccess(inflater, container, false);
        binding.setLifecycleOwner(this);

        int type = getArguments().getInt(ARG_TYPE);
        // Only type 1 gives the e-mail text. Type 2 and any other value, including 0 when the key
        // is absent, show the code-confirmed text.
        binding.setTitle(getString(type == 1
                ? R.string.message_registration_confirm_email
                : R.string.message_registration_code_confirmed));
        binding.setButtonText(getString(R.string.label_go_to_login));
        binding.setImageResId(R.drawable.image_registration_success);
        // Finishing the activity leaves the whole registration flow, not just this fragment.
        binding.setClickListener(v -> getActivity().finish());

        return binding.getRoot();
    }
}
