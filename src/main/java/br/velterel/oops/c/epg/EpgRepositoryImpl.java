/*
 * Stores and queries programme-guide events in a Realm database. Single-event lookups return
 * detached copies made with copyFromRealm, while the observe methods start asynchronous queries
 * and wrap their live results in RealmLiveData; single-result observers map that list to a copy of
 * its first element, or null. saveAll does all its writing in one asynchronous transaction: it
 * drops same-channel events that overlap each new one, links each event to its Channel, upserts
 * them, records an EpgLastUpdate for the saved range, prunes older covering records and old
 * events, then reports success or failure through the callback.
 */
package br.velterel.oops.c.epg;

import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import br.velterel.oops.repository.Repository;
import br.velterel.oops.repository.EpgEventRepository;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.EpgLastUpdate;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EpgRepositoryImpl extends RealmRepository implements EpgEventRepository {

    public EpgRepositoryImpl(Realm realm) {
        super(realm);
    }

    @Override
    public EpgEvent findById(long id) {
        RealmQuery<EpgEvent> query = getRealm()
                .where(EpgEvent.class);

        query.equalTo("id", Long.valueOf(id));

        // findFirst has no sort, so if several rows match, which one is returned is not defined
        // here.
        final EpgEvent first = query.findFirst();

        // copyFromRealm gives an unmanaged copy, so later writes to the stored row don't show
        // through and the object stays usable after the Realm is closed.
        return first != null ?
                getRealm().copyFromRealm(first) :
                null;
    }

    @Override
    public EpgEvent findAtTime(long channelId, Date time) {
        RealmQuery<EpgEvent> query = getRealm()
                .where(EpgEvent.class);

        query.equalTo("channelId", Long.valueOf(channelId));
        // The interval is half-open: an event from 10:00 to 11:00 matches at 10:00 but not at
        // 11:00, so back-to-back events never both match one instant.
        query.lessThanOrEqualTo("start", time);
        query.greaterThan("end", time);

        final EpgEvent first = query.findFirst();

        return first != null ?
                getRealm().copyFromRealm(first) :
                null;
    }

    @Override
    public EpgEvent findCurrent(long channelId) {
        return findAtTime(channelId, new Date());
    }

    @Override
    public LiveData<List<EpgEvent>> observeCurrent() {
        // The instant is fixed when the query is built, so the list changes only when stored data
        // changes, not as the clock moves past an event's end.
        final Date now = new Date();

        RealmQuery<EpgEvent> query = getRealm()
                .where(EpgEvent.class);

        query.lessThanOrEqualTo("start", now);
        query.greaterThan("end", now);

        // findAllAsync returns results that fill in once the query finishes off the calling
        // thread.
        final RealmResults<EpgEvent> events = query.findAllAsync();

        return new RealmLiveData<>(events);
    }

    @Override
    public LiveData<EpgEvent> observeAtTime(long channelId, Date time) {
        RealmQuery<EpgEvent> query = getRealm()
                .where(EpgEvent.class);

        query.equalTo("channelId", Long.valueOf(channelId));
        query.lessThanOrEqualTo("start", time);
        query.greaterThan("end", time);

        final RealmResults<EpgEvent> events = query.findAllAsync();

        // Runs on every emission: an empty list maps to null, otherwise the first match is copied
        // out of Realm.
        return Transformations.map(
                new RealmLiveData<>(events),
                valuesList -> valuesList.isEmpty() ?
                        null :
                        getRealm().copyFromRealm(valuesList.get(0)));
    }

    @Override
    public LiveData<EpgEvent> observeById(long id) {
        RealmQuery<EpgEvent> query = getRealm()
                .where(EpgEvent.class);

        query.equalTo("id", Long.valueOf(id));

        final RealmResults<EpgEvent> events = query.findAllAsync();

        return Transformations.map(
                new RealmLiveData<>(events),
                valuesList -> valuesList.isEmpty() ?
                        null :
                        getRealm().copyFromRealm(valuesList.get(0)));
    }

    @Override
    public LiveData<List<EpgEvent>> observeRange(Long[] channelIds, Date start, Date end) {
        RealmQuery<EpgEvent> query = getRealm()
                .where(EpgEvent.class);

        // Leaves out events whose channel link is null, such as those saved by saveAll when no
        // Channel with their channelId existed.
        query.isNotNull("channel");

        if (channelIds != null) {
            query.in("channelId", channelIds);
        }

        // With both bounds the test is an inclusive overlap: for a window 12:00–14:00, an event
        // 11:00–12:00 is kept because its end equals the window start, unlike the half-open check
        // in findAtTime.
        if (start != null) {
            query.greaterThanOrEqualTo("end", start);
        }

        if (end != null) {
            query.lessThanOrEqualTo("start", end);
        }

        // Sorts by the linked channel's order first, then by start time within each channel.
        query.sort("channel.order", Sort.ASCENDING, "start", Sort.ASCENDING);

        final RealmResults<EpgEvent> events = query.findAllAsync();
        return new RealmLiveData<>(events);
    }

    @Override
    public void saveAll(List<EpgEvent> events, long customerId, long start, long end, Long[] channelIds, Repository.Callback<Boolean> callback) {
        // The lambda's realm is the transaction's own instance, not getRealm(), and every query
        // inside must use it.
        getRealm().executeTransactionAsync(realm -> {
            for (EpgEvent event : events) {
                final RealmQuery<EpgEvent> query = realm.where(EpgEvent.class);

                // A row with the same id, start and end counts as already stored, so its
                // neighbours are left alone and it is only upserted.
                query.equalTo("id", Long.valueOf(event.getId()));
                query.equalTo("start", event.getStart());
                query.equalTo("end", event.getEnd());

                final boolean exists = query.count() > 0;

                if (!exists) {
                    // Remove events of the same channel that overlap the new one
                    final Date eventStart = event.getStart();
                    final Date eventEnd = event.getEnd();

                    final RealmQuery<EpgEvent> deleteQuery = realm.where(EpgEvent.class);

                    deleteQuery.equalTo("channelId", Long.valueOf(event.getChannelId()));
                    // Three alternatives, each limited to the event's channel: an old event
                    // straddles the new start, straddles the new end, or lies within it. For a new
                    // 10:00–11:00: 09:30–10:30 hits the first, 10:30–11:30 the second, 10:15–10:45
                    // the third, and 09:00–10:00 none, because its end is not after 10:00.
                    deleteQuery.beginGroup();

                    deleteQuery.beginGroup();
                    deleteQuery.lessThan("start", eventStart);
                    deleteQuery.greaterThan("end", eventStart);
                    deleteQuery.endGroup();

                    deleteQuery.or();

                    deleteQuery.beginGroup();
                    deleteQuery.lessThan("start", eventEnd);
                    deleteQuery.greaterThan("end", eventEnd);
                    deleteQuery.endGroup();

                    deleteQuery.or();

                    deleteQuery.beginGroup();
                    deleteQuery.greaterThanOrEqualTo("start", eventStart);
                    deleteQuery.lessThanOrEqualTo("end", eventEnd);
                    deleteQuery.endGroup();

                    deleteQuery.endGroup();

                    deleteQuery.findAll()
                            .deleteAllFromRealm();
                }

                // Get ManagedObject
                final RealmQuery<Channel> queryChannel = realm.where(Channel.class);
                queryChannel.equalTo("id", Long.valueOf(event.getChannelId()));
                // Null when no Channel has this id; the event is still saved, just without a link.
                final Channel channel = queryChannel.findFirst();

                event.setChannel(channel);
            }

            // Upserts by primary key, so a new copy of an existing event replaces the stored one.
            realm.copyToRealmOrUpdate(events);

            // Epg Last Update
            final long timestamp = (new Date().getTime()) / DateUtils.SECOND_IN_MILLIS;

            // Create new EpgLastUpdate with curret times
            final EpgLastUpdate epgLastUpdate = new EpgLastUpdate();
            epgLastUpdate.setCustomerId(customerId);
            epgLastUpdate.setTimestamp(timestamp);
            epgLastUpdate.setFrom(start);
            epgLastUpdate.setTo(end);

            // Stays null when there is no channel filter, so both the new record and the cleanup
            // query below match on null.
            String channelsIdsString = null;

            if (channelIds != null) {
                String[] channelsStringArray = new String[channelIds.length];

                for (int i = 0; i < channelIds.length; i++) {
                    channelsStringArray[i] = String.valueOf(channelIds[i]);
                }

                // For channelIds {3, 7} this gives "|3|7|".
                channelsIdsString = "|" + TextUtils.join("|", channelsStringArray) + "|";
                epgLastUpdate.setChannels(channelsIdsString);
            }

            realm.copyToRealm(epgLastUpdate);

            // Remove old EpgLastUpdate
            final RealmQuery<EpgLastUpdate> query = realm.where(EpgLastUpdate.class);
            // Removes earlier records for the same channel string whose range lies inside [start,
            // end]; the record just written survives only because its timestamp differs from
            // theirs.
            query.equalTo("channels", channelsIdsString);
            query.greaterThanOrEqualTo("from", start);
            query.lessThanOrEqualTo("to", end);
            query.notEqualTo("timestamp", timestamp);
            query.findAll().deleteAllFromRealm();

            final RealmQuery<Channel> channelQuery = realm.where(Channel.class);
            // The largest value across all channels; null when no value is stored, and then no
            // events are pruned.
            final Number recordingLength = channelQuery.max("recordingLength");

            if (recordingLength != null) {
                // recordingLength is in minutes; 1440 minutes per day
                final int days = recordingLength.intValue() / 1440 + 1;

                final Calendar instance = Calendar.getInstance();
                instance.add(Calendar.DATE, -days);
                // The current time minus the computed days.
                final Date cutoff = instance.getTime();

                final RealmQuery<EpgEvent> deleteQuery = realm.where(EpgEvent.class);

                // Deletes events on every channel that ended before the cutoff, not only the saved
                // channels.
                deleteQuery.lessThan("end", cutoff);
                deleteQuery.findAll().deleteAllFromRealm();
            }
        }, () -> report(callback, true), err -> report(callback, false));
    }
}
