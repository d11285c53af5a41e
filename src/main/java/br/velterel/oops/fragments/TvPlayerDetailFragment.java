/*
 * Drives a detail panel for one EPG event. onActivityCreated builds an EventDetailViewModel from
 * four Serializable arguments and points it at the channel and event given by the two providers.
 * It then observes the event result and, when the vendor enables it, recommendations. A successful
 * event result reveals the content views and binds text, schedule, images and the play, record and
 * delete buttons. While the fragment is resumed, a local broadcast receiver reloads the event on
 * each event change. Record and delete go through confirmation dialogs, then observe a view model
 * result that refreshes the buttons and shows a toast.
 */
package br.velterel.oops.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.velterel.oops.R;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.viewmodel.EventDetailViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.presenters.RecommendationPresenter;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.EdgeSpacingDecoration;
import br.velterel.oops.utils.ChannelIdProvider;
import br.velterel.oops.utils.EpgUtils;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.utils.ImageVisibilityListener;
import br.velterel.oops.utils.MiddlewareException;
import br.velterel.oops.utils.EventIdProvider;
import br.velterel.oops.utils.SpacingDecoration;
import br.velterel.oops.views.ListRowView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Detail panel for the event currently playing. It follows the playing event and refreshes when
 * the player broadcasts an event change.
 */
public class TvPlayerDetailFragment extends Fragment {

    public static final String TAG = TvPlayerDetailFragment.class.getSimpleName();

    /*
    * Arguments
    */
    private ChannelIdProvider channelIdProvider;
    /**
     * Both sources are set only through newInstance and are not saved in arguments, so
     * TvPlayerActivity builds its panels anew rather than letting Android restore them.
     */
    private EventIdProvider eventIdProvider;

    /*
    * Adapters/Presenters
    */
    private PresenterListAdapter<Recommendation> recommendationAdapter;

    /**
     * One listener instance is shared by the poster, channel logo and rating icon requests.
     */
    private final com.bumptech.glide.request.RequestListener<Drawable> imageTransition = new ImageVisibilityListener<>();

    /*
    * Utils
    */
    private DateFormat dateFormat;
    private DateFormat timeFormat;

    /*
    * View Model
    */
    private EventDetailViewModel viewModel;

    /*
    * Views
    */
    LinearLayout contentContainer;

    ImageView poster;

    TextView title;

    TextView subtitle;

    ImageView channelLogo;

    TextView dateTime;

    ImageView ratingIcon;

    MaterialButton playButton;

    MaterialButton recordButton;

    MaterialButton deleteButton;

    TextView description;

    ListRowView similarEvents;

    /**
     * The providers are stored directly on the instance. The caller must still set the Bundle read
     * by initViewModel with setArguments before onActivityCreated, or it throws.
     */
    public static TvPlayerDetailFragment newInstance(ChannelIdProvider channelIdProvider, EventIdProvider eventIdProvider) {
        TvPlayerDetailFragment instance = new TvPlayerDetailFragment();
        instance.channelIdProvider = channelIdProvider;
        instance.eventIdProvider = eventIdProvider;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tv_detail, container,
                false);

        ButterKnife.bind(this, contentView);

