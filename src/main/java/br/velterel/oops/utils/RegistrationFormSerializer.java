/*
 * Gson serializer that flattens a registration form into one account object. Account and general
 * fields become top-level properties. Address groups become an addresses array tagged with their
 * type key, and each contact becomes a contacts entry holding its type key and content. Empty
 * arrays are left out.
 */
package br.velterel.oops.utils;

import android.text.TextUtils;

import br.velterel.oops.model.CustomerConfig.ContactType;
import br.velterel.oops.model.CustomerConfig.CustomerColumn;
import br.velterel.oops.model.forms.Form;
import br.velterel.oops.model.forms.RegistrationForm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class RegistrationFormSerializer implements JsonSerializer<RegistrationForm> {

    @Override
    public JsonElement serialize(RegistrationForm form, Type typeOfSrc,
                            JsonSerializationContext context) {
        JsonObject account = new JsonObject();

        for (Form.Field<CustomerColumn> field : form.getAccount()) {
            // Empty values are dropped, and repeat_password is never sent.
            if (!TextUtils.isEmpty(field.getValue()) && !TextUtils.equals(field.getKey(), "repeat_password")) {
                account.addProperty(field.getKey(), field.getValue());
            }
        }

        // General fields share the account object; addProperty replaces a member, so a general key
        // equal to an account key wins.
        for (Form.Field<CustomerColumn> field : form.getGeneral()) {
            if (!TextUtils.isEmpty(field.getValue())) {
                account.addProperty(field.getKey(), field.getValue());
            }
        }

        JsonArray addresses = new JsonArray();

        for (Map.Entry<ContactType, List<List<Form.Field<CustomerColumn>>>> entry :
                form.getAddresses().entrySet()) {
            ContactType type = entry.getKey();

            for (List<Form.Field<CustomerColumn>> fields : entry.getValue()) {
                JsonObject address = new JsonObject();

                for (Form.Field<CustomerColumn> field : fields) {
                    if (!TextUtils.isEmpty(field.getValue())) {
                        address.addProperty(field.getKey(), field.getValue());
                    }
                }

                // A group whose fields are all empty adds nothing; the type key is added only
                // afterwards, so the type alone never makes an address.
                if (address.size() > 0) {
                    address.addProperty("viewers_address_type", type.getKey());
                    addresses.add(address);
                }
            }
        }

        // The addresses key appears only when at least one group had a value.
        if (addresses.size() > 0) {
            account.add("addresses", addresses);
        }

        JsonArray contacts = new JsonArray();

        for (Map.Entry<ContactType, List<Form.Field<CustomerColumn>>> entry :
                form.getContacts().entrySet()) {
            ContactType type = entry.getKey();

            // Contacts are not filtered: an empty or null value still produces an entry.
            for (Form.Field<CustomerColumn> field : entry.getValue()) {
                JsonObject contact = new JsonObject();
                contact.addProperty("viewers_contact_type", type.getKey());
                contact.addProperty("viewers_contact_content", field.getValue());
                contacts.add(contact);
            }
        }

        if (contacts.size() > 0) {
            account.add("contacts", contacts);
        }

        return account;
    }

}
