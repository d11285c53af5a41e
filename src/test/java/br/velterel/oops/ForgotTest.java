package br.velterel.oops;

import android.content.Intent;
import android.widget.EditText;

import br.velterel.oops.activities.ForgotPasswordActivity;
import br.velterel.oops.activities.ForgotPinActivity;
import br.velterel.oops.activities.LoginActivity;
import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.activities.PinActivity;
import br.velterel.oops.activities.SelectProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password and forgot PIN: a reset by a code that the server e-mails. */
@RunWith(RobolectricTestRunner.class)
public class ForgotTest extends WithServer {

    @Test
    public void aPasswordResetByCodeLetsTheNewPasswordLogIn() {
        LoginActivity login = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.button_forgot_password).performClick();
        ForgotPasswordActivity forgot = AppRun.follow(ForgotPasswordActivity.class);
        type(forgot, R.id.edittext_email, "demo");
        forgot.findViewById(R.id.button_get_code).performClick();
        // The code field appears only once the code request has answered, so the next steps do not
        // run against the first step of the form.
        AppRun.until(() -> forgot.findViewById(R.id.edittext_code).isShown());

        // An empty field or two different passwords show their message and send nothing: the form stays.
        type(forgot, R.id.edittext_password, "fresh456");
        // Only the new password is filled here; the empty code is checked before the passwords are
        // compared.
        forgot.findViewById(R.id.button_confirm).performClick();
        assertEquals("Code is required", ShadowToast.getTextOfLatestToast());
        // The right code is typed now, so the next message can only come from the mismatched
        // repeat.
        type(forgot, R.id.edittext_code, server.getLastResetCode());
        type(forgot, R.id.edittext_repeat_password, "fresh457");
        forgot.findViewById(R.id.button_confirm).performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.findViewById(R.id.button_confirm).isShown());

        // A wrong code shows the server's error.
        type(forgot, R.id.edittext_code, wrongCode());
        type(forgot, R.id.edittext_repeat_password, "fresh456");
        forgot.findViewById(R.id.button_confirm).performClick();
        // The toast is read only after the progress bar hides, when the server has answered;
        // earlier it would still be the previous message.
        AppRun.until(() -> !forgot.findViewById(R.id.progressbar).isShown());
        assertEquals(forgot.getString(R.string.csms_exception_14003), ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.findViewById(R.id.button_confirm).isShown());

        // Back to the start: a code for a mistyped login fails, and the first step is shown again.
        forgot.onBackPressed();
        type(forgot, R.id.edittext_email, "dmeo");
        forgot.findViewById(R.id.button_get_code).performClick();
        // The get-code button showing again means the failed request has put the form back on its
        // first step.
        AppRun.until(() -> forgot.findViewById(R.id.button_get_code).isShown());

        // The login put right, "I have a code", the right code: success, then the login screen.
        type(forgot, R.id.edittext_email, "demo");
        forgot.findViewById(R.id.button_have_code).performClick();
        type(forgot, R.id.edittext_code, server.getLastResetCode());
        // The password fields are not typed again: they still hold fresh456 from the earlier
        // tries.
        forgot.findViewById(R.id.button_confirm).performClick();
        AppRun.until(() -> forgot.findViewById(R.id.linearlayout_success).isShown());
        forgot.findViewById(R.id.button_login).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // Signing in with fresh456 shows the reset took effect on the server.
        AppRun.signIn("demo", "fresh456", "Demo");
    }

    @Test
    public void aPinResetByCodeOpensTheMainProfileWithTheNewPin() {
        PinActivity pin = AppRun.launch(AppRun.chooseProfile("demo", "demo123", "Kids"));
        pin.findViewById(R.id.button_forgot_pin).performClick();

        ForgotPinActivity forgot = AppRun.follow(ForgotPinActivity.class);
        type(forgot, R.id.edittext_email, "demo@oops.example");
        forgot.findViewById(R.id.button_get_code).performClick();
        AppRun.until(() -> forgot.findViewById(R.id.edittext_code).isShown());
        // A wrong code shows the server's error over the PIN form, which stays for another try.
        type(forgot, R.id.edittext_code, wrongCode());
        type(forgot, R.id.edittext_pin, "4321");
        type(forgot, R.id.edittext_repeat_pin, "4321");
        forgot.findViewById(R.id.button_confirm).performClick();
        AppRun.until(() -> !forgot.findViewById(R.id.progressbar).isShown());
        assertTrue(forgot.findViewById(R.id.button_confirm).isShown());
        type(forgot, R.id.edittext_code, server.getLastResetCode());
        forgot.findViewById(R.id.button_confirm).performClick();
        AppRun.until(() -> forgot.findViewById(R.id.linearlayout_success).isShown());
        forgot.onBackPressed();

        // Profile selection again: the main profile (Demo) now asks for the new PIN.
        SelectProfileActivity again = AppRun.follow(SelectProfileActivity.class);
        AppRun.find(again, "Demo").performClick();
        PinActivity demoPin = AppRun.follow(PinActivity.class);
        type(demoPin, R.id.edittext_pin, "1234");
        demoPin.findViewById(R.id.button_confirm).performClick();
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        type(demoPin, R.id.edittext_pin, "4321");
        demoPin.findViewById(R.id.button_confirm).performClick();
        MainActivity main = AppRun.follow(MainActivity.class);
        AppRun.until(() -> main.findViewById(R.id.bottom_navigation).isShown());
    }

    /** A six-digit code other than the one the server issued last. */
    private String wrongCode() {
        // Picking between two values keeps this different from the issued code even when that code
        // happens to be 000000.
        return "000000".equals(server.getLastResetCode()) ? "111111" : "000000";
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
