/*
 * Shows a tabbed pager for a portal. onActivityCreated reads the Serializable "portal" argument
 * and builds an ordered list of tab type codes, then hands that list and a copy of the arguments
 * to TabPagerAdapter, which maps each code to a title and a child fragment. The activity's
 * TabLayout is looked up, tied to the pager, and shown only between onResume and onPause. The
 * selected page index is saved and restored under "current_item".
 */
package br.velterel.oops.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.velterel.oops.R;
import br.velterel.oops.model.Portal;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TvFragment extends Fragment {

    ViewPager viewPager;

    /**
     * This view belongs to the host activity, not to this fragment's layout. It is set in
     * onActivityCreated, which runs before the first onResume, so onResume and onPause can use it.
     */
    private TabLayout tabLayout;

    @Override
    public void onResume() {
        super.onResume();
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tab row is activity-wide, so it is hidden again whenever this fragment leaves the
        // resumed state.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tv, container, false);

        ButterKnife.bind(this, contentView);
        setHasOptionsMenu(true);

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("Arguments Bundle is null.");
        }
        Portal currentPortal = (Portal) args.getSerializable("portal");

        // Tab codes in display order are 1 for channels, 2 for radios (only when the portal's
        // sections report radio) and 3 for timeline. For example, a portal without radio gives [1,
        // 3], so position 1 is the timeline tab.
        List<Integer> tabTypes = new ArrayList<>();
        tabTypes.add(1);
        if (currentPortal.getSections().hasRadio()) {
            tabTypes.add(2);
        }
        tabTypes.add(3);

        // The adapter gets its own copy of the arguments, so the extras added per tab never reach
        // this fragment's Bundle.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), tabTypes, new Bundle(getArguments()));
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);

        // The saved tab is restored only after the adapter is set, because ViewPager ignores
        // setCurrentItem without one. With no saved state the pager starts at the first tab.
        if (savedInstanceState != null) {
            int currentTab = savedInstanceState.getInt("current_item", 0);
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onActivityCreated under the same "current_item" key.
        outState.putInt("current_item", viewPager.getCurrentItem());
    }

    /*
    * Private
    */

    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Integer> tabTypes;

        /**
         * The channel tabs each get a further copy with "channel_type" added, while the timeline
         * tab receives this Bundle itself.
         */
        private Bundle arguments;

        @Override
        public int getCount() {
            return tabTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int labelRes;
            switch (tabTypes.get(position)) {
                case 1:
                    labelRes = R.string.label_channels;
                    break;
                case 2:
                    labelRes = R.string.label_radios;
                    break;
                case 3:
                    labelRes = R.string.label_timeline;
                    break;
                default:
                    // Only types 1, 2 and 3 are ever added in onActivityCreated.
                    throw new IllegalArgumentException("Unknown tab index: " + tabTypes.get(position));
            }

            return TvFragment.this.getString(labelRes);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // FragmentPagerAdapter calls getItem only when the child FragmentManager holds no
            // fragment for the position yet, so these arguments are fixed at first creation.
            switch (tabTypes.get(position)) {
                case 1:
                    fragment = new ChannelsFragment();
                    Bundle args = new Bundle(arguments);
                    args.putString("channel_type",
                            "channel");
                    fragment.setArguments(args);
                    break;
                case 2:
                    fragment = new ChannelsFragment();
                    Bundle argsRadios = new Bundle(arguments);
                    argsRadios.putString("channel_type",
                            "radio");
                    fragment.setArguments(argsRadios);
                    break;
                case 3:
                // Any unexpected code falls through to the timeline here, unlike getPageTitle,
                // which throws for it.
                default:
                    fragment = new TimelineFragment();
                    fragment.setArguments(arguments);
                    break;
            }

            return fragment;
        }

        private TabPagerAdapter(FragmentManager fm, List<Integer> tabTypes, Bundle arguments) {
            super(fm);
            this.tabTypes = tabTypes;
            this.arguments = arguments;
        }
    }
}
