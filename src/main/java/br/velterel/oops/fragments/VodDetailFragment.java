/*
 * Shows the detail screen for one VOD whose id arrives in the fragment arguments, plus an optional
 * row of recommendations. onActivityCreated builds a VodViewModel from the serialized login,
 * profile, edge and vendor arguments, sets up the recommendation row, then observes the VOD and
 * recommendation LiveData. While isAnimating() reports true, successful results only set pending
 * flags, and onAnimationFinished later binds the LiveData's current value instead. bindVod fills
 * the poster, rating, metadata text, progress, chips and description, and hides each view that
 * ends up empty. Play starts the player activity with a copy of these arguments, and tapping a VOD
 * recommendation pushes another instance of this fragment onto the parent NavigationFragment.
 */
package br.velterel.oops.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.activities.VodPlayerActivity;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.viewmodel.VodViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Genre;
import br.velterel.oops.model.Person;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.model.Vod;
import br.velterel.oops.presenters.RecommendationPresenter;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ImageVisibilityListener;
import br.velterel.oops.utils.MetadataFormatter;
import br.velterel.oops.utils.EdgeSpacingDecoration;
import br.velterel.oops.utils.SpacingDecoration;
import br.velterel.oops.views.ListRowView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * Extends AnimatedFragment for isAnimating() and onAnimationFinished(), which together decide when
 * results may be bound.
 */
public class VodDetailFragment extends AnimatedFragment {

    public static final String TAG = VodDetailFragment.class.getSimpleName();

    /**
     * These view fields are package-private so that VodDetailFragment_ViewBinding, in the same
     * package, can assign them.
     */
    ImageView poster;
    ImageView lockedLock;
    ImageView ratingIcon;
    TextView nowPlaying;
    TextView title;
    TextView subtitle;
    TextView minutesLeft;
    ProgressBar progress;
    MaterialButton playButton;
    TextView genresHeader;
    ChipGroup genres;
    TextView directorsHeader;
    ChipGroup directors;
    TextView actorsHeader;
    ChipGroup actors;
    TextView description;
    ListRowView similarVods;

    /**
     * Bound as optional, so it is null when the inflated layout lacks this id; onViewCreated
     * checks for that.
     */
    LinearLayout dragToHideIndicatorView;
    LinearLayout contentContainer;
    FrameLayout posterContainer;
    private VodViewModel viewModel;
    /**
     * Set when a successful VOD arrives during the animation and cleared in onAnimationFinished;
     * the recommendation flag below works the same way.
     */
    private boolean pendingVodUpdate;
    private boolean pendingRecommendationUpdate;
    /**
     * Created only when the vendor's recommendation engine is enabled, and it is only used on
     * paths that hold under that same condition.
     */
    private PresenterListAdapter<Recommendation> recommendationAdapter;
    /**
     * Both Glide loads in bindVod share this listener, and each target view is set GONE just
     * before its load.
     */
    private final RequestListener<Drawable> imageTransition = new ImageVisibilityListener<>();
    
    /**
     * Old chips are removed first so that rebinding does not duplicate them. Chips are added only
     * while a context exists, but visibility still follows the list: two actors show the header
     * and the group, and an empty list hides both.
     */
    private void populateActors(Vod vod) {
        actors.removeAllViews();

        Context context = getContext();
        if (context != null) {
            for (Person actor : vod.getActors()) {
                actors.addView(createChip(context, actor.getName()));
            }
        }

        int visibility = vod.getActors().isEmpty() ? View.GONE : View.VISIBLE;
        actorsHeader.setVisibility(visibility);
        actors.setVisibility(visibility);
    }

    /**
     * A locked VOD hides the play button, so onPlayClick can't be reached for it.
     */
    private void updatePlayButton(Vod vod) {
        playButton.setVisibility(vod.isLocked() ? View.GONE : View.VISIBLE);
    }

    /**
     * Same pattern as populateActors, applied to directors.
     */
    private void populateDirectors(Vod vod) {
        directors.removeAllViews();

        Context context = getContext();
        if (context != null) {
            for (Person director : vod.getDirectors()) {
                directors.addView(createChip(context, director.getName()));
            }
        }

        int visibility = vod.getDirectors().isEmpty() ? View.GONE : View.VISIBLE;
        directorsHeader.setVisibility(visibility);
        directors.setVisibility(visibility);
    }

    /**
     * Same pattern as populateActors, applied to genres.
     */
    private void populateGenres(Vod vod) {
        genres.removeAllViews();

        Context context = getContext();
        if (context != null) {
            for (Genre genre : vod.getGenres()) {
                genres.addView(createChip(context, genre.getName()));
            }
        }

        int visibility = vod.getGenres().isEmpty() ? View.GONE : View.VISIBLE;
        genresHeader.setVisibility(visibility);
        genres.setVisibility(visibility);
    }

