/*
 * Lists the user's recordings in a vertical RecyclerView made of rows: a report row, a ready row
 * and a scheduled row. Each row has its own PresenterListAdapter, nested inside a main adapter.
 * Data flows from RecordingsViewModel through two observers. The recordings are split by
 * isPlayable into ready and scheduled, and updateRows rebuilds the row list so empty rows drop
 * out. Swipe-to-refresh asks the ViewModel to reload, and tapping a recording adds
 * RecordingDetailFragment over the screen.
 */
package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.R;
import br.velterel.oops.adapters.PresenterListAdapter;
import br.velterel.oops.viewmodel.RecordingsViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recording;
import br.velterel.oops.model.RecordingsReport;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.model.ui.ListRow;
import br.velterel.oops.presenters.ListRowPresenter;
import br.velterel.oops.presenters.RecordingPresenter;
import br.velterel.oops.presenters.RecordingsReportPresenter;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ListPaddingDecoration;
import br.velterel.oops.utils.BottomSpacingDecoration;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordingsFragment extends Fragment {

  SwipeRefreshLayout swipeRefreshLayout;
  RecyclerView recyclerView;
  TextView noRecordings;

  /**
   * Outer adapter whose items are the rows; each row wraps one of the inner adapters below.
   */
  private PresenterListAdapter<ListRow> mainAdapter;

  private PresenterListAdapter<RecordingsReport> reportAdapter;
  private PresenterListAdapter<Recording> readyAdapter;
  private PresenterListAdapter<Recording> scheduledAdapter;

  private ListRow<RecordingsReport> reportRow;
  private ListRow<Recording> readyRow;
  private ListRow<Recording> scheduledRow;

  private RecordingsViewModel viewModel;

  /**
   * Reads viewModel when a refresh fires, not when the lambda is created, so it can be attached in
   * onViewCreated before initViewModel runs.
   */
  private final SwipeRefreshLayout.OnRefreshListener refreshListener =
      () -> viewModel.refreshRecordings();

  @Override public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_recordings, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViewModel();
    // The adapters are built before observeData, whose callbacks write into them.
    setupRecyclerView();
    observeData();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    swipeRefreshLayout.setOnRefreshListener(refreshListener);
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

    ViewModelFactory factory = new ViewModelFactory(response, profile, edge, vendor);
    viewModel = ViewModelProviders.of(this, factory).get(RecordingsViewModel.class);
  }

  private void setupRecyclerView() {
    mainAdapter = new PresenterListAdapter<>(new ListRowPresenter());
    recyclerView.setAdapter(mainAdapter);

    LinearLayoutManager manager =
        new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(manager);

    int itemSpacing = getResources().getDimensionPixelSize(R.dimen.inter_row_spacing);
    recyclerView.addItemDecoration(new BottomSpacingDecoration(itemSpacing));

    recyclerView.addItemDecoration(ListPaddingDecoration.createBottomPadding(getContext()));

    // Init report
    RecordingsReportPresenter reportPresenter = new RecordingsReportPresenter();
    reportAdapter = new PresenterListAdapter<>(reportPresenter);
    // The report row has no title, unlike the two recording rows.
    reportRow = new ListRow<>(1, reportAdapter);

    // Init ready
    RecordingPresenter rowPresenter = new RecordingPresenter();
    readyAdapter = new PresenterListAdapter<>(rowPresenter);
    readyAdapter.setItemListener(this::openDetail);
    readyRow = new ListRow<>(2, getString(R.string.label_ready), readyAdapter);

    // Init scheduled
    scheduledAdapter = new PresenterListAdapter<>(rowPresenter);
    scheduledAdapter.setItemListener(this::openDetail);
    scheduledRow = new ListRow<>(3, getString(R.string.label_scheduled), scheduledAdapter);

    updateRows();
  }

  /**
   * The report row is always first; ready and scheduled are added only when their adapters hold
   * items. For example, two playable recordings and no scheduled ones give [report, ready].
   */
  private void updateRows() {
    List<ListRow> result = new ArrayList<>();
    result.add(reportRow);
    if (readyAdapter.getItemCount() > 0) {
      result.add(readyRow);
    }
    if (scheduledAdapter.getItemCount() > 0) {
      result.add(scheduledRow);
    }
    mainAdapter.setItems(result);
  }

  private void observeData() {
    viewModel.getReport().observe(this, report -> {
      if (report == null) {
        return;
      }
      // The report adapter always holds at most one item, the latest report; a null report leaves
      // the previous one in place.
      reportAdapter.setItems(Collections.singletonList(report));
    });

    viewModel.getRecordings().observe(this, resource -> {
      if (resource == null) {
        return;
      }
      switch (resource.status) {
        // ERROR stops the refresh spinner and then falls through into LOADING, so both cases clear
        // the recording lists and hide the empty message.
        case ERROR:
          swipeRefreshLayout.setRefreshing(false);
        case LOADING:
          readyAdapter.setItems(Collections.emptyList());
          scheduledAdapter.setItems(Collections.emptyList());
          noRecordings.setVisibility(View.GONE);
          break;
        case SUCCESS:
          swipeRefreshLayout.setRefreshing(false);
          // A null payload leaves the lists as they were, but the empty message below is still
          // shown.
          if (resource.data != null) {
            List<Recording> ready = new ArrayList<>();
            List<Recording> scheduled = new ArrayList<>();
            // group recordings into ready and scheduled
            for (Recording recording : (List<Recording>) resource.data) {
              if (recording.isPlayable()) {
                ready.add(recording);
              } else {
                scheduled.add(recording);
              }
            }
            readyAdapter.setItems(ready);
            scheduledAdapter.setItems(scheduled);
          }
          if (resource.data != null && !resource.data.isEmpty()) {
            noRecordings.setVisibility(View.GONE);
          } else {
            noRecordings.setVisibility(View.VISIBLE);
          }
          break;
      }
      // Runs for every non-null status, so the recording rows disappear while loading and come
      // back once items arrive.
      updateRows();
    });
  }

  private void openDetail(Recording recording) {
    FragmentManager manager = getFragmentManager();
    if (manager == null) {
      return;
    }
    // Copies the arguments, so adding recording_id does not change this fragment's own Bundle.
    Bundle args = new Bundle(getArguments());
    args.putLong("recording_id", recording.getId());
    Fragment fragment = new RecordingDetailFragment();
    fragment.setArguments(args);

    FragmentTransaction transaction = manager.beginTransaction();
    // The enter and exit animations are reused for the pop, so going back plays the same pair.
    transaction.setCustomAnimations(R.anim.vod_detail_enter,
                  R.anim.vod_detail_exit,
                  R.anim.vod_detail_enter,
                  R.anim.vod_detail_exit);
    transaction.addToBackStack(RecordingDetailFragment.TAG);
    // Uses add, not replace, so this list stays underneath; the back-stack entry lets the detail's
    // popBackStack remove it.
    transaction.add(android.R.id.content, fragment, RecordingDetailFragment.TAG);
    transaction.commit();
  }
}
