package br.velterel.oops.utils;

import br.velterel.oops.R;

import java.io.IOException;

/**
 * Maps a throwable to a user-facing message resource.
 */
public class ErrorMessages {

	/**
	 * Return a specific error message based on
	 * a thrown {@link Throwable}.
	 *
	 * @param t The {@link Throwable} generated in the view layer.
	 * @return The resource id to a specific error message
	 * or a general API error message.
	 */
	public static int getErrorMessage(final Throwable t) {
		// Map connection failures to a specific message
        if (t instanceof IOException) {
            // Any IOException, including its subclasses, counts as a connection failure.
            return R.string.message_connection_error;
        }
        else {
            // Null also lands here, because instanceof is false for null.
            return R.string.message_generic_api_error;
        }
	}
}
