/*
 * Lets the user type a query and shows the matching channels, events, VOD titles and VOD
 * categories as up to four horizontal rows stacked in a vertical list. Each text change is passed
 * to SearchViewModel, whose LiveData of Resource<SearchResult> drives the screen. Results are
 * pushed into four per-type row adapters, then updateRows rebuilds the outer list from whichever
 * rows are non-empty. Tapping an item either starts the player activity or overlays a detail
 * fragment on the content view, and both paths forward this activity's own intent extras. onCreate
 * must run its setup steps in the order shown.
 */
package br.velterel.oops.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.fragments.EventDetailFragment;
import br.velterel.oops.fragments.NavigationFragment;
import br.velterel.oops.fragments.VodContainerFragment;
import br.velterel.oops.fragments.VodDetailFragment;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.SearchResult;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.model.VodCategory;
import br.velterel.oops.model.ui.ListRow;
import br.velterel.oops.presenters.ListRowPresenter;
import br.velterel.oops.presenters.RecommendationChannelPresenter;
import br.velterel.oops.presenters.RecommendationPresenter;
import br.velterel.oops.presenters.VodCategoryPresenter;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ListPaddingDecoration;
import br.velterel.oops.utils.BottomSpacingDecoration;
import br.velterel.oops.viewmodel.SearchViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends LocalizedActivity {

    /**
     * This view and the two below are set when ButterKnife.bind runs in onCreate and are null
     * before that.
     */
    TextInputEditText searchEditText;

    TextView noResults;

    RecyclerView recyclerView;

    /**
     * Built from the session extras in initViewModel; it must exist before any text change, since
     * the text watcher calls search on it.
     */
    private SearchViewModel viewModel;
    /**
     * Outer vertical adapter whose items are the row objects below; its item count is the number
     * of non-empty rows, which decides whether the no-results message is shown.
     */
    private PresenterListAdapter<ListRow> rowAdapter;
    /**
     * Each row keeps its own item adapter, filled by showResults; a row is only shown while that
     * adapter holds at least one item.
     */
    private ListRow<Recommendation> channelsRow;
    private ListRow<Recommendation> eventsRow;
    private ListRow<Recommendation> vodsRow;
    private ListRow<VodCategory> vodCategoriesRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        // Binding must come before every setup step, since they all use the bound views.
        ButterKnife.bind(this);

        setTitle(null);
        // The view model is needed by the search listener. The outer adapter and the four rows
        // must exist before observing, because LiveData hands an already held value, e.g. from a
        // view model retained across rotation, straight to a new observer.
        initViewModel();
        setupSearchListeners();
        setupRecyclerView();
        setupRows();
        observeSearchResults();
    }

    private void observeSearchResults() {
        viewModel
                .getSearchResults()
                .observe(
                        this,
                        resource -> {
                            if (resource == null) return;
                            // ERROR and LOADING both empty every row and hide the message, so
                            // stale results disappear while a new query runs or after it fails.
                            switch (resource.status) {
                                case ERROR:
                                case LOADING:
                                    noResults.setVisibility(View.GONE);
                                    showResults(new SearchResult());
                                    break;
                                case SUCCESS:
                                    // A SUCCESS with null data leaves the previous rows in place.
                                    if (resource.data != null) {
                                        showResults(resource.data);
                                    }
                                    break;
                            }

                            // Runs for every status, so the outer list always mirrors the row
                            // adapters that were just filled.
                            updateRows();
                            // The message only appears after a successful search that produced no
                            // rows for a query of at least two characters. For example, "a" with
                            // nothing found shows nothing, while "ab" with nothing found shows the
                            // message.
                            if (resource.status == Resource.Status.SUCCESS) {
                                noResults.setVisibility(
                                        rowAdapter.getItemCount() < 1
                                                        && searchEditText.length() >= 2
                                                ? View.VISIBLE
                                                : View.GONE);
                            }
                        });
    }

    private void updateRows() {
        // Rows are rebuilt on each update in a fixed order: channels, events, VODs, categories.
        // Empty rows are left out rather than shown blank.
        List<ListRow> rows = new ArrayList<>();
        if (channelsRow.getAdapter().getItemCount() > 0) rows.add(channelsRow);
        if (eventsRow.getAdapter().getItemCount() > 0) rows.add(eventsRow);
        if (vodsRow.getAdapter().getItemCount() > 0) rows.add(vodsRow);
        if (vodCategoriesRow.getAdapter().getItemCount() > 0) rows.add(vodCategoriesRow);

        rowAdapter.setItems(rows);
    }

    private void setupRows() {
        // One presenter instance is shared by the events and VODs rows; channels and categories
        // each get their own presenter type.
        RecommendationPresenter recommendationPresenter = new RecommendationPresenter();

        PresenterListAdapter<Recommendation> channelsAdapter =
                new PresenterListAdapter<>(new RecommendationChannelPresenter());
        channelsAdapter.setItemListener(this::openChannel);
        // The first argument is a distinct number per row, 1 to 4 here.
        channelsRow = new ListRow<>(1, getString(R.string.label_channels), channelsAdapter);

        PresenterListAdapter<Recommendation> eventsAdapter =
                new PresenterListAdapter<>(recommendationPresenter);
        eventsAdapter.setItemListener(this::showEventDetail);
        eventsRow = new ListRow<>(2, getString(R.string.label_events), eventsAdapter);

        PresenterListAdapter<Recommendation> vodsAdapter =
                new PresenterListAdapter<>(recommendationPresenter);
        vodsAdapter.setItemListener(this::showVodDetail);
        vodsRow = new ListRow<>(3, getString(R.string.label_vods), vodsAdapter);

        PresenterListAdapter<VodCategory> vodCategoriesAdapter =
                new PresenterListAdapter<>(new VodCategoryPresenter());
        vodCategoriesAdapter.setItemListener(this::openVodCategory);
        vodCategoriesRow =
                new ListRow<>(
                        4, getString(R.string.label_vod_categories), vodCategoriesAdapter);
    }

    private void setupRecyclerView() {
        ListRowPresenter listRowPresenter = new ListRowPresenter();
        rowAdapter = new PresenterListAdapter<>(listRowPresenter);

        recyclerView.setAdapter(rowAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Rows are separated by a spacing dimension, and ListPaddingDecoration adds padding below
        // the last one.
        int space = getResources().getDimensionPixelSize(R.dimen.inter_row_spacing);
        recyclerView.addItemDecoration(new BottomSpacingDecoration(space));
        recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(this));
    }

    private void setupSearchListeners() {
        searchEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        viewModel.search(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });
        searchEditText.setOnEditorActionListener(
                (v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        searchEditText.clearFocus();
                        return true;
                    }
                    return false;
                });
        // Posting defers the focus request until the view is attached rather than doing it during
        // onCreate.
        searchEditText.post(() -> searchEditText.requestFocus());
    }

    private void initViewModel() {
        // All four values are read as Serializable extras under fixed keys set by the caller, and
        // a missing key yields null. The factory is only used when no SearchViewModel exists yet
        // for this activity, so a retained one keeps the values it was first made with.
        LoginResponse response =
                (LoginResponse) getIntent().getSerializableExtra("login_response");
        Profile selectedProfile =
                (Profile) getIntent().getSerializableExtra("current_profile");
        Edge selectedEdge =
                (Edge) getIntent().getSerializableExtra("selected_edge");
        Vendor vendor = (Vendor) getIntent().getSerializableExtra("vendor");
        viewModel =
                ViewModelProviders.of(this, new ViewModelFactory(response, selectedProfile, selectedEdge, vendor))
                        .get(SearchViewModel.class);
    }

    private void openChannel(Recommendation recommendation) {
        Intent intent = new Intent(this, TvPlayerActivity.class);
        // The new intent carries a copy of every extra this activity received, such as the login
        // response and profile, plus the chosen channel id.
        intent.putExtras(new Bundle(getIntent().getExtras()));
        intent.putExtra("channel_id", recommendation.getId());
        startActivity(intent);
    }

    private void openVodCategory(VodCategory category) {
        // Copying the extras gives the fragment the same session data this activity got, with the
        // category id added as a long.
        Bundle args = new Bundle(getIntent().getExtras());
        args.putLong("categories_id", category.getId());

        Fragment fragment = new VodContainerFragment();
        fragment.setArguments(args);

        NavigationFragment navigationFragment = new NavigationFragment();
        navigationFragment.setChildFragment(fragment);

        // The navigation wrapper is added over the whole content view rather than replacing it, so
        // the search screen stays underneath and Back pops the overlay. It is tagged with
        // VodDetailFragment.TAG, the same tag showVodDetail uses.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.vod_detail_enter, R.anim.vod_detail_exit, R.anim.vod_detail_enter, R.anim.vod_detail_exit);
        transaction.addToBackStack(VodDetailFragment.TAG);
        transaction.add(android.R.id.content, navigationFragment, VodDetailFragment.TAG);
        transaction.commit();
    }

    private void showVodDetail(Recommendation recommendation) {
        // Same overlay flow as openVodCategory, but the child is a VodDetailFragment given the
        // recommendation's id under "vods_id".
        Bundle args = new Bundle(getIntent().getExtras());
        args.putLong("vods_id", recommendation.getId());

        Fragment fragment = new VodDetailFragment();
        fragment.setArguments(args);

        NavigationFragment navigationFragment = new NavigationFragment();
        navigationFragment.setChildFragment(fragment);

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.vod_detail_enter, R.anim.vod_detail_exit, R.anim.vod_detail_enter, R.anim.vod_detail_exit);
        transaction.addToBackStack(VodDetailFragment.TAG);
        transaction.add(android.R.id.content, navigationFragment, VodDetailFragment.TAG);
        transaction.commit();
    }

    private void showEventDetail(Recommendation recommendation) {
        // Events need both the recommendation's channel id and its own id; the overlay is tagged
        // with EventDetailFragment.TAG.
        Bundle args = new Bundle(getIntent().getExtras());
        args.putLong("channel_id", recommendation.getChannelId());
        args.putLong("event_id", recommendation.getId());

        Fragment fragment = new EventDetailFragment();
        fragment.setArguments(args);

        NavigationFragment navigationFragment = new NavigationFragment();
        navigationFragment.setChildFragment(fragment);

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.vod_detail_enter, R.anim.vod_detail_exit, R.anim.vod_detail_enter, R.anim.vod_detail_exit);
        transaction.addToBackStack(EventDetailFragment.TAG);
        transaction.add(android.R.id.content, navigationFragment, EventDetailFragment.TAG);
        transaction.commit();
    }

    private void showResults(SearchResult searchResult) {
        // Only fills the per-row adapters; the outer list does not change until updateRows runs.
        channelsRow.getAdapter().setItems(searchResult.getChannels());
        eventsRow.getAdapter().setItems(searchResult.getEvents());
        vodsRow.getAdapter().setItems(searchResult.getVods());
        vodCategoriesRow.getAdapter().setItems(searchResult.getVodCategories());
    }

    private void hideKeyboard() {
        // Uses the window token of whichever view holds focus; with no focused view the call is
        // skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
