/*
 * Holds a caller's data map next to an auth map keeping the customer hash under "token", with test
 * fixed false.
 */
package br.velterel.oops.model;

import java.util.HashMap;
import java.util.Map;

public class CsmsBody {
    private final Map<String, Object> auth = new HashMap<>();
    private final boolean test;
    private final Map<String, Object> data;

    public CsmsBody(String customerHash, Map<String, Object> data) {
        this.auth.put("token", customerHash);
        this.test = false;
        this.data = data;
    }
}
