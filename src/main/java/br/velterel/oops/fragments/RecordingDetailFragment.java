/*
 * Shows one recording's details. It reads session objects and a recording id from its arguments,
 * builds a RecordingViewModel through ViewModelFactory, and redraws the poster, texts, rating
 * icon, progress and buttons each time the observed recording changes. Content is hidden in
 * onViewCreated and stays hidden while the recording is null. Play starts RecordingsPlayerActivity
 * with a copy of the same arguments; delete asks for confirmation in a child dialog, sends the
 * request, and on success shows a toast and pops the back stack.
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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.activities.RecordingsPlayerActivity;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.viewmodel.RecordingViewModel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recording;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.MiddlewareException;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.RecordingUtils;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.utils.ImageVisibilityListener;
import br.velterel.oops.viewmodel.ViewModelFactory;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordingDetailFragment extends Fragment {
  public static final String TAG = RecordingDetailFragment.class.getSimpleName();

  /**
   * Filled by the view binding during onCreateView. This one is an optional lookup and is null
   * when the layout lacks drag_to_hide_indicator_view, so every use checks for null.
   */
  LinearLayout dragToHideIndicatorView;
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

  /**
   * Created in onAttach; formatDateTime depends on both, so it must not run before the fragment is
   * attached.
   */
  private DateFormat dayMonthFormat, timeFormat;
  private final RequestListener<Drawable> imageListener = new ImageVisibilityListener<>();
  /**
   * Assigned in initViewModel from onActivityCreated, and null before that.
   */
  private RecordingViewModel viewModel;

  @Override public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_tv_detail, container, false);
    // Fills the view fields and click handlers; every field read later in this class relies on
    // this having run.
    ButterKnife.bind(this, rootView);
    // setClipToOutline needs API 21, so on older devices the poster is shown unclipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      poster.setClipToOutline(true);
    }
    return rootView;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onViewCreated, so the content is already hidden when the first recording arrives.
    initViewModel();
  }

  /**
   * Removes the top back-stack entry. The list screen adds this detail with addToBackStack, so
   * popping it closes the detail. Nothing happens when no manager is available.
   */
  private void closeDetail() {
    FragmentManager manager = getFragmentManager();
    if (manager != null) {
      manager.popBackStack();
    }
  }

  /**
   * Runs only after the user confirms; with no loaded recording nothing is sent. The recording
   * is deleted by its EPG id, not by recording id.
   */
  private void deleteRecording() {
    Recording recording = viewModel.getRecording().getValue();
    if (recording != null) {
      // Each confirmed delete starts and observes a new request, tied to the fragment's lifecycle.
      viewModel.deleteRecording(recording.getEpgId()).observe(this, resource -> {
        if (resource == null) {
          return;
        }
        switch (resource.status) {
          // LOADING changes nothing on screen; only the final outcome is reported.
          case LOADING:
            break;
          case ERROR:
            showError(resource);
            break;
          case SUCCESS:
            Toast.makeText(getContext(), R.string.message_recording_deleted,
                           Toast.LENGTH_SHORT).show();
            closeDetail();
            break;
        }
      });
    }
  }

  private void initViewModel() {
    Bundle args = getArguments();
    if (args == null) {
      throw new IllegalStateException("Arguments Bundle is null.");
    }
    // Each session object comes from its own key; a missing key yields null, which is passed to
    // the factory as is.
    LoginResponse login = (LoginResponse) args.getSerializable("login_response");
    Profile profile = (Profile) args.getSerializable("current_profile");
    Edge edge = (Edge) args.getSerializable("selected_edge");
    Vendor vendor = (Vendor) args.getSerializable("vendor");
    // An absent recording_id key reads as 0.
    long recordingId = getArguments().getLong("recording_id");
    ViewModelFactory factory = new ViewModelFactory(login, profile, edge, vendor);
    // The factory is used only when no RecordingViewModel exists yet for this fragment, so a
    // retained instance keeps its earlier dependencies; the id is always set again below.
    viewModel = ViewModelProviders.of(this, factory).get(RecordingViewModel.class);
    viewModel.setRecordingId(recordingId);
    // A null recording hides every content child; otherwise the children are shown and all views
    // are rebound from scratch.
    viewModel.getRecording().observe(this, recording -> {
      if (recording == null) {
        setContentVisible(false);
      } else {
        setContentVisible(true);
        bindRecording(recording);
      }
    });
  }

  private void bindRecording(Recording recording) {
    Context context = getContext();
    // The poster request is overridden to a square of this many pixels on each side.
    int posterHeight = getResources().getDimensionPixelSize(R.dimen.event_poster_edge);

    // Hidden before the load starts. The request carries the shared imageListener, so any
    // visibility change after loading comes from that listener, not from this method.
    poster.setVisibility(View.GONE);
    Glide.with(poster)
         .load(recording.getIcon())
         .apply(RequestOptions.overrideOf(posterHeight))
         .listener(imageListener)
         .into(poster);

    title.setText(recording.getTitle());
    setVisibleIfNotEmpty(title);

    subtitle.setText(RecordingUtils.getSubtitleText(recording));
    setVisibleIfNotEmpty(subtitle);

    channelLogo.setVisibility(View.GONE);
    Glide.with(channelLogo)
         .load(recording.getChannelLogo())
         .listener(imageListener)
         .into(channelLogo);

    dateTime.setText(formatDateTime(recording));

    // The rating lookup is skipped when the recording has no rating. Null is then handed to Glide
    // as the model, which still replaces whatever the icon showed for an earlier recording.
    EpgRating epgRating = null;
    if (recording.getRating() != null) {
      epgRating = viewModel.getEpgRating(recording.getRating());
    }
    ratingIcon.setVisibility(View.GONE);
    Glide.with(ratingIcon)
         .load(epgRating != null ? epgRating.getIcon() : null)
         .listener(imageListener)
         .into(ratingIcon);

    minutesLeft.setText(RecordingUtils.getMinutesLeftText(context, recording));
    setVisibleIfNotEmpty(minutesLeft);

    progress.setProgress(RecordingUtils.getWatchedPercent(recording));
    // Visible only when the watched percent is above zero; for example, 0 hides the bar and 35
    // shows it about a third full. Reading back getProgress uses the value after ProgressBar
    // clamps it to its range.
    progress.setVisibility(progress.getProgress() > 0 ? View.VISIBLE : View.GONE);

    updateButtons(recording);

    description.setText(RecordingUtils.getDetailsText(context, recording));
    setVisibleIfNotEmpty(description);
  }

  private void updateButtons(Recording recording) {
    // Play is offered only for playable recordings; in this method record is always hidden and
    // delete is always shown.
    playButton.setVisibility(recording.isPlayable() ? View.VISIBLE : View.GONE);
    recordButton.setVisibility(View.GONE);
    deleteButton.setVisibility(View.VISIBLE);
  }

  void onPlayClick() {
    Intent intent = new Intent(getContext(), RecordingsPlayerActivity.class);
    // Forwards a copy of this fragment's arguments, including recording_id, to the player
    // activity.
    intent.putExtras(new Bundle(getArguments()));
    startActivity(intent);
  }

  void onDeleteClick() {
    // Deletion waits for the user's confirmation, given through the dialog.
    showDeleteConfirmation();
  }

  /**
   * Picks the message in this order: a MiddlewareException maps its code through ErrorCodeMapper,
   * any other throwable goes through ErrorMessages, and a missing throwable falls back to the
   * generic API error.
   */
  private void showError(Resource resource) {
    String error;
    Throwable throwable = resource.error;
    if (throwable instanceof MiddlewareException) {
      MiddlewareException exception = (MiddlewareException) throwable;
      int resId = ErrorCodeMapper.getMessageResId(exception.getCode());
      error = getString(resId);
    } else if (throwable != null) {
      int messageResId = ErrorMessages.getErrorMessage(throwable);
      error = getString(messageResId);
    } else {
      error = getString(R.string.message_generic_api_error);
    }
    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
  }

  private String formatDateTime(Recording recording) {
    // Joins day and month, start time, the label_to string and end time; for example, with a
    // 24-hour setting, a start of 20:00 and an end of 21:30 give "<day month>, 20:00 <label_to>
    // 21:30".
    return String.format(Locale.getDefault(), "%s, %s %s %s",
                         dayMonthFormat.format(recording.getStart()),
                         timeFormat.format(recording.getStart()),
                         getString(R.string.label_to),
                         timeFormat.format(recording.getEnd()));
  }

  private void showDeleteConfirmation() {
    RecordingDeleteDialogFragment fragment = new RecordingDeleteDialogFragment();
    fragment.setClickListener((dialog, which) -> {
      // Only the positive button triggers the delete; any other button leaves the recording
      // untouched.
      if (which == DialogInterface.BUTTON_POSITIVE) {
        deleteRecording();
      }
    });
    // Shown through the child manager, so the dialog belongs to this fragment.
    fragment.show(getChildFragmentManager(), "dialog_fragment_remove_recording");
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The month name follows the default locale, and the time pattern follows this context's 12-
    // or 24-hour setting.
    dayMonthFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
    timeFormat = android.text.format.DateFormat.getTimeFormat(context);
  }

  private void setVisibleIfNotEmpty(TextView textView) {
    // Visible only for non-empty text; a null set earlier reads back as empty and hides the view.
    textView.setVisibility(textView.getText().length() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The list screen adds this fragment over its own content in android.R.id.content, so without
    // a background the list would show through.
    view.setBackgroundResource(R.color.colorBackground);

    if (dragToHideIndicatorView != null) {
      dragToHideIndicatorView.setVisibility(View.GONE);
    }

    nowPlaying.setVisibility(View.GONE);
    // Content starts hidden; the recording observer shows it once a recording is present.
    setContentVisible(false);
  }

  private void setContentVisible(boolean visible) {
    int visibility = visible ? View.VISIBLE : View.GONE;
    // Loops over direct children only and skips the drag indicator, so the visibility set for it
    // in onViewCreated is kept.
    for (int i = 0; i < contentContainer.getChildCount(); i++) {
      if (contentContainer.getChildAt(i).getId() != R.id.drag_to_hide_indicator_view) {
        contentContainer.getChildAt(i).setVisibility(visibility);
      }
    }
  }
}