        // setClipToOutline exists from API 21, so on older versions the poster is drawn unclipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            poster.setClipToOutline(true);
        }

        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Dates use the pattern "d MMMM" in the default locale, giving for example "5 March".
        // Times follow the device's 12- or 24-hour setting.
        dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content starts hidden and is shown only once observeEpg receives a successful event
        // result with data.
        setContentVisible(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: setupSimilarEvents and observeEpg both read viewModel, which
        // initViewModel creates.
        initViewModel();
        setupSimilarEvents();
        observeEpg();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is active only while the fragment is resumed, paired with onPause.
        registerRecordingReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterRecordingReceiver();
    }

    /*
    * Init
    */
    private void initViewModel() {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }

        // A missing key yields null here, and the null is passed to ViewModelFactory unchanged.
        LoginResponse loginResponse = (LoginResponse) args.getSerializable("login_response");
        Profile profile = (Profile) args.getSerializable("current_profile");
        Edge edge = (Edge) args.getSerializable("selected_edge");
        Vendor vendor = (Vendor) args.getSerializable("vendor");

        ViewModelFactory viewModelFactory = new ViewModelFactory(loginResponse, profile, edge, vendor);
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment and returns the
        // existing instance if one is already stored for it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventDetailViewModel.class);
        // The channel id is set before the event id, because the event is loaded through its
        // channel.
        viewModel.setChannelId(channelIdProvider.getChannelId());
        viewModel.loadEvent(eventIdProvider.getEventId());
    }

    private void setupSimilarEvents() {
        // recommendationAdapter exists only when the vendor enables recommendations, and
        // observeEpg checks the same flag before it uses the adapter. Otherwise the row keeps its
        // layout visibility.
        if (viewModel.getVendor().isRecommendationEngineEnabled()) {
            similarEvents.setVisibility(View.VISIBLE);

            similarEvents.getTitle().setText(R.string.label_similar_events);

            recommendationAdapter = new PresenterListAdapter<>(new RecommendationPresenter());
            recommendationAdapter.setItemListener(this::openRecommendation);

            RecyclerView similarEventsView = similarEvents.getRecyclerView();
            // With nested scrolling off, the horizontal list does not dispatch nested scroll
            // events to a scrolling parent.
            similarEventsView.setNestedScrollingEnabled(false);
            similarEventsView.setAdapter(recommendationAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            similarEventsView.setLayoutManager(layoutManager);

            int spacing = getResources().getDimensionPixelSize(R.dimen.inter_item_spacing);
            similarEventsView.addItemDecoration(new SpacingDecoration(spacing));

            int edgeSpacing = getResources()
                    .getDimensionPixelSize(R.dimen.asset_detail_horizontal_padding);
            similarEventsView.addItemDecoration(new EdgeSpacingDecoration(edgeSpacing));
        }
    }

    private void observeEpg() {
        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started, and the observer is removed when it is destroyed.
        viewModel.getEventResult().observe(this, epgEventResource -> {
            // A null value hides everything except the drag indicator. ERROR, any other status,
            // and SUCCESS with null data all leave whatever was last shown in place.
            if (epgEventResource == null) {
                setContentVisible(false);
                return;
            }
            switch (epgEventResource.status) {
                case SUCCESS:
                    if (epgEventResource.data != null) {
                        setContentVisible(true);
                        bindEvent(epgEventResource.data);
                    }
                    break;
                case ERROR:
                    break;
            }
        });

        if (viewModel.getVendor().isRecommendationEngineEnabled()) {
            viewModel.getRecommendations().observe(this, recommendationResource -> {
                if (recommendationResource == null) {
                    return;
                }

                switch (recommendationResource.status) {
                    case SUCCESS:
                        if (recommendationResource.data != null) {
                            recommendationAdapter.setItems(recommendationResource.data);
                        }
                        break;
                    case ERROR:
                        break;
                }
            });
        }
    }

    /*
    * Bindings
    */
    private void bindEvent(EpgEvent event) {
        // overrideOf with a single value requests a square size, so the poster is loaded at
        // event_poster_edge pixels for both width and height.
        int posterWidth = getResources().getDimensionPixelSize(R.dimen.event_poster_edge);

        // Each image view is hidden before its Glide load starts, and any change back to visible
        // is left to imageTransition.
        poster.setVisibility(View.GONE);
        Glide.with(poster).load(event.getIcon())
                .apply(com.bumptech.glide.request.RequestOptions.overrideOf(posterWidth))
                .listener(imageTransition)
                .into(poster);

        title.setText(event.getTitle());
        // hideIfEmpty after each setText collapses the title, subtitle and description when their
        // text is empty, so no blank rows remain.
        hideIfEmpty(title);

        subtitle.setText(EpgUtils.getSubtitleText(event));
        hideIfEmpty(subtitle);

        channelLogo.setVisibility(View.GONE);
        Glide.with(channelLogo)
                .load(event.getChannel() != null ? event.getChannel().getLogo() : null)
                .listener(imageTransition)
                .into(channelLogo);

        dateTime.setText(formatSchedule(event));
        // The event's rating is resolved to an EpgRating through the view model. An event without
        // a rating, or a null result, gives the icon load a null model.
        EpgRating rating = event.getRating() != null ? viewModel.getRating(event.getRating()) : null;

        ratingIcon.setVisibility(View.GONE);
        Glide.with(ratingIcon)
                .load(rating != null ? rating.getIcon() : null)
                .listener(imageTransition)
                .into(ratingIcon);

        // The buttons are refreshed from view model flags, not from the event passed in.
        updateButtons();

        description.setText(EpgUtils.getDetailsText(getContext(), event));
        hideIfEmpty(description);
    }

    private String formatSchedule(EpgEvent event) {
        // Builds "<date>, <start> <label_to> <end>". For example, a 5 March 20:00 start and a
        // 21:00 end give "5 March, 20:00 <label_to> 21:00" under an English 24-hour setup.
        return String.format(Locale.getDefault(), "%s, %s %s %s",
                dateFormat.format(event.getStart()),
                timeFormat.format(event.getStart()), getString(R.string.label_to), timeFormat.format(event.getEnd()));
    }

    private void hideIfEmpty(TextView textView) {
        // TextView stores a null text as empty, so a null set earlier also hides the view.
        textView.setVisibility(textView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /*
    * Receivers
    */
    private void unregisterRecordingReceiver() {
        // getContext() can be null once detached, in which case registering and unregistering are skipped.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .unregisterReceiver(recordingReceiver);
        }
    }

    private void registerRecordingReceiver() {
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(recordingReceiver, new IntentFilter(TvPlayerActivity.ACTION_EVENT_CHANGED));
        }
    }

    private final BroadcastReceiver recordingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isAdded is false once the fragment has no host, and the broadcast is then dropped.
            if (!isAdded()) {
                return;
            }

            if (TextUtils.equals(intent.getAction(), TvPlayerActivity.ACTION_EVENT_CHANGED)) {
                // The channel is re-read from the provider before the load, in the same order as
                // initViewModel. A missing "event_id" extra loads event 0.
                viewModel.setChannelId(channelIdProvider.getChannelId());
                long eventId = intent.getLongExtra("event_id", 0);
                viewModel.loadEvent(eventId);
            }
        }
    };

    /*
    * Buttons
    */
    void onPlayClick() {
        // Uses the last value the event observer saw. Nothing happens if it holds no event or if
        // the event has no channel.
        Resource<EpgEvent> eventResource = viewModel.getEventResult().getValue();
        EpgEvent event = eventResource.data;
        if (event != null) {
            Channel channel = event.getChannel();
            if (channel != null) {
                Intent intent = new Intent(getContext(), TvPlayerActivity.class);
                intent.setAction(TvPlayerActivity.ACTION_PLAY_CHANNEL);
                intent.putExtra("channel_id", channel.getId());
                // The timestamp is the event start in epoch milliseconds, from Date.getTime.
                intent.putExtra("timestamp", event.getStart().getTime());
                startActivity(intent);
            }
        }
    }

    void onRecordClick() {
        showAddRecordingDialog();
    }

    void onDeleteClick() {
        showRemoveRecordingDialog();
    }

    private void updateButtons() {
        // Each button follows its own view model flag, so any combination can be visible,
        // including none.
        playButton.setVisibility(viewModel.isLiveNow() ? View.VISIBLE : View.GONE);
        recordButton.setVisibility(viewModel.canRecord() ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(viewModel.isRecorded() ? View.VISIBLE : View.GONE);
    }

    private void showAddRecordingDialog() {
        RecordConfirmDialogFragment dialog = new RecordConfirmDialogFragment();
        // The result is observed only after the positive button. Any other button or a dismissal
        // does nothing.
        dialog.setClickListener((dialog1, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                observeRecordingResult();
            }
        });
        dialog.show(getChildFragmentManager(), "dialog_fragment_add_recording");
    }

    private void showRemoveRecordingDialog() {
        RecordingDeleteDialogFragment dialog = new RecordingDeleteDialogFragment();
        dialog.setClickListener((dialog1, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                observeDeleteResult();
            }
        });
        dialog.show(getChildFragmentManager(), "dialog_fragment_remove_recording");
    }

    /**
     * Each confirmed record adds a new observer bound to this fragment's lifecycle. Every non-null
     * update refreshes the buttons before the toast or error.
     */
    private void observeRecordingResult() {
        viewModel.getRecording().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            updateButtons();
            switch (resource.status) {
                case SUCCESS:
                    Toast.makeText(getContext(), R.string.message_recording_set, Toast.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    showError(resource);
                    break;
            }
        });
    }

    private void observeDeleteResult() {
        // deleteRecording is called only here, after confirmation, and its LiveData is handled the
        // same way as a recording result.
        viewModel.deleteRecording().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            updateButtons();
            switch (resource.status) {
                case SUCCESS:
                    Toast.makeText(getContext(), R.string.message_recording_deleted,
                            Toast.LENGTH_SHORT).show();
                    break;
                case ERROR:
                    showError(resource);
                    break;
            }
        });
    }

    /**
     * The message is chosen in three steps. A MiddlewareException's code is mapped through
     * ErrorCodeMapper, any other throwable goes through ErrorMessages, and a missing error falls
     * back to message_generic_api_error.
     */
    private void showError(Resource resource) {
        Throwable t = resource.error;

        String message;
        if (t instanceof MiddlewareException) {
            MiddlewareException recordingError = (MiddlewareException) t;
            int messageRes = ErrorCodeMapper.getMessageResId(recordingError.getCode());
            message = getString(messageRes);
        }
        else if (t != null) {
            message = getString(ErrorMessages.getErrorMessage(t));
        }
        else {
            message = getString(R.string.message_generic_api_error);
        }

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void setContentVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // The drag-to-hide indicator always stays visible.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            // Only direct children of contentContainer are toggled. Nested views keep their own
            // visibility, which bindEvent sets.
            if (contentContainer.getChildAt(i).getId() != R.id.drag_to_hide_indicator_view) {
                contentContainer.getChildAt(i).setVisibility(visibility);
            }
        }
    }

    /*
    * Actions
    */
    private void openRecommendation(Recommendation recommendation) {
        String assetType = recommendation.getType();
        // Only recommendations typed "tv", in any letter case, open a detail. Other types are
        // ignored.
        if ("tv".equalsIgnoreCase(assetType)) {
            // The detail gets a copy of this fragment's arguments plus the recommendation's
            // channel and event ids, so this fragment's own Bundle stays unchanged.
            Bundle fragmentArgs = new Bundle(getArguments());
            fragmentArgs.putLong("channel_id", recommendation.getChannelId());
            fragmentArgs.putLong("event_id", recommendation.getId());

            Fragment assetDetailFragment = new EventDetailFragment();
            assetDetailFragment.setArguments(fragmentArgs);

            NavigationFragment navContainer = new NavigationFragment();
            navContainer.setChildFragment(assetDetailFragment);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The same enter and exit animations are also used for the pop direction, when Back
            // removes the detail.
            transaction.setCustomAnimations(
                    R.anim.vod_detail_enter, R.anim.vod_detail_exit,
                    R.anim.vod_detail_enter, R.anim.vod_detail_exit);
            transaction.addToBackStack(EventDetailFragment.TAG);
            // Added to this fragment's root view under the same tag as the back-stack entry, so
            // Back removes it.
            transaction.add(R.id.root_view, navContainer, EventDetailFragment.TAG);
            transaction.commit();
        }
    }
}
