/*
 * Runs media playback as a bound lifecycle service. onCreate builds an ExoPlayer with its media
 * source factory and track selector and wraps it in a PlayerAdapter. Listeners, a state tracker,
 * the media session connector and a state callback all attach to that adapter, while the
 * notification manager attaches to the raw player. play() cancels any pending work, clears the
 * current item, records the request and switches the state flow to Loading. onDestroy detaches and
 * releases what onCreate set up, so play() is only usable between the two.
 */
package eu.obvano.mobile.player

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import br.velterel.oops.R

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import com.google.android.gms.cast.framework.CastContext

import common.CastController
import common.EventBridge

import eu.obvano.data.model.RecommendationType

import events.ServiceEventHandler

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

import java.util.Date

import playback.BridgeCallback
import playback.MediaSourceHelper
import playback.MediaSourcePolicy
import playback.PlaybackBridge
import playback.PlaybackError
import playback.PlaybackItem
import playback.PlaybackState
import playback.PlayerAdapter
import playback.PlayerCallback
import playback.PlayerEventListener
import playback.PlayerMediaDescriptionAdapter
import playback.PlayerNotificationListener
import playback.PlayerStateListener
import playback.PlayerStateTracker
import playback.SessionConnector

import repository.PlaybackRepository
import repository.PlayerFacade
import repository.QueueRepository
import repository.SessionRepository
import repository.SettingsRepository

class PlayerService : LifecycleService() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * The same binder instance is returned to every client that binds; being an inner class, it
     * keeps a reference to this service.
     */
    private val binder = PlayerBinder()
    /**
     * Koin resolves each injected dependency lazily on first access, so none of these is looked up
     * before it is used.
     */
    private val playerFacade: PlayerFacade by inject()
    private val queueRepository: QueueRepository by inject()
    private val castContext: CastController by inject()
    private val playbackRepository: PlaybackRepository by inject()
    private val sessionRepository: SessionRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val playbackBridge: PlaybackBridge by inject()

    /**
     * These are assigned only in onCreate; calling play() or onDestroy() before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerAdapter: PlayerAdapter
    private lateinit var mediaDescriptionAdapter: PlayerMediaDescriptionAdapter
    private lateinit var playerNotificationManager: PlayerNotificationManager
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: SessionConnector

    /**
     * Set together by play() from its arguments, and null until the first call.
     */
    private var startTimeMs: Long? = null
    private var startedAt: Date? = null
    private var itemType: RecommendationType? = null
    /**
     * Captured from the coroutine that loadingJob suspends; play() cancels the previous one before
     * launching a new one.
     */
    private var continuation: CancellableContinuation<Unit>? = null
    private var loadingJob: Job? = null
    private var playbackQueue: q9.c_2? = null
    private var pendingJob: Job? = null

    inner class PlayerBinder : Binder()

    private val itemStateFlow = MutableStateFlow(null as PlaybackItem?)

    private val bufferingFlow = MutableStateFlow(false)

    private val errorFlow = MutableStateFlow(null as PlaybackError?)

    /**
     * Starts as Idle, and play() moves it to Loading.
     */
    private val playbackStateFlow = MutableStateFlow(PlaybackState.Idle as PlaybackState)

    /**
     * The handler receives this service during construction, before onCreate has run.
     */
    private val eventBridge = EventBridge().also {
        it.handler = ServiceEventHandler(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        // LifecycleService needs this super call to dispatch its lifecycle events; its own return
        // value is ignored.
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        val mediaSourcePolicy = get<MediaSourcePolicy>()

        val dataSourceFactory = DefaultDataSourceFactory(this)
        val cache = DefaultExtractorsFactory()
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory, cache)

        val trackSelector = DefaultTrackSelector(this)

        // Seek back and forward both move by 10000 ms, which is 10 seconds.
        val player = SimpleExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .setSeekBackIncrementMs(10000)
            .setSeekForwardIncrementMs(10000)
            .setTrackSelector(trackSelector)
            .build()

        // The player handles audio focus itself
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build(),
            true
        )

        playbackBridge.listener = BridgeCallback(this)
        val sharedCastContext = CastContext.getSharedInstance(this)

        // Listeners are registered in this order: state listener, event listener, then the
        // tracker's listener.
        playerAdapter = PlayerAdapter(sharedCastContext, playbackBridge, player, trackSelector)
        playerAdapter.addListener(PlayerStateListener(this))
        playerAdapter.addListener(PlayerEventListener(this))
        playerAdapter.callback = PlayerCallback(this)

        val adapterHolder = PlayerStateTracker()
        adapterHolder.player?.removeListener(adapterHolder.listener)
        // The tracker follows the adapter rather than the raw player, and the media source policy
        // reads state through it.
        adapterHolder.player = playerAdapter
        playerAdapter.addListener(adapterHolder.listener)
        mediaSourcePolicy.stateTracker = adapterHolder

        // Playback dependencies =========================
        val playerNotificationChannelId =
            "player_notification_channel"

        mediaSourceFactory.d = u7.u_2(this, player)
        mediaSourceFactory.e = MediaSourceHelper(this)
        mediaSourceFactory.b(mediaSourcePolicy)

        mediaDescriptionAdapter = PlayerMediaDescriptionAdapter(this)

        val notificationListener = PlayerNotificationListener(this)
        // Notification id 1 is used on the named channel, whose visible name comes from the app
        // name resource.
        playerNotificationManager =
            PlayerNotificationManager.Builder(this, 1, playerNotificationChannelId)
                .setChannelNameResourceId(R.string.app_name)
                .setMediaDescriptionAdapter(mediaDescriptionAdapter)
                .setNotificationListener(notificationListener)
                .build()
                .apply {
                    setPlayer(player)
                }

        mediaSession = MediaSessionCompat(this, "motv_media_session")
        mediaSession.isActive = true
        // Passing the session token lets the media notification link to this session's controls.
        playerNotificationManager.setMediaSessionToken(mediaSession.sessionToken)
        mediaSessionConnector = SessionConnector(mediaSession)
        // The connector is driven by the adapter, whereas the notification manager was given the
        // raw player.
        mediaSessionConnector.setPlayer(playerAdapter)
    }

    override fun onDestroy() {
        // super.onDestroy dispatches ON_DESTROY, which also cancels lifecycleScope; the explicit
        // cancels below cover jobs held in these fields.
        super.onDestroy()

        pendingJob?.cancel(null)
        loadingJob?.cancel(null)
        // Clearing the bridge listener stops callbacks into the service while it is being torn
        // down.
        playbackBridge.listener = null
        mediaSession.release()
        mediaSessionConnector.setPlayer(null)
        playerNotificationManager.setPlayer(null)
        // The adapter is released last, after the session, connector and notification manager have
        // been detached from it.
        playerAdapter.release()
    }

    fun play(startTimeMs: Long, itemType: RecommendationType, startedAt: Date?) {
        // Cancelling both jobs and the continuation first makes sure a newer request supersedes
        // any earlier one still loading.
        pendingJob?.cancel(null)
        loadingJob?.cancel(null)
        continuation?.cancel()
        // Clearing the item drops whatever was playing before the new request's state is stored.
        playerAdapter.setItem(null)
        this.startTimeMs = startTimeMs
        this.itemType = itemType
        this.startedAt = startedAt
        playbackStateFlow.value = PlaybackState.Loading
        loadingJob = lifecycleScope.launch {
            // Stays suspended until the continuation is resumed or cancelled
            suspendCancellableCoroutine<Unit> { continuation = it }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_NOT_STICKY tells the system not to recreate the service after it kills it.
        return START_NOT_STICKY
    }
}