    // Shows or hides every content child except the drag indicator
    private void setContentVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            if (contentContainer.getChildAt(i).getId() != R.id.drag_to_hide_indicator_view) {
                contentContainer.getChildAt(i).setVisibility(visibility);
            }
        }
    }

    /**
     * Both observers use the fragment as lifecycle owner. A null resource or any status other than
     * SUCCESS hides the content, while SUCCESS with null data leaves the views as they are.
     */
    private void observeViewModel() {
        viewModel.getVod().observe(this, (Resource<Vod> resource) -> {
            if (resource == null) {
                setContentVisible(false);
                return;
            }

            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        // Only the flag is stored; onAnimationFinished reads getValue()
                        // afterwards, so several results arriving mid-animation lead to one bind
                        // of the latest.
                        if (isAnimating()) {
                            pendingVodUpdate = true;
                        } else {
                            setContentVisible(true);
                            bindVod(resource.data);
                            updatePlayButton(resource.data);
                        }
                    }
                    break;
                default:
                    setContentVisible(false);
                    break;
            }
        });

        // Registered under the same check that creates recommendationAdapter in setupSimilarVods;
        // otherwise setItems would run on a null adapter.
        if (viewModel.getVendor().isRecommendationEngineEnabled()) {
            // Non-SUCCESS statuses are ignored here, so the row keeps its previous items.
            viewModel.getRecommendations().observe(this, (Resource<List<Recommendation>> resource) -> {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS:
                        if (resource.data != null) {
                            if (isAnimating()) {
                                pendingRecommendationUpdate = true;
                            } else {
                                recommendationAdapter.setItems(resource.data);
                            }
                        }
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Must run before observeViewModel, whose recommendation observer uses the adapter. When the
     * engine is disabled, the row's visibility is not changed here.
     */
    private void setupSimilarVods() {
        if (viewModel.getVendor().isRecommendationEngineEnabled()) {
            similarVods.setVisibility(View.VISIBLE);
            similarVods.getTitle().setText(R.string.label_similar_vods);

            recommendationAdapter = new PresenterListAdapter<>(new RecommendationPresenter());
            recommendationAdapter.setItemListener(this::openRecommendation);
            RecyclerView recyclerView = similarVods.getRecyclerView();
            // Disabling nested scrolling keeps this horizontal row from taking part in nested
            // scrolling with its parents.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(recommendationAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

            // Two decorations stack: one for the gap between items and one for the padding at the
            // row's ends, matching the screen's horizontal padding.
            int itemSpacing = getResources().getDimensionPixelSize(R.dimen.inter_item_spacing);
            recyclerView.addItemDecoration(new SpacingDecoration(itemSpacing));
            int edgeSpacing = getResources().getDimensionPixelSize( R.dimen.asset_detail_horizontal_padding);
            recyclerView.addItemDecoration(new EdgeSpacingDecoration(edgeSpacing));
        }
    }

    /**
     * Throws if there are no arguments. The keys read here must match the ones callers write,
     * including openRecommendation, which copies the bundle and replaces only "vods_id". A missing
     * id yields 0 from getLong.
     */
    private void initViewModel() {
        Bundle arguments = getArguments();

        if (arguments == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }

        // Each cast throws ClassCastException if its key holds another type, and a missing key
        // yields null.
        LoginResponse response = (LoginResponse) arguments.getSerializable("login_response");
        Profile profile = (Profile) arguments.getSerializable("current_profile");
        Edge edge = (Edge) arguments.getSerializable("selected_edge");
        Vendor vendor = (Vendor) arguments.getSerializable("vendor");
        long vodId = getArguments().getLong("vods_id");

        ViewModelFactory factory = new ViewModelFactory(response, profile, edge, vendor);
        // Scoped to this fragment, so each pushed detail fragment gets its own view model and VOD
        // id.
        viewModel = ViewModelProviders.of(this, factory).get(VodViewModel.class);
        viewModel.setAllowVodChange(false);
        viewModel.setVodId(vodId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_vod_player_detail, container, false);
        ButterKnife.bind(this, v);

        // setClipToOutline exists only from API 21, so the poster is clipped to its container's
        // outline only on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            posterContainer.setClipToOutline(true);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: the view model must exist before setupSimilarVods reads its vendor, and
        // the adapter before the observers can fill it.
        initViewModel();
        setupSimilarVods();
        observeViewModel();
    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();

        if (pendingVodUpdate) {
            // The flag is cleared before binding, and the data is read fresh from the LiveData
            // rather than kept from the earlier callback.
            pendingVodUpdate = false;

            Resource<Vod> resource = viewModel.getVod().getValue();
            if (resource != null && resource.data != null) {
                setContentVisible(true);
                bindVod(resource.data);
                updatePlayButton(resource.data);
            }
        }

        if (pendingRecommendationUpdate) {
            pendingRecommendationUpdate = false;

            Resource<List<Recommendation>> resource = viewModel.getRecommendations().getValue();
            if (resource != null && resource.data != null) {
                recommendationAdapter.setItems(resource.data);
            }
        }
    }

    /**
     * The arguments are copied into a new Bundle, so the player receives the same login, profile,
     * edge, vendor and vods_id without sharing this fragment's bundle.
     */
    void onPlayClick() {
        Intent intent = new Intent(getContext(), VodPlayerActivity.class);
        intent.setAction(VodPlayerActivity.ACTION_PLAY_VOD);
        intent.putExtras(new Bundle(getArguments()));
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before onActivityCreated, so these views are hidden before any data is bound.
        view.setBackgroundResource(R.color.colorBackground);

        if (dragToHideIndicatorView != null) {
            dragToHideIndicatorView.setVisibility(View.GONE);
        }

        nowPlaying.setVisibility(View.GONE);
    }

    /**
     * overrideOf(edge) requests the poster at edge by edge pixels. A locked VOD gets a
     * half-transparent poster and a visible lock icon.
     */
    private void bindVod(Vod vod) {
        int edge = getResources().getDimensionPixelSize(R.dimen.event_poster_edge);
        poster.setVisibility(View.GONE);
        Glide.with(poster)
                .load(vod.getImageUrl())
                .apply(RequestOptions.overrideOf(edge))
                .listener(imageTransition)
                .into(poster);
        poster.setAlpha(vod.isLocked() ? 0.5f : 1f);
        lockedLock.setVisibility(vod.isLocked() ? View.VISIBLE : View.GONE);

        title.setText(vod.getName());
        setVisibleIfNotEmpty(title);

        // The rating code is resolved through the view model. If no rating matches, null is passed
        // to Glide as the model.
        EpgRating rating = viewModel.getRating(vod.getRating());
        ratingIcon.setVisibility(View.GONE);
        Glide.with(ratingIcon)
                .load(rating != null ? rating.getIcon() : null)
                .listener(imageTransition)
                .into(ratingIcon);

        subtitle.setText(MetadataFormatter.formatVodMetadata(getContext(), vod));
        setVisibleIfNotEmpty(subtitle);

        minutesLeft.setText(MetadataFormatter.formatTimeLeft(getContext(), vod));
        setVisibleIfNotEmpty(minutesLeft);

        progress.setProgress(MetadataFormatter.getProgressPercent(vod));
        // Visibility reads the value back from the bar, so a percent of 0 hides it and 35 shows
        // it.
        progress.setVisibility(progress.getProgress() > 0 ? View.VISIBLE : View.GONE);

        populateGenres(vod);
        populateDirectors(vod);
        populateActors(vod);

        description.setText(buildDescription(vod));
        setVisibleIfNotEmpty(description);
    }

    /**
     * An empty description leaves the builder empty, and setVisibleIfNotEmpty then hides the
     * description view.
     */
    private CharSequence buildDescription(Vod vod) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(vod.getDescription())) {
            if (builder.length() > 0) {
                builder.append("\n\n");
            }

            appendLabeledText(builder, getString(R.string.label_description), vod.getDescription());
        }

        return builder;
    }

    /**
     * Only a parent NavigationFragment and a type equal to "vod", ignoring case, lead anywhere;
     * any other recommendation tap does nothing. The new fragment reuses these arguments with only
     * vods_id replaced.
     */
    private void openRecommendation(Recommendation recommendation) {
        if (getParentFragment() instanceof NavigationFragment) {
            NavigationFragment navigationFragment = (NavigationFragment) getParentFragment();

            if ("vod".equalsIgnoreCase(recommendation.getType())) {
                Bundle arguments = new Bundle(getArguments());
                arguments.putLong("vods_id", recommendation.getId());
                Fragment fragment = new VodDetailFragment();
                fragment.setArguments(arguments);
                navigationFragment.pushFragment(fragment);
            }
        }
    }

    /**
     * Only the label is bolded: start is the builder's current length. For example, on an empty
     * builder a label "Plot" spans 0 to 4, and the newline and message after it stay unstyled.
     */
    private void appendLabeledText(SpannableStringBuilder builder, String label, String message) {
        int start = builder.length();
        int end = start + label.length();
        builder.append(label).append("\n").append(message);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
    }

    /**
     * ContextThemeWrapper applies the choice-chip style to the new chip. Because it is neither
     * clickable nor focusable, each chip only displays text and is skipped by focus navigation.
     */
    private Chip createChip(Context context, String label) {
        Chip chip = new Chip(new ContextThemeWrapper(context, R.style.Widget_MaterialComponents_Chip_Choice));
        chip.setChipBackgroundColorResource(R.color.chip_background_color);
        chip.setTextColor(ContextCompat.getColor(context, R.color.tv_white));
        chip.setClickable(false);
        chip.setFocusable(false);
        chip.setText(label);
        return chip;
    }

    /**
     * Visibility follows the text length, so "" gives GONE and any character gives VISIBLE.
     */
    private void setVisibleIfNotEmpty(TextView textView) {
        int visibility = textView.getText().length() > 0 ? View.VISIBLE : View.GONE;
        textView.setVisibility(visibility);
    }

}
