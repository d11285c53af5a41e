/*
 * Builds the field model for a customer registration screen from a CustomerConfig. The constructor
 * fills four groups: fixed account fields, general fields from the customer columns, address
 * instances keyed by address type, and contact fields keyed by contact type. Each address instance
 * is a list of fields built from the shared address columns, while each contact instance is one
 * field. addAddressWithType and addContactWithType append more instances later, reusing the stored
 * config.
 */
package br.velterel.oops.model.forms;

import android.content.Context;

import br.velterel.oops.model.CustomerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrationForm extends Form {

    /**
     * Kept so that later addAddressWithType calls build groups from the same address columns the
     * constructor used.
     */
    private final CustomerConfig config;
    private List<Field<CustomerConfig.CustomerColumn>> account;
    private List<Field<CustomerConfig.CustomerColumn>> general;
    /**
     * Maps each address type to its instances. Each inner list is one complete address made of one
     * field per address column.
     */
    private Map<CustomerConfig.ContactType, List<List<Field<CustomerConfig.CustomerColumn>>>> addresses;
    private Map<CustomerConfig.ContactType, List<Field<CustomerConfig.CustomerColumn>>> contacts;

    public RegistrationForm(Context context, CustomerConfig config) {
        this.config = config;

        this.account = new ArrayList<>();
        this.account.add(makeField(CustomerConfig.CustomerColumn.login(context)));
        this.account.add(makeField(CustomerConfig.CustomerColumn.password(context)));
        this.account.add(makeField(CustomerConfig.CustomerColumn.repeatPassword(context)));
        // The PIN field is added only when the device type asks for it, and it carries that device
        // type's required flag.
        if (config.getDeviceType().isRegistrationShowPin()) {
            this.account.add(makeField(CustomerConfig.CustomerColumn.pin(context, config.getDeviceType().isRegistrationPinRequired())));
        }

        this.general = makeFields(config.getCustomerColumns());

        // A HashMap, so iterating addresses does not follow the order of getAddressTypes.
        this.addresses = new HashMap<>();
        for (CustomerConfig.ContactType type : config.getAddressTypes()) {
            // If a later type in getAddressTypes equals one already seen, its existing list is
            // reused and the min groups are added again.
            List<List<Field<CustomerConfig.CustomerColumn>>> fields = addresses.get(type);
            if (fields == null) {
                fields = new ArrayList<>();
                addresses.put(type, fields);
            }
            // Pre-fills min groups only when both min and max are positive. With min 2 and max 3,
            // two address groups are made. With min 0 or max 0, the type still gets a key, but its
            // list is empty.
            if (type.getMin() > 0 && type.getMax() > 0) {
                for (int i = 0; i < type.getMin(); i++) {
                    fields.add(makeFields(config.getAddressColumns()));
                }
            }
        }

        this.contacts = new HashMap<>();
        for (CustomerConfig.ContactType type : config.getContactTypes()) {
            List<Field<CustomerConfig.CustomerColumn>> fields = contacts.get(type);
            if (fields == null) {
                fields = new ArrayList<>();
                contacts.put(type, fields);
            }
            // Applies the same min and max rule as addresses. Each instance is one contact column
            // built from the type's key, label, pattern and pattern label.
            if (type.getMin() > 0 && type.getMax() > 0) {
                for (int i = 0; i < type.getMin(); i++) {
                    fields.add(makeField(CustomerConfig.CustomerColumn.contact(type.getKey(), type.getLabel(), type.getPattern(), type.getPatternLabel())));
                }
            }
        }
    }

    /**
     * The Field key comes from the column's key, and the column itself becomes the Field data.
     */
    private static Field<CustomerConfig.CustomerColumn> makeField(CustomerConfig.CustomerColumn column) {
        return new Field<CustomerConfig.CustomerColumn>(column.getKey(), column);
    }

    /**
     * Keeps the order of the given columns. An empty column list gives an empty field list.
     */
    private static List<Field<CustomerConfig.CustomerColumn>> makeFields(List<CustomerConfig.CustomerColumn> columns) {
        List<Field<CustomerConfig.CustomerColumn>> list = new ArrayList<>();
        for (CustomerConfig.CustomerColumn column : columns) {
            list.add(makeField(column));
        }
        return list;
    }

    /**
     * Appends one address group and creates the type's list if it is absent. This method does not
     * consult the type's min or max.
     */
    public void addAddressWithType(CustomerConfig.ContactType type) {
        List<List<Field<CustomerConfig.CustomerColumn>>> groups = addresses.get(type);
        if (groups == null) {
            groups = new ArrayList<>();
            addresses.put(type, groups);
        }
        groups.add(makeFields(config.getAddressColumns()));
    }

    /**
     * Appends one contact field for the type and creates the list if it is absent. The type's min
     * and max are not consulted.
     */
    public void addContactWithType(CustomerConfig.ContactType type) {
        List<Field<CustomerConfig.CustomerColumn>> fields = contacts.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            contacts.put(type, fields);
        }
        fields.add(makeField(CustomerConfig.CustomerColumn.contact(type.getKey(), type.getLabel(), type.getPattern(), type.getPatternLabel())));
    }

    /**
     * The getters return the form's own list and map objects, so a caller's changes to them alter
     * the form.
     */
    public List<Field<CustomerConfig.CustomerColumn>> getAccount() {
        return account;
    }

    public Map<CustomerConfig.ContactType, List<List<Field<CustomerConfig.CustomerColumn>>>> getAddresses() {
        return addresses;
    }

    public Map<CustomerConfig.ContactType, List<Field<CustomerConfig.CustomerColumn>>> getContacts() {
        return contacts;
    }

    public List<Field<CustomerConfig.CustomerColumn>> getGeneral() {
        return general;
    }

    @Override
    public String toString() {
        return "RegistrationForm{" +
                "account=" + account +
                ", general=" + general +
                ", addresses=" + addresses +
                ", contacts=" + contacts +
                '}';
    }
}
