/*
 * Shows the account menu as a vertical list and turns a tapped row into an action: edit the
 * profile, choose a language, or sign out. Whether the language row exists comes from a boolean
 * resource read in onAttach, and that flag both builds the adapter and decides how tapped
 * positions map to actions. The list is filled in onActivityCreated, after onCreateView has bound
 * it, using the profile passed in the arguments.
 */
package br.velterel.oops.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.activities.ChangeLanguageActivity;
import br.velterel.oops.activities.ChangeProfileActivity;
import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.adapters.AccountMenuAdapter;
import br.velterel.oops.viewmodel.CacheViewModel;
import br.velterel.oops.model.Profile;
import br.velterel.oops.utils.ItemClickListener;
import br.velterel.oops.utils.ListPaddingDecoration;
import br.velterel.oops.utils.EdgeBlacklist;

import butterknife.ButterKnife;

import com.securepreferences.SecurePreferences;

public class AccountFragment extends Fragment {
    RecyclerView recyclerView;

    private Profile profile;
    private CacheViewModel viewModel;

    private boolean languageChangeAllowed;

    /**
     * Positions shift with the flag. When language change is allowed, 0 opens the profile, 1 opens
     * the language screen and 2 signs out; when it is not, 1 signs out. Any other position does
     * nothing. The adapter receives the same flag, so the two must agree on row order.
     */
    private final ItemClickListener optionListener = position -> {
        if (languageChangeAllowed) {
            switch (position) {
                case 0:
                    openChangeProfile();
                    break;
                case 1:
                    openChangeLanguage();
                    break;
                case 2:
                    logout();
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    openChangeProfile();
                    break;
                case 1:
                    logout();
                    break;
            }
        }
    };

    private void openChangeProfile() {
        Intent intent = new Intent(getContext(), ChangeProfileActivity.class);
        // Copies the login_response argument unchanged into the intent for the profile screen.
        intent.putExtra("login_response", getArguments().getSerializable("login_response"));
        startActivity(intent);
    }

    private void openChangeLanguage() {
        startActivity(new Intent(getContext(), ChangeLanguageActivity.class));
    }

    private void logout() {
        // Sign-out removes the stored token, empties the EdgeBlacklist singleton and this
        // fragment's view model caches, then starts the login screen.
        SecurePreferences.Editor editor = new SecurePreferences(getContext(), "", "user_prefs.xml").edit();
        editor.remove("key_token");
        editor.apply();
        EdgeBlacklist.getInstance().clear();
        viewModel.clearCaches();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so Back
        // cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void setupRecyclerView() {
        AccountMenuAdapter adapter = new AccountMenuAdapter(profile, languageChangeAllowed);
        adapter.setItemClickListener(optionListener);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(getContext()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Resources resources = getResources();
        // Read here because onAttach runs before onActivityCreated, where setupRecyclerView and
        // the click listener rely on it.
        languageChangeAllowed = resources.getBoolean(R.bool.language_change_allowed);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry current_profile; the cast throws if the stored object is not a
        // Profile.
        profile = (Profile) getArguments().getSerializable("current_profile");
        viewModel = ViewModelProviders.of(this).get(CacheViewModel.class);
        setupRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
