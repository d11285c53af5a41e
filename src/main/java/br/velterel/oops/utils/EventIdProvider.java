package br.velterel.oops.utils;

/**
 * A source of the id of the EPG event that is playing.
 */
public interface EventIdProvider {

	/**
	 * The id of the EPG event playing at the moment of the call.
	 */
	long getEventId();
}
