/*
 * Builds a vertical list of up to two horizontal rows from a view model: subcategories and, when
 * the page has a category id, VODs. Order matters in onActivityCreated: the view model gets the
 * category first, then the adapters and rows are built, and only then is data observed. Each
 * emission fills one inner adapter and then rebuilds the outer row list from both adapters' item
 * counts, and any non-loading status stops the refresh spinner. Item clicks go to the parent
 * fragment, which must be a VodContainerFragment.
 */
package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.R;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.model.Vod;
import br.velterel.oops.model.VodCategory;
import br.velterel.oops.model.ui.ListRow;
import br.velterel.oops.presenters.ListRowPresenter;
import br.velterel.oops.presenters.VodCategoryPresenter;
import br.velterel.oops.presenters.VodPresenter;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.BottomSpacingDecoration;
import br.velterel.oops.utils.ListPaddingDecoration;
import br.velterel.oops.viewmodel.VodBrowserViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of the VOD browser: a row with the subcategories of the category in categories_id (the
 * top-level ones when it is absent) and, inside a category, a row with its VODs. Rows show only
 * when not empty. A category opens the next page, a VOD its detail, both in VodContainerFragment.
 */
public class VodBrowserFragment extends Fragment {

    public static final String TAG = VodBrowserFragment.class.getSimpleName();

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private VodBrowserViewModel viewModel;
    /**
     * Null marks the top level. A boxed Long lets a missing id be told apart from every real id,
     * including 0.
     */
    private Long categoryId;

    /**
     * The inner adapters and their two rows are built once per view, so updateRows only decides
     * which of the two rows the outer adapter shows.
     */
    private PresenterListAdapter<ListRow> mainAdapter;
    private PresenterListAdapter<VodCategory> categoriesAdapter;
    private PresenterListAdapter<Vod> vodsAdapter;
    private ListRow<VodCategory> categoriesRow;
    private ListRow<Vod> vodsRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vod_browser, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel is assigned in onActivityCreated, after this method, but the lambda only reads
        // it when the user pulls. VODs are reloaded only inside a category, matching observeData,
        // which observes them only then.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.reloadCategories();
            if (categoryId != null) {
                viewModel.reloadVods();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
        setupRecyclerView();
        observeData();
    }

    private void initViewModel() {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }
        LoginResponse response = (LoginResponse) args.getSerializable("login_response");
        Profile profile = (Profile) args.getSerializable("current_profile");
        Edge edge = (Edge) args.getSerializable("selected_edge");
        Vendor vendor = (Vendor) args.getSerializable("vendor");
        // The containsKey check is needed because getLong returns 0 for a missing key, which would
        // otherwise look like category 0.
        categoryId = args.containsKey("categories_id") ? Long.valueOf(args.getLong("categories_id")) : null;

        ViewModelFactory factory = new ViewModelFactory(response, profile, edge, vendor);
        // Scoped to this fragment, so each page on the back stack keeps its own view model, and it
        // survives configuration changes.
        viewModel = ViewModelProviders.of(this, factory).get(VodBrowserViewModel.class);
        // Set before the first get, which builds the sources for this category.
        viewModel.setCategoryId(categoryId);
    }

    private void setupRecyclerView() {
        mainAdapter = new PresenterListAdapter<>(new ListRowPresenter());
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        int rowSpacing = getResources().getDimensionPixelSize(R.dimen.inter_row_spacing);
        recyclerView.addItemDecoration(new BottomSpacingDecoration(rowSpacing));
        recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(getContext()));

        categoriesAdapter = new PresenterListAdapter<>(new VodCategoryPresenter());
        // The cast requires the parent to be a VodContainerFragment; any other parent throws a
        // ClassCastException on click.
        categoriesAdapter.setItemListener(category ->
                ((VodContainerFragment) getParentFragment()).showCategory(category.getId()));
        categoriesRow = new ListRow<>(1, getString(R.string.label_categories), categoriesAdapter);

        vodsAdapter = new PresenterListAdapter<>(new VodPresenter());
        vodsAdapter.setItemListener(vod ->
                ((VodContainerFragment) getParentFragment()).showVodDetail(vod.getId()));
        VodCategory category = viewModel.getSelectedCategory();
        // The title is read once here and never refreshed, and a null category leaves the VOD row
        // untitled.
        vodsRow = new ListRow<>(2, category != null ? category.getName() : null, vodsAdapter);
    }

    private void observeData() {
        // These observers are tied to the view's lifecycle and removed when the view is destroyed.
        // Running this again for a recreated view therefore does not stack observers.
        viewModel.getCategories().observe(getViewLifecycleOwner(), resource -> {
            if (resource == null) {
                return;
            }
            // Null data empties the adapter, so the categories row disappears on the next
            // updateRows.
            categoriesAdapter.setItems(resource.data != null ? resource.data : Collections.emptyList());
            updateRows(resource);
        });

        // The top level lists only categories.
        if (categoryId != null) {
            viewModel.getVods().observe(getViewLifecycleOwner(), resource -> {
                if (resource == null) {
                    return;
                }
                // Same rule as for categories: null data empties the VOD row.
                vodsAdapter.setItems(resource.data != null ? resource.data : Collections.emptyList());
                updateRows(resource);
            });
        }
    }

    private void updateRows(Resource<?> resource) {
        List<ListRow> rows = new ArrayList<>();
        // Example: the top level with 5 categories gives only the categories row. A category with
        // no subcategories and 12 VODs gives only the VOD row. Two empty adapters give an empty
        // list.
        if (categoriesAdapter.getItemCount() > 0) {
            rows.add(categoriesRow);
        }
        if (vodsAdapter.getItemCount() > 0) {
            rows.add(vodsRow);
        }
        mainAdapter.setItems(rows);

        // A non-loading emission from either source stops the spinner, even while the other source
        // is still loading.
        if (resource.status != Resource.Status.LOADING) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
