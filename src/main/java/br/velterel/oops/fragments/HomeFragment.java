/*
 * Builds a home screen as a vertical list of rows, each row owning its own inner adapter: an
 * advert row always sits first, followed by the homepage rows the view model delivers. Setup reads
 * the view model inputs from the arguments Bundle, installs the outer adapter, then observes the
 * advert and row LiveData. When the row list succeeds, buildRows creates one adapter per row,
 * subscribes it to that row's own LiveData, and records the sources so a pull-to-refresh can drop
 * those observers before the view model reloads. Item clicks open players or detail screens, each
 * forwarding a copy of this fragment's arguments plus an id.
 */
package br.velterel.oops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.R;
import br.velterel.oops.activities.TvPlayerActivity;
import br.velterel.oops.activities.VodPlayerActivity;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.model.AdvertHomepage;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.HomepageRow;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.model.ui.ListRow;
import br.velterel.oops.presenters.AdvertHomepagePresenter;
import br.velterel.oops.presenters.ListRowPresenter;
import br.velterel.oops.presenters.RecommendationChannelPresenter;
import br.velterel.oops.presenters.RecommendationPresenter;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.BottomSpacingDecoration;
import br.velterel.oops.utils.ListPaddingDecoration;
import br.velterel.oops.viewmodel.HomepageViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView through HomeFragment_ViewBinding; both stay
     * null until then.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    private PresenterListAdapter<ListRow> listAdapter;
    private HomepageViewModel viewModel;
    /**
     * Per-row LiveData sources that buildRows has observed; null until the first successful row
     * load and read only by removeLiveDataObservers.
     */
    private List<LiveData> liveDataSources;

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            viewModel.refreshAdverts();

            // Row observers are removed before refreshRows so the adapters of rows about to be
            // discarded stop receiving updates; the next rows SUCCESS rebuilds every row and
            // subscribes again. The spinner is stopped only by the advert observer's SUCCESS or
            // ERROR branch.
            removeLiveDataObservers();
            viewModel.refreshRows();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds recyclerView and swipeRefreshLayout from the inflated view, which must happen
        // before onViewCreated sets the refresh listener.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupObservers needs both viewModel and listAdapter, so it has to run after the other
        // two calls.
        initViewModel();
        setupRecyclerView();
        setupObservers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    private void initViewModel() {
        Bundle arguments = getArguments();

        // A missing Bundle fails fast here, but individual keys are not checked: an absent key
        // makes getSerializable return null, and that null reaches the factory.
        if (arguments == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }

        LoginResponse loginResponse = (LoginResponse) arguments.getSerializable("login_response");
        Profile currentProfile = (Profile) arguments.getSerializable("current_profile");
        Edge selectedEdge = (Edge) arguments.getSerializable("selected_edge");
        Vendor vendor = (Vendor) arguments.getSerializable("vendor");

        final ViewModelFactory viewModelFactory =
                new ViewModelFactory(loginResponse, currentProfile, selectedEdge, vendor);

        // Scoped to this fragment, so the same HomepageViewModel instance comes back across
        // configuration changes and its LiveData keeps its last value.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomepageViewModel.class);
    }

    private void setupRecyclerView() {
        ListRowPresenter listRowPresenter = new ListRowPresenter();
        // Each item of this outer adapter is a ListRow carrying its own inner adapter, so this
        // list only lays the rows out one below another.
        listAdapter = new PresenterListAdapter<>(listRowPresenter);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));

        // The spacing is read in pixels from the inter_row_spacing dimension resource before being
        // handed to the decoration.
        int interRowPadding = getResources().getDimensionPixelSize(R.dimen.inter_row_spacing);
        recyclerView.addItemDecoration(new BottomSpacingDecoration(interRowPadding));
        recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(getContext()));
    }

    private void setupObservers() {
        final AdvertHomepagePresenter advertPresenter = new AdvertHomepagePresenter();
        final PresenterListAdapter<AdvertHomepage> advertAdapter =
                new PresenterListAdapter<>(advertPresenter);
        // Action types are compared in lower case, so "Enlarge" and "URL" both match; any other
        // action type does nothing on click.
        advertAdapter.setItemListener(item -> {
            String actionType = item.getActionType().toLowerCase();
            if (TextUtils.equals(actionType.toLowerCase(), "enlarge")) {
                showAdvertEnlarge(item.getId());
            } else if (TextUtils.equals(actionType.toLowerCase(), "url")) {
                showAdvertUrl(item.getId());
            }
        });

        // Create a single list row with the adverts adapter. We will add this row at the top of
        // the list of homepage rows.
        final ListRow advertListRow = new ListRow<>(1, advertAdapter);
        // Initially show only the adverts list row.
        listAdapter.setItems(Collections.singletonList(advertListRow));

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        // LOADING empties the advert row instead of removing it, so the row keeps its first
        // position; ERROR only stops the spinner and leaves that row empty.
        viewModel.getAdverts().observe(getViewLifecycleOwner(), resource -> {
            if (resource == null) {
                return;
            }

            switch (resource.status) {
                case LOADING:
                    advertAdapter.setItems(Collections.emptyList());
                    break;

                case SUCCESS:
                    swipeRefreshLayout.setRefreshing(false);
                    advertAdapter.setItems(resource.data);
                    break;

                case ERROR:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        });

        // LOADING and ERROR keep whatever rows are already shown, so a failed refresh leaves the
        // previous homepage in place.
        viewModel.getRows().observe(getViewLifecycleOwner(), resource -> {
            if (resource == null) {
                return;
            }

            switch (resource.status) {
                case LOADING:
                    // Do nothing.
                    break;

                case SUCCESS:
                    // All the rows have now loaded. Prepend the adverts list row and add all
                    // the loaded rows.
                    List<ListRow> newListRows = new ArrayList<>();
                    // The same advertListRow instance is reused, so its advert adapter and the
                    // adverts it holds survive every rebuild.
                    newListRows.add(advertListRow);
                    // resource.data holds the row descriptors; buildRows also subscribes to each
                    // row's contents.
                    newListRows.addAll(buildRows(resource.data));
                    listAdapter.setItems(newListRows);
                    break;

                case ERROR:
                    break;
            }
        });
    }

    /**
     * Removes every observer this fragment's view registered on each recorded row source; before
     * the first rows SUCCESS there is nothing to remove.
     */
    private void removeLiveDataObservers() {
        if (liveDataSources == null) return;

        for (LiveData observer : liveDataSources) {
            observer.removeObservers(getViewLifecycleOwner());
        }
    }

    private void showAdvertEnlarge(long id) {
        // getFragmentManager returns null while this fragment is not attached, and the click is
        // then ignored.
        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager == null) {
            return;
        }

        // Copies this fragment's arguments so the advert screen gets the same login, profile, edge
        // and vendor entries, plus the advert id.
        Bundle bundle = new Bundle(getArguments());
        bundle.putLong("adverts_id", id);

        Fragment fragment = new AdvertEnlargeFragment();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are, in order, enter, exit, pop enter and pop exit, so going back
        // plays the same pair.
        transaction.setCustomAnimations(R.anim.advert_detail_enter,
                R.anim.advert_detail_exit,
                R.anim.advert_detail_enter,
                R.anim.advert_detail_exit);
        // With a back stack entry, pressing back undoes the replace and brings the home screen
        // back.
        transaction.addToBackStack(AdvertEnlargeFragment.TAG);

        // replace removes the fragments this manager holds in android.R.id.content before adding
        // the advert screen.
        transaction.replace(android.R.id.content, fragment, AdvertEnlargeFragment.TAG);
        transaction.commit();
    }

    /**
     * Same flow as showAdvertEnlarge, but it opens AdvertUrlFragment under its own back stack tag.
     */
    private void showAdvertUrl(long id) {
        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager == null) {
            return;
        }

        Bundle bundle = new Bundle(getArguments());
        bundle.putLong("adverts_id", id);

        Fragment fragment = new AdvertUrlFragment();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.advert_detail_enter,
                R.anim.advert_detail_exit,
                R.anim.advert_detail_enter,
                R.anim.advert_detail_exit);
        transaction.addToBackStack(AdvertUrlFragment.TAG);

        transaction.replace(android.R.id.content, fragment, AdvertUrlFragment.TAG);
        transaction.commit();
    }

    private void startChannelPlayer(Recommendation recommendation) {
        // The recommendation's own id is sent as channel_id here, whereas startTvPlayer sends
        // getChannelId as channel_id and puts the id under event_id.
        Intent intent = new Intent(getActivity(), TvPlayerActivity.class);
        intent.putExtras(new Bundle(getArguments()));
        intent.putExtra("channel_id", recommendation.getId());
        startActivity(intent);
    }

    private void startTvPlayer(Recommendation recommendation) {
        Intent intent = new Intent(getActivity(), TvPlayerActivity.class);
        intent.putExtras(new Bundle(getArguments()));
        intent.putExtra("channel_id", recommendation.getChannelId());
        intent.putExtra("event_id", recommendation.getId());
        // timestamp carries the getTime() value of the recommendation's start.
        intent.putExtra("timestamp", recommendation.getStart().getTime());
        startActivity(intent);
    }

    private void startVodPlayer(Recommendation recommendation) {
        // VOD items open VodPlayerActivity with the recommendation id under vods_id.
        Intent intent = new Intent(getActivity(), VodPlayerActivity.class);
        intent.putExtras(new Bundle(getArguments()));
        intent.putExtra("vods_id", recommendation.getId());
        startActivity(intent);
    }

    private void showEventDetail(Recommendation recommendation) {
        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager == null) {
            return;
        }

        Bundle bundle = new Bundle(getArguments());
        bundle.putLong("channel_id", recommendation.getChannelId());
        bundle.putLong("event_id", recommendation.getId());

        // The detail screen is wrapped in a NavigationFragment; because the wrapper is not added
        // yet, setChildFragment only stores it and the wrapper attaches it once its own view
        // exists.
        Fragment detailFragment = new EventDetailFragment();
        detailFragment.setArguments(bundle);

        NavigationFragment fragment = new NavigationFragment();
        fragment.setChildFragment(detailFragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.vod_detail_enter,
                R.anim.vod_detail_exit,
                R.anim.vod_detail_enter,
                R.anim.vod_detail_exit);
        transaction.addToBackStack(EventDetailFragment.TAG);

        // add rather than replace keeps this home screen underneath the detail container, and back
        // pops the wrapper off again.
        transaction.add(android.R.id.content, fragment, EventDetailFragment.TAG);
        transaction.commit();
    }

    /**
     * Same wrapping as showEventDetail, with only vods_id added to the copied arguments.
     */
    private void showVodDetail(Recommendation recommendation) {
        FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager == null) {
            return;
        }

        Bundle bundle = new Bundle(getArguments());
        bundle.putLong("vods_id", recommendation.getId());

        Fragment detailFragment = new VodDetailFragment();
        detailFragment.setArguments(bundle);

        NavigationFragment fragment = new NavigationFragment();
        fragment.setChildFragment(detailFragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.vod_detail_enter,
                R.anim.vod_detail_exit,
                R.anim.vod_detail_enter,
                R.anim.vod_detail_exit);
        transaction.addToBackStack(VodDetailFragment.TAG);

        transaction.add(android.R.id.content, fragment, VodDetailFragment.TAG);
        transaction.commit();
    }

    /**
     * Turns each row descriptor into a ListRow whose adapter is filled from that row's own
     * LiveData via viewModel.getRow. The two presenters are shared by every row of the same kind.
     */
    private List<ListRow> buildRows(List<HomepageRow> homepageRows) {
        // Lazily create the list of live data sources.
        if (liveDataSources == null) {
            liveDataSources = new ArrayList<>();
        }

        List<ListRow> rows = new ArrayList<>();
        RecommendationChannelPresenter channelPresenter = new RecommendationChannelPresenter();
        RecommendationPresenter defaultPresenter = new RecommendationPresenter();

        for (HomepageRow row : homepageRows) {
            LiveData<Resource<HomepageRow>> liveData = viewModel.getRow(row.getId());

            PresenterListAdapter<Recommendation> adapter;
            // Only the exact, case-sensitive type "continue watching channels" uses the channel
            // presenter.
            if ("continue watching channels".equals(row.getType())) {
                // Use the channel presenter for continue watching channels.
                adapter = new PresenterListAdapter<>(channelPresenter);
            } else {
                // Use the default presenter for all other types.
                adapter = new PresenterListAdapter<>(defaultPresenter);
            }

            adapter.setItemListener(
                    recommendation -> {
                        // Routing depends on both the item type and the row type. For example, an
                        // item of type "VOD" in a row of type "Continue Watching" starts the VOD
                        // player, while the same item in any other row opens its detail screen. A
                        // row of type "continue watching channels" counts as another row here, and
                        // unknown item types are ignored.
                        String type = recommendation.getType().toLowerCase();

                        if ("channel".equalsIgnoreCase(type)) {
                            // Always show channels in player.
                            startChannelPlayer(recommendation);
                        } else if ("tv".equalsIgnoreCase(type)) {
                            if ("continue watching".equalsIgnoreCase(row.getType())) {
                                // Show continue watching in player.
                                startTvPlayer(recommendation);
                            } else {
                                // Show details for other rows.
                                showEventDetail(recommendation);
                            }
                        } else if ("vod".equalsIgnoreCase(type)) {
                            if ("continue watching".equalsIgnoreCase(row.getType())) {
                                // Show continue watching in player.
                                startVodPlayer(recommendation);
                            } else {
                                // Show details for other rows.
                                showVodDetail(recommendation);
                            }
                        }
                    });

            // The ListRow takes the row's id and label together with its own adapter.
            ListRow listRow = new ListRow(row.getId(), row.getLabel(), adapter);
            rows.add(listRow);

            // Bound to this fragment's view lifecycle. A SUCCESS with null data leaves the previous
            // items in place, and ERROR is ignored.
            liveData.observe(getViewLifecycleOwner(), newResource -> {
                if (newResource == null) {
                    return;
                }

                switch (newResource.status) {
                    case LOADING:
                        // LOADING empties only this row, keeping its label and position in the
                        // list.
                        adapter.setItems(Collections.emptyList());
                        break;

                    case SUCCESS:
                        HomepageRow r = newResource.data;
                        if (r != null) {
                            adapter.setItems(r.getRecommendations());
                        }
                        break;
                }
            });

            // Recorded so a pull-to-refresh can remove this observer before the rows are rebuilt.
            liveDataSources.add(liveData);
        }

        return rows;
    }
}
