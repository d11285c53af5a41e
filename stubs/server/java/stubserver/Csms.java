/*
 * Stand-in server (see StubServer): the CSMS, the customer server that api/DeviceApi and the
 * Volley calls of ForgotPasswordActivity and ForgotPinActivity talk to. Bodies are model/CsmsBody:
 * {auth:{token}, test, data:{...}}; auth.token is the application's CSMS token.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class Csms {

    private Csms() {
    }

    /** The answer to a CSMS endpoint, or null when there is no such endpoint. */
    static JsonElement answer(Tenant tenant, String endpoint, JsonObject body) {
        JsonObject auth = body.has("auth") ? body.getAsJsonObject("auth") : new JsonObject();
        if (!tenant.data.get("csms_token").getAsString().equals(text(auth, "token"))) {
            throw new Failure(Failure.CSMS_BAD_REQUEST);
        }
        JsonObject data = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
        switch (endpoint) {
            case "devices/motv/getPortal":
                if (number(data, "motvPortalsId") != tenant.portal().get("motv_portals_id").getAsLong()) {
                    throw new Failure(Failure.CSMS_BAD_REQUEST);
                }
                return tenant.portal();
            case "customer/getCustomerConfig":
                return tenant.data.get("customer_config");
            case "devices/motv/apiLogin":
                return login(tenant, data);
            case "devices/motv/apiLoginWithToken": {
                Tenant.Account account = tenant.byToken(text(data, "token"));
                if (account == null || number(data, "vendors_id") != tenant.vendor().get("vendors_id").getAsLong()) {
                    throw new Failure(Failure.CSMS_UNKNOWN_TOKEN);
                }
                return tenant.loginResponse(account);
            }
            case "devices/motv/apiRegister":
                return register(tenant, data);
            case "devices/motv/apiConfirmRegistration":
                return confirmRegistration(tenant, data);
            case "devices/motv/apiRequestNewPassword": {
                Tenant.Account account = account(tenant, text(data, "login"));
                account.passwordCode = tenant.server.issueResetCode("password", account.email);
                return new JsonPrimitive(true);
            }
            case "devices/motv/apiChangePassword": {
                Tenant.Account account = account(tenant, text(data, "login"));
                String password = required(data, "password");
                account.passwordCode = checkCode(account.passwordCode, text(data, "code"));
                account.password = password;
                return new JsonPrimitive(true);
            }
            case "devices/motv/apiRequestNewPin": {
                Tenant.Account account = account(tenant, text(data, "login"));
                account.pinCode = tenant.server.issueResetCode("PIN", account.email);
                return new JsonPrimitive(true);
            }
            case "devices/motv/apiChangePin": {
                Tenant.Account account = account(tenant, text(data, "email"));
                String pin = required(data, "pin");
                account.pinCode = checkCode(account.pinCode, text(data, "code"));
                JsonObject profile = tenant.profile(account, account.mainProfile);
                profile.addProperty("profiles_pin", pin);
                profile.addProperty("profiles_protect", 1);
                return new JsonPrimitive(true);
            }
            default:
                return null;
        }
    }

    private static JsonElement login(Tenant tenant, JsonObject data) {
        Tenant.Account account = tenant.byLogin(text(data, "login"));
        if (account == null || !account.password.equals(text(data, "password"))) {
            throw new Failure(Failure.CSMS_WRONG_CREDENTIALS);
        }
        if (!account.confirmed) {
            throw new Failure(Failure.CSMS_NOT_CONFIRMED);
        }
        return tenant.loginResponse(account);
    }

    /**
     * data.data is the form as utils/RegistrationFormSerializer writes it. The portal's
     * registration method decides the confirmation: "gsm" sends an SMS code to the phone contact
     * (apiConfirmRegistration then activates the account), "email" activates it at once.
     */
    private static JsonElement register(Tenant tenant, JsonObject data) {
        JsonObject portal = tenant.portal();
        if (number(data, "portalId") != portal.get("motv_portals_id").getAsLong()
                || portal.get("motv_portals_registration_enabled").getAsInt() != 1 || !data.has("data")) {
            throw new Failure(Failure.CSMS_BAD_REQUEST);
        }
        JsonObject form = data.getAsJsonObject("data");
        JsonObject config = tenant.data.getAsJsonObject("customer_config");
        String login = text(form, "login");
        if (login == null || text(form, "password") == null) {
            throw refused("Login and password are required.");
        }
        if (tenant.byLogin(login) != null) {
            throw refused("The login " + login + " is already taken.");
        }
        for (Map.Entry<String, JsonElement> column : config.getAsJsonObject("customerColumns").entrySet()) {
            JsonObject spec = column.getValue().getAsJsonObject();
            if (!spec.get("optional").getAsBoolean() && text(form, column.getKey()) == null) {
                throw refused(spec.get("label").getAsString() + " is required.");
            }
        }
        JsonObject device = config.getAsJsonObject("deviceTypes").getAsJsonObject("motv");
        if (device.get("registrationPinRequired").getAsBoolean() && text(form, "pin") == null) {
            throw refused("A PIN is required.");
        }
        String email = contact(form, "email");
        String phone = contact(form, "gsm");
        String method = portal.get("motv_portals_registration_method").getAsString();
        if ("gsm".equals(method) && phone == null) {
            throw refused("A mobile phone number is required.");
        }
        if ("email".equals(method) && email == null) {
            throw refused("An e-mail address is required.");
        }
        Tenant.Account account = tenant.newAccount(login, text(form, "password"), email != null ? email : "", phone != null ? phone : "");
        JsonObject profile = new JsonObject();
        profile.addProperty("profiles_id", account.mainProfile);
        profile.addProperty("profiles_customers_id", account.id);
        profile.addProperty("profiles_name", text(form, "firstname") != null ? text(form, "firstname") : login);
        profile.addProperty("profiles_birthday", text(form, "birthday"));
        profile.addProperty("profiles_pin", text(form, "pin"));
        profile.addProperty("profiles_protect", text(form, "pin") != null ? 1 : 0);
        profile.addProperty("profiles_created", Epg.format(System.currentTimeMillis(), Epg.RECORDING_DATES));
        account.profiles.add(profile);
        if ("gsm".equals(method)) {
            account.confirmed = false;
            account.smsCode = tenant.server.issueSmsCode(phone);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("customers_id", account.id);
        return answer;
    }

    private static JsonElement confirmRegistration(Tenant tenant, JsonObject data) {
        for (Tenant.Account account : tenant.accounts) {
            if (!account.confirmed && account.phone.equals(text(data, "phone"))) {
                account.smsCode = checkCode(account.smsCode, text(data, "code"));
                account.confirmed = true;
                JsonObject answer = new JsonObject();
                answer.addProperty("customers_id", account.id);
                return answer;
            }
        }
        throw new Failure(Failure.CSMS_UNKNOWN_ACCOUNT);
    }

    /** The first contact of this type (viewers_contact_type) in the form, or null. */
    private static String contact(JsonObject form, String type) {
        if (form.has("contacts")) {
            for (JsonElement contact : form.getAsJsonArray("contacts")) {
                String content = text(contact.getAsJsonObject(), "viewers_contact_content");
                if (type.equals(text(contact.getAsJsonObject(), "viewers_contact_type")) && content != null) {
                    return content;
                }
            }
        }
        return null;
    }

    private static Tenant.Account account(Tenant tenant, String login) {
        Tenant.Account account = login != null ? tenant.byLogin(login) : null;
        if (account == null) {
            throw new Failure(Failure.CSMS_UNKNOWN_ACCOUNT);
        }
        return account;
    }

    /** Accepts only the code issued last; returns the code's new state (used up). */
    private static String checkCode(String issued, String given) {
        if (issued == null || !issued.equals(given)) {
            throw new Failure(Failure.CSMS_WRONG_CODE);
        }
        return null;
    }

    private static Failure refused(String message) {
        return new Failure(Failure.CSMS_REGISTRATION_REFUSED, new JsonPrimitive(message));
    }

    private static String required(JsonObject data, String key) {
        String value = text(data, key);
        if (value == null) {
            throw new Failure(Failure.CSMS_BAD_REQUEST);
        }
        return value;
    }

    /** A non-empty string field, or null. */
    static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    static long number(JsonObject json, String key) {
        try {
            return json.get(key).getAsLong();
        } catch (RuntimeException e) {
            throw new Failure(Failure.CSMS_BAD_REQUEST);
        }
    }
}
