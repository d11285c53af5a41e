/*
 * Describes the form columns and contact kinds a customer record uses, plus two device flags, all
 * held in plain lists and objects. CustomerColumn values come either from the full constructor or
 * from the static factories, which fix key, type and order: contact 0, login 1, password 2,
 * repeat_password 3, pin 4. The CustomerConfig constructor sorts both column lists by that order,
 * so getCustomerColumns() and getAddressColumns() return them ascending. ContactType carries a
 * key, a label, a pattern with its label, and min/max bounds. DeviceType only exposes two booleans
 * filled through SerializedName keys.
 */
package br.velterel.oops.model;

import android.content.Context;

import br.velterel.oops.R;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CustomerConfig {
    /**
     * Value type compared field by field in equals(); its fields are set only by the constructor.
     */
    public static class ContactType {
        private String key;
        private String label;
        private int max;
        private int min;
        private String pattern;
        private String patternLabel;

        public ContactType(String key, String label, String pattern, String patternLabel, int min, int max) {
            this.key = key;
            this.label = label;
            this.pattern = pattern;
            this.patternLabel = patternLabel;
            // min is kept as given and only max is adjusted, so min 3 with max 0 gives min 3, max
            // 10.
            this.min = min;
            // a max below 1 falls back to 10
            this.max = max < 1 ? 10 : max;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ContactType that = (ContactType) o;
            // All six fields take part, and Objects.equals treats null strings on both sides as
            // equal.
            return min == that.min &&
                    max == that.max &&
                    Objects.equals(key, that.key) &&
                    Objects.equals(label, that.label) &&
                    Objects.equals(pattern, that.pattern) &&
                    Objects.equals(patternLabel, that.patternLabel);
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getPattern() {
            return pattern;
        }

        public String getPatternLabel() {
            return patternLabel;
        }

        @Override
        public String toString() {
            return "ContactType{" +
                    "key='" + key + '\'' +
                    ", label='" + label + '\'' +
                    ", pattern='" + pattern + '\'' +
                    ", patternLabel='" + patternLabel + '\'' +
                    ", min=" + min +
                    ", max=" + max +
                    '}';
        }
    }

    /**
     * One input column of a form; type is a free string, and the factories below use "contact",
     * "text" and "password". order decides its position once CustomerConfig sorts the list.
     */
    public static class CustomerColumn {
        private String key;
        private String label;
        private Map<String, String> options;
        private int order;
        private boolean optional;
        private String pattern;
        private String patternLabel;
        private String type;

        /**
         * options may be null, and every factory below passes null for it.
         */
        public CustomerColumn(String key, String label, String type, String pattern, String patternLabel, Map<String, String> options, boolean optional, int order) {
            this.key = key;
            this.label = label;
            this.type = type;
            this.pattern = pattern;
            this.patternLabel = patternLabel;
            this.options = options;
            this.optional = optional;
            this.order = order;
        }

        /**
         * The key is lower-cased, so "Email" and "EMAIL" both give "email", and a null key throws
         * NullPointerException. Order 0 puts contact columns ahead of login, password,
         * repeat_password and pin after sorting.
         */
        public static CustomerColumn contact(String key, String label, String pattern, String patternLabel) {
            return new CustomerColumn(key.toLowerCase(), label, "contact", pattern, patternLabel, null, false, 0);
        }

        /**
         * The label comes from the app's string resources, which is why a Context is needed; order
         * 1.
         */
        public static CustomerColumn login(Context context) {
            return new CustomerColumn("login", context.getString(R.string.label_login), "text", null, null, null, false, 1);
        }

        /**
         * Typed "password" with order 2, right after login.
         */
        public static CustomerColumn password(Context context) {
            return new CustomerColumn("password", context.getString(R.string.label_password), "password", null, null, null, false, 2);
        }

        /**
         * The optional slot takes the negated required argument, so pin(context, true) gives a
         * column with optional false.
         */
        public static CustomerColumn pin(Context context, boolean required) {
            // Order 4 puts the PIN last among the factory columns.
            return new CustomerColumn("pin", context.getString(R.string.label_pin), "password", null, null, null, !required, 4);
        }

        /**
         * Order 3 places this between password (2) and pin (4) once sorted, even though it is
         * declared after pin.
         */
        public static CustomerColumn repeatPassword(Context context) {
            return new CustomerColumn("repeat_password", context.getString(R.string.label_repeat_password), "password", null, null, null, false, 3);
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public Map<String, String> getOptions() {
            return options;
        }

        public int getOrder() {
            return order;
        }

        public String getPattern() {
            return pattern;
        }

        public String getPatternLabel() {
            return patternLabel;
        }

        public String getType() {
            return type;
        }

        public boolean isOptional() {
            return optional;
        }

        @Override
        public String toString() {
            return "CustomerColumn{" +
                    "key='" + key + '\'' +
                    ", label='" + label + '\'' +
                    ", type='" + type + '\'' +
                    ", optional=" + optional +
                    ", order=" + order +
                    '}';
        }
    }

    /**
     * It has no constructor or setters, so both flags stay false unless deserialization through
     * the SerializedName keys sets them.
     */
    public static class DeviceType {
        @SerializedName("registrationPinRequired")
        private boolean registrationPinRequired;
        @SerializedName("registrationShowPin")
        private boolean registrationShowPin;

        public boolean isRegistrationPinRequired() {
            return registrationPinRequired;
        }

        public boolean isRegistrationShowPin() {
            return registrationShowPin;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Ascending by order: login (1) against password (2) gives 1 - 2 = -1, so login sorts first.
     */
    private static final Comparator<CustomerColumn> COLUMN_COMPARATOR = (o1, o2) -> o1.getOrder() - o2.getOrder();

    private List<CustomerColumn> addressColumns;
    private List<ContactType> addressTypes;
    private List<ContactType> contactTypes;
    private List<CustomerColumn> customerColumns;
    private DeviceType deviceType;

    /**
     * Both column lists must be non-null and modifiable, because they are sorted in place and kept
     * by reference, so the caller's lists change order too. contactTypes and addressTypes are
     * stored in the order given.
     */
    public CustomerConfig(List<CustomerColumn> customerColumns, List<CustomerColumn> addressColumns, List<ContactType> contactTypes, List<ContactType> addressTypes, DeviceType deviceType) {
        this.customerColumns = customerColumns;
        // Collections.sort is stable, so columns with equal order, such as several contact columns
        // at 0, keep their relative input order.
        Collections.sort(this.customerColumns, COLUMN_COMPARATOR);
        this.addressColumns = addressColumns;
        Collections.sort(this.addressColumns, COLUMN_COMPARATOR);
        this.contactTypes = contactTypes;
        this.addressTypes = addressTypes;
        this.deviceType = deviceType;
    }

    /**
     * Getters return the stored lists themselves, so changes made through them affect this config.
     */
    public List<CustomerColumn> getAddressColumns() {
        return addressColumns;
    }

    public List<ContactType> getAddressTypes() {
        return addressTypes;
    }

    public List<ContactType> getContactTypes() {
        return contactTypes;
    }

    public List<CustomerColumn> getCustomerColumns() {
        return customerColumns;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        return "CustomerConfig{" +
                "customerColumns=" + customerColumns +
                ", addressColumns=" + addressColumns +
                ", contactTypes=" + contactTypes +
                ", addressTypes=" + addressTypes +
                ", deviceType=" + deviceType +
                '}';
    }
}
