/*
 * Shows a searchable, filterable grid of TV channels and starts playback when a row is tapped.
 * initViewModel builds the ChannelsViewModel from the arguments bundle and seeds its text and
 * channel-id filters from the optional holders passed to newInstance; later user changes go to
 * both the view model and those holders. Observed channel lists fill the adapter and, until the
 * user drags, scroll to the channel reported by the ChannelIdProvider. While resumed, a local
 * broadcast receiver redraws the rows of the old and new channel on a channel change, and a
 * main-thread runnable redraws every row every 30 seconds. In landscape it hides the system bars
 * after the search field loses focus, and pads the view while the navigation bar shows.
 */
package br.velterel.oops.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.velterel.oops.R;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.presenters.ChannelPresenter;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ChannelIdProvider;
import br.velterel.oops.utils.ListPaddingDecoration;
import br.velterel.oops.viewmodel.ChannelsViewModel;
import br.velterel.oops.viewmodel.ChannelsViewModelFactory;

import butterknife.ButterKnife;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment that shows the list of channels.
 */
public class TvChannelsFragment extends Fragment
{
	public static final String TAG = TvChannelsFragment.class.getSimpleName();

	/**
	 * Delay between full redraws of the list while the fragment is resumed: 30 seconds, which is
	 * 30000 ms.
	 */
	private static final long REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
	/**
	 * Retry delay used instead of the refresh interval when the list is still scrolling at refresh
	 * time, so rows are only redrawn while the list is idle.
	 */
	private static final long SCROLL_IDLE_DELAY_MS = TimeUnit.SECONDS.toMillis(5);

	/**
	 * Set by TvChannelsFragment_ViewBinding from the inflated layout, which is why these view
	 * fields are package-private and not private.
	 */
	RecyclerView recyclerView;

	SearchView searchView;

	Toolbar toolbar;

	/**
	 * Created in initViewModel; the setup methods and observers all read it, so initViewModel must
	 * run first in onActivityCreated.
	 */
	private ChannelsViewModel viewModel;

	/**
	 * Created in setupRecyclerView and then read by the broadcast receiver, the refresh runnable
	 * and both observers.
	 */
	private PresenterListAdapter<Channel> channelAdapter;


	/**
	 * The id of the channel now playing; it is used only to find the row to auto-scroll to.
	 */
	private ChannelIdProvider channelIdProvider;
	/**
	 * Optional holders passed to newInstance; when present they supply the initial filter values
	 * and receive every change so the caller can keep them. Every use checks for null.
	 */
	private SearchQueryHolder searchQueryHolder;
	private ChannelFilterHolder channelFilterHolder;

	/**
	 * Main-thread handler that runs refreshRunnable and the delayed hideSystemUiRunnable; both are
	 * created in onCreate.
	 */
	private Handler handler;
	private Runnable refreshRunnable;

	/**
	 * False until the first onResume, so the stale-data refresh is skipped on the first resume and
	 * done on every later one.
	 */
	private boolean resumedOnce;
	/**
	 * Set when the user drags the list and never cleared in this fragment; after that, channel
	 * updates no longer scroll to the current channel.
	 */
	private boolean userScrolled;

	/**
	 * Opens the category filter overlay for the filter action and ignores any other item. The
	 * result is always false.
	 */
	private boolean handleMenuItem(MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == R.id.action_filter)
		{
			// Show categories overlay to filter channels
			ChannelCategoriesFragment fragment = ChannelCategoriesFragment.newInstance(viewModel.getChannelIds());
			// The overlay gets a copy of this fragment's arguments, so it receives the same
			// login_response, current_profile and other entries.
			fragment.setArguments(new Bundle(getArguments()));

			// When a filter is chosen, the overlay is first popped off the child back stack, then
			// the new ids go to the view model and, if present, to the holder.
			fragment.setFilterListener(channelIds ->
			{
				// Remove all overlays
				getChildFragmentManager().popBackStack();

				// Update channel filter
				viewModel.setChannelIds(channelIds);

				// Notify listener so it can persist the filter.
				if (channelFilterHolder != null)
				{
					channelFilterHolder.setChannelIds(channelIds);
				}
			});

			// The categories fragment is wrapped in a NavigationFragment, and that wrapper is what
			// gets added under the categories tag.
			NavigationFragment navigationFragment = new NavigationFragment();
			navigationFragment.setChildFragment(fragment);

			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

			// Animations must be set before add so they apply to this transaction; the same pair
			// is used for entering and for popping back.
			transaction.setCustomAnimations(R.anim.vod_detail_enter, R.anim.vod_detail_exit, R.anim.vod_detail_enter, R.anim.vod_detail_exit);
			// Adding to the back stack is what lets popBackStack in the filter listener, or the
			// back button, remove the overlay.
			transaction.addToBackStack(ChannelCategoriesFragment.TAG);
			transaction.add(R.id.root_view, navigationFragment, ChannelCategoriesFragment.TAG);
			transaction.commit();
		}

