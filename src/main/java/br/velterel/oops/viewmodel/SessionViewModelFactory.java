/*
 * Creates SessionViewModel instances with the vendor and portal ids given at construction, so a
 * ViewModelProvider can build the ViewModel with those ids.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SessionViewModelFactory implements ViewModelProvider.Factory {
    private final int vendorId;
    private final int portalId;

    public SessionViewModelFactory(int vendorId, int portalId) {
        this.vendorId = vendorId;
        this.portalId = portalId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check also passes when a supertype such as ViewModel is requested; any other class
        // is rejected.
        if (modelClass.isAssignableFrom(SessionViewModel.class)) {
            return (T) new SessionViewModel(vendorId, portalId);
        }

        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
