package br.velterel.oops.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import br.velterel.oops.R;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.EpgEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * EPG text and recording-eligibility helpers.
 */
public class EpgUtils {

	/**
	 * Builds a formatted subtitle from an episode subtitle and an episode number.
	 */
	public static String formatSubtitle(final String subtitle,
		final String episodeNumber) {
		// Null and empty parts are skipped. With neither part the result is an empty string.
		final List<String> subtitleItems = new ArrayList<>();

		// Check if a subtitle exists for the program
		if (!TextUtils.isEmpty(subtitle)) {
			subtitleItems.add(subtitle);
		}
		// Check if an episode number exists for the program
		if (!TextUtils.isEmpty(episodeNumber)) {
			// Example: "Pilot" and "S1E1" give "Pilot (S1E1)".
			subtitleItems.add(String.format(Locale.ENGLISH, "(%s)", episodeNumber));
		}

		// Combine the components of the subtitle into a single string
		return TextUtils.join(" ", subtitleItems);
	}

	/**
	 * Returns the text that should be displayed in the subtitle area
	 * for an EPG event.
	 *
	 * @param epgEvent The {@link EpgEvent} to return the subtitle for.
	 * @return The text that should be displayed in the subtitle area.
	 */
	public static String getSubtitleText(final EpgEvent epgEvent) {
		// Get the subtitle and episode identifier for the program
		return formatSubtitle(epgEvent.getSubtitle(), epgEvent.getEpisodeNumber());
	}

	/**
	 * Returns the text that should be displayed in the progress area
	 * for an EPG event.
	 *
	 * @param context  The application/application context.
	 *                 Used for fetching strings.
	 * @param epgEvent The {@link EpgEvent} to return the progress assistive text for.
	 * @return The text that should be displayed in the progress area
	 * or null if no progress text should be displayed.
	 */
	public static String getMinutesLeftText(final Context context, final EpgEvent epgEvent) {
		int minutesLeft = 0;

		// Length in ms converted to seconds, to match follow.
		final long length = epgEvent.getEnd().getTime() - epgEvent.getStart().getTime();
		final long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(length);
		// Determine the number of minutes left
		if (durationInSeconds > 0 && epgEvent.getFollow() > 0) {
			// Truncated to whole minutes. Example: 3600 - 900 gives 45.
			minutesLeft = (int) TimeUnit.SECONDS.toMinutes(durationInSeconds - epgEvent.getFollow());
		}

		// Return appropriate text based on minutesLeft
		if (minutesLeft > 0) {
			return String.format(Locale.ENGLISH,
				"%d %s", minutesLeft, context.getString(R.string.label_minutes_left));
		}

		// Also reached when follow is past the end, because the minutes left are then negative.
		return null;
	}

	/**
	 * Returns the percentage
	 * of an {@link EpgEvent} that has been watched.
	 *
	 * @param epgEvent The {@link EpgEvent} to return the watched percent of.
	 * @return The percentage of the {@link EpgEvent} that has been watched.
	 * Will return 0 if the {@link EpgEvent} has an
	 * invalid follow value or if no follow value is set.
	 */
	public static int getProgressPercent(final EpgEvent epgEvent) {
		int percent = 0;

		final long length = epgEvent.getEnd().getTime() - epgEvent.getStart().getTime();
		final long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(length);

		if (durationInSeconds > 0 && epgEvent.getFollow() > 0) {
			// Example: follow 1800 of 3600 gives 50. It can exceed 100.
			percent = (int) Math.round((epgEvent.getFollow() / (double) durationInSeconds) * 100);
		}

		return percent;
	}

	/**
	 * Formats the event's directors, actors and description as labelled sections.
	 */
	public static CharSequence getDetailsText(final Context context, final EpgEvent epgEvent) {
		// Return details text using the event details
		return buildDetailsText(context, epgEvent.getDirector(),
			epgEvent.getActors(), epgEvent.getDesc());
	}

