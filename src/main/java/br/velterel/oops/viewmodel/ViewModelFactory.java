/*
 * Creates each signed-in view model from one set of session values. The login response and profile
 * go to every model, the vendor only to the models that take it, and the edge only to
 * RecordingStreamViewModel. create tests the requested class against each known model in turn and
 * builds the first match, and a class with no match throws. When a ViewModelProvider uses this
 * factory, create runs only for a model the provider does not already hold.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.responses.LoginResponse;

/**
 * Builds the view models of the signed-in screens from the session; any other class throws
 * IllegalArgumentException.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final LoginResponse loginResponse;
    private final Profile profile;
    private final Edge edge;
    private final Vendor vendor;

    public ViewModelFactory(LoginResponse loginResponse, Profile profile, Edge edge, Vendor vendor) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.edge = edge;
        this.vendor = vendor;
    }

    /**
     * The casts are unchecked, but each branch has just shown that modelClass is the built class
     * or a supertype of it, so the returned instance fits T.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches when the requested class is a supertype, so the order of
        // the checks matters; a request for ViewModel itself stops at this first branch and gets a
        // SearchViewModel.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(loginResponse, profile);
        }
        if (modelClass.isAssignableFrom(LiveTvViewModel.class)) {
            return (T) new LiveTvViewModel(loginResponse, profile, vendor);
        }
        if (modelClass.isAssignableFrom(HomepageViewModel.class)) {
            return (T) new HomepageViewModel(loginResponse, profile, vendor);
        }
        if (modelClass.isAssignableFrom(EpgViewModel2.class)) {
            return (T) new EpgViewModel2(loginResponse, profile);
        }
        if (modelClass.isAssignableFrom(RecordingViewModel.class)) {
            return (T) new RecordingViewModel(loginResponse, profile);
        }
        if (modelClass.isAssignableFrom(RecordingsViewModel.class)) {
            return (T) new RecordingsViewModel(loginResponse, profile);
        }
        if (modelClass.isAssignableFrom(RecordingStreamViewModel.class)) {
            // Only this model takes the edge, so a factory holding a null edge still builds every
            // other model.
            return (T) new RecordingStreamViewModel(loginResponse, profile, edge);
        }
        if (modelClass.isAssignableFrom(ChannelCategoriesViewModel.class)) {
            return (T) new ChannelCategoriesViewModel(loginResponse, profile);
        }
        if (modelClass.isAssignableFrom(VodViewModel.class)) {
            return (T) new VodViewModel(loginResponse, profile, vendor);
        }
        if (modelClass.isAssignableFrom(EventDetailViewModel.class)) {
            return (T) new EventDetailViewModel(loginResponse, profile, vendor);
        }
        if (modelClass.isAssignableFrom(VodBrowserViewModel.class)) {
            return (T) new VodBrowserViewModel(loginResponse, profile);
        }
        if (modelClass.isAssignableFrom(TimelineViewModel.class)) {
            return (T) new TimelineViewModel(loginResponse, profile);
        }

        // Reached only when the requested class is neither one of the models above nor a supertype
        // of one.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
