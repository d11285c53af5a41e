/*
 * Abstract form base whose nested Field ties a key and a typed descriptor to the user's current
 * value, a validation error and an optional link to the TextInputLayout that shows it.
 */
package br.velterel.oops.model.forms;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

public abstract class Form {

    /**
     * key and data are fixed at construction. value, error and the layout link change as the user
     * edits and validation runs.
     */
    public static class Field<T> {

        private final String key;
        private final T data;
        private String value;
        private String error;
        /**
         * Held weakly so the field does not keep the view alive. getTextInputLayout returns null
         * before setTextInputLayout is called or once the view has been collected.
         */
        private WeakReference<TextInputLayout> textInputLayoutWeakReference;

        public Field(String key, T data) {
            this.key = key;
            this.data = data;
        }

        public T getData() {
            return data;
        }

        public String getError() {
            return error;
        }

        public String getKey() {
            return key;
        }

        public TextInputLayout getTextInputLayout() {
            return textInputLayoutWeakReference != null ? textInputLayoutWeakReference.get() : null;
        }

        public String getValue() {
            return value;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setTextInputLayout(TextInputLayout textInputLayout) {
            // Each call replaces the earlier reference. Passing null leaves getTextInputLayout
            // returning null.
            this.textInputLayoutWeakReference = new WeakReference<>(textInputLayout);
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Prints only key and value, leaving out data and error.
         */
        @Override
        public String toString() {
            return "Field{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
