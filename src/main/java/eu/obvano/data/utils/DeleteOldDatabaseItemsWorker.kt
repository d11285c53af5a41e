/*
 * Deletes stored events older than 30 days, then stored notifications older than 7 days, as one
 * background job. The event step decides the result: if it throws, the job retries up to three
 * times and then fails, and notifications are not cleaned on that run. A failed notification step
 * is only logged, so the run still succeeds.
 */
package eu.obvano.data.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import vg.EventRepository
import vg.NotificationRepository
import java.util.Calendar
import kotlin.coroutines.EmptyCoroutineContext

class DeleteOldDatabaseItemsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    context,
    workerParameters
), KoinComponent {
    override suspend fun doWork(): Result {
        try {
            val eventRepository: EventRepository by inject()
            // The cutoff is 30 calendar days before the current local time, for example noon on
            // the 31st gives noon on the 1st.
            val eventThreshold = Calendar.getInstance().run {
                add(Calendar.DATE, -30)
                time
            }
            // The event cleanup runs on the dispatcher that the event repository provides.
            withContext(eventRepository.dispatcher) {
                eventRepository.clean(eventThreshold)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // runAttemptCount is 0 on the first run, so failures on attempts 0, 1 and 2 retry and
            // the fourth failure ends with failure.
            return if (runAttemptCount < 3) Result.retry() else Result.failure()
        }

        try {
            val notificationRepository: NotificationRepository by inject()
            val notificationThreshold = Calendar.getInstance().run {
                add(Calendar.DATE, -7)
                time
            }
            withContext(EmptyCoroutineContext) {
                notificationRepository.clean(notificationThreshold)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // Ignore issues here and finish successfully
        }

        return Result.success()
    }
}
