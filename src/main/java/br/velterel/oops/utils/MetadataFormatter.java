package br.velterel.oops.utils;

import android.content.Context;
import android.text.TextUtils;

import br.velterel.oops.R;
import br.velterel.oops.model.Vod;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Builds metadata text for VOD items.
 */
public class MetadataFormatter {

	/** Formats a metadata string based only on a date and duration. */
	public static String formatMetadataLine(final Context context, final Date releaseDate, final long duration) {
		// A null date and a duration under one minute both drop their field. With neither, the
		// result is an empty string.
		final List<String> metadataFields = new ArrayList<>();

		// Add the formatted release date, if appropriate
		if (releaseDate != null) {
			// The year is shown in the default locale.
			final DateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
			metadataFields.add(dateFormat.format(releaseDate));
		}

		// Add the duration, if appropriate
		final long durationMin = TimeUnit.SECONDS.toMinutes(duration);
		// Duration is in seconds. Example: 5,400 gives "90" plus the abbreviation.
		if (durationMin > 0) {
			metadataFields.add(String.format(Locale.ENGLISH, "%d %s",
					durationMin, context.getString(R.string.label_minutes_abbreviated)));
		}

		// Combine the two metadata fields if available
		return TextUtils.join(" \u2022 ", metadataFields);
	}

	/**
	 * @param vod The {@link Vod} to format metadata for.
	 * @return The formatted metadata string.
	 */
	public static String formatVodMetadata(final Context context, final Vod vod) {
		// Format the metadata line
		return formatMetadataLine(context, vod.getReleaseDate(), vod.getDuration());
	}

	/**
	 * Returns the text that should be displayed describing
	 * the amount of time left for a {@link Vod}.
	 *
	 * @param context The application or activity {@link Context}. Used to retrieve string resources.
	 * @param vod     The {@link Vod} to return the progress assistive text for.
	 * @return The text that should be displayed in the progress area
	 * or null if no progress text should be displayed.
	 */
	public static String formatTimeLeft(final Context context, final Vod vod) {
		// Duration and follow are both in seconds.
		int minutesLeft = 0;

		// Determine the number of minutes left
		if (vod.getDuration() > 0 && vod.getFollow() > 0) {
			// Example: 5,400 - 1,800 gives 60 minutes. Follow past the end gives a negative value,
			// which returns null.
			minutesLeft = (int) TimeUnit.SECONDS.toMinutes(vod.getDuration() - vod.getFollow());
		}

		// Return appropriate text based on minutesLeft
		if (minutesLeft > 0) {
			return String.format(Locale.ENGLISH,
				"%d %s", minutesLeft, context.getString(R.string.label_minutes_left));
		}

		return null;
	}

	/**
	 * Returns the percentage
	 * of a {@link Vod} that has been watched.
	 *
	 * @param vod The {@link Vod} to return the watched percent of.
	 * @return The percentage of the {@link Vod} that has been watched.
	 * Will return 0 if the {@link Vod} has an
	 * invalid follow value or if no follow value is set.
	 */
	public static int getProgressPercent(final Vod vod) {
		// Non-positive values give 0, which also avoids dividing by zero. Example: follow 1,800 of
		// 5,400 gives 33.
		if (vod.getDuration() > 0 && vod.getFollow() > 0) {
			return (int) Math.round((vod.getFollow() / (double) vod.getDuration()) * 100);
		}
		return 0;
	}
}
