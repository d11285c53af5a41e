package br.velterel.oops.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import br.velterel.oops.api.RecommendationApi;
import br.velterel.oops.api.VodApi;
import br.velterel.oops.c.epg.RealmEpgRatingRepository;
import br.velterel.oops.c.epg.RealmVodRepository;
import br.velterel.oops.model.EpgRating;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Recommendation;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.model.Vod;
import br.velterel.oops.repository.EpgRatingRepository;
import br.velterel.oops.repository2.HomepageRepository;
import br.velterel.oops.repository2.Resource;
import br.velterel.oops.repository2.VodRepository;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;

import io.realm.Realm;

import java.util.List;

/**
 * Screen state for one VOD: the VOD itself, its similar VODs and its rating. The VOD id is set
 * from outside, and once set it is kept unless changing it is allowed.
 */
public class VodViewModel extends ViewModel {
    private final Vendor vendor;
    private final VodRepository vodRepository;
    private final HomepageRepository recommendationRepository;
    private final EpgRatingRepository ratingRepository;
    private LiveData<Resource<Vod>> vod;
    private LiveData<Resource<List<Recommendation>>> recommendations;
    private long vodId;
    /**
     * True by default, so setVodId replaces the id until setAllowVodChange(false) is called.
     */
    private boolean allowVodChange = true;
    /**
     * Opened in the constructor and closed in onCleared, shared by the Realm-backed repositories.
     */
    private final Realm realm;

    public VodViewModel(LoginResponse session, Profile profile, Vendor vendor) {
        this.vendor = vendor;
        this.realm = Realm.getDefaultInstance();
        RealmVodRepository realmVodRepository = new RealmVodRepository(realm);
        // The rating repository reads the same Realm, so it must be used on the thread that built
        // this view model.
        this.ratingRepository = new RealmEpgRatingRepository(realm);

        VodApi vodApi = ApiClientManager.getInstance().createMwService(VodApi.class);
        RecommendationApi recommendationApi = ApiClientManager.getInstance().createMwService(RecommendationApi.class);

        this.vodRepository = new VodRepository(session, profile, realmVodRepository, vodApi);
        this.recommendationRepository = new HomepageRepository(session, profile, recommendationApi);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    public void setAllowVodChange(boolean allowVodChange) {
        this.allowVodChange = allowVodChange;
    }

    public void setVodId(long vodId) {
        // The first nonzero id sticks unless changing it is allowed.
        if (this.vodId != 0 && !allowVodChange) {
            return;
        }
        // Example: with change disallowed, setting 7 and then 9 keeps 7; while the id is still 0,
        // any call sets it.
        this.vodId = vodId;
    }

    /**
     * Loads the VOD of the id set before the first call.
     */
    public LiveData<Resource<Vod>> getVod() {
        if (vod == null) {
            // Built once with the id of that moment; a later setVodId does not reload it.
            vod = vodRepository.loadVod(vodId);
        }
        return vod;
    }

    public LiveData<Resource<List<Recommendation>>> getRecommendations() {
        if (recommendations == null) {
            // Also fixed by the first call, so the VOD and its recommendations can belong to
            // different ids if the id changed between the two calls.
            recommendations = recommendationRepository.getVodRecommendations(vodId);
        }
        return recommendations;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public EpgRating getRating(int age) {
        return ratingRepository.findByAge(age);
    }
}
