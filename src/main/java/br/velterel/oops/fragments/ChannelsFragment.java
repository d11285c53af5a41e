/*
 * Lists channels in a grid and opens TvPlayerActivity for the tapped one. onCreateView binds the
 * views and builds the adapter. onActivityCreated builds the view model from the arguments,
 * observes channels and EPG events, and creates the main-thread handler. onResume and onPause
 * start and stop a loop that reloads the EPG every 10 seconds. The loop backs off while the list
 * scrolls. EPG results redraw the rows with a payload, and ChannelPresenter queries the view model
 * for each channel's current event.
 */
package br.velterel.oops.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.R;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.viewmodel.ChannelsViewModel;
import br.velterel.oops.viewmodel.ChannelsViewModelFactory;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.presenters.ChannelPresenter;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ListPaddingDecoration;

import butterknife.ButterKnife;

import java.util.Collections;

public class ChannelsFragment extends Fragment {

    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    TextView noChannels;

    private PresenterListAdapter<Channel> adapter;
    private ChannelsViewModel viewModel;
    /**
     * False until the first onResume; later resumes also call refreshChannelsIfStale.
     */
    private boolean resumed;
    private Handler handler;

    /**
     * Example: onResume posts this for 2 s later. While the list scrolls it retries every 2 s;
     * once idle it reloads the EPG and repeats 10 s later, until onPause removes it.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // User is scrolling the list. Postpone refresh.
                handler.postDelayed(refreshRunnable, 2000L);
                return;
            }

            viewModel.reloadEpg();

            // Schedule refresh every 10 seconds.
            handler.postDelayed(refreshRunnable, 10000L);
        }
    };

    /**
     * Columns: tablet 2 in portrait and 3 otherwise; phone 1 in portrait and 2 otherwise. Any
     * non-portrait orientation counts as wide.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        int spanCount;

        if (getResources().getBoolean(R.bool.isTablet)) {
            spanCount = 2; // Default portrait orientation - 2 columns.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                spanCount = 3;
            }
        } else {
            spanCount = 1; // Default portrait orientation - 1 columns.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                spanCount = 2;
            }
        }

        return new GridLayoutManager(getContext(), spanCount);
    }

    private void setupRecyclerView() {
        progressBar.setVisibility(View.GONE);

        // The lambda reads viewModel when the presenter calls it, after onActivityCreated has set
        // it.
        final ChannelPresenter presenter = new ChannelPresenter(null, channelId -> viewModel.getCurrentEvent(channelId));
        adapter = new PresenterListAdapter<>(presenter);
        adapter.setItemListener(this::openPlayer);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(getContext()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pending EPG refresh, whether it is the first post or a reschedule, so no
        // reload runs while paused.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume only sets the flag, since onActivityCreated has just started loading.
        if (resumed) {
            viewModel.refreshChannelsIfStale();
        } else {
            resumed = true;
        }

        // Start calling the EPG refresh.
        handler.postDelayed(refreshRunnable, 2000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channels, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // The lambda reads viewModel only on a swipe, after onActivityCreated has assigned it.
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.reloadChannels());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }

        LoginResponse loginResponse = (LoginResponse) bundle.getSerializable("login_response");
        Profile profile = (Profile) bundle.getSerializable("current_profile");
        Edge edge = (Edge) bundle.getSerializable("selected_edge");
        // "channel" is used when the arguments have no channel type.
        String channelType = bundle.getString("channel_type", "channel");
        viewModel = ViewModelProviders.of(this, new ChannelsViewModelFactory(loginResponse, profile, edge)).get(ChannelsViewModel.class);
        viewModel.setCategoryId(channelType);
        viewModel.getChannels().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            // Every non-null status stops the spinner, LOADING included.
            swipeRefreshLayout.setRefreshing(false);
            switch (resource.status) {
                case LOADING:
                    // Fall through.
                case ERROR:
                    // The list is cleared and the empty message hidden, so the message appears
                    // only after a SUCCESS with null or empty data.
                    adapter.setItems(Collections.emptyList());
                    noChannels.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    adapter.setItems(resource.data);
                    noChannels.setVisibility(resource.data == null || resource.data.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
            }
        });
        viewModel.getEpgEvents().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    // Fall through.
                case ERROR:
                    break;
                case SUCCESS:
                    // Passes the EPG data as a payload for every row, so rows can update without a
                    // full rebind.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), resource.data);
                    break;
            }
        });

        // Created here because onResume, which posts the refresh, always runs after
        // onActivityCreated.
        handler = new Handler(Looper.getMainLooper());
    }

    private void openPlayer(Channel channel) {
        Intent intent = new Intent(getActivity(), TvPlayerActivity.class);
        // Copies all arguments (login, profile, edge, type) into the intent, then adds the tapped
        // channel's id.
        intent.putExtras(new Bundle(getArguments()));
        intent.putExtra("channel_id", channel.getId());
        intent.putExtra("channel_type", getArguments().getString("channel_type"));
        startActivity(intent);
    }
}
