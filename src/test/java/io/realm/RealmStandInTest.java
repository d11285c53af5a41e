package io.realm;

import static org.junit.Assert.assertEquals;

import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.EpgRating;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What of the Realm stand-in (stubs/java/io/realm) no test through the app would see broken: not(),
 * sorting across a link, and numbers of different types compared by value. Plain JUnit: the store
 * needs no Android.
 */
public class RealmStandInTest {

    private Realm realm;

    @Before
    public void setUp() {
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        realm = Realm.getDefaultInstance();
    }

    private static Channel channel(long id, int order, String categories) {
        Channel channel = new Channel();
        channel.realmSet$id(id);
        channel.realmSet$order(order);
        channel.setCategories(categories);
        return channel;
    }

    @Test
    public void upsertsByPrimaryKeyAndComparesNumbersByValue() {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(Arrays.asList(new EpgRating(1, "a"), new EpgRating(2, "b"), new EpgRating(1, "c"))));
        assertEquals(2, realm.where(EpgRating.class).count());
        assertEquals("c", realm.where(EpgRating.class).equalTo("age", 1L).findFirst().getIcon());
    }

    @Test
    public void groupsAndNotAndSortAcrossALink() {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(Arrays.asList(channel(1, 2, "|1|2|"), channel(2, 1, "|15|"), channel(3, 0, "|5|"))));
        // categories contain |5| or |2|, and the id is not 3: only channel 1 ("|15|" holds no "|5|")
        RealmQuery<Channel> query = realm.where(Channel.class).beginGroup().contains("categories", "|5|").or().contains("categories", "|2|").endGroup();
        RealmResults<Channel> found = query.not().in("id", new Long[] {3L}).findAll();
        assertEquals(1, found.size());
        assertEquals(1, found.get(0).getId());
        List<EpgEvent> events = new ArrayList<>();
        for (long id = 1; id <= 3; id++) {
            EpgEvent event = new EpgEvent();
            event.realmSet$id(id);
            event.setChannel(realm.where(Channel.class).equalTo("id", id).findFirst());
            events.add(event);
        }
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(events));
        RealmResults<EpgEvent> sorted = realm.where(EpgEvent.class).sort("channel.order", Sort.ASCENDING, "id", Sort.ASCENDING).findAll();
        assertEquals(Arrays.asList(3L, 2L, 1L), Arrays.asList(sorted.get(0).getId(), sorted.get(1).getId(), sorted.get(2).getId()));
    }
}
