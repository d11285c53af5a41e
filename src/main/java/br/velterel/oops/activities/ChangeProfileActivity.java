/*
 * Shows the account's profiles as a horizontal, snapping carousel of avatars, fed by the profiles
 * LiveData of ProfilesViewModel. The login response from the intent is stored in the view model
 * before the list is built, because the adapter needs its customers token. Tapping a profile
 * clears the view model cache and opens MainActivity as a fresh task, or PinActivity when the
 * profile has a PIN, passing on both the login response and the profile. Load failures are shown
 * as toasts.
 */
package br.velterel.oops.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import br.velterel.oops.R;
import br.velterel.oops.adapters.ProfilesAdapter;
import br.velterel.oops.viewmodel.ProfilesViewModel;
import br.velterel.oops.model.Profile;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.ErrorMessages;

import butterknife.ButterKnife;

import java.util.ArrayList;

public class ChangeProfileActivity extends LocalizedActivity {

    RecyclerView recyclerView;

    private ProfilesViewModel viewModel;
    private ProfilesAdapter profileAdapter;

    private void onProfileSelected(int position) {
        Profile profile = viewModel.getProfileAt(position);
        // A tap is ignored when the view model has no profile at that position.
        if (profile == null) {
            return;
        }
        viewModel.clearCache();
        Intent intent;
        if (profile.getPin() == null) {
            intent = new Intent(this, MainActivity.class);
            // Clearing the task means Back from MainActivity does not return to this picker.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(this, PinActivity.class);
            // NO_HISTORY removes PinActivity from the back stack as soon as the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        intent.putExtra("login_response", viewModel.getLoginResponse());
        intent.putExtra("current_profile", profile);
        startActivity(intent);
    }

    private void applyActivityTitle() {
        // The adapter starts empty and is filled when the profiles LiveData delivers a successful
        // result.
        profileAdapter = new ProfilesAdapter(new ArrayList<>(), viewModel.getLoginResponse().getCustomersToken());
        profileAdapter.setItemClickListener(this::onProfileSelected);
        recyclerView.setAdapter(profileAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new AvatarItemDecoration());
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // The snap helper settles the carousel on the item nearest the center after a scroll or
        // fling.
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_avatar);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this)
                .get(ProfilesViewModel.class);
        // Must be set before applyActivityTitle, which reads the customers token from this
        // response.
        viewModel.setLoginResponse((LoginResponse) getIntent().getSerializableExtra("login_response"));
        applyActivityTitle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Observed in onStart with this activity as owner; observers from an earlier onStart are
        // removed first so only one remains active.
        viewModel.getProfiles().removeObservers(this);
        viewModel.getProfiles().observe(this, resource -> {
            if (resource == null) {
                return;
            } else if (resource.status == 1 && resource.data != null) {
                profileAdapter.setProfiles(resource.data);
                return;
            } else if (resource.error != null) {
                // An error object takes precedence over the status code when the message is
                // chosen.
                showToast(getString(ErrorMessages.getErrorMessage(resource.error)));
            } else {
                showToast(getString(ErrorCodeMapper.getMessageResId(resource.status)));
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Centers the first and last avatar by padding the list edges.
    private class AvatarItemDecoration extends RecyclerView.ItemDecoration {
        private final int edgeSpacing;
        private final int interItemSpacing;

        public AvatarItemDecoration() {
            this.edgeSpacing = getResources().getDimensionPixelSize(R.dimen.avatar_item_edge);
            this.interItemSpacing = getResources().getDimensionPixelSize(R.dimen.avatar_interitem_spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets half the spacing on each side, so neighbouring avatars end up one
            // full spacing apart.
            outRect.left = interItemSpacing / 2;
            outRect.right = outRect.left;
            int adapterPosition = parent.getChildAdapterPosition(view);
            if (adapterPosition == 0) {
                // Example: a width of 1080, edge 200 and spacing 40 give round((1080 - 200 - 40) *
                // 0.5) = 420, so the first item's left offset is 20 + 420 = 440.
                int startMargin = Math.round((parent.getWidth() - edgeSpacing - interItemSpacing) * 0.5f);
                outRect.left += startMargin;
            } else if (parent.getAdapter() != null && adapterPosition == parent.getAdapter().getItemCount() - 1) {
                int endMargin = Math.round((parent.getWidth() - edgeSpacing - interItemSpacing) * 0.5f);
                outRect.right += endMargin;
            }
        }
    }
}
