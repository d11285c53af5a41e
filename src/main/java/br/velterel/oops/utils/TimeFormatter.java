package br.velterel.oops.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Splits and formats durations for display.
 */
public class TimeFormatter {

	/**
	 * Splits a number of milliseconds into hours, minutes and seconds.
	 * Negative values are treated as zero.
	 *
	 * @param milliseconds The duration in milliseconds.
	 * @return An array holding the hours, minutes and seconds.
	 */
	public static long[] splitDuration(final long milliseconds) {
		// Negative input is clamped to zero, so every unit is non-negative.
		long remainder = Math.max(milliseconds, 0);
		final long[] units = new long[3];

		// Divide milliseconds to determine hour value
		units[0] = TimeUnit.MILLISECONDS.toHours(remainder);
		// Example: 3,725,000 ms gives 1 hour, leaving 125,000 ms, which gives 2 minutes and then 5
		// seconds.
		remainder -= TimeUnit.HOURS.toMillis(units[0]);

		// Divide remainder to determine minute value
		units[1] = TimeUnit.MILLISECONDS.toMinutes(remainder);
		remainder -= TimeUnit.MINUTES.toMillis(units[1]);

		// Divide remainder to determine second value
		units[2] = TimeUnit.MILLISECONDS.toSeconds(remainder);

		// Leftover milliseconds below one second are dropped.
		return units;
	}

	/**
	 * Formats a time duration as hours, minutes, seconds.
	 *
	 * @param durationUnits The array of values representing the
	 *                      breakdown of the total duration into
	 *                      hours, minutes, and seconds.
	 * @return The formatted string like 'h:mm:ss', or 'mm:ss'
	 * when there are no hours.
	 */
	public static String formatDuration(final long[] durationUnits) {
		// Assemble the formatted duration
		final List<String> formattedUnits = new ArrayList<>();
		// Check the hours unit
		if (durationUnits[0] > 0) {
			// Hours are shown only when positive and are not padded. Example: {1, 2, 5} gives
			// "1:02:05".
			formattedUnits.add(String.valueOf(durationUnits[0]));
		}
		// Check the minutes unit
		if (durationUnits[1] < 10) {
			// Minutes are always shown and padded to two digits, so {0, 2, 5} gives "02:05".
			formattedUnits.add("0" + String.valueOf(durationUnits[1]));
		}
		else {
			formattedUnits.add(String.valueOf(durationUnits[1]));
		}
		// Check the seconds unit
		if (durationUnits[2] < 10) {
			formattedUnits.add("0" + String.valueOf(durationUnits[2]));
		}
		else {
			formattedUnits.add(String.valueOf(durationUnits[2]));
		}

		// Expects at least three elements; a shorter array throws.
		return TextUtils.join(":", formattedUnits);
	}

}
