/*
 * Shows the profiles from the login response passed in the intent as a horizontal list that snaps
 * each avatar to the center. The list is only built on the first global layout, because the
 * spacing decoration needs the RecyclerView's measured width. Choosing a profile opens the main
 * screen directly when it has no PIN, or the PIN screen otherwise, and passes the login response
 * and the chosen profile along.
 */
package br.velterel.oops.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import br.velterel.oops.R;
import br.velterel.oops.adapters.ProfilesAdapter;
import br.velterel.oops.model.Profile;
import br.velterel.oops.responses.LoginResponse;

import butterknife.ButterKnife;

public class SelectProfileActivity extends LocalizedActivity {

    RecyclerView recyclerView;

    /**
     * Read once in onCreate; its profile list feeds the adapter and is indexed by openProfile, so
     * both see the same order.
     */
    private LoginResponse loginResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_avatar);
        ButterKnife.bind(this);

        this.loginResponse =
                (LoginResponse) getIntent().getSerializableExtra("login_response");

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Global layout fires on every layout pass, so the listener removes itself
                    // first to make the list setup run only once.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyActivityTitle();
                }
            };

    private void openProfile(int position) {
        // The clicked position indexes the same list that was given to the adapter.
        Profile profile = loginResponse.getProfiles().get(position);

        Intent intent;
        if (profile.getPin() == null) {
            intent = new Intent(this, MainActivity.class);
            // Without a PIN the task is cleared so Back does not return to profile selection. With
            // a PIN the PIN screen is kept out of history, so it is not returned to after leaving
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(this, PinActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }

        intent.putExtra("login_response", loginResponse);
        intent.putExtra("current_profile", profile);

        startActivity(intent);
    }

    private void applyActivityTitle() {
        ProfilesAdapter profilesAdapter =
                new ProfilesAdapter(loginResponse.getProfiles(), loginResponse.getCustomersToken());
        profilesAdapter.setItemClickListener(this::openProfile);
        recyclerView.setAdapter(profilesAdapter);

        LinearLayoutManager borderedLinearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(borderedLinearLayoutManager);

        // The decoration's padded edges, together with the snap helper, let both the first and the
        // last avatar snap to the middle.
        recyclerView.addItemDecoration(new AvatarSpacingDecoration());

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /** Spaces the avatars evenly and pads the first and last ones so they can sit in the center. */
    private class AvatarSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int edgePadding;

        private final int itemSpacing;

        AvatarSpacingDecoration() {
            edgePadding = getResources().getDimensionPixelSize(R.dimen.avatar_item_edge);
            itemSpacing = getResources().getDimensionPixelSize(R.dimen.avatar_interitem_spacing);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every avatar gets half the inter-item spacing on each side, so neighbours end up a
            // full spacing apart.
            outRect.left = itemSpacing / 2;
            outRect.right = outRect.left;

            final int position = parent.getChildAdapterPosition(view);
            final int out;

            // The first item gets extra left space and the last extra right space of
            // round((parentWidth - edgePadding - itemSpacing) * 0.5). For example, width 1080,
            // edgePadding 200 and spacing 40 give 420, so the first left offset is 20 + 420 = 440.
            // With a single item only its left side is padded, since position 0 takes this branch.
            if (position == 0) {
                out =
                        Math.round(
                                (parent.getWidth() - edgePadding - itemSpacing)
                                        * 0.5F);
                outRect.left += out;
            } else {
                if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                    out =
                            Math.round(
                                    (parent.getWidth() - edgePadding - itemSpacing)
                                            * 0.5F);
                    outRect.right += out;
                }
            }
        }
    }
}
