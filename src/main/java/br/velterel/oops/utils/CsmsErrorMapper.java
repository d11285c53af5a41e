package br.velterel.oops.utils;

import br.velterel.oops.R;

/**
 * Maps CSMS error numbers to string resources.
 */
public class CsmsErrorMapper {

	/**
	 * Return a specific error message based on
	 * the error code returned from the CSMS.
	 *
	 * @param errorNumber The error number from the CSMS.
	 * @return The resource id to a specific error message
	 * or a general API error message.
	 */
	public static int getCsmsErrorMessage(final int errorNumber) {
		// Map specific error numbers to appropriate strings
		switch (errorNumber) {
			// Only these five codes have their own message. 14002 and any other code fall to the
			// default.
			case 14000:
				return R.string.csms_exception_14000;
			case 14001:
				return R.string.csms_exception_14001;
			case 14003:
				return R.string.csms_exception_14003;
			case 14004:
				return R.string.csms_exception_14004;
			case 14005:
				return R.string.csms_exception_14005;
			default:
				return R.string.message_generic_api_error;
		}
	}
}
