/*
 * Keeps channels in Realm and serves them as filtered, sorted live lists or as detached single
 * copies; observeAll and observeByType call search with fewer filters. replaceByType stores each
 * channel's category ids as a pipe-delimited string, which search matches by substring.
 * replaceByType and update then point the EpgEvent rows back at the managed channel with the same
 * id. replaceByType and clearAll run asynchronously, while update blocks the calling thread.
 */
package br.velterel.oops.c.epg;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import br.velterel.oops.repository.ChannelRepository;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

/**
 * Channel implementation of repository based on Realm.
 */
public class RealmChannelRepository extends RealmRepository implements ChannelRepository {

    /**
     * Constructor to set database connection into an abstract repo
     */
    public RealmChannelRepository(Realm realm) {
        super(realm);
    }

    @Override
    public LiveData<List<Channel>> observeAll() {
        return observeByType(null);
    }

    @Override
    public LiveData<List<Channel>> observeByType(String type) {
        // Null categories and a null name skip those filters, so only the type filter applies, and
        // a null type drops that filter too.
        return search(type, null, null);
    }

    @Override
    public LiveData<List<Channel>> search(String type, List<Long> categories, String name) {
        RealmQuery<Channel> query = getRealm().where(Channel.class);
        if (type != null) {
            query.equalTo("type", type);
        }
        if (categories != null && !categories.isEmpty()) {
            // The category conditions are grouped so their ORs do not absorb the type and name
            // filters ANDed around them.
            query.beginGroup();
            for (Long category : categories) {
                if (categories.indexOf(category) != 0) {
                    query.or();
                }
                // Example: category 5 searches for |5|, which matches a stored |15|5| but not
                // |15|, because the pipes stop 5 from matching inside 15.
                query.contains("categories", "|" + category + "|");
            }
            query.endGroup();
        }
        if (!TextUtils.isEmpty(name)) {
            query.contains("name", name, Case.INSENSITIVE);
        }
        query.sort(new String[] {"locked", "type", "order"}, new Sort[] {Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING});
        RealmResults<Channel> results = query.findAllAsync();
        return new RealmLiveData<>(results);
    }

    @Override
    public LiveData<Channel> observeById(long id) {
        RealmQuery<Channel> query = getRealm().where(Channel.class);
        query.equalTo("id", Long.valueOf(id));
        RealmResults<Channel> results = query.findAllAsync();
        // The map runs on every change and turns the one-row result into a detached copy, or into
        // null when the id is absent or was deleted.
        return Transformations.map(new RealmLiveData<>(results), input -> input.isEmpty() ? null : getRealm().copyFromRealm(input.get(0)));
    }

    @Override
    public void clearAll() {
        getRealm().executeTransactionAsync(realm -> realm.where(Channel.class).findAll().deleteAllFromRealm());
    }

    @Override
    public void replaceByType(String type, List<Channel> dbChannels, Callback<Boolean> callback) {
        getRealm().executeTransactionAsync(realm -> {
            // With no new channels, every channel of the type is deleted, or every channel when
            // type is null.
            if (dbChannels.isEmpty()) {
                RealmQuery<Channel> query = realm.where(Channel.class);
                if (type != null) {
                    query.equalTo("type", type);
                }
                query.findAll().deleteAllFromRealm();
            } else {
                Long[] ids = new Long[dbChannels.size()];
                for (int i = 0; i < dbChannels.size(); i++) {
                    ids[i] = dbChannels.get(i).getId();
                }
                RealmQuery<Channel> query = realm.where(Channel.class);
                if (type != null) {
                    query.equalTo("type", type);
                }
                // The type filter limits deletion to that type, so channels of other types
                // survive; within the type, ids missing from the new list are removed.
                query.not();
                query.in("id", ids);
                query.findAll().deleteAllFromRealm();
            }

            for (Channel channel : dbChannels) {
                List<Long> cats = channel.getCategoryIds();
                String[] ids = new String[cats.size()];
                for (int i = 0; i < cats.size(); i++) {
                    ids[i] = String.valueOf(cats.get(i));
                }
                // Example: category ids 3 and 12 become |3|12|, the form search looks for; an
                // empty id list gives ||.
                channel.setCategories("|" + TextUtils.join("|", ids) + "|");
            }

            for (Channel channel : dbChannels) {
                channel.setUpdateTimestamp(new Date());
            }
            realm.copyToRealmOrUpdate(dbChannels);

            // Every stored channel, not only the replaced type, is relinked to its events by
            // channelId, so the events reference the managed rows just written.
            for (Channel channel : realm.where(Channel.class).findAll()) {
                RealmQuery<EpgEvent> dbEpg = realm.where(EpgEvent.class);
                dbEpg.equalTo("channelId", Long.valueOf(channel.getId()));
                for (EpgEvent epgEvent : dbEpg.findAll()) {
                    epgEvent.setChannel(channel);
                }
            }
        }, () -> report(callback, true), err -> report(callback, false));
    }

    @Override
    public Date getLastUpdateByType(String type) {
        RealmQuery<Channel> query = getRealm().where(Channel.class);
        if (type != null) {
            query.equalTo("type", type);
        }
        return query.maximumDate("updateTimestamp");
    }

    @Override
    public Channel findById(long id) {
        RealmQuery<Channel> query = getRealm().where(Channel.class);
        query.equalTo("id", Long.valueOf(id));
        Channel res = query.findFirst();
        return res != null ? getRealm().copyFromRealm(res) : null;
    }

    @Override
    public void update(Channel channel) {
        getRealm().executeTransaction(realm -> {
            realm.copyToRealmOrUpdate(channel);
            RealmQuery<Channel> channelQuery = realm.where(Channel.class);
            channelQuery.equalTo("id", Long.valueOf(channel.getId()));
            // The passed channel stays unmanaged after the upsert, so the managed row is looked up
            // again to be the object the events point to.
            Channel dbChannel = channelQuery.findFirst();
            RealmQuery<EpgEvent> eventQuery = realm.where(EpgEvent.class);
            eventQuery.equalTo("channelId", Long.valueOf(channel.getId()));
            for (EpgEvent epgEvent : eventQuery.findAll()) {
                epgEvent.setChannel(dbChannel);
            }
        });
    }
}
