/*
 * Walks the registration form, entered through the login screen's register action. It covers an
 * e-mail registration for the second provider, a phone registration with its SMS code step, and
 * checks on the phone that keep an invalid form from being sent. Fields are found by their hint
 * through a recursive walk of shown views, then typed into and given a short settle so the form
 * can store the text. A select field opens a dialog sheet when focused, and the option is tapped
 * inside the latest dialog's window.
 */
package br.velterel.oops;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.activities.ProviderActivity;
import br.velterel.oops.activities.RegistrationActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registration: the form from the portal and the customer config, submit, the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends WithServer {

    @Test
    public void registeringByEmailShowsSuccessAndTheNewAccountLogsIn() {
        // The second provider registers by e-mail.
        ProviderActivity provider = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ProviderActivity.class));
        // The field is found by the provider label's hint, read from the resources so it matches
        // whatever language is active.
        type(provider.getWindow().getDecorView(), provider.getString(R.string.label_provider), "oops2");
        provider.findViewById(R.id.button_confirm).performClick();
        LoginActivity login = AppRun.follow(LoginActivity.class);

        // Turned while a select's sheet is open, the form comes back with the sheet and its options.
        ActivityController<RegistrationActivity> turned = Robolectric.buildActivity(RegistrationActivity.class).setup();
        View before = turned.get().getWindow().getDecorView();
        AppRun.find(before, "Register");
        // Focusing the Gender select opens its sheet, and the wait ends once a dialog is showing.
        field(before, "Gender").requestFocus();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // recreate runs a configuration change, so the sheet and its options must survive it for
        // the tap below to work.
        turned.recreate();
        AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Female").performClick();
        // This activity is taken down before the real form opens from the login screen.
        turned.pause().stop().destroy();

        View form = openRegistration(login).getWindow().getDecorView();
        type(form, "Login", "mail1");
        type(form, "Password", "mail123");
        type(form, "Repeat password", "mail123");
        type(form, "PIN", "2468");
        type(form, "First name", "Mia");
        type(form, "E-mail", "mia@second.example");
        // A required select: its sheet writes the chosen option, and leaving the field finds it set.
        field(form, "Gender").requestFocus();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Female").performClick();
        // Moving focus to another field runs the Gender check, and the settle lets it finish
        // before the error is read.
        field(form, "E-mail").requestFocus();
        AppRun.settle(20);
        assertNull(layout(form, "Gender").getError());
        AppRun.withText(form, "Register").performClick();
        // Success shows the message asking the user to confirm the e-mail, read from the
        // resources.
        AppRun.find(form, login.getString(R.string.message_registration_confirm_email));

        // "Go to login" closes registration; the new account logs in.
        AppRun.withText(form, "Go to login").performClick();
        type(login.getWindow().getDecorView(), "Login", "mail1");
        type(login.getWindow().getDecorView(), "Password", "mail123");
        login.findViewById(R.id.button_login).performClick();
        // A login_response extra on the started intent shows that the new account logged in.
        assertNotNull(AppRun.started().getSerializableExtra("login_response"));
    }

    @Test
    public void registeringByPhoneAsksForTheSmsCode() {
        LoginActivity login = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        RegistrationActivity registration = openRegistration(login);
        View form = registration.getWindow().getDecorView();
        // "I have a code" leads to the code step, and Back to the form, which still offers it.
        AppRun.withText(form, "I have a code").performClick();
        AppRun.find(form, "Confirm");
        registration.onBackPressed();
        AppRun.find(form, "I have a code");
        fillPhoneForm(form);
        AppRun.withText(form, "Register").performClick();
        View confirm = AppRun.find(form, "Confirm");
        // Confirm stays disabled until both the phone and the code are filled.
        assertFalse(confirm.isEnabled());

        // A wrong code shows its error; the right one shows success.
        type(form, "Phone", "+420600111222");
        // Code 1 is wrong, and the toast carries the csms_exception_14003 text.
        type(form, "Code", "1");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.csms_exception_14003), ShadowToast.getTextOfLatestToast());
        // The stub server keeps the last SMS code it sent, so the test can type the right one.
        type(form, "Code", server.getLastSmsCode());
        confirm.performClick();
        AppRun.find(form, login.getString(R.string.message_registration_code_confirmed));
    }

    @Test
    public void anEmptyRequiredFieldShowsItsErrorAndNothingIsSent() {
        LoginActivity login = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        View form = openRegistration(login).getWindow().getDecorView();
        fillPhoneForm(form);
        // Last name is cleared after filling and the e-mail made invalid, so two errors appear at
        // once.
        type(form, "Last name", "");
        type(form, "E-mail", "not-an-address");
        AppRun.withText(form, "Register").performClick();
        // A full second gives any request time to answer before the test checks that there is no
        // toast and no SMS code.
        AppRun.settle(1000);

        assertEquals("Last name is required", layout(form, "Last name").getError().toString());
        assertEquals("Enter a valid e-mail address", layout(form, "E-mail").getError().toString());
        // Optional fields left empty pass.
        assertNull(layout(form, "Birthday (optional)").getError());
        // The server would refuse the form with a toast, and a sent form would issue an SMS code.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(server.getLastSmsCode());
        // The button stays enabled, so the user can correct the form and send it again.
        assertTrue(form.findViewById(R.id.button_submit).isEnabled());
    }

    /** The login screen's register item (shown once the portal allows registration) opens the form. */
    private static RegistrationActivity openRegistration(LoginActivity login) {
        Toolbar toolbar = login.findViewById(R.id.toolbar);
        MenuItem[] register = new MenuItem[1];
        // register[0] is a one-slot array so the lambda can store the item it finds. The wait ends
        // when the item exists and is visible.
        AppRun.until(() -> (register[0] = toolbar.getMenu().findItem(R.id.action_register)) != null && register[0].isVisible());
        // The menu handler is called directly with the item rather than through a tap.
        login.onOptionsItemSelected(register[0]);
        RegistrationActivity registration = AppRun.follow(RegistrationActivity.class);
        AppRun.find(registration, "Register");
        return registration;
    }

    private static void fillPhoneForm(View form) {
        type(form, "Login", "phone1");
        type(form, "Password", "phone123");
        type(form, "Repeat password", "phone123");
        type(form, "First name", "Pat");
        type(form, "Last name", "Doe");
        type(form, "Mobile phone", "+420600111222");
        type(form, "E-mail", "pat@oops.example");
    }

    /** Types into the shown field with this hint, as a user does (the form stores typed text on the main looper). */
    private static void type(View root, String hint, String text) {
        EditText field = field(root, hint);
        // Fails with the hint as the message when no shown field has that hint.
        assertNotNull(hint, field);
        field.setText(text);
        // The 20 ms settle lets the posted store of the text run before the next step.
        AppRun.settle(20);
    }

    /**
     * Searches depth-first for the first shown EditText whose hint equals the text. A hidden
     * view's whole subtree is skipped, and null means no match.
     */
    private static EditText field(View view, String hint) {
        if (!view.isShown()) {
            return null;
        }
        // String.valueOf turns a missing hint into the word null, so a field without a hint
        // matches only that word.
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Walks up from the field to the TextInputLayout that holds its error text.
     */
    private static TextInputLayout layout(View root, String hint) {
        View view = field(root, hint);
        while (!(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        return (TextInputLayout) view;
    }
}
