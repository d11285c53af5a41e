/*
 * Background work that saves a chosen audio or subtitle language to the profile repository. The
 * track type and language come from the input data, and the work fails at once if either is
 * missing. Any throwable from parsing or saving is printed and reported as failure rather than
 * retry.
 */
package eu.obvano.mobile.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import eu.obvano.mobile.player.TrackType
import profile.ProfileRepository

class TrackSelectionWorker(
    context: Context,
    params: WorkerParameters,
    private val profileRepository: ProfileRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        val type = inputData.getString("track_type")
            ?: return ListenableWorker.Result.failure()
        val language = inputData.getString("language")
            ?: return ListenableWorker.Result.failure()
        // Absent ids read as 0, so a request may carry only a channel id, only a vodId or neither.
        val channelId = inputData.getLong(
            "channel_id", 0
        )
        val vodId = inputData.getLong("vodId", 0)
        return try {
            // valueOf throws IllegalArgumentException for a name that is not a TrackType constant,
            // which the catch turns into failure; other known types succeed without saving
            // anything.
            when (type.let { TrackType.valueOf(it) }) {
                TrackType.Audio -> profileRepository.setAudioLanguage(
                    language, channelId, vodId
                )
                TrackType.Text -> profileRepository.setTextLanguage(
                    language,
                    channelId,
                    vodId
                )
                else -> Unit
            }
            ListenableWorker.Result.success()
        } catch (error: Throwable) {
            error.printStackTrace()
            ListenableWorker.Result.failure()
        }
    }
}
