/*
 * Shows the details of a single recording in a panel whose contents stay hidden until data
 * arrives. The fragment's arguments build a RecordingViewModel, and its recording LiveData drives
 * the display: a null value hides the content, and a non-null one shows it and fills the title,
 * subtitle, date range, description and three Glide-loaded images. Date formats are created in
 * onAttach, view fields are filled in onCreateView, and observation starts in onCreate. LiveData
 * only delivers to a started lifecycle, so updates arrive after the views and formats exist. The
 * play, record and delete buttons are always hidden here.
 */
package br.velterel.oops.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recording;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ImageVisibilityListener;
import br.velterel.oops.utils.RecordingUtils;
import br.velterel.oops.viewmodel.RecordingViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordingsPlayerDetailFragment extends Fragment {

    public static final String TAG = RecordingsPlayerDetailFragment.class.getSimpleName();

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

    private DateFormat startDateFormat;
    private DateFormat timeFormat;
    private RecordingViewModel viewModel;
    /**
     * One listener instance is shared by the poster, channel logo and rating icon loads, which are
     * each set to GONE before loading.
     */
    private final RequestListener<Drawable> imageTransition = new ImageVisibilityListener<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tv_detail, container, false);
        // Finds the companion _ViewBinding class and runs its constructor, which fills the view
        // fields above from this inflated layout.
        ButterKnife.bind(this, view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setClipToOutline exists only from API 21, so on older devices the poster is drawn
            // without clipping to its background outline.
            poster.setClipToOutline(true);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before any view exists; it works because the observer is only notified once the
        // fragment is started, after onViewCreated.
        observeRecording();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with everything hidden except the drag indicator, so empty fields are not seen
        // before the first recording is delivered.
        setContentVisible(false);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Built in onAttach so it already exists when the first LiveData update reaches
        // formatDateRange.
        startDateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    private void bindRecording(final Recording model) {
        final int posterDimension = getResources().getDimensionPixelSize(R.dimen.event_poster_edge);
        // Hides the previous image before the new load, so stale content is not left on screen
        // while a rebind is in progress.
        poster.setVisibility(View.GONE);
        Glide.with(poster)
                .load(model.getIcon())
                .apply(RequestOptions.overrideOf(posterDimension))
                .listener(imageTransition)
                .into(poster);

        title.setText(model.getTitle());
        setVisibleIfNotEmpty(title);
        subtitle.setText(RecordingUtils.getSubtitleText(model));
        setVisibleIfNotEmpty(subtitle);

        channelLogo.setVisibility(View.GONE);
        Glide.with(channelLogo)
                .load(model.getChannelLogo())
                .listener(imageTransition)
                .into(channelLogo);

        dateTime.setText(formatDateRange(model));

        // A recording without a rating skips the lookup, so Glide is given a null model for the
        // rating icon.
        final EpgRating rating = model.getRating() != null ? viewModel.getEpgRating(model.getRating()) : null;
        ratingIcon.setVisibility(View.GONE);
        Glide.with(ratingIcon)
                .load(rating != null ? rating.getIcon() : null)
                .listener(imageTransition)
                .into(ratingIcon);

        // Reset on every bind, so the action buttons stay hidden even if the layout declares them
        // visible.
        hideActionButtons();

        description.setText(RecordingUtils.getDetailsText(getContext(), model));
        setVisibleIfNotEmpty(description);
    }

    private void observeRecording() {
        final Bundle arguments = getArguments();
        // The fragment cannot build its view model without the arguments, so it fails at once
        // rather than with a later null.
        if (arguments == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }
        final LoginResponse loginResponse = (LoginResponse) arguments.getSerializable("login_response");
        final Profile profile = (Profile) arguments.getSerializable("current_profile");
        final Edge gatewayEdge = (Edge) arguments.getSerializable("selected_edge");
        final Vendor defaultService = (Vendor) arguments.getSerializable("vendor");
        // Bundle.getLong returns 0 when the key is absent, so a missing id is passed to the view
        // model as 0.
        final long recordingId = getArguments().getLong("recording_id");

        final ViewModelFactory viewModelFactory = new ViewModelFactory(loginResponse, profile, gatewayEdge, defaultService);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecordingViewModel.class);
        viewModel.setRecordingId(recordingId);
        viewModel.getRecording().observe(this, model -> {
            // A null recording hides the content again, for example when a rebind clears the
            // previous value.
            if (model == null) {
                setContentVisible(false);
            } else {
                setContentVisible(true);
                bindRecording(model);
            }
        });
    }

    /**
     * For a start that formats as "5 March" and times of 14:00 and 15:30, this gives "5 March,
     * 14:00 X 15:30", where X is the label_to string.
     */
    private String formatDateRange(final Recording recording) {
        return String.format(Locale.getDefault(), "%s, %s %s %s",
                startDateFormat.format(recording.getStart()),
                timeFormat.format(recording.getStart()),
                getString(R.string.label_to),
                timeFormat.format(recording.getEnd()));
    }

    private void hideActionButtons() {
        playButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    private void setContentVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            // The drag indicator is skipped so it stays visible and the panel can still be dragged
            // away while the content is hidden.
            if (contentContainer.getChildAt(i).getId() == R.id.drag_to_hide_indicator_view) {
                continue;
            }
            contentContainer.getChildAt(i).setVisibility(visibility);
        }
    }

    private void setVisibleIfNotEmpty(final TextView textView) {
        // TextView keeps an empty string after setText(null), so a null or empty value from the
        // model hides the view.
        textView.setVisibility(textView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