		return false;
	}

	/**
	 * Pads the top of the root view by the status bar height when visible is true and removes the
	 * padding otherwise; does nothing once the view is gone.
	 */
	private void applyStatusBarPadding(boolean visible)
	{
		View view = getView();
		if (view == null)
		{
			return;
		}

		if (visible)
		{
			view.setPaddingRelative(0, getStatusBarHeight(), 0, 0);
		}
		else
		{
			view.setPaddingRelative(0, 0, 0, 0);
		}
	}


	/**
	 * Uses two columns only on a tablet in portrait; a phone in any orientation, or a tablet in
	 * landscape, gets one column.
	 */
	private RecyclerView.LayoutManager createLayoutManager()
	{
		Resources resources = getResources();
		boolean isTablet = resources.getBoolean(R.bool.isTablet);
		boolean isPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		int spanCount = (isTablet && isPortrait) ? 2 : 1;

		return new GridLayoutManager(getContext(), spanCount);
	}

	private void setupRecyclerView()
	{
		// The presenter receives the channel id provider and a lookup that asks the view model for
		// a channel's current event by id.
		ChannelPresenter presenter = new ChannelPresenter(channelIdProvider, channelId ->
		{
			return viewModel.getCurrentEvent(channelId);
		});

		channelAdapter = new PresenterListAdapter<>(presenter);
		// Tapping a row starts playback through playChannel.
		channelAdapter.setItemListener(this::playChannel);

		recyclerView.setAdapter(channelAdapter);
		recyclerView.setLayoutManager(createLayoutManager());

		recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(getContext()));

		// Stop auto-scrolling to the current channel once the user drags the list.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				// Only a finger drag counts; programmatic jumps such as scrollToPosition do not
				// enter the dragging state and leave the flag alone.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
				{
					userScrolled = true;
				}
			}
		});
	}

	/**
	 * Restores the saved query into the search field and forwards each later change to the view
	 * model and the holder.
	 */
	private void setupSearchView()
	{
		String query = viewModel.getFilter();
		if (!TextUtils.isEmpty(query))
		{
			// false means the restored text is only shown, not submitted; the field is expanded so
			// the text is visible and then unfocused.
			searchView.setQuery(query, false);
			searchView.setIconified(false);
			searchView.clearFocus();
		}

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextChange(String query)
			{
				// Filtering happens on every keystroke, not only on submit.
				viewModel.setFilter(query);

				if (searchQueryHolder != null)
				{
					// Notify listener so it can persist the query
					searchQueryHolder.setQuery(query);
				}
				return true;
			}

			@Override public boolean onQueryTextSubmit(String newText)
			{
				// Submit repeats the change handling and then drops focus.
				viewModel.setFilter(newText);

				if (searchQueryHolder != null)
				{
					// Notify listener so it can persist the query
					searchQueryHolder.setQuery(newText);
				}

				// Drop focus after submitting
				searchView.clearFocus();
				return true;
			}
		});

		// Hide system bars again when the search view loses focus in landscape
		searchView.setOnQueryTextFocusChangeListener((v, hasFocus) ->
		{
			// Waits 300 ms before hiding the bars; the runnable checks again that the fragment is
			// attached and still in landscape, since either may change during the wait.
			if (!hasFocus && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				handler.postDelayed(hideSystemUiRunnable, 300);
			}
		});
	}

	/**
	 * Reads the login, profile, edge and channel type from the arguments, which the caller must
	 * set because a missing bundle throws.
	 */
	private void initViewModel()
	{
		Bundle arguments = getArguments();
		if (arguments == null)
		{
			throw new IllegalStateException("Arguments Bundle is null");
		}

		LoginResponse loginResponse = (LoginResponse) arguments.getSerializable("login_response");
		Profile profile = (Profile) arguments.getSerializable("current_profile");
		Edge edge = (Edge) arguments.getSerializable("selected_edge");
		String channelType = arguments.getString("channel_type");

		ChannelsViewModelFactory viewModelFactory = new ChannelsViewModelFactory(loginResponse, profile, edge);
		// Scoped to this fragment, so the same view model instance is returned while the fragment
		// lives, including across configuration changes.
		viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelsViewModel.class);
		viewModel.setCategoryId(channelType);

		// Set initial query from parent holder
		String query = searchQueryHolder != null ? searchQueryHolder.getQuery() : null;
		if (query != null)
		{
			viewModel.setFilter(query);
		}

		// Set initial channel filter from parent holder
		List<Long> channelIds = channelFilterHolder != null ? channelFilterHolder.getChannelIds() : null;
		if (channelIds != null)
		{
			viewModel.setChannelIds(channelIds);
		}
	}

	/**
	 * Switches the window to immersive sticky full screen, hiding the status and navigation bars,
	 * but only while attached and in landscape.
	 */
	private final Runnable hideSystemUiRunnable = () ->
	{
		if (!isAdded())
		{
			// Fragment is not added to an activity
			return;
		}

		Configuration config = getResources().getConfiguration();
		if (config.orientation != Configuration.ORIENTATION_LANDSCAPE)
		{
			return;
		}

		if (getActivity() != null && getActivity().getWindow() != null)
		{
			View decorView = getActivity().getWindow().getDecorView();

			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	};

	/**
	 * When the player reports a channel change, only the rows of the previous and the new channel
	 * are bound again.
	 */
	private final BroadcastReceiver channelChangeReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (!isAdded())
			{
				// Fragment is not added to an activity
				return;
			}

			String action = intent.getAction();
			if (TextUtils.equals(action, TvPlayerActivity.ACTION_CHANNEL_CHANGED))
			{
				// Missing extras default to 0; an id that matches no item gives -1 and that row is
				// skipped.
				long lastChannelId = intent.getLongExtra("last_channel_id", 0);
				long channelId = intent.getLongExtra("channel_id", 0);

				// Refresh the rows of the previous and the new channel
				List<Channel> items = channelAdapter.getItems();
				if (items != null)
				{
					int position = indexOfChannel(items, lastChannelId);
					if (position >= 0 && position < channelAdapter.getItemCount())
					{
						channelAdapter.notifyItemChanged(position);
					}

					position = indexOfChannel(items, channelId);
					if (position >= 0 && position < channelAdapter.getItemCount())
					{
						channelAdapter.notifyItemChanged(position);
					}
				}
			}
		}
	};

	/**
	 * Linear search returning the first position whose id equals channelId, or -1 when none does
	 * or the list is empty.
	 */
	private int indexOfChannel(List<Channel> items, long channelId)
	{
		for (int i = 0; i < items.size(); i++)
		{
			Channel item = items.get(i);
			if (item.getId() == channelId)
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Approximates the status bar as 24 dp converted to pixels, e.g. 24 × density 2.0 = 48 px;
	 * returns 0 when detached.
	 */
	private int getStatusBarHeight()
	{
		if (getContext() == null)
		{
			return 0;
		}

		return (int) (24 * getResources().getDisplayMetrics().density);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The receiver and the refresh timer started below are stopped in onPause, so both run
		// only while the fragment is resumed.
		if (resumedOnce)
		{
			viewModel.refreshChannelsIfStale();
		}
		else
		{
			resumedOnce = true;
		}

		// Listen for channel changes
		registerChannelReceiver();

		// Start periodic refresh
		handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Stop listening for channel changes
		unregisterChannelReceiver();

		// Stop periodic refresh
		handler.removeCallbacks(refreshRunnable);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Order matters: initViewModel creates the view model that setupSearchView reads for the
		// restored query and that the presenter's lookup uses.
		initViewModel();
		setupRecyclerView();
		setupSearchView();

		// Observe channels
		viewModel.getChannels().observe(this, resource ->
		{
			if (resource == null)
			{
				return;
			}

			switch (resource.status)
			{
				case SUCCESS:
					// Only SUCCESS is handled; other statuses keep the current list on screen.
					channelAdapter.setItems(resource.data);

					// Scroll to selected channel
					if (!userScrolled)
					{
						// Without a provider the id -1 is searched for.
						long currentChannelId = channelIdProvider != null ? channelIdProvider.getChannelId() : -1;
						int index = indexOfChannel(resource.data, currentChannelId);
						recyclerView.scrollToPosition(index);
					}
					break;
			}
		});

		// Observe EPG events of displayed channels
		viewModel.getEpgEvents().observe(this, resource ->
		{
			if (resource == null)
			{
				return;
			}

			switch (resource.status)
			{
				case SUCCESS:
					// Update displayed events
					channelAdapter.notifyItemRangeChanged(0, channelAdapter.getItemCount(), resource.data);
					break;
			}
		});
	}

	/**
	 * The handler and runnable are built in onCreate, before resume, so the first post in onResume()
	 * finds them set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Prepare periodic refresh
		handler = new Handler(Looper.getMainLooper());
		// Redraws all rows when the list is idle and reschedules itself in 30 s; while scrolling
		// it skips the redraw and tries again in 5 s, so a scroll at tick time delays the redraw
		// by 5 s.
		refreshRunnable = () -> {

			if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
			{
				channelAdapter.notifyItemRangeChanged(0, channelAdapter.getItemCount());
				handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
			}
			else
			{
				// Re-schedule refresh because the list is currently scrolling
				handler.postDelayed(refreshRunnable, SCROLL_IDLE_DELAY_MS);
			}
		};
	}

	/**
	 * Implemented by the caller to keep the search text outside this fragment; read once in
	 * initViewModel and written on every query change.
	 */
	public interface SearchQueryHolder
	{
		/**
		 * Returns the current search query.
		 */
		String getQuery();

		/**
		 * Sets the current search query.
		 *
		 * @param query The current search query.
		 */
		void setQuery(String query);
	}

	/**
	 * Same pattern for the channel id filter chosen in the categories overlay.
	 */
	public interface ChannelFilterHolder
	{
		/**
		 * Returns a list of channel ids to be included.
		 */
		List<Long> getChannelIds();

		/**
		 * Sets a list of channel ids to be included.
		 *
		 * @param channelIds A list of channel ids to be included.
		 */
		void setChannelIds(List<Long> channelIds);
	}

	/**
	 * Stores the provider and holders as fields; the arguments bundle that initViewModel requires
	 * must be set separately with setArguments.
	 */
	public static TvChannelsFragment newInstance(ChannelIdProvider channelIdProvider, SearchQueryHolder holder, ChannelFilterHolder channelFilterHolder)
	{
		TvChannelsFragment fragment = new TvChannelsFragment();
		fragment.channelIdProvider = channelIdProvider;
		fragment.searchQueryHolder = holder;
		fragment.channelFilterHolder = channelFilterHolder;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_player_tv_channels, container, false);
		// Fills the view fields through TvChannelsFragment_ViewBinding.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (getActivity() != null)
		{
			View decorView = getActivity().getWindow().getDecorView();

			// In landscape, pads the top while the navigation bar is shown, meaning the
			// HIDE_NAVIGATION bit is clear, and removes the padding when it is hidden.
			decorView.setOnSystemUiVisibilityChangeListener(visibility ->
			{
				if (getContext() == null)
				{
					// Fragment is detached
					return;
				}

				Configuration config = getResources().getConfiguration();
				if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					boolean hasNavigationBar = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;

					applyStatusBarPadding(hasNavigationBar);
				}
			});
		}

		toolbar.inflateMenu(R.menu.toolbar_tv_channels);
		tintFilterIcon();
		toolbar.setOnMenuItemClickListener(this::handleMenuItem);
	}

	/**
	 * Tints the filter icon light gray with SRC_IN, which keeps the icon's shape and replaces its
	 * colors.
	 */
	private void tintFilterIcon()
	{
		MenuItem filterItem = toolbar.getMenu().findItem(R.id.action_filter);
		if (filterItem != null && getContext() != null)
		{
			Drawable icon = filterItem.getIcon();
			icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorLightGray), PorterDuff.Mode.SRC_IN);
		}
	}

	private void registerChannelReceiver()
	{
		Context context = getContext();
		if (context != null)
		{
			// Listen for channel changes
			IntentFilter filter = new IntentFilter(TvPlayerActivity.ACTION_CHANNEL_CHANGED);
			// Registers with the local broadcast manager, so only in-app channel change broadcasts
			// arrive.
			LocalBroadcastManager.getInstance(context).registerReceiver(channelChangeReceiver, filter);
		}
	}

	private void unregisterChannelReceiver()
	{
		Context context = getContext();
		if (context != null)
		{
			LocalBroadcastManager.getInstance(context).unregisterReceiver(channelChangeReceiver);
		}
	}

	/**
	 * Starts playback of the given channel.
	 *
	 * @param channel The channel that is about to play.
	 */
	private void playChannel(Channel channel)
	{
		// Request playback
		Intent intent = new Intent(getContext(), TvPlayerActivity.class);
		intent.setAction(TvPlayerActivity.ACTION_PLAY_CHANNEL);
		// Sends only the channel id, with no timestamp, unlike event playback.
		intent.putExtra("channel_id", channel.getId());
		startActivity(intent);
	}
}
