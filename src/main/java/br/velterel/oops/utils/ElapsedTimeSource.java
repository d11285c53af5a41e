package br.velterel.oops.utils;

/**
 * A source of elapsed time in milliseconds.
 */
public interface ElapsedTimeSource {

	long getElapsedMillis();
}
