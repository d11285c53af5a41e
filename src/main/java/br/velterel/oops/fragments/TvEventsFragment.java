/*
 * Shows the EPG events of one channel for a selectable day, with previous, next and today buttons,
 * and lets the user play an event or add or remove its recording. initViewModel reads the
 * arguments and both providers to choose the channel and the first day shown; observers then fill
 * the adapter, label the date and, until the user drags, scroll to the event now playing. While
 * resumed, local broadcasts switch the channel or redraw the rows of the old and new event.
 * Recording actions go through a confirmation dialog and report their result in a toast.
 */
package br.velterel.oops.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.velterel.oops.R;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.adapters.SelectableEventAdapter;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.viewmodel.ViewModelFactory;
import br.velterel.oops.viewmodel.EpgViewModel2;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.presenters.TvEventPresenter;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.MiddlewareException;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.utils.ChannelIdProvider;
import br.velterel.oops.utils.EventIdProvider;
import br.velterel.oops.utils.ListPaddingDecoration;

import butterknife.ButterKnife;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TvEventsFragment extends Fragment {
	public static final String TAG = TvEventsFragment.class.getSimpleName();
	/**
	 * Set by TvEventsFragment_ViewBinding, which also wires the date buttons to the click handlers
	 * below.
	 */
	TextView dateTextView;
	ImageButton previousButton;
	ImageButton nextButton;
	RecyclerView recyclerView;
	private EpgViewModel2 viewModel;
	private SelectableEventAdapter eventAdapter;
	private ChannelIdProvider channelIdProvider;
	private EventIdProvider eventIdProvider;
	/**
	 * Set by a user drag and reset by refreshEpgList, so a day or channel change scrolls to the
	 * current event again.
	 */
	private boolean userScrolled;

	/**
	 * Called after each day or channel change on the view model, so the next loaded list
	 * auto-scrolls and starts with no selection.
	 */
	private void refreshEpgList() {
		userScrolled = false;
		eventAdapter.clearSelection();
	}

	/**
	 * Handler bound by the binding class to the now button; previous and next follow the same
	 * pattern.
	 */
	void onNowClick() {
		viewModel.selectToday();

		// Update EPG list
		refreshEpgList();
	}

	void onPreviousClick() {
		viewModel.goToPreviousDay();

		// Update EPG list
		refreshEpgList();
	}

	void onNextClick() {
		viewModel.goToNextDay();

		// Update EPG list
		refreshEpgList();
	}

	private void setupRecyclerView() {
		// The recording and rating lookups read viewModel when invoked, not now, which is why this
		// can run before initViewModel.
		TvEventPresenter presenter = new TvEventPresenter(eventIdProvider, eventId -> viewModel.isRecordingScheduled(eventId), index -> viewModel.getRating(index));
		eventAdapter = new SelectableEventAdapter(presenter);

		eventAdapter.setListener(new SelectableEventAdapter.EventActionListener() {
			@Override
			public void onEventClick(EpgEvent event) {
				playEvent(event);
			}

			@Override
			public void onEventInfo(EpgEvent event) {
				confirmAddRecording(event);
			}

			@Override
			public void onEventRecord(EpgEvent event) {
				confirmRemoveRecording(event);
			}
		});

		recyclerView.setAdapter(eventAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(getContext()));

		// Stop auto-scrolling to the current event once the user drags the list
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					// Stop auto scrolling to event
					userScrolled = true;
				}
			}
		});
	}

	/**
	 * Needs the arguments bundle and both providers from newInstance; a missing bundle throws, and
	 * both providers are used without a null check.
	 */
	private void initViewModel() {
		Bundle arguments = getArguments();
		if (arguments == null) {
			throw new IllegalStateException("Arguments Bundle is null.");
		}

		LoginResponse loginResponse = (LoginResponse) arguments.getSerializable("login_response");
		Profile profile = (Profile) arguments.getSerializable("current_profile");
		Edge edge = (Edge) arguments.getSerializable("selected_edge");
		Vendor vendor = (Vendor) arguments.getSerializable("vendor");

		// Unlike the channel list, this factory also takes the vendor.
		ViewModelFactory viewModelFactory = new ViewModelFactory(loginResponse, profile, edge, vendor);
		viewModel = ViewModelProviders.of(this, viewModelFactory).get(EpgViewModel2.class);

		viewModel.setChannelId(channelIdProvider.getChannelId());
		// The day shown first is the one holding the event now playing.
		viewModel.setDateFromEvent(eventIdProvider.getEventId());
	}

	/**
	 * Two receivers on the local broadcast manager, one per action; both are removed in onPause.
	 */
	private void registerReceivers() {
		Context context = getContext();
		if (context != null) {
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);

			// Listen for channel changes
			IntentFilter filter = new IntentFilter(TvPlayerActivity.ACTION_CHANNEL_CHANGED);
			localBroadcastManager.registerReceiver(channelChangeReceiver, filter);

			// Listen for event changes
			filter = new IntentFilter(TvPlayerActivity.ACTION_EVENT_CHANGED);
			localBroadcastManager.registerReceiver(eventChangeReceiver, filter);
		}
	}

	private void unregisterReceivers() {
		Context context = getContext();
		if (context != null) {
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
			localBroadcastManager.unregisterReceiver(channelChangeReceiver);
			localBroadcastManager.unregisterReceiver(eventChangeReceiver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		registerReceivers();
	}

	@Override
	public void onPause() {
		super.onPause();

		unregisterReceivers();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Here setupRecyclerView runs before initViewModel, and the observers are attached only
		// after both.
		setupRecyclerView();
		initViewModel();

		viewModel.getSelectedDate().observe(this, calendar ->
		{
			if (calendar == null)
				return;

			Date date = calendar.getTime();

			// Update UI
			if (DateUtils.isToday(date.getTime())) {
				dateTextView.setText(R.string.label_today);
			} else if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
				dateTextView.setText(R.string.label_yesterday);
			} else if (DateUtils.isToday(date.getTime() - DateUtils.DAY_IN_MILLIS)) {
				dateTextView.setText(R.string.label_tomorrow);
			} else {
				// Other dates show as short month and day in US format, such as Mar 5.
				String formattedDate = String.format(Locale.US, "%tb %te", date, date);
				dateTextView.setText(formattedDate);
			}

			// Enable/disable date buttons
			previousButton.setEnabled(viewModel.canGoBack());
			nextButton.setEnabled(viewModel.canGoForward());
		});

		viewModel.getEpgEvents().observe(this, resource ->
		{
			if (resource == null) {
				return;
			}

			switch (resource.status) {
				case SUCCESS:
					// Update displayed events
					eventAdapter.setItems(resource.data);

					if (!userScrolled) {
						// Scroll to presented program
						long currentEventId = eventIdProvider != null ? eventIdProvider.getEventId() : -1;
						LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
						if (layoutManager == null) {
							return;
						}

						int scrollPosition = indexOfEvent(resource.data, currentEventId);
						layoutManager.scrollToPositionWithOffset(scrollPosition < 0 ? 0 : scrollPosition, 0);
					}
					break;

				// While a day or channel loads, the old events are cleared so stale rows are not
				// shown.
				case LOADING:
					// Clear list while loading
					eventAdapter.setItems(Collections.emptyList());
					break;
			}
		});
	}

	/**
	 * The arguments bundle read in initViewModel must be set separately.
	 */
	public static TvEventsFragment newInstance(ChannelIdProvider channelIdProvider, EventIdProvider eventIdProvider) {
		TvEventsFragment fragment = new TvEventsFragment();
		fragment.channelIdProvider = channelIdProvider;
		fragment.eventIdProvider = eventIdProvider;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_player_tv_programs, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * Starts playback of the event's channel at the event's start time in milliseconds.
	 */
	private void playEvent(EpgEvent event) {
		// Request playback
		Intent intent = new Intent(getContext(), TvPlayerActivity.class);
		intent.setAction(TvPlayerActivity.ACTION_PLAY_CHANNEL);
		intent.putExtra("channel_id", event.getChannel().getId());
		intent.putExtra("timestamp", event.getStart().getTime());
		startActivity(intent);
	}

	private final BroadcastReceiver channelChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isAdded()) {
				// Fragment is not added to an activity
				return;
			}

			String action = intent.getAction();
			if (TextUtils.equals(action, TvPlayerActivity.ACTION_CHANNEL_CHANGED)) {
				// Switches to the new channel, reloads its EPG and resets selection and
				// auto-scroll; before the view model exists the broadcast is ignored.
				long channelId = intent.getLongExtra("channel_id", 0);
				if (viewModel != null) {
					// Update the viewmodel
					viewModel.setChannelId(channelId);
					// Refresh events
					viewModel.reloadEpg();
					// Reset selection and auto-scroll
					refreshEpgList();
				}
			}
		}
	};

	private final BroadcastReceiver eventChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isAdded()) {
				// Fragment is not added to an activity
				return;
			}

			String action = intent.getAction();
			if (TextUtils.equals(action, TvPlayerActivity.ACTION_EVENT_CHANGED)) {
				// Missing ids default to 0; unmatched ids give -1 and are skipped, and without
				// items nothing is done.
				long lastEventId = intent.getLongExtra("last_event_id", 0);
				long eventId = intent.getLongExtra("event_id", 0);

				List<EpgEvent> items = eventAdapter.getItems();
				if (items == null) {
					// No items yet
					return;
				}

				// Refresh the rows of the previous and the new event
				int position = indexOfEvent(items, lastEventId);
				if (position >= 0 && position < eventAdapter.getItemCount()) {
					eventAdapter.notifyItemChanged(position);
				}

				position = indexOfEvent(items, eventId);
				if (position >= 0 && position < eventAdapter.getItemCount()) {
					eventAdapter.notifyItemChanged(position);
				}
			}
		}
	};

	private void confirmRemoveRecording(EpgEvent event) {
		// The id is captured before the dialog opens; only the positive button deletes, and the
		// negative one just closes the dialog.
		long eventId = event.getId();

		// Show delete dialog
		RecordingDeleteDialogFragment dialogFragment = new RecordingDeleteDialogFragment();
		dialogFragment.setClickListener((dialog, which) ->
		{
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					deleteRecording(eventId);
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					break;
			}
		});

		// Show dialog
		dialogFragment.show(getChildFragmentManager(), "dialog_fragment_remove_recording");
	}

	private void confirmAddRecording(EpgEvent event) {
		// Same confirmation flow as removal, ending in addRecording.
		long eventId = event.getId();

		// Show add dialog
		RecordConfirmDialogFragment dialogFragment = new RecordConfirmDialogFragment();
		dialogFragment.setClickListener((dialog, which) ->
		{
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					addRecording(eventId);
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					break;
			}
		});

		// Show dialog
		dialogFragment.show(getChildFragmentManager(), "dialog_fragment_add_recording");
	}

	private void deleteRecording(long eventId) {
		// Every emission, including LOADING, rebinds the event's row so its recording state is
		// redrawn; success or error is then announced in a toast.
		viewModel.deleteRecording(eventId).observe(this, resource ->
		{
			if (resource == null) {
				return;
			}

			// Update icon
			scrollToEvent(eventId);

			switch (resource.status) {
				case SUCCESS:
					// Show success
					Toast.makeText(getContext(), R.string.message_recording_deleted, Toast.LENGTH_SHORT).show();
					break;

				case ERROR:
					// Show error
					showError(resource);
					break;

				case LOADING:
					break;
			}
		});
	}

	private void addRecording(long eventId) {
		// Same flow for scheduling a recording through getRecording; LOADING only rebinds the row.
		viewModel.getRecording(eventId).observe(this, resource ->
		{
			if (resource == null) {
				return;
			}

			// Update icon
			scrollToEvent(eventId);

			switch (resource.status) {
				case SUCCESS:
					// Show success
					Toast.makeText(getContext(), R.string.message_recording_set, Toast.LENGTH_SHORT).show();
					break;

				case ERROR:
					showError(resource);
					break;
			}
		});
	}

	private void scrollToEvent(long eventId) {
		// Finds the row through the view model's index, not the adapter's list, and rebinds it
		// only when the index is within the adapter's range; it does not scroll.
		int position = viewModel.indexOfEvent(eventId);
		if (position >= 0 && position < eventAdapter.getItemCount()) {
			eventAdapter.notifyItemChanged(position);
		}
	}

	private void showError(Resource resource) {
		// Show error
		int messageId = R.string.message_generic_api_error;

		Throwable error = resource.error;
		if (error instanceof MiddlewareException) {
			MiddlewareException exception = (MiddlewareException) error;
			messageId = ErrorCodeMapper.getMessageResId(exception.getCode());
		} else if (error != null)

			{
			messageId = ErrorMessages.getErrorMessage(error);

		}
		Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Linear search returning the first matching position, or -1 when none matches.
	 */
	private int indexOfEvent(List<EpgEvent> events, long eventId) {
		for (int i = 0; i < events.size(); i++) {
			EpgEvent item = events.get(i);
			if (item.getId() == eventId) {
				return i;
			}
		}

		return -1;
	}
}
