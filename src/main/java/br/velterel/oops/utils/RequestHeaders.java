/*
 * Builds the header map for authenticated API calls: a Bearer token plus Base64-encoded device
 * type, language and, when given, profile id.
 */
package br.velterel.oops.utils;

import android.util.Base64;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

public class RequestHeaders {
    public static Map<String, String> headersFor(String token) {
        return headersForProfile(token, null);
    }

    private static String encodeBase64(String value) {
        // NO_WRAP keeps the encoding on one line, since a line break would be invalid in a header
        // value.
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    public static Map<String, String> headersForProfile(String token, Long profileId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("devicesType", encodeBase64(DeviceIdentification.getPlatform()));

        String isoLanguage = getIsoLanguage();
        if (isoLanguage != null) {
            headers.put("language", encodeBase64(isoLanguage));
        }

        if (profileId != null) {
            // For profile id 42 the header value is NDI=.
            headers.put("profilesId", encodeBase64(String.valueOf(profileId)));
        }

        return headers;
    }

    private static String getIsoLanguage() {
        try {
            // Returns a three-letter code such as por; when the locale has none, the exception is
            // caught and the language header is left out.
            return Locale.getDefault().getISO3Language();
        } catch (MissingResourceException e) {
            e.printStackTrace();
            return null;
        }
    }
}
