/*
 * Measures how long each stored edge takes to answer its speed-check URL, and records the fastest
 * edge's id as the preferred edge. If the repository cannot be obtained or the edges cannot be
 * loaded, the job asks to retry. Once the edges are loaded, it always succeeds, even when every
 * request fails.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber
import vg.EdgeRepository
import xg.PreferredIds
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

class PreferredEdgeWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    context,
    workerParameters
), KoinComponent {

    override suspend fun doWork(): Result {
        val edgeRepository: EdgeRepository

        try {
            edgeRepository = get()
        } catch (t: Throwable) {
            t.printStackTrace()
            Timber.e("Unable to get EdgeRepository")
            return Result.retry()
        }

        val edges = try {
            withContext(EmptyCoroutineContext) {
                edgeRepository.getAll()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            return Result.retry()
        }

        // Only the connect timeout is shortened to 3 seconds; the other timeouts keep the client's
        // defaults.
        val client = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .build()
        val edgeLatency = edges.map { edge ->
            var latency = Long.MAX_VALUE
            edge.speedCheckUrl?.let { speedCheckUrl ->
                val now = System.currentTimeMillis()
                val request = Request.Builder().url(speedCheckUrl).build()
                try {
                    // Requests run one after another on the worker's coroutine. The time covers
                    // the blocking call up to the response, and the body is closed without being
                    // read.
                    client.newCall(request).execute().close()
                    latency = System.currentTimeMillis() - now
                } catch (ignore: Throwable) {
                    // IO error or something similar
                }
            }

            Pair(edge, latency)
        }.sortedWith(LatencyComparator())

        edgeLatency.forEach {
            Timber.d("%s took %s ms", it.first, it.second)
        }

        val preferredIds: PreferredIds by inject()
        // Only the single fastest id is stored. With no edges, an empty set replaces any earlier
        // preference. If every request failed, the first edge from the repository is still chosen.
        val bestEdges = if (edgeLatency.isNotEmpty()) setOf(edgeLatency.first().first.id) else emptySet()
        preferredIds.edgeIds = bestEdges
        Timber.d("preferredIds: %s", bestEdges)

        return Result.success()
    }
}
