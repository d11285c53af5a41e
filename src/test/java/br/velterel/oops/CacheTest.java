/*
 * Checks that data fetched through repository2 keeps serving the screens once StubServer is
 * stopped. Before each test, signIn logs in as "solo", keeps the session and its first profile,
 * and loads the channels once so EPG events have channels to link to. Each test builds view models
 * or repositories from that session and profile, then reads results through success. success turns
 * a Resource LiveData into its data, and it fails the test unless the load ends in SUCCESS. Other
 * tests cover recordings, the cache save callbacks and a migration step.
 */
package br.velterel.oops;

import androidx.lifecycle.LiveData;

import br.velterel.oops.api.EpgApi;
import br.velterel.oops.c.epg.EpgRepositoryImpl;
import br.velterel.oops.c.epg.RealmAdvertRepository;
import br.velterel.oops.c.epg.RealmChannelRepository;
import br.velterel.oops.c.epg.RealmEpgLastUpdateRepository;
import br.velterel.oops.c.epg.RealmEpgRatingRepository;
import br.velterel.oops.c.epg.RealmRecordingRepository;
import br.velterel.oops.migrations.AppRealmMigration;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;
import br.velterel.oops.model.Profile;
import br.velterel.oops.repository2.EpgRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.viewmodel.ChannelsViewModel;
import br.velterel.oops.viewmodel.EventDetailViewModel;
import br.velterel.oops.viewmodel.LoginViewModel;

import io.realm.DynamicRealm;
import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The caching rules the screens rest on, through repository2 as the view models use it. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest extends WithServer {

    /**
     * The login answer, reused by every test's view models and repositories.
     */
    private LoginResponse session;
    private Profile profile;

    @Before
    public void signIn() {
        LiveData<ApiResponse<LoginResponse>> login = new LoginViewModel().login("solo", "solo123");
        // The login LiveData stays null until the answer arrives. The next line reads data
        // directly, so a failed login ends the setup there.
        AppRun.until(() -> login.getValue() != null);
        session = login.getValue().data;
        profile = session.getProfiles().get(0);
        // The screens load the channels first; EPG events are kept linked to their channel.
        channels();
    }

    @Test
    public void channelsAreServedFromTheCacheWhileFresh() {
        List<Channel> fetched = channels();
        assertFalse(fetched.isEmpty());

        // A fresh screen asks again with the server gone.
        StubServer.stop();
        // With the server stopped only the cache can answer, and success fails the test on any
        // non-SUCCESS status.
        List<Channel> cached = channels();
        assertEquals(fetched.size(), cached.size());
        assertEquals(fetched.get(0).getName(), cached.get(0).getName());
    }

    @Test
    public void anEpgWindowIsFetchedOnceThenReadFromTheCache() {
        Realm realm = Realm.getDefaultInstance();
        EpgRepository epg = new EpgRepository(session, profile, new EpgRepositoryImpl(realm),
                new RealmEpgLastUpdateRepository(realm), ApiClientManager.getInstance().createMwService(EpgApi.class));
        Long[] channel = {1L};
        // The window runs three hours either side of now. Each side is 3 × 3,600,000 = 10,800,000
        // ms.
        Date from = new Date(System.currentTimeMillis() - 3 * 3600_000L);
        Date to = new Date(System.currentTimeMillis() + 3 * 3600_000L);
        List<EpgEvent> fetched = success(epg.getEvents(channel, from, to));
        assertFalse(fetched.isEmpty());
        // Right after the fetch, the last-update record must cover this exact channel and window.
        // That is what lets the second call succeed without the server.
        assertTrue(!epg.isStale(channel, from, to));

        StubServer.stop();
        List<EpgEvent> cached = success(epg.getEvents(channel, from, to));
        assertEquals(fetched.size(), cached.size());
        realm.close();
    }

    @Test
    public void addedAndRemovedRecordingsAreSeenAtOnce() {
        Realm realm = Realm.getDefaultInstance();
        EpgRepository epg = new EpgRepository(session, profile, new EpgRepositoryImpl(realm),
                new RealmEpgLastUpdateRepository(realm), ApiClientManager.getInstance().createMwService(EpgApi.class));
        Date now = new Date();
        // A six-hour window from now on channel 1. The loop below takes the first event that
        // starts strictly after now.
        List<EpgEvent> events = success(epg.getEvents(new Long[] {1L}, now, new Date(now.getTime() + 6 * 3600_000L)));
        EpgEvent future = null;
        for (EpgEvent event : events) {
            if (event.getStart().after(now)) {
                future = event;
                break;
            }
        }

        EventDetailViewModel detail = new EventDetailViewModel(session, profile, null);
        detail.setChannelId(1L);
        detail.loadEvent(future.getId());
        assertFalse(detail.isRecorded());
        // isRecorded must change as soon as the request reports SUCCESS, without reloading the
        // event.
        success(detail.getRecording());
        assertTrue(detail.isRecorded());
        success(detail.deleteRecording());
        assertFalse(detail.isRecorded());
        realm.close();
    }

    @Test
    public void eachCacheSaveReportsToItsCallback() {
        Realm realm = Realm.getDefaultInstance();
        // Each repository call adds one boolean through its callback, so exactly four entries are
        // expected.
        List<Boolean> results = new ArrayList<>();
        new RealmChannelRepository(realm).replaceByType("channel", channels(), results::add);
        // Empty lists must still report back.
        new RealmRecordingRepository(realm).saveAll(new ArrayList<>(), results::add);
        new RealmAdvertRepository(realm).saveAll(new ArrayList<>(), results::add);
        new RealmEpgRatingRepository(realm).saveAll(Arrays.asList("L", "12"), results::add);
        // The callbacks may arrive after these calls return, hence the wait for all four.
        AppRun.until(() -> results.size() == 4);
        assertEquals(Arrays.asList(true, true, true, true), results);
        realm.close();
    }

    @Test
    public void theLastMigrationStepPassesADatabaseWithoutChannels() {
        DynamicRealm old = new DynamicRealm();
        old.getSchema().create("Recording");
        // A schema holding only Recording goes through the step from 27 to 28, and no Channel
        // class may appear.
        new AppRealmMigration().migrate(old, 27, 28);
        assertFalse(old.getSchema().contains("Channel"));
    }

    private List<Channel> channels() {
        // A new view model for each call, as a freshly opened screen would have.
        ChannelsViewModel viewModel = new ChannelsViewModel(session, profile, null);
        viewModel.setCategoryId("channel");
        return success(viewModel.getChannels());
    }

    private static <T> T success(LiveData<Resource<T>> data) {
        // A LiveData becomes active only with an observer, so this empty observer lets the load
        // start and publish.
        data.observeForever(value -> { });
        AppRun.until(() -> data.getValue() != null && data.getValue().status != Resource.Status.LOADING);
        // The error text is the assertion message, so a failure shows why the load failed.
        assertEquals(String.valueOf(data.getValue().error), Resource.Status.SUCCESS, data.getValue().status);
        return data.getValue().data;
    }
}
