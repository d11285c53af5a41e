/*
 * Hosts a three-page ViewPager for the player in portrait: channels, events and info. The
 * providers and holders given to newInstance are passed to each page's own newInstance, and every
 * page also gets a copy of this fragment's arguments. PortraitPagerAdapter creates pages by
 * position and records each one in a SparseArray while it exists.
 */
package br.velterel.oops.fragments;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.velterel.oops.R;
import br.velterel.oops.utils.ChannelIdProvider;
import br.velterel.oops.utils.EventIdProvider;

import butterknife.ButterKnife;

public class TvPlayerPortraitFragment extends Fragment {

    public static final String TAG = TvPlayerPortraitFragment.class.getName();

    /*
    * Arguments
    */
    private ChannelIdProvider channelIdProvider;
    /**
     * Set only through newInstance and passed to every page; these are not saved in arguments, so
     * TvPlayerActivity builds this fragment anew rather than letting Android restore it.
     */
    private EventIdProvider eventIdProvider;
    /**
     * Both holders are passed only to the channels page.
     */
    private TvChannelsFragment.SearchQueryHolder channelListener;
    private TvChannelsFragment.ChannelFilterHolder channelCallback;

    /*
    * Views
    */
    ViewPager viewPager;

    public static TvPlayerPortraitFragment newInstance(ChannelIdProvider channelIdProvider,
                                                       EventIdProvider eventIdProvider,
                                                       TvChannelsFragment.SearchQueryHolder channelListener,
                                                       TvChannelsFragment.ChannelFilterHolder channelCallback) {
        TvPlayerPortraitFragment fragment = new TvPlayerPortraitFragment();
        fragment.channelIdProvider = channelIdProvider;
        fragment.eventIdProvider = eventIdProvider;
        fragment.channelListener = channelListener;
        fragment.channelCallback = channelCallback;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager.setAdapter(new PortraitPagerAdapter(getChildFragmentManager(), getArguments()));
        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so
        // switching tabs never tears down the event list or the detail panel.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tv_player_portrait,
                container, false);

        ButterKnife.bind(this, contentView);

        return contentView;
    }

    /*
    * Adapters
    */
    private class PortraitPagerAdapter extends FragmentPagerAdapter {

        private final String[] tabTitles;
        private final Bundle arguments;
        /**
         * Holds a page per position, added in getItem and dropped in destroyItem.
         */
        private final SparseArray<Fragment> cachedPages;

        private PortraitPagerAdapter(FragmentManager fm, Bundle arguments) {
            super(fm);

            // The titles are resolved once, when the adapter is built, and their order must match
            // the positions in getItem.
            tabTitles = new String[] {
                    TvPlayerPortraitFragment.this.getString(R.string.label_channels),
                    TvPlayerPortraitFragment.this.getString(R.string.label_events),
                    TvPlayerPortraitFragment.this.getString(R.string.label_info)
            };

            this.arguments = arguments;
            cachedPages = new SparseArray<>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // remove takes the key, which is the position the page was stored under.
            cachedPages.remove(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Each page gets a separate Bundle, but the copy is shallow, so the values inside are
            // shared.
            Bundle args = new Bundle(arguments);
            switch (position) {
                case 0:
                    fragment = TvChannelsFragment.newInstance(channelIdProvider, channelListener, channelCallback);
                    break;
                case 1:
                    fragment = TvEventsFragment.newInstance(channelIdProvider, eventIdProvider);
                    break;
                case 2:
                    fragment = TvPlayerDetailFragment.newInstance(channelIdProvider, eventIdProvider);
                    break;
                default:
                    // getCount returns 3, so this is reached only for positions outside 0 to 2.
                    throw new IndexOutOfBoundsException();
            }
            // For TvPlayerDetailFragment, this is the Bundle that initViewModel reads.
            fragment.setArguments(args);
            cachedPages.put(position, fragment);
            return fragment;
        }
    }
}
