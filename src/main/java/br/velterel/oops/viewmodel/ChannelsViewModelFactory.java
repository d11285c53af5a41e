/*
 * Creates ChannelsViewModel for a ViewModelProvider, passing along the login response, profile and
 * edge it was built with, because that view model needs constructor arguments.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Profile;
import br.velterel.oops.responses.LoginResponse;

public class ChannelsViewModelFactory implements ViewModelProvider.Factory {
    private final LoginResponse loginResponse;
    private final Profile profile;
    private final Edge edge;

    public ChannelsViewModelFactory(LoginResponse loginResponse, Profile profile, Edge edge) {
        this.loginResponse = loginResponse;
        this.profile = profile;
        this.edge = edge;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts ChannelsViewModel or any supertype of it, such as ViewModel. Any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ChannelsViewModel.class)) {
            return (T) new ChannelsViewModel(loginResponse, profile, edge);
        }

        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
