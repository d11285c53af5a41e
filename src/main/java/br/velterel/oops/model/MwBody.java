/*
 * Holds a single data map; it has no getters or setters.
 */
package br.velterel.oops.model;

import java.util.Map;

public class MwBody {
    private final Map<String, Object> data;

    public MwBody(Map<String, Object> data) {
        this.data = data;
    }
}
