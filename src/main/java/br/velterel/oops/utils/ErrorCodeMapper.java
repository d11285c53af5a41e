/*
 * Maps a middleware status code to the string resource shown to the user.
 */
package br.velterel.oops.utils;

import br.velterel.oops.R;

public class ErrorCodeMapper {
    /**
     * Only the nine listed codes have their own message; for example 1500 gives mw_exception_1500,
     * while 0, 500 or any unlisted code gives message_generic_api_error.
     */
    public static int getMessageResId(int statusCode) {
        switch (statusCode) {
            case 902:
                return R.string.mw_exception_902;
            case 903:
                return R.string.mw_exception_903;
            case 910:
                return R.string.mw_exception_910;
            case 911:
                return R.string.mw_exception_911;
            case 914:
                return R.string.mw_exception_914;
            case 1001:
                return R.string.mw_exception_1001;
            case 1400:
                return R.string.mw_exception_1400;
            case 1500:
                return R.string.mw_exception_1500;
            case 1502:
                return R.string.mw_exception_1502;
            default:
                return R.string.message_generic_api_error;
        }
    }
}
