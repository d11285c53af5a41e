/*
 * Value object for a language choice: either the system language with a null code, or a specific
 * code; instances come only from the two static factories.
 */
package br.velterel.oops.model;

import java.util.Objects;

public class Language {
    public static final int TYPE_LANGUAGE = 2;
    public static final int TYPE_SYSTEM_LANGUAGE = 1;

    public static Language systemLanguage() {
        return new Language(TYPE_SYSTEM_LANGUAGE, null);
    }

    public static Language withCode(String code) {
        return new Language(TYPE_LANGUAGE, code);
    }

    private final String code;
    private final int type;

    private Language(int type, String code) {
        this.type = type;
        this.code = code;
    }

    /**
     * Two system languages are always equal, since both carry type 1 and a null code, which
     * Objects.equals treats as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Language language = (Language) o;
        return type == language.type &&
                Objects.equals(code, language.code);
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    /**
     * Objects.hash accepts the null code, keeping hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, code);
    }

    @Override
    public String toString() {
        return "Language{" +
                "type=" + type +
                ", code='" + code + '\'' +
                '}';
    }
}
