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
        // A null type applies no type filter, so all channels are returned.
        return observeByType(null);
    }

    @Override
    public LiveData<List<Channel>> observeByType(String type) {
        return search(type, null, null);
    }

    @Override
    public LiveData<List<Channel>> search(String type, List<Long> categories, String name) {
        RealmQuery<Channel> query = getRealm().b(Channel.class);
        if (type != null) {
            query.b("type", type);
        }
        // A channel matches if its category string contains any of the given IDs.
        if (categories != null && !categories.isEmpty()) {
            query.b();
            for (Long category : categories) {
                if (categories.indexOf(category) != 0) {
                    query.i();
                }
                // The pipe wrapping must match the format written in replaceByType, so "|5|" does
                // not match "|15|".
                query.a("categories", "|" + category + "|");
            }
            query.d();
        }
        // Both a null and an empty name skip the name filter.
        if (!TextUtils.isEmpty(name)) {
            query.a("name", name, Case.INSENSITIVE);
        }
        // The sort keys apply in turn: locked, then type, then order, all ascending.
        query.a(new String[] {"locked", "type", "order"}, new Sort[] {Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING});
        RealmResults<Channel> results = query.f();
        return new RealmLiveData<>(results);
    }

    @Override
    public LiveData<Channel> observeById(long id) {
        RealmQuery<Channel> query = getRealm().b(Channel.class);
        query.a("id", Long.valueOf(id));
        RealmResults<Channel> results = query.f();
        return Transformations.map(new RealmLiveData<>(results), input -> input.isEmpty() ? null : getRealm().a(input.get(0)));
    }

    @Override
    public void clearAll() {
        getRealm().b(realm -> realm.b(Channel.class).e().c());
    }

    @Override
    public void replaceByType(String type, List<Channel> dbChannels, Callback<Boolean> callback) {
        getRealm().b(realm -> {
            // With an empty list, every channel of the type is removed, or every channel when the
            // type is null.
            if (dbChannels.isEmpty()) {
                RealmQuery<Channel> query = realm.b(Channel.class);
                if (type != null) {
                    query.b("type", type);
                }
                query.e().c();
            } else {
                Long[] ids = new Long[dbChannels.size()];
                for (int i = 0; i < dbChannels.size(); i++) {
                    ids[i] = dbChannels.get(i).getId();
                }
                RealmQuery<Channel> query = realm.b(Channel.class);
                if (type != null) {
                    query.b("type", type);
                }
                // Only channels of the given type are affected, unless the type is null.
                query.h();
                query.a("id", ids);
                query.e().c();
            }

            for (Channel channel : dbChannels) {
                List<Long> cats = channel.getCategoryIds();
                // Category IDs [3, 7] become "|3|7|", with a pipe on both ends so each ID can be
                // matched whole.
                String[] ids = new String[cats.size()];
                for (int i = 0; i < cats.size(); i++) {
                    ids[i] = String.valueOf(cats.get(i));
                }
                channel.setCategories("|" + TextUtils.join("|", ids) + "|");
            }

            for (Channel channel : dbChannels) {
                channel.setUpdateTimestamp(new Date());
            }
            realm.a(dbChannels);

            // EPG events are relinked to the stored channel objects by channelId after the write,
            // which covers all channels and not only the ones just saved.
            for (Channel channel : realm.b(Channel.class).e()) {
                RealmQuery<EpgEvent> dbEpg = realm.b(EpgEvent.class);
                dbEpg.a("channelId", Long.valueOf(channel.getId()));
                for (EpgEvent epgEvent : dbEpg.e()) {
                    epgEvent.setChannel(channel);
                }
            }
        });
    }

    @Override
    public Date getLastUpdateByType(String type) {
        RealmQuery<Channel> query = getRealm().b(Channel.class);
        if (type != null) {
            query.b("type", type);
        }
        return query.d("updateTimestamp");
    }

    @Override
    public Channel findById(long id) {
        RealmQuery<Channel> query = getRealm().b(Channel.class);
        query.a("id", Long.valueOf(id));
        Channel res = query.g();
        return res != null ? getRealm().a(res) : null;
    }

    @Override
    public void update(Channel channel) {
        getRealm().a(realm -> {
            realm.c(channel);
            RealmQuery<Channel> channelQuery = realm.b(Channel.class);
            channelQuery.a("id", Long.valueOf(channel.getId()));
            // The channel is looked up again after the write, so events point to the stored
            // channel object rather than the argument.
            Channel dbChannel = channelQuery.g();
            RealmQuery<EpgEvent> eventQuery = realm.b(EpgEvent.class);
            eventQuery.a("channelId", Long.valueOf(channel.getId()));
            for (EpgEvent epgEvent : eventQuery.e()) {
                epgEvent.setChannel(dbChannel);
            }
        });
    }
}
