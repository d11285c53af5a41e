package br.velterel.oops.utils;

import android.util.SparseLongArray;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide list of Edge ids with the time each was added. An entry counts for 30 minutes.
 */
public class EdgeBlacklist {

    /** The singleton instance. */
    private static EdgeBlacklist instance;

    /** @return The singleton instance. */
    public static EdgeBlacklist getInstance() {
        // Lazy creation without locking, so the first call is expected on a single thread.
        if(instance == null) {
            instance = new EdgeBlacklist();
        }
        return instance;
    }

    /**
     * Adds an Edge to the black list.
     *
     * @param edgeId The id of the Edge to blacklist.
     */
    public void blacklist(final int edgeId) {
        // Adding an id again resets its timer.
        Timber.d("blacklisting edge with id: %d", edgeId);

        // Allocate the array if not yet allocated
        if(blacklistTimes == null) {
            blacklistTimes = new SparseLongArray();
        }

        // Add the item to the blacklist
        blacklistTimes.put(edgeId, System.currentTimeMillis());
    }

    /** @return The list of currently blacklisted Edge IDs. */
    public List<Integer> getBlacklistedEdges() {

        final List<Integer> blacklist = new ArrayList<>();

        if(blacklistTimes != null) {
            // Only include entries that have not aged out
            final long timestamp = System.currentTimeMillis();
            for(int i = 0; i < blacklistTimes.size(); i++) {
                final int key = blacklistTimes.keyAt(i);
                final long blacklistTime = blacklistTimes.valueAt(i);

                // An entry counts only while its age is below 30 minutes. Old entries are skipped
                // but never removed.
                if((timestamp - blacklistTime) < blacklistDurationMillis) {
                    blacklist.add(key);
                }
            }
        }

        // Returns an empty list when nothing was ever added.
        Timber.d("currently blacklisted edges: %s", blacklist);
        return blacklist;
    }

    /** Clear all of the blacklisted Edges. */
    public void clear() {
        if(blacklistTimes != null) {
            // Clears the entries but keeps the array allocated.
            blacklistTimes.clear();
        }
    }

    /** The duration of an Edge blacklist entry. */
    private static final long blacklistDurationMillis = TimeUnit.MINUTES.toMillis(30);
    /** The timestamps associated with blacklisted Edges. */
    private SparseLongArray blacklistTimes;
}
