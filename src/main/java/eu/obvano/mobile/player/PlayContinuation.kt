/*
 * Turns a recommended channel, recording or VOD item into a playing stream and publishes the
 * result on the player service, as a suspend function taking a coroutine scope. invoke first
 * fetches the stream, then the metadata that fits the type, and may suspend for user confirmation.
 * It then writes content, statistics and state, starts the playback session and builds now-playing
 * info with artwork loaded on a best-effort basis. All results go into the PlayerService fields,
 * and each kind of API failure maps to its own PlayerState.
 */
package eu.obvano.mobile.player

import androidx.core.graphics.drawable.toBitmap
import api.ApiException
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.model.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import playback.NowPlaying
import playback.PlaybackContent
import playback.PlayerState
import util.toImageUrl
import xk.a_2
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * date is used only for channels: the stream lookup receives it as is, and the event lookup uses
 * the current time when it is null.
 */
internal class PlayContinuation(
    private val type: RecommendationType,
    private val service: PlayerService,
    private val id: Long,
    private val date: Date?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Any other type throws IllegalStateException, which the final Throwable handler turns
            // into an Error state and a stopped session.
            val stream: Stream = when (type) {
                RecommendationType.Channel -> service.channelRepository.getStream(id, date, true)
                RecommendationType.Recording -> service.recordingRepository.getStream(id)
                RecommendationType.VOD -> service.vodRepository.getStream(id)
                else -> throw IllegalStateException("Unsupported recommendation type: $type")
            }

            // Each lookup runs only for its own type and is null otherwise, so later branches can
            // rely on safe calls.
            val event = if (type == RecommendationType.Channel) {
                service.eventRepository.getEvent(id, date ?: Date())
            } else {
                null
            }
            val recording = if (type == RecommendationType.Recording) {
                service.recordingRepository.getRecording(id)
            } else {
                null
            }
            val vod = if (type == RecommendationType.VOD) {
                service.vodRepository.getVod(id)
            } else {
                null
            }
            val channel = when (type) {
                RecommendationType.Channel -> service.channelRepository.getChannel(id)
                // A recording's channel comes from its channelId, so it is null when the recording
                // lookup returned null.
                RecommendationType.Recording -> recording?.let { service.channelRepository.getChannel(it.channelId) }
                else -> null
            }

            // Playback is held until the service resumes the stored continuation.
            if (stream.requiresConfirmation) {
                service.state.value = PlayerState.AwaitingConfirmation
                // Execution continues only when the stored continuation is resumed. Cancelling it
                // throws CancellationException, which the handler below only prints, so the state
                // stays AwaitingConfirmation.
                suspendCancellableCoroutine<Unit> { service.confirmationContinuation = it }
            }

            // Content and statistics are written before the state becomes Playing.
            service.content.value = when (type) {
                RecommendationType.Channel -> PlaybackContent.Channel(id, event?.id, event?.code)
                RecommendationType.Recording -> PlaybackContent.Recording(id, recording?.channelId)
                RecommendationType.VOD -> PlaybackContent.Vod(id)
                else -> null
            }
            service.statistics.stream = stream
            service.statistics.eventCode = event?.code
            service.statistics.eventTimestamp = event?.timestamp
            service.state.value = PlayerState.Playing(stream)
            service.playbackSession.start()

            // The vendor is fetched after the session has started. If this call fails, the generic
            // handler sets Error and stops that session.
            val vendor = service.vendorRepository.getVendor()
            service.vendorEnabled.value = vendor.isEnabled

            val nowPlaying = when (type) {
                RecommendationType.Channel -> {
                    // Artwork failures are printed and give a null bitmap, so a broken logo or
                    // poster never aborts playback.
                    val bitmap = try {
                        channel?.logoUrl?.toImageUrl()?.let { service.drawableLoader.load(it).toBitmap() }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    NowPlaying(bitmap, event?.title, channel?.name)
                }
                RecommendationType.Recording -> {
                    val bitmap = try {
                        channel?.logoUrl?.toImageUrl()?.let { service.drawableLoader.load(it).toBitmap() }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    NowPlaying(bitmap, recording?.title, channel?.name)
                }
                RecommendationType.VOD -> {
                    val bitmap = try {
                        vod?.posterUrl?.toImageUrl()?.let { service.drawableLoader.load(it).toBitmap() }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    // VOD has no channel, so only the title is passed, by name.
                    NowPlaying(bitmap, title = vod?.title)
                }
                else -> null
            }

            service.nowPlaying.value = nowPlaying
            service.mediaDescriptionAdapter.update(nowPlaying)
            service.playerNotificationManager.b()
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: ApiException.VendorRestricted) {
            a_2.a.g(e)
            // If the contact info lookup fails, the Restricted message is null. Only this
            // restricted case, unlike the locked and unavailable cases, stops the session.
            val message = try {
                service.vendorRepository.getVendor().contactInfo
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
            service.state.value = PlayerState.Restricted(message)
            service.playbackSession.stop()
        } catch (e: ApiException.AssetLocked) {
            a_2.a.g(e)
            val placeholder = try {
                service.vendorRepository.getLockedPlaceholder(id)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
            service.state.value = PlayerState.Locked(placeholder)
        } catch (e: ApiException.AssetUnavailable) {
            a_2.a.g(e)
            // An unavailable asset also shows as Locked, but with the placeholder for unavailable
            // items.
            val placeholder = try {
                service.vendorRepository.getUnavailablePlaceholder(id)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
            service.state.value = PlayerState.Locked(placeholder)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            service.state.value = PlayerState.Error(throwable)
            service.playbackSession.stop()
        }
    }
}
