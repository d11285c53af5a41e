package br.velterel.oops.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the layout views into LoginActivity's package-visible fields and wires the two buttons to
 * its click handlers.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.toolbar = Utils.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loginEditText = Utils.c(source, R.id.edittext_login, "field 'loginEditText'", EditText.class);
        target.passwordEditText = Utils.c(source, R.id.edittext_password, "field 'passwordEditText'", EditText.class);
        View view;
        // The same view is looked up once and then used both as the field and as the click target.
        view = Utils.a(source, R.id.button_login, "field 'loginButton' and method 'onLoginClick'");
        target.loginButton = Utils.a(view, R.id.button_login, "field 'loginButton'", MaterialButton.class);
        // Debouncing limits rapid repeated taps that would otherwise start overlapping logins.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void a(View v) { target.onLoginClick(); }
        });
        target.progressBar = Utils.c(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        view = Utils.a(source, R.id.button_forgot_password, "field 'forgotPasswordButton' and method 'onForgotClick'");
        target.forgotPasswordButton = Utils.a(view, R.id.button_forgot_password, "field 'forgotPasswordButton'", MaterialButton.class);
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void a(View v) { target.onForgotClick(); }
        });
    }
}
