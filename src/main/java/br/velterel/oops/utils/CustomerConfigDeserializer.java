/*
 * Gson deserializer that builds a CustomerConfig from a JSON object of keyed sections. Customer
 * columns and address layout become CustomerColumn lists, and contact and address types become
 * ContactType lists. Each list entry comes from one key and its object value, in key order. A
 * section that is missing or not an object yields an empty list. The motv entry under deviceTypes
 * is required, and its absence aborts with IllegalStateException.
 */
package br.velterel.oops.utils;

import br.velterel.oops.model.CustomerConfig;
import br.velterel.oops.model.CustomerConfig.ContactType;
import br.velterel.oops.model.CustomerConfig.CustomerColumn;
import br.velterel.oops.model.CustomerConfig.DeviceType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerConfigDeserializer implements JsonDeserializer<CustomerConfig> {

    /**
     * Receives the deviceTypes section and returns the Gson-mapped motv child, or null when that
     * child is absent.
     */
    private static DeviceType parseDeviceType(JsonObject jsonObject, JsonDeserializationContext context) {
        jsonObject = jsonObject.getAsJsonObject("motv");

        if (jsonObject == null) {
            return null;
        }

        return context.deserialize(jsonObject, DeviceType.class);
    }

    @Override
    public CustomerConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        List<CustomerColumn> customerColumns;

        try {
            // A section that is present but is not a JSON object yields an empty list; so does a
            // missing section.
            customerColumns = parseCustomerColumns(
                    jsonObject.getAsJsonObject("customerColumns"), context);
        } catch (ClassCastException e) {
            customerColumns = new ArrayList<>();
        }

        List<CustomerColumn> addressFormLayout;

        try {
            addressFormLayout = parseCustomerColumns(
                    jsonObject.getAsJsonObject("addressFormLayout"), context);
        } catch (ClassCastException e) {
            addressFormLayout = new ArrayList<>();
        }

        List<ContactType> contactTypes;

        try {
            contactTypes = parseContactTypes(jsonObject.getAsJsonObject("contactTypes"));
        } catch (ClassCastException e) {
            contactTypes = new ArrayList<>();
        }

        List<ContactType> addressTypes;

        try {
            addressTypes = parseContactTypes(jsonObject.getAsJsonObject("addressTypes"));
        } catch (ClassCastException e) {
            addressTypes = new ArrayList<>();
        }

        DeviceType deviceType = parseDeviceType(jsonObject.getAsJsonObject("deviceTypes"), context);

        if (deviceType == null) {
            // The exception propagates out of Gson's fromJson, so the whole parse fails instead of
            // returning a partial config.
            throw new IllegalStateException("motv device type not found");
        }

        return new CustomerConfig(customerColumns, addressFormLayout, contactTypes, addressTypes, deviceType);
    }

    private static List<CustomerColumn> parseCustomerColumns(
            JsonObject jsonObject, JsonDeserializationContext context) {
        List<CustomerColumn> customerColumns = new ArrayList<>();

        if (jsonObject == null) {
            return customerColumns;
        }

        // Each key becomes the column key and its object the column attributes; a value that is
        // not an object makes getAsJsonObject throw IllegalStateException, which the
        // ClassCastException handlers in deserialize do not catch.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonObject object = entry.getValue().getAsJsonObject();
            customerColumns.add(parseCustomerColumn(entry.getKey(), object,
                    context));
        }

        return customerColumns;
    }

    private static CustomerColumn parseCustomerColumn(
            String key, JsonObject jsonObject, JsonDeserializationContext context) {
        // label, type, optional and order are required: a missing key makes get return null and
        // the chained call throw NullPointerException.
        String label = jsonObject.get("label").getAsString();
        String type = jsonObject.get("type").getAsString();
        boolean optional = jsonObject.get("optional").getAsBoolean();
        int order = jsonObject.get("order").getAsInt();
        Map<String, String> options = null;

        if (jsonObject.getAsJsonObject("options") != null) {
            // Options stay null when absent; when present, Gson maps them as a plain Map.
            options = context.deserialize(jsonObject.getAsJsonObject("options"), Map.class);
        }

        return new CustomerColumn(key, label, type, null, null,
                options, optional, order);
    }

    private static List<ContactType> parseContactTypes(JsonObject jsonObject) {
        List<ContactType> contactTypes = new ArrayList<>();

        if (jsonObject == null) {
            return contactTypes;
        }

        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Same key-to-object reading as parseCustomerColumns, with the same
            // IllegalStateException for a value that is not an object.
            contactTypes.add(parseContactType(entry.getKey(), entry.getValue().getAsJsonObject()));
        }

        return contactTypes;
    }

    private static ContactType parseContactType(String key, JsonObject jsonObject) {
        // Every attribute is optional: label falls back to the key, the pattern texts to null, and
        // min and max to 0; for example "email": {"max": 80} yields label email, min 0 and max 80.
        String label = (jsonObject.get("label") != null) ? jsonObject.get("label").getAsString() : key;
        String pattern = (jsonObject.get("pattern") != null) ? jsonObject.get("pattern").getAsString() : null;
        String patternLabel = (jsonObject.get("patternLabel") != null) ? jsonObject.get("patternLabel").getAsString() : null;
        int min = (jsonObject.get("min") != null) ? jsonObject.get("min").getAsInt() : 0;
        int max = (jsonObject.get("max") != null) ? jsonObject.get("max").getAsInt() : 0;

        return new ContactType(key, label, pattern, patternLabel, min, max);
    }

}
