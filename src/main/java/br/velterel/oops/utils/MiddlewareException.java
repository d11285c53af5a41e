/*
 * Unchecked exception carrying a middleware status code, with a message built from the code and
 * the optional response text.
 */
package br.velterel.oops.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MiddlewareException extends RuntimeException {

    private final int mCode;
    public MiddlewareException(int code, String response) {
        super(buildMessage(code, response));
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * For status 903 and response "x" the message is "status: 903, response: x"; a null or empty
     * response leaves just "status: 903".
     */
    private static String buildMessage(int status, String response) {
        List<String> builder = new ArrayList<>();
        builder.add(String.format(Locale.ENGLISH, "status: %d", status));

        if (!TextUtils.isEmpty(response)) {
            builder.add(String.format(Locale.ENGLISH, "response: %s", response));
        }

        return TextUtils.join(", ", builder);
    }

}
