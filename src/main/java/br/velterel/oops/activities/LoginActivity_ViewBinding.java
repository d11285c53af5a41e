/*
 * Connects LoginActivity's view fields and click handlers to the inflated layout. The constructor
 * looks up each view by id and checks its type. A missing or wrongly typed view fails at binding
 * time, not on first use. The two buttons also get click listeners that forward to onLoginClick
 * and onForgotClick.
 */
package br.velterel.oops.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loginEditText = Utils.findRequiredViewAsType(source, R.id.edittext_login, "field 'loginEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'passwordEditText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_login, "field 'loginButton' and method 'onLoginClick'");
        target.loginButton = Utils.castView(view, R.id.button_login, "field 'loginButton'", MaterialButton.class);
        // The debouncing listener ignores a tap that follows another almost at once, so a quick
        // double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) { target.onLoginClick(); }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.button_forgot_password, "field 'forgotPasswordButton' and method 'onForgotClick'");
        target.forgotPasswordButton = Utils.castView(view, R.id.button_forgot_password, "field 'forgotPasswordButton'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) { target.onForgotClick(); }
        });
    }

    /**
     * Unbinding does nothing here; the fields keep their view references.
     */
    @Override
    public void unbind() {}
}
