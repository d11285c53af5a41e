package br.velterel.oops.viewmodel;

import androidx.lifecycle.ViewModel;

import io.realm.Realm;

/**
 * Clears the local caches, so no data of the signed-out session is left behind.
 */
public class CacheViewModel extends ViewModel {
    /**
     * Realm instances are tied to their thread, so clearCaches must run on the thread that built
     * this view model.
     */
    private final Realm realm = Realm.getDefaultInstance();

    /**
     * Every cache lives in the one Realm, so all of it is deleted in one transaction.
     */
    public void clearCaches() {
        realm.executeTransaction(realm -> realm.deleteAll());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }
}
