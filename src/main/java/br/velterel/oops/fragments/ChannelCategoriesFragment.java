/*
 * Shows the channel categories as checkable chips and reports which ones the user picked to a
 * FilterListener. onActivityCreated builds the view model from the arguments, adds a single "all"
 * chip, and observes the categories LiveData. Each SUCCESS rebuilds the category chips,
 * pre-checking the ids given to newInstance. The chips keep each other consistent. Checking "all"
 * unchecks every category, and unchecking it by hand checks them all. Checking a category unchecks
 * "all", and unchecking the last checked category re-checks "all". The skipNextAllChange flag
 * stops these code-driven changes from feeding back. Pull-to-refresh reloads the categories.
 */
package br.velterel.oops.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.velterel.oops.R;
import br.velterel.oops.viewmodel.ChannelCategoriesViewModel;
import br.velterel.oops.viewmodel.ViewModelFactory;
import br.velterel.oops.model.ChannelCategory;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.DrawableUtils;

import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelCategoriesFragment extends AnimatedFragment {
    public static final String TAG = ChannelCategoriesFragment.class.getSimpleName();

    SwipeRefreshLayout swipeRefreshLayout;
    ChipGroup chipGroupAll;
    ChipGroup chipGroup;

    /**
     * Ids to pre-check when the chips are built; an empty list makes the "all" chip start checked.
     */
    private List<Long> selectedCategoryIds = Collections.emptyList();
    private FilterListener filterListener;
    // Set before the "all" chip is changed in code, so its listener leaves the other chips alone once.
    private boolean skipNextAllChange;
    private ChannelCategoriesViewModel viewModel;

    /**
     * A null list becomes empty, so "all" starts checked. The caller must also set an arguments
     * bundle, or onActivityCreated throws.
     */
    public static ChannelCategoriesFragment newInstance(List<Long> selected) {
        ChannelCategoriesFragment fragment = new ChannelCategoriesFragment();
        if (selected == null) {
            selected = Collections.emptyList();
        }
        fragment.selectedCategoryIds = selected;

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();

        setupChips();
    }

    /**
     * Runs on taps of button_filter, wired in the binding class. A checked "all" chip sends an
     * empty list, meaning no filter; otherwise the checked category ids are sent. Nothing happens
     * without a listener.
     */
    void onFilterClick() {
        Chip chipAll = (Chip) chipGroupAll.getChildAt(0);
        if (chipAll.isChecked()) {
            if (filterListener != null) {
                filterListener.onFilter(Collections.emptyList());
            }
        } else if (filterListener != null) {
            filterListener.onFilter(getSelectedCategoryIds());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_categories, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle(getString(R.string.label_filter_by_categories));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    /**
     * Listener of the "all" chip, called with the inverse of its new state. Example: the user
     * checks "all", this gets false, and every category chip is unchecked. Each uncheck calls
     * checkAllIfNoneSelected, which finds "all" already checked and stops.
     */
    private void setChipsChecked(boolean isChecked) {
        if (skipNextAllChange) {
            skipNextAllChange = false;
            return;
        }

        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View view = chipGroup.getChildAt(i);
            if (view instanceof Chip) {
                ((Chip) view).setChecked(isChecked);
            }
        }
    }

    /**
     * Runs when a category chip is unchecked. "All" is only re-checked once no category chip
     * remains checked.
     */
    private void checkAllIfNoneSelected() {
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View view = chipGroup.getChildAt(i);
            if (view instanceof Chip && ((Chip) view).isChecked()) {
                return;
            }
        }

        Chip chipAll = (Chip) chipGroupAll.getChildAt(0);
        if (!chipAll.isChecked()) {
            skipNextAllChange = true;
            chipAll.setChecked(true);
        }
    }

    /**
     * Runs when a category chip is checked. Without the flag, unchecking "all" would call
     * setChipsChecked(true) and check every category.
     */
    private void uncheckAllChip() {
        Chip chipAll = (Chip) chipGroupAll.getChildAt(0);
        if (chipAll.isChecked()) {
            skipNextAllChange = true;
            chipAll.setChecked(false);
        }
    }

    /**
     * Reads ids from the Long tags set in setupChips, in chip order; checked chips without a tag
     * are skipped.
     */
    private List<Long> getSelectedCategoryIds() {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View view = chipGroup.getChildAt(i);
            if (view instanceof Chip && ((Chip) view).isChecked()) {
                Long categoryId = (Long) view.getTag();
                if (categoryId != null) {
                    ids.add(categoryId);
                }
            }
        }

        return ids;
    }

    private void setupChips() {
        Chip chipAll = createChip(getContext(), getString(R.string.label_all));
        // Example: newInstance(null) leaves the list empty, so this chip starts checked.
        chipAll.setChecked(selectedCategoryIds.isEmpty());
        chipAll.setOnCheckedChangeListener((v, isChecked) -> setChipsChecked(!isChecked));
        chipGroupAll.addView(chipAll);

        // ERROR stops the refresh spinner and then clears the chips like LOADING; LOADING alone
        // leaves the spinner running.
        viewModel.getCategories().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case ERROR:
                    swipeRefreshLayout.setRefreshing(false);
                    // Fall through.
                case LOADING:
                    chipGroup.removeAllViews();
                    break;
                case SUCCESS:
                    swipeRefreshLayout.setRefreshing(false);
                    Context context = getContext();
                    // A SUCCESS with null data, or with the fragment detached, keeps the current
                    // chips as they are.
                    if (resource.data != null && context != null) {
                        chipGroup.removeAllViews();
                        for (ChannelCategory category : resource.data) {
                            Chip chip = createChip(context, category.getName());
                            // The checked state is set before the listener is attached, so
                            // pre-checking does not call uncheckAllChip.
                            chip.setChecked(selectedCategoryIds.contains(category.getId()));
                            chip.setTag(category.getId());
                            chip.setOnCheckedChangeListener((v, isChecked) -> {
                                if (isChecked) {
                                    uncheckAllChip();
                                } else {
                                    checkAllIfNoneSelected();
                                }
                            });
                            chipGroup.addView(chip);
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Throws IllegalStateException without arguments; missing keys reach the factory as null.
     */
    private void initViewModel() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }

        LoginResponse loginResponse = (LoginResponse) bundle.getSerializable("login_response");
        Profile profile = (Profile) bundle.getSerializable("current_profile");
        Edge edge = (Edge) bundle.getSerializable("selected_edge");
        Vendor vendor = (Vendor) bundle.getSerializable("vendor");
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(loginResponse, profile, edge, vendor)).get(ChannelCategoriesViewModel.class);
    }

    private Chip createChip(Context context, String text) {
        // The ContextThemeWrapper applies the filter chip style, which a plain constructor would
        // not pick up.
        Chip chip = new Chip(new ContextThemeWrapper(context, R.style.Widget_MaterialComponents_Chip_Filter));
        chip.setChipBackgroundColorResource(R.color.chip_background_color);
        chip.setTextColor(ContextCompat.getColor(context, R.color.tv_white));
        chip.setCheckedIcon(DrawableUtils.loadTintedDrawable(context, R.drawable.ic_check, R.color.tv_white));
        chip.setCheckedIconVisible(true);
        chip.setCheckable(true);
        chip.setText(text);

        return chip;
    }

    /**
     * The lambda reads viewModel only when a refresh fires, not when the field is initialized and
     * viewModel is still null.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> viewModel.reloadCategories();

    /**
     * Gets an empty list when "all" is chosen, otherwise the checked category ids.
     */
    public interface FilterListener {

        void onFilter(List<Long> selectedChannelCategories);
    }
}
