package br.velterel.oops.utils;

import android.content.Context;

import br.velterel.oops.R;
import br.velterel.oops.model.Recording;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helpers that derive display text and watched progress from a Recording's start, end and follow
 * values.
 */
public class RecordingUtils {

	/**
	 * Returns the percentage
	 * of a recording that has been watched.
	 *
	 * @param recording The recording to return the watched percent of.
	 * @return The percentage of the recording that has been watched.
	 *         <p>
	 *         Will return 0 if the {@link Recording} has an
	 *         invalid follow value or if no follow value is set.
	 */
	public static int getWatchedPercent(final Recording recording) {
		int percent = 0;

		// Length in milliseconds from the start and end dates; both must be non-null or this
		// throws.
		final long length = recording.getEnd().getTime() - recording.getStart().getTime();
		// In seconds, so follow is compared as seconds. Example: a 3,600,000 ms recording gives
		// 3600.
		final long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(length);

		// Zero or negative duration and an unset follow both yield 0, which also avoids dividing
		// by zero.
		if (durationInSeconds > 0 && recording.getFollow() > 0) {
			// Example: follow 900 of 3600 seconds gives 25. Follow past the end can give more than
			// 100.
			percent = (int) Math.round((recording.getFollow() / (double) durationInSeconds) * 100);
		}

		return percent;
	}

	/**
	 * Returns the text that should be displayed in the subtitle area
	 * for a recording.
	 *
	 * @param recording The {@link Recording} to return the subtitle for.
	 * @return The text that should be displayed in the subtitle area.
	 */
	public static String getSubtitleText(final Recording recording) {
		// Get the subtitle and episode identifier for the recording
		return EpgUtils.formatSubtitle(recording.getSubtitle(), recording.getEpisodeNumber());
	}

	/**
	 * Returns the text that should be displayed in the progress area
	 * for a recording.
	 *
	 * @param context   The application or activity {@link Context}. Used to retrieve string resources.
	 * @param recording The {@link Recording} to return the progress assistive text for.
	 * @return The text that should be displayed in the progress area
	 * or null if no progress text should be displayed.
	 */
	public static String getMinutesLeftText(final Context context, final Recording recording) {
		int minutesLeft = 0;

		final long length = recording.getEnd().getTime() - recording.getStart().getTime();
		final long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(length);
		// Determine the number of minutes left
		if (durationInSeconds > 0 && recording.getFollow() > 0) {
			// Whole minutes left, truncated. Example: 3600 - 900 = 2700 seconds gives 45; 59
			// seconds left gives 0.
			minutesLeft = (int) TimeUnit.SECONDS.toMinutes(durationInSeconds - recording.getFollow());
		}

		// Return appropriate text based on minutesLeft
		if (minutesLeft > 0) {
			// Locale.ENGLISH keeps the digits Western whatever the device locale is.
			return String.format(Locale.ENGLISH,
				"%d %s", minutesLeft, context.getString(R.string.label_minutes_left));
		}

		// Also reached when follow is past the end, because the minutes left are then negative.
		return null;
	}

	/**
	 * Returns formatted text describing the recording.
	 *
	 * @param context   The application/application context.
	 *                  Used for fetching strings.
	 * @param recording The recording to create the description for.
	 * @return CharSequence containing the requested details about the recording.
	 */
	public static CharSequence getDetailsText(final Context context, final Recording recording) {
		// Return details text using the recordings details
		return EpgUtils.buildDetailsText(context, recording.getDirector(),
			recording.getActors(), recording.getDesc());
	}
}
