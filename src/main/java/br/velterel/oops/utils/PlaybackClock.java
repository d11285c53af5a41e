package br.velterel.oops.utils;

/**
 * A source of the current playback position in milliseconds.
 */
public interface PlaybackClock {

	long getPositionMillis();
}