	/** Builds formatted text describing an EPG event. */
	public static CharSequence buildDetailsText(final Context context,
		final String directors, final String actors, final String description) {

		// Missing sections are skipped; the blank-line separator goes only between sections that
		// are present.
		final SpannableStringBuilder ssb = new SpannableStringBuilder();

		// Add the directors section
		if (!TextUtils.isEmpty(directors)) {
			appendSection(ssb, context.getString(R.string.label_directors), directors);
		}
		// Add the actors section
		if (!TextUtils.isEmpty(actors)) {
			// Separate from the previous details with two return characters
			if (ssb.length() > 0) {
				// The separator is added only when an earlier section exists, so the text never
				// starts with a blank line.
				ssb.append("\n\n");
			}
			appendSection(ssb, context.getString(R.string.label_actors), actors);
		}
		// Add the description section
		if (!TextUtils.isEmpty(description)) {
			// Separate from the previous details with two return characters
			if (ssb.length() > 0) {
				ssb.append("\n\n");
			}
			appendSection(ssb, context.getString(R.string.label_description), description);
		}

		return ssb;
	}

	/**
	 * Only the label is bold. The newline and the item stay plain.
	 */
	private static void appendSection(final SpannableStringBuilder ssb, final String label,
		final String item) {
		final int start = ssb.length();
		// end is taken before appending, so it marks just the label.
		final int end = start + label.length();
		ssb.append(label).append("\n").append(item);
		ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
	}

	/**
	 * Returns whether or not an {@link EpgEvent}
	 * is currently within the customer-allowed recording window.
	 *
	 * @param epgEvent The {@link EpgEvent} to compute the status of.
	 * @return Whether or not the {@link EpgEvent}
	 * is within the allowed recording window.
	 */
	public static boolean isWithinRecordingWindow(final EpgEvent epgEvent) {

		// Check if the event has already started
		if (!epgEvent.getStart().before(new Date())) {
			// A start equal to now also counts as not started.
			return false;
		}

		// Check the event's channel for recording information
		final Channel channel = epgEvent.getChannel();
		if (channel == null) {
			return false;
		}

		// Verify that the event is within the customer's recording window.
		final Calendar cal = Calendar.getInstance();
		// Goes back from now by the customer's recording length in minutes. Example: 60 means the
		// event must have started within the last hour.
		cal.add(Calendar.MINUTE, -channel.getCustomersRecordingLength());
		return cal.getTime().before(epgEvent.getStart());
	}

	/**
	 * Determines whether an {@link EpgEvent} can be recorded,
	 * and returns the result.
	 * <p>
	 *
	 * @param epgEvent           The {@link EpgEvent}
	 *                           to determine the recording status of.
	 * @param isRecordingsLocked Whether the recordings are locked
	 *                           for the user's account.
	 * @return Whether the {@link EpgEvent} can be recorded.
	 */
	public static boolean canRecord(final EpgEvent epgEvent,
		final boolean isRecordingsLocked) {

		// Always false if the recording is locked
		if (isRecordingsLocked) {
			// A lock overrides every other condition.
			return false;
		}

		// Check the event's channel for recording information
		final Channel channel = epgEvent.getChannel();
		if (channel == null) {
			return false;
		}

		// now - length < start means the start lies within the last length minutes. Future starts
		// pass too.
		final long timestamp = System.currentTimeMillis();
		final long eventStartTime = epgEvent.getStart().getTime();
		// Verify that the channel allows recordings
		return channel.isAllowedRecordings()
			// Verify that the channel's recording length is positive
			&& channel.getRecordingLength() > 0
			// Verify that the event is within the customer's recording window.
			&& (timestamp - TimeUnit.MINUTES.toMillis(channel.getCustomersRecordingLength())) < eventStartTime
			// Verify that the event is within the channel's recording window.
			&& (timestamp - TimeUnit.MINUTES.toMillis(channel.getRecordingLength())) < eventStartTime;
	}

	/**
	 * Returns the given flag as is.
	 */
	public static boolean toBoolean(final boolean isReverseSearch) {
		// Returns the flag unchanged.
		return isReverseSearch;
	}
}
