/*
 * Derives the remaining count and the fractional progress once, in the constructor, from recorded
 * and total.
 */
package br.velterel.oops.model;

public class RecordingsReport {
	private final int remaining;
	private final int total;
	private final float progress;

	public RecordingsReport(int recorded, int total) {
		this.total = total;
		this.remaining = total - recorded;
		// Casting total to double avoids integer division: recorded 3 and total 4 give progress
		// 0.75 and remaining 1, whereas 3 / 4 in int is 0. With total 0, the result is NaN or
		// Infinity rather than an exception.
		this.progress = (float) (recorded / (double)total);
	}

	public float getProgress() {
		return progress;
	}

	public int getRemaining() {
		return remaining;
	}

	public int getTotal() {
		return total;
	}

	@Override
	public String toString() {
		return "RecordingsReport{" +
		       "remaining=" + remaining +
		       ", total=" + total +
		       ", progress=" + progress +
		       '}';
	}
}
