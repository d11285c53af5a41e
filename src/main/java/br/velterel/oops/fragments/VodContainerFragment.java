package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.velterel.oops.R;

/**
 * The VOD tab, and the VOD category screen opened from search. Every page (a category browser or a
 * VOD detail) goes onto the child back stack, the first one too, so Back unwinds the pages down to
 * the first one.
 */
public class VodContainerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A restored child back stack already holds its pages. Without categories_id the first
        // page shows the top-level categories.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            // Copied so the page's arguments stay separate from the container's.
            showBrowser(new Bundle(getArguments()));
        }
    }

    /**
     * Pushes a browser for the category's subcategories and VODs.
     */
    public void showCategory(long categoryId) {
        // The copy passes on the container's arguments; categories_id replaces any value the first
        // page had.
        Bundle args = new Bundle(getArguments());
        args.putLong("categories_id", categoryId);
        showBrowser(args);
    }

    private void showBrowser(Bundle args) {
        Fragment fragment = new VodBrowserFragment();
        fragment.setArguments(args);
        pushFragment(fragment, VodBrowserFragment.TAG);
    }

    /**
     * Pushes the VOD's detail inside a NavigationFragment, which gives it the close button and
     * lets it open similar VODs.
     */
    public void showVodDetail(long vodId) {
        Bundle args = new Bundle(getArguments());
        args.putLong("vods_id", vodId);

        Fragment detailFragment = new VodDetailFragment();
        detailFragment.setArguments(args);

        NavigationFragment fragment = new NavigationFragment();
        fragment.setChildFragment(detailFragment);
        pushFragment(fragment, VodDetailFragment.TAG);
    }

    private void pushFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Push and pop use the same enter and exit animations.
        transaction.setCustomAnimations(R.anim.vod_detail_enter,
                R.anim.vod_detail_exit,
                R.anim.vod_detail_enter,
                R.anim.vod_detail_exit);
        // Added before replace, so popping restores the page this replace removes.
        transaction.addToBackStack(tag);
        transaction.replace(R.id.vod_container, fragment, tag);
        transaction.commit();
    }
}
