/*
 * Shows the details of one programme-guide event, with play, record and delete actions and an
 * optional row of similar events that can open further detail pages in a parent
 * NavigationFragment. Lifecycle order matters here: onAttach builds the date formats, onCreateView
 * binds the views, onViewCreated hides the content, and onActivityCreated reads the arguments to
 * create the view model, then sets up the recommendations row and starts observing. LiveData
 * results that arrive while the entry animation runs are not bound straight away. They are only
 * flagged in pendingEventUpdate or pendingRecommendationsUpdate, and onAnimationFinished binds
 * them later by reading the latest value back from the view model. Adding or deleting a recording
 * first goes through a confirmation dialog, and only the positive button starts observing the
 * matching view model result.
 */
package br.velterel.oops.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.presenters.RecommendationPresenter;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.EdgeSpacingDecoration;
import br.velterel.oops.utils.EpgUtils;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.utils.ImageVisibilityListener;
import br.velterel.oops.utils.MiddlewareException;
import br.velterel.oops.utils.SpacingDecoration;
import br.velterel.oops.viewmodel.EventDetailViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;
import br.velterel.oops.views.ListRowView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Fragment displays details page of the chosen event
 */

public class EventDetailFragment extends AnimatedFragment {

    public static final String TAG = EventDetailFragment.class.getSimpleName();

    /*
     * Content views
     */

    LinearLayout dragToHideIndicatorView;

    /**
     * Parent whose children setContentVisible shows or hides as a group; the child with id
     * drag_to_hide_indicator_view is skipped, so its visibility is controlled only in
     * onViewCreated.
     */
    LinearLayout contentContainer;

    ImageView poster;

    TextView nowPlaying;

    TextView title;

    TextView subtitle;

    ImageView channelLogo;

    TextView dateTime;

    ImageView ratingIcon;

    TextView minutesLeft;

    ProgressBar progress;

    MaterialButton playButton;

    MaterialButton recordButton;

    MaterialButton deleteButton;

    TextView description;

    ListRowView similarEvents;

    private EventDetailViewModel viewModel;

    private DateFormat dateFormat;

    private DateFormat timeFormat;

    /**
     * Set when a successful event result arrives during the entry animation; onAnimationFinished
     * clears it and binds the event then.
     */
    private boolean pendingEventUpdate;

    /**
     * Same deferral as pendingEventUpdate, but for the similar-events list.
     */
    private boolean pendingRecommendationsUpdate;

    /**
     * One listener instance is shared by the poster, channel logo and rating icon loads in
     * bindEvent.
     */
    private final RequestListener<Drawable> imageTransition = new ImageVisibilityListener<>();

    /**
     * Created only when the vendor has the recommendation engine enabled; otherwise it stays null
     * and the recommendations observer that uses it is never registered.
     */
    private PresenterListAdapter<Recommendation> recommendationAdapter;

    /* Lifecycle methods */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // "d MMMM" gives the day and full month name in the device locale, e.g. "5 March";
        // timeFormat follows the device's 12/24-hour setting.
        dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Return a new View from our layout XML file
        View rootView = inflater.inflate(R.layout.fragment_tv_detail, container, false);

        // Fills the view fields and click handlers through EventDetailFragment_ViewBinding, so it
        // must run before any field below is touched.
        ButterKnife.bind(this, rootView);

