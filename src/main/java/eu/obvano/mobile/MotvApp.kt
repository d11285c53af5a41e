/*
 * Boots the application process by planting a logging tree, enabling analytics, crash and
 * messaging-metrics collection, restoring the selected provider from private shared preferences,
 * and starting Koin with that provider as a singleton. WorkManager is then initialized by hand
 * with a factory that delegates to Koin, so workers can receive injected dependencies. Order
 * matters: ProviderManager must be initialized before its current value is read, and Koin must be
 * running before workers are built or get<SharedPreferences>() is called. Last, it queues a
 * one-time Realm file cleanup and a daily old-item cleanup as unique work.
 */
package eu.obvano.mobile

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.DelegatingWorkerFactory
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import br.velterel.oops.R
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import di.dataModule
import di.dataModules
import di.domainModule
import di.mapperModule
import di.presentationModule
import di.presentationModules
import eu.obvano.data.model.Provider
import eu.obvano.data.utils.DeleteOldDatabaseItemsWorker
import eu.obvano.data.utils.DeleteRealmFilesWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogTree
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import provider.ProviderManager
import provider.SharedPreferencesProviderStore
import timber.log.Timber

class MotvApp : Application() {
    private val appScope = CoroutineScope(Dispatchers.Main)

    /**
     * Exposes the given provider as a single ahead of the project modules. startKoin fails if a
     * Koin application is already running, so this must run only once per process.
     */
    fun initKoin(provider: Provider) {
        startKoin {
            androidContext(this@MotvApp)
            androidLogger(Level.INFO)
            modules(
                module { single { provider } },
                dataModules,
                mapperModule,
                domainModule,
                presentationModule,
                dataModule,
                presentationModules,
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        Timber.plant(LogTree())

        Firebase.analytics.setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Firebase.messaging.setDeliveryMetricsExportToBigQuery(true)

        val sharedPreferences = getSharedPreferences("provider", MODE_PRIVATE)

        ProviderManager.init(
            context = this,
            providerStore = SharedPreferencesProviderStore(
                sharedPreferences = sharedPreferences,
            ),
        )

        // The module captures this value once, so later changes to ProviderManager.current do not
        // reach the Koin single.
        initKoin(provider = ProviderManager.current.value)

        val workManagerConfig = Configuration.Builder()
            .setWorkerFactory(DelegatingWorkerFactory().apply { addFactory(KoinWorkerFactory()) })

        // WorkManager.getInstance below relies on this initialization having run with the
        // Koin-backed factory.
        WorkManager.initialize(this, workManagerConfig.build())

        // The Mobile Ads SDK is only started when an AdMob app id is configured.
        if (getString(R.string.admob_app_id).isNotEmpty()) {
            MobileAds.initialize(this) { }
        }

        appScope.launch { }

        // Reports foreground and background transitions of the whole process, not of single
        // activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                Timber.w("onAppStart")
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                Timber.w("onAppStop")
            }
        })

        // While the flag stays false, this request is made on every launch. KEEP leaves any
        // pending or running request in place instead of adding a duplicate.
        val isRealmFilesDeleted = get<SharedPreferences>().getBoolean("is_realm_files_cleaned", false)
        if (!isRealmFilesDeleted) {
            val request = OneTimeWorkRequestBuilder<DeleteRealmFilesWorker>()
                .setInputData(Data.Builder().putString(DeleteRealmFilesWorker.RealmFileName, "main.realm").build())
                .build()
            WorkManager.getInstance(this)
                .enqueueUniqueWork("delete_realm_files", ExistingWorkPolicy.KEEP, request)
        }

        // KEEP preserves the existing schedule, so re-enqueueing on each launch does not restart
        // the one-day interval.
        val request = PeriodicWorkRequestBuilder<DeleteOldDatabaseItemsWorker>(1, TimeUnit.DAYS).build()
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork("delete_old_database_items", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
