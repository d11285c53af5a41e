package br.velterel.oops.utils;

/**
 * A source of the id of the channel that is playing.
 */
public interface ChannelIdProvider {

	/**
	 * The id of the channel playing at the moment of the call.
	 */
	long getChannelId();
}