        // setClipToOutline exists only from API 21, so the poster is clipped to its outline only
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            poster.setClipToOutline(true);
        }

        // nowPlaying is hidden here, and nothing else in this class shows it.
        nowPlaying.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundResource(R.color.colorBackground);

        // The indicator is bound as an optional view, so it is null when the layout has no such
        // id.
        if (dragToHideIndicatorView != null) {
            dragToHideIndicatorView.setVisibility(View.GONE);
        }

        // Set card layout initial visibility
        setContentVisible(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // readArguments creates viewModel, which the next two calls both use, and
        // setupSimilarEvents must create recommendationAdapter before observeEvents can deliver
        // items to it.
        readArguments();
        setupSimilarEvents();
        observeEvents();
    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();

        // Re-reads the LiveData's current value instead of keeping a copy, so if several results
        // arrived during the animation, only the latest one is bound.
        if (pendingEventUpdate) {
            pendingEventUpdate = false;

            Resource<EpgEvent> resource = viewModel.getEventResult().getValue();

            if (resource != null && resource.data != null) {
                setContentVisible(true);
                bindEvent(resource.data);
            }
        }

        if (pendingRecommendationsUpdate) {
            pendingRecommendationsUpdate = false;

            Resource<List<Recommendation>> resource = viewModel
                    .getRecommendations().getValue();

            if (resource != null && resource.data != null) {
                recommendationAdapter.setItems(resource.data);
            }
        }
    }

    /* Click listeners */

    void onRecordClick() {
        showAddRecordingDialog();
    }

    void onDeleteClick() {
        showRemoveRecordingDialog();
    }

    void onPlayClick() {
        // Playback starts only when both the loaded event and its channel are known.
        Resource<EpgEvent> resource = viewModel.getEventResult().getValue();
        EpgEvent event = resource.data;

        if (event == null) {
            return;
        }

        Channel channel = event.getChannel();

        if (channel == null) {
            return;
        }

        Intent intent = new Intent(getContext(), TvPlayerActivity.class);
        intent.setAction(TvPlayerActivity.ACTION_PLAY_CHANNEL);

        // Copies every argument (login, profile, edge, vendor and ids) into the intent, then puts
        // channel_id again so it holds the event's own channel, and adds the event start in
        // milliseconds as timestamp.
        intent.putExtras(new Bundle(getArguments()));
        intent.putExtra("channel_id", channel.getId());
        intent.putExtra("timestamp", event.getStart().getTime());

        startActivity(intent);
    }

    /* Private methods */

    private void bindEvent(EpgEvent event) {
        // The poster load is capped to this size through overrideOf; if loading the icon fails,
        // the event_placeholder drawable is loaded instead.
        final int placeholderSize = getResources()
                .getDimensionPixelSize(R.dimen.event_poster_edge);

        // The three image views are set GONE before each load, and each load is given the shared
        // imageTransition listener.
        poster.setVisibility(View.GONE);

        Glide
                .with(poster)
                .load(event.getIcon())
                .error(Glide.with(poster).load(R.drawable.event_placeholder))
                .apply(RequestOptions.overrideOf(placeholderSize))
                .listener(imageTransition)
                .into(poster);

        title.setText(event.getTitle());
        showIfNotEmpty(title);

        subtitle.setText(EpgUtils.getSubtitleText(event));
        showIfNotEmpty(subtitle);

        channelLogo.setVisibility(View.GONE);

        // When the event has no channel, Glide is handed a null model.
        Glide.with(channelLogo)
                .load(event.getChannel() != null ? event.getChannel().getLogo() : null)
                .listener(imageTransition)
                .into(channelLogo);

        String dateText = formatTimeRange(event);
        dateTime.setText(dateText);

        // The event's rating value is resolved to an EpgRating through the view model; an event
        // without a rating skips the lookup and loads a null icon.
        EpgRating rating = event.getRating() != null
                ? viewModel.getRating(event.getRating()) : null;

        ratingIcon.setVisibility(View.GONE);

        Glide.with(ratingIcon)
                .load(rating != null ? rating.getIcon() : null)
                .listener(imageTransition)
                .into(ratingIcon);

        minutesLeft.setText(EpgUtils.getMinutesLeftText(getContext(), event));
        showIfNotEmpty(minutesLeft);

        progress.setProgress(EpgUtils.getProgressPercent(event));
        // Visibility is decided from the bar's stored value, so a percentage of 0 hides the bar.
        progress.setVisibility(progress.getProgress() > 0 ? View.VISIBLE : View.GONE);

        // Button visibility comes from view model state, not from the event passed in.
        updateButtons();

        description.setText(EpgUtils.getDetailsText(getContext(), event));
        showIfNotEmpty(description);
    }

    private void setContentVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;

        // Walks every direct child of contentContainer; views nested deeper inherit their parent's
        // visibility.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            if (contentContainer.getChildAt(i).getId() != R.id.drag_to_hide_indicator_view) {
                contentContainer.getChildAt(i).setVisibility(visibility);
            }
        }
    }

    private void setupSimilarEvents() {
        // Skipped entirely when the vendor disables recommendations, which leaves similarEvents at
        // its layout visibility and no adapter created.
        if (viewModel.getVendor().isRecommendationEngineEnabled()) {
            similarEvents.setVisibility(View.VISIBLE);
            similarEvents.getTitle().setText(R.string.label_similar_events);

            recommendationAdapter = new PresenterListAdapter<>(
                    new RecommendationPresenter());

            recommendationAdapter.setItemListener(recommendation -> openRecommendation(recommendation));

            RecyclerView recyclerView = similarEvents.getRecyclerView();
            // With nested scrolling off, the horizontal row does not pass its scroll events to a
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(recommendationAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            int spacing = getResources().getDimensionPixelSize(R.dimen.inter_item_spacing);
            // Adds spacing between items, then extra padding at the row's ends sized like the
            // page's horizontal padding.
            recyclerView.addItemDecoration(new SpacingDecoration(spacing));

            int edgeSpacing = getResources().getDimensionPixelSize(R.dimen.asset_detail_horizontal_padding);
            recyclerView.addItemDecoration(new EdgeSpacingDecoration(edgeSpacing));
        }
    }

    private String formatTimeRange(EpgEvent event) {
        // Produces text such as "5 March, 20:00 to 21:30" when label_to resolves to "to"; the date
        // is taken from the start time only.
        return String.format(Locale.getDefault(), "%s, %s %s %s",
                dateFormat.format(event.getStart()),
                timeFormat.format(event.getStart()),
                getString(R.string.label_to),
                timeFormat.format(event.getEnd()));
    }

    private void readArguments() {
        Bundle args = getArguments();

        // Every value the page needs arrives in the arguments, so a missing Bundle is treated as
        // an error. A missing long key reads as 0, and a missing Serializable reads as null.
        if (args == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        } else {
            LoginResponse loginResponse = (LoginResponse) args.getSerializable("login_response");
            Profile currentProfile = (Profile) args.getSerializable("current_profile");
            Edge selectedEdge = (Edge) args.getSerializable("selected_edge");
            Vendor vendor = (Vendor) args.getSerializable("vendor");

            long channelId = args.getLong("channel_id");
            long eventId = args.getLong("event_id");

            ViewModelFactory viewModelFactory = new ViewModelFactory(
                    loginResponse, currentProfile, selectedEdge, vendor);

            // Scoped to this fragment, so the same view model instance is returned while the
            // fragment lives.
            viewModel = ViewModelProviders.of(this, viewModelFactory)
                    .get(EventDetailViewModel.class);
            viewModel.setAllowReload(false);
            viewModel.setChannelId(channelId);
            viewModel.loadEvent(eventId);
        }
    }

    private void observeEvents() {
        // Only a SUCCESS result with data is bound. Other statuses leave the view unchanged, and a
        // null resource hides the content.
        viewModel.getEventResult().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        if (resource.data != null) {
                            if (isAnimating()) {
                                pendingEventUpdate = true;
                            } else {
                                setContentVisible(true);
                                bindEvent(resource.data);
                            }
                        }
                        break;
                }
            } else {
                setContentVisible(false);
            }
        });

        if (viewModel.getVendor().isRecommendationEngineEnabled()) {
            // Registered only when the engine is enabled, matching the condition under which
            // recommendationAdapter is created.
            viewModel.getRecommendations().observe(this, resource -> {
                if (resource != null) {
                    switch (resource.status) {
                        case SUCCESS:
                            if (resource.data != null) {
                                if (isAnimating()) {
                                    pendingRecommendationsUpdate = true;
                                } else {
                                    recommendationAdapter.setItems(resource.data);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    private void showAddRecordingDialog() {
        RecordConfirmDialogFragment recordDialog = new RecordConfirmDialogFragment();
        // Only the positive button acts, so the recording result is observed only after the user
        // confirms.
        recordDialog.setClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                observeRecordingAdded();
            }
        });
        recordDialog.show(getChildFragmentManager(), "dialog_fragment_add_recording");
    }

    private void showRemoveRecordingDialog() {
        RecordingDeleteDialogFragment deleteDialog = new RecordingDeleteDialogFragment();
        deleteDialog.setClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                observeRecordingDeleted();
            }
        });
        deleteDialog.show(getChildFragmentManager(), "dialog_fragment_remove_recording");
    }

    private void observeRecordingAdded() {
        viewModel.getRecording().observe(this, resource -> {
            if (resource == null) {
                return;
            }

            // Runs for every non-null status, including ones before success or error, so the
            // buttons follow the view model during the request.
            updateButtons();

            switch(resource.status) {
                case SUCCESS:
                    Toast.makeText(getContext(),
                            R.string.message_recording_set,
                            Toast.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    showError(resource);
                    break;
            }
        });
    }

    private void observeRecordingDeleted() {
        // Same flow as observeRecordingAdded, using the LiveData returned by deleteRecording and
        // the deleted message.
        viewModel.deleteRecording().observe(this, resource -> {
            if (resource == null) {
                return;
            }

            updateButtons();

            switch(resource.status) {
                case SUCCESS:
                    Toast.makeText(getContext(),
                            R.string.message_recording_deleted,
                            Toast.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    showError(resource);
                    break;
            }
        });
    }

    private void updateButtons() {
        // The three checks are independent, so more than one of the buttons can be visible at
        // once.
        playButton.setVisibility(viewModel.isLiveNow()
                ? View.VISIBLE : View.GONE);

        recordButton.setVisibility(viewModel.canRecord()
                ? View.VISIBLE : View.GONE);

        deleteButton.setVisibility(viewModel.isRecorded()
                ? View.VISIBLE : View.GONE);
    }

    private void showIfNotEmpty(TextView textView) {
        // Empty text, such as an empty subtitle, hides the view instead of leaving a blank gap.
        textView.setVisibility(textView.getText().length() > 0
                ? View.VISIBLE : View.GONE);
    }

    /**
     * A MiddlewareException's code is mapped to a string resource. Any other throwable gets its
     * message from ErrorMessages, and a resource with no error gets the generic API message.
     */
    private void showError(Resource resource) {
        Throwable error = resource.error;
        String text;

        if (error instanceof MiddlewareException) {
            MiddlewareException middlewareException = (MiddlewareException) error;
            text = getString(ErrorCodeMapper.getMessageResId(middlewareException.getCode()));
        } else if (error != null) {
            text = getString(ErrorMessages.getErrorMessage(error));
        } else {
            text = getString(R.string.message_generic_api_error);
        }

        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void openRecommendation(Recommendation recommendation) {
        // Recommendations open only when the parent is a NavigationFragment and the type equals
        // "tv" in any letter case. The new detail page reuses the current arguments with the
        // recommended channel and event ids replacing the old ones.
        if (getParentFragment() instanceof NavigationFragment) {
            NavigationFragment navigationFragment = (NavigationFragment) getParentFragment();
            String type = recommendation.getType();

            if ("tv".equalsIgnoreCase(type)) {
                Bundle args = new Bundle(getArguments());
                args.putLong("channel_id", recommendation.getChannelId());
                args.putLong("event_id", recommendation.getId());

                Fragment nextFragment = new EventDetailFragment();
                nextFragment.setArguments(args);

                navigationFragment.pushFragment(nextFragment);
            }
        }
    }
}
