/*
 * Builds a customer registration form from server configuration, validates it and submits it. On
 * resume it reuses the RegistrationForm held by the view model, or else loads the portal and then
 * the customer config, in that order, before building the form. populateForm rebuilds every
 * section's views from the form and runs again after each add or remove. createFieldLayout wires
 * each input to validation and to the field's stored value. Submitting validates the whole form
 * and sends the registration, and the portal's registration method then decides whether to open
 * the code screen, a success screen, or log in and open the main activity.
 */
package br.velterel.oops.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.activities.MainActivity;
import br.velterel.oops.viewmodel.RegistrationViewModel;
import br.velterel.oops.model.CustomerConfig;
import br.velterel.oops.model.CustomerConfig.ContactType;
import br.velterel.oops.model.CustomerConfig.CustomerColumn;
import br.velterel.oops.model.RegistrationResponse;
import br.velterel.oops.model.forms.Form;
import br.velterel.oops.model.forms.RegistrationForm;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiResponse;
import br.velterel.oops.utils.CsmsErrorMapper;
import br.velterel.oops.utils.ErrorMessages;
import br.velterel.oops.views.ContactFormSectionView;
import br.velterel.oops.views.FormSectionView;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.securepreferences.SecurePreferences;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * All state that must outlive a view rebuild lives in the view model's form; the fields below only
 * hold views and are refilled by each populateForm pass.
 */
public class RegistrationFragment extends Fragment {

    public static final String TAG = RegistrationFragment.class.getSimpleName();

    /**
     * These views are assigned by RegistrationFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, so they are set before any lifecycle method below uses them.
     */
    ProgressBar centerProgressBar;
    ScrollView scrollView;
    FormSectionView accountContainer;
    FormSectionView generalContainer;
    LinearLayout addressSectionsContainer;
    LinearLayout contactSectionsContainer;
    MaterialButton submitButton;
    ProgressBar progressBar;
    MaterialButton haveCodeButton;

    private RegistrationViewModel viewModel;
    /**
     * Set by createFieldLayout when it builds the fields keyed password and repeat_password;
     * getValidationError compares their texts to check that the passwords match.
     */
    private TextInputLayout passwordLayout;
    private TextInputLayout repeatPasswordLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        // Binding must happen here, on the freshly inflated view, because onResume reads these
        // fields straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so the loaded portal and the form it holds
        // survive configuration changes, and onResume can skip reloading.
        viewModel = ViewModelProviders.of(this).get(RegistrationViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuse the form already held by the view model,
        // otherwise load the portal and then the customer config
        if (viewModel.getForm() == null) {
            // The form stays hidden behind the centre spinner until the customer config arrives
            // and the form has been built.
            scrollView.setVisibility(View.GONE);
            centerProgressBar.setVisibility(View.VISIBLE);
            observePortal();
        } else {
            centerProgressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // The have-code button is offered only when the portal's registration method is
            // exactly gsm.
            haveCodeButton.setVisibility(
                TextUtils.equals(viewModel.getPortal().getRegistrationMethod(), "gsm")
                ? View.VISIBLE : View.GONE
            );
            populateForm();
        }
    }

    /**
     * Called from the have-code button click; the transaction goes on the back stack, so Back
     * returns to this form.
     */
    void onHaveCodeClick() {
        showGsmFragment(true);
    }

    /**
     * Nothing is sent unless every field with a layout passes validation.
     */
    void onSubmitClick() {
        if (validateForm()) {
            observeSubmit();
        }
    }

    /**
     * A null emission is skipped with no change to the screen. Success means status 1 with data
     * present; anything else goes to showError. The customer config is requested only after the
     * portal succeeds, which keeps the two loads in order.
     */
    private void observePortal() {
        viewModel
            .loadPortal()
            .observe(this, response -> {
                if (response == null) {
                    return;
                }
                if (response.status == 1
                    && response.data != null) {
                    haveCodeButton.setVisibility(
                        TextUtils.equals(response.data.getRegistrationMethod(), "gsm")
                        ? View.VISIBLE : View.GONE
                    );
                    observeCustomerConfig();
                } else {
                    showError(response);
                }
            });
    }

    private void observeCustomerConfig() {
        viewModel
            .loadCustomerConfig()
            .observe(this, response -> {
                if (response == null) {
                    return;
                }
                if (response.status == 1
                    && response.data != null) {
                    centerProgressBar.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    // Storing the new form in the view model is what lets later resumes take the
                    // reuse branch instead of loading again.
                    viewModel.setForm(new RegistrationForm(getContext(), response.data));
                    populateForm();
                } else {
                    showError(response);
                }
            });
    }

    /**
     * Clears and recreates every field view from the form's data. Each pass gives every field a
     * new layout through createFieldLayout, and that layout shows the field's stored value and
     * error, so rebuilding after an add or remove loses no input.
     */
    private void populateForm() {
        final RegistrationForm form = viewModel.getForm();

        // Reset password fields
        passwordLayout = null;
        repeatPasswordLayout = null;

        // Account
        accountContainer.getTitleTextView().setText(R.string.title_account);
        accountContainer.setRemovable(false);
        accountContainer.getFieldsContainer().removeAllViews();
        // A section with no fields is hidden entirely rather than shown empty.
        accountContainer.setVisibility(form.getAccount().isEmpty() ? View.GONE : View.VISIBLE);
        for (Form.Field<CustomerColumn> field : form.getAccount()) {
            TextInputLayout inputLayout = createFieldLayout(field, accountContainer);
            addFieldToSection(inputLayout, accountContainer);
        }

        // General
        generalContainer.getTitleTextView().setText(R.string.label_general);
        generalContainer.setRemovable(false);
        generalContainer.getFieldsContainer().removeAllViews();
        generalContainer.setVisibility(form.getGeneral().isEmpty() ? View.GONE : View.VISIBLE);
        for (Form.Field<CustomerColumn> field : form.getGeneral()) {
            TextInputLayout inputLayout = createFieldLayout(field, generalContainer);
            addFieldToSection(inputLayout, generalContainer);
        }

        // Addresses
        addressSectionsContainer.removeAllViews();
        // One ContactFormSectionView per address type, holding one FormSectionView per address
        // entry of that type.
        for (Map.Entry<ContactType, List<List<Form.Field<CustomerColumn>>>> addressField
            : form.getAddresses().entrySet()) {
            final ContactFormSectionView contactSectionView =
                createContactSectionView(addressField.getKey().getLabel());
            // Adding stays possible while the count is below the type's max: with max 2, one
            // address allows adding and two do not.
            contactSectionView.setCanAdd(addressField.getValue().size() < addressField.getKey().getMax());
            contactSectionView.getAddButton().setOnClickListener(v -> {
                // The form grows first and the whole screen is rebuilt, so the new entry and the
                // add and remove states are all recomputed.
                form.addAddressWithType(addressField.getKey());
                populateForm();
            });
            for (List<Form.Field<CustomerColumn>> address : addressField.getValue()) {
                FormSectionView addressSectionView = createFormSection(addressField.getKey());
                // Entries are removable only while there are more than the minimum: with min 1,
                // two addresses are both removable, but a single one is not.
                addressSectionView.setRemovable(addressField.getKey().getMin() < addressField.getValue().size());
                for (Form.Field<CustomerColumn> field : address) {
                    TextInputLayout inputLayout = createFieldLayout(field, addressSectionView);
                    addFieldToSection(inputLayout, addressSectionView);
                }
                addressSectionView.getRemoveButton().setOnClickListener(v -> {
                    // Removes this exact field list from the type's list in the form, then
                    // rebuilds the screen so the counts and button states are recomputed.
                    addressField.getValue().remove(address);
                    populateForm();
                });
                contactSectionView.getSectionsContainer().addView(addressSectionView,
                    new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                );
            }
            addressSectionsContainer.addView(contactSectionView,
                new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            );
        }

        // Contacts
        contactSectionsContainer.removeAllViews();
        // Contacts mirror addresses, except that each entry is a single field rather than a list
        // of fields.
        for (Map.Entry<ContactType, List<Form.Field<CustomerConfig.CustomerColumn>>> contactField
            : form.getContacts().entrySet()) {
            final ContactFormSectionView contactSectionView =
                createContactSectionView(contactField.getKey().getLabel());
            contactSectionView.setCanAdd(contactField.getValue().size() < contactField.getKey().getMax());
            contactSectionView.getAddButton().setOnClickListener(v -> {
                form.addContactWithType(contactField.getKey());
                populateForm();
            });
            for (Form.Field<CustomerColumn> contact : contactField.getValue()) {
                FormSectionView addressSectionView = createFormSection(contactField.getKey());
                addressSectionView.setRemovable(contactField.getKey().getMin() < contactField.getValue().size());
                // The per-entry title is hidden only when the type allows exactly one entry (min 1
                // and max 1), since the section header already names it.
                addressSectionView.setTitleVisible(contactField.getKey().getMin() != 1
                    || contactField.getKey().getMax() != 1);
                TextInputLayout inputLayout = createFieldLayout(contact, addressSectionView);
                addFieldToSection(inputLayout, addressSectionView);
                addressSectionView.getRemoveButton().setOnClickListener(v -> {
                    contactField.getValue().remove(contact);
                    populateForm();
                });
                contactSectionView.getSectionsContainer().addView(addressSectionView,
                    new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                );
            }
            contactSectionsContainer.addView(contactSectionView,
                new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            );
        }
    }

    /**
     * Validates every field that has a layout, in the order account, general, addresses, contacts.
     * It never stops early, so every invalid field shows its error. It remembers the first failure
     * in that order and scrolls to it.
     */
    private boolean validateForm() {
        final RegistrationForm form = viewModel.getForm();
        boolean hasErrors = false;
        TextInputLayout firstError = null;

        // Validate accounts
        for (Form.Field<CustomerConfig.CustomerColumn> field : form.getAccount()) {
            TextInputLayout layout = field.getTextInputLayout();
            // Fields that have no layout yet are skipped and don't count as errors.
            if (layout != null && !validateLayout(layout, field)) {
                if (firstError == null) {
                    firstError = layout;
                }
                hasErrors = true;
            }
        }

        // Validate general
        for (Form.Field<CustomerConfig.CustomerColumn> field : form.getGeneral()) {
            TextInputLayout layout = field.getTextInputLayout();
            if (layout != null && !validateLayout(layout, field)) {
                if (firstError == null) {
                    firstError = layout;
                }
                hasErrors = true;
            }
        }

        // Validate addresses
        for (Map.Entry<ContactType, List<List<Form.Field<CustomerColumn>>>> addressField
            : form.getAddresses().entrySet()) {
            for (List<Form.Field<CustomerConfig.CustomerColumn>> address : addressField.getValue()) {
                for (Form.Field<CustomerConfig.CustomerColumn> field : address) {
                    TextInputLayout layout = field.getTextInputLayout();
                    if (layout != null && !validateLayout(layout, field)) {
                        if (firstError == null) {
                            firstError = layout;
                        }
                        hasErrors = true;
                    }
                }
            }
        }

        // Validate contacts
        for (Map.Entry<ContactType, List<Form.Field<CustomerConfig.CustomerColumn>>> contactField
            : form.getContacts().entrySet()) {
            for (Form.Field<CustomerConfig.CustomerColumn> contact : contactField.getValue()) {
                TextInputLayout layout = contact.getTextInputLayout();
                if (layout != null && !validateLayout(layout, contact)) {
                    if (firstError == null) {
                        firstError = layout;
                    }
                    hasErrors = true;
                }
            }
        }

        if (firstError != null) {
            // If there was an error scroll to where it occurred
            int[] loc = new int[2];
            // The error view's on-screen y coordinate is used directly as the scroll target.
            firstError.getLocationOnScreen(loc);
            scrollView.smoothScrollTo(0, loc[1]);
        }

        return !hasErrors;
    }

    /**
     * Reached only when the registration method is neither gsm nor email. On success the token is
     * stored before the main activity opens.
     */
    private void observeLogin() {
        viewModel
            .login()
            .observe(this, response -> {
                if (response == null) {
                    return;
                }
                if (response.status == 1
                    && response.data != null) {
                    saveToken(response.data);
                    goToMainActivity();
                } else {
                    showError(response);
                }
            });
    }

    private void observeSubmit() {
        // The button is disabled before the request so it can't be submitted twice while one is in
        // flight.
        submitButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        viewModel
            .register()
            .observe(this, response -> {
                if (response == null) {
                    return;
                }
                // The button is re-enabled on any non-null response, success or failure; a null
                // emission leaves it disabled.
                submitButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                // Registration counts as successful on status 1 alone; unlike the loads above, no
                // data is required.
                if (response.status == 1) {
                    navigateByRegistrationMethod();
                } else {
                    showError(response);
                }
            });
    }

    private void navigateByRegistrationMethod() {
        final String registrationMethod = viewModel.getPortal().getRegistrationMethod();
        // gsm opens the code screen without a back-stack entry, email opens the success screen,
        // and any other value logs in straight away.
        if ("gsm".equals(registrationMethod)) {
            showGsmFragment(false);
        } else if ("email".equals(registrationMethod)) {
            showEmailFragment();
        } else {
            observeLogin();
        }
    }

    private void goToMainActivity() {
        final Intent intent = new Intent(getContext(), MainActivity.class);
        // These flags clear the existing task, so Back from the main activity can't return to
        // registration.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Joins the column label with a parenthesised optional marker. For an optional column labelled
     * Phone, the result is Phone, a space, and the label_optional text in brackets.
     */
    private String buildFieldLabel(final CustomerColumn config) {
        List<String> labelParts = new ArrayList<>();
        labelParts.add(config.getLabel());
        if (config.isOptional()) {
            labelParts.add(String.format(
                Locale.ENGLISH, "(%s)", getString(R.string.label_optional)));
        }
        return TextUtils.join(" ", labelParts);
    }

    /**
     * Picks a message in priority order: a request error mapped through ErrorMessages; then, for a
     * registration response with status 14006 or 104, the server's own error text if it is
     * non-empty; otherwise the status mapped through CsmsErrorMapper.
     */
    private void showError(ApiResponse response) {

        String message;
        if (response.error != null) {

            message = getString(ErrorMessages.getErrorMessage(response.error));

        } else if (response.data instanceof RegistrationResponse
            && (response.status == 14006
            || response.status == 104)
            && !TextUtils.isEmpty(((RegistrationResponse) response.data).getError())) {

            message = ((RegistrationResponse) response.data).getError();

        } else {

            message = getString(CsmsErrorMapper.getCsmsErrorMessage(response.status));
        }

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void showEmailFragment() {
        // Without a fragment manager, for example once detached, no navigation happens.
        if (getFragmentManager() != null) {
            final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The success screen replaces this one with no back-stack entry, so Back doesn't
            // return to the submitted form.
            fragmentTransaction.replace(R.id.content,
                RegistrationSuccessFragment.newInstance(1),
                RegistrationSuccessFragment.TAG);
            fragmentTransaction.commit();
        }
    }

    private void showGsmFragment(final boolean addToBackStack) {
        if (getFragmentManager() != null) {
            final FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content, new ContentFragment(), ContentFragment.TAG);
            // true when the user taps have-code, so Back returns here; false after a successful
            // registration, so the filled form is left behind.
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(ContentFragment.TAG);
            }
            fragmentTransaction.commit();
        }
    }

    private void saveToken(LoginResponse loginResponse) {
        SecurePreferences preferences =
            new SecurePreferences(getContext(), "", "user_prefs.xml");
        SecurePreferences.Editor editor = preferences.edit();
        // The customer token from the login response is written under key_token; apply saves it
        // asynchronously.
        editor.putString("key_token", loginResponse.getCustomersToken());
        editor.apply();
    }

    private ContactFormSectionView createContactSectionView(String label) {
        ContactFormSectionView contactSectionView = new ContactFormSectionView(getContext());
        // Appends the type label to the button's existing text, so a button reading Add with label
        // Phone becomes Add Phone.
        contactSectionView.getAddButton()
            .setText(String.format("%s %s",
                contactSectionView.getAddButton().getText().toString(), label));
        return contactSectionView;
    }

    /**
     * A column counts as email when its pattern string is literally email; that value picks the
     * platform email matcher instead of being compiled as a regex.
     */
    private static boolean isEmailField(CustomerConfig.CustomerColumn data) {
        return TextUtils.equals("email", data.getPattern());
    }

    private FormSectionView createFormSection(CustomerConfig.ContactType contact) {
        FormSectionView section = new FormSectionView(getContext());
        section.getTitleTextView().setText(contact.getLabel());
        return section;
    }

    /**
     * Inflates one input, restores its hint, error and value from the field, and links layout and
     * field in both directions. It then subscribes to text, click and focus events. The
     * subscriptions end on the lifecycle event matching the one they began in (onPause when built
     * during onResume), and the next onResume builds new ones.
     */
    private TextInputLayout createFieldLayout(Form.Field<CustomerColumn> field, FormSectionView titleTextView) {
        TextInputLayout inputLayout = (TextInputLayout)
            LayoutInflater.from(getContext())
                .inflate(R.layout.form_edit_text, titleTextView.getFieldsContainer(), false);

        inputLayout.setHint(buildFieldLabel(field.getData()));
        // The error saved on the field by applyValidation is shown again after a rebuild; error
        // display is enabled only when there is one.
        inputLayout.setError(field.getError());
        inputLayout.setErrorEnabled(inputLayout.getError() != null);
        field.setTextInputLayout(inputLayout);

        if (TextUtils.equals(field.getKey(), "password")) {
            passwordLayout = inputLayout;
        } else if (TextUtils.equals(field.getKey(), "repeat_password")) {
            repeatPasswordLayout = inputLayout;
        } else if (TextUtils.equals(field.getKey(), "pin")) {
            // The pin field gets a 4-character counter, and getValidationError uses that counter
            // length to require exactly 4 digits.
            inputLayout.setCounterEnabled(true);
            inputLayout.setCounterMaxLength(4);
        }

        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            if (TextUtils.equals(field.getData().getType(), "select")
                && field.getData().getOptions() != null) {
                // Select fields store the option key but show its display value: options mapping
                // k1 to First, with stored value k1, shows First.
                editText.setText(field.getData().getOptions().get(field.getValue()));
            } else {
                editText.setText(field.getValue());
            }
            // Date and select types get TYPE_NULL, so no keyboard appears and the value can only
            // come from the dialog or sheet.
            editText.setInputType(getInputType(field.getData()));

            // If the field has a type date set a date picker dialog
            DatePickerDialog datePickerDialog = null;
            if (TextUtils.equals(field.getData().getType(), "date")) {
                datePickerDialog = new DatePickerDialog(getContext(),
                    R.style.DatePickerStyle,
                    new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, final int year,
                                          final int month, final int dayOfMonth) {
                        // The DatePicker month is zero-based, hence month + 1; month index 0 with
                        // day 9 produces text beginning 1/9/.
                        editText.setText(
                            String.format(Locale.US, "%d/%d/%d", month + 1, dayOfMonth, year));
                    }
                },
                    2000,
                    1,
                    1
                );
                // Capping the picker at the current time rules out future dates.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // Cancelling the picker clears the text, and that change is validated by the text
                // subscription below.
                datePickerDialog.setOnCancelListener(dialog -> editText.setText(null));
            }

            // If the field has a type select set a select dialog
            TextOptionsSheet textOptionsSheet = null;
            if (TextUtils.equals(field.getData().getType(), "select")
                && field.getData().getOptions() != null) {
                textOptionsSheet = TextOptionsSheet.newInstance(field.getData().getOptions(), editText);
            }

            // Final copies so the lambdas below can capture the optional dialog or sheet.
            final DatePickerDialog dateDialog = datePickerDialog;
            final TextOptionsSheet optionsSheet = textOptionsSheet;

            // Set an input listener to validate and store the value whenever the text changes
            RxTextView.textChanges(editText)
                .skipInitialValue()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(charSequence -> {
                    if (TextUtils.equals(field.getData().getType(), "select")
                        && field.getData().getOptions() != null) {
                        // The shown text is turned back into its option key. If no option has that
                        // text, the key is null, applyValidation treats it as empty, and the
                        // stored value becomes null.
                        String key = findKeyByValue(field.getData().getOptions(), charSequence.toString());
                        applyValidation(inputLayout, key, field);
                        field.setValue(key);
                    } else {
                        validateLayout(inputLayout, field);
                        field.setValue(charSequence.toString());
                    }
                });

            // Focus changes alone can't reopen a dialog on a field that already has focus, so date
            // and select fields also open it on a click.
            if (datePickerDialog != null || optionsSheet != null) {
                // Set a click listener only if the field is a date or a select
                RxView.clicks(editText)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(object -> {
                        if (dateDialog != null) {
                            dateDialog.show();
                        } else {
                            optionsSheet.show(getFragmentManager(), TextOptionsSheet.TAG);
                        }
                    });
            }

            // Set a focus change listener that validates whenever the focus is lost
            // and shows the date picker or the options sheet when the focus is gained
            RxView.focusChanges(editText)
                .skipInitialValue()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(hasFocus -> {
                    // Losing focus validates the field. A select field checks its stored key
                    // rather than its shown text, since the text is a display value.
                    if (!hasFocus) {
                        if (TextUtils.equals(field.getData().getType(), "select")
                            && field.getData().getOptions() != null) {
                            // The stored value is already the chosen option's key.
                            String key = field.getValue();
                            applyValidation(inputLayout, key, field);
                        } else {
                            validateLayout(inputLayout, field);
                        }
                    }
                    if (hasFocus) {
                        if (dateDialog != null) {
                            dateDialog.show();
                        } else if (optionsSheet != null) {
                            optionsSheet.show(getFragmentManager(), TextOptionsSheet.TAG);
                        }
                    }
                });
        }
        return inputLayout;
    }

    /**
     * Maps the column type to an input type; any type other than date, select or password gets
     * plain text with suggestions turned off.
     */
    private int getInputType(CustomerConfig.CustomerColumn data) {
        switch (data.getType()) {
            case "date":
            case "select":
                return InputType.TYPE_NULL;
            case "password":
                return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT;
            default:
                return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    | InputType.TYPE_CLASS_TEXT;
        }
    }

    private void addFieldToSection(TextInputLayout inputLayout, FormSectionView sectionView) {
        sectionView.getFieldsContainer()
            .addView(inputLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));
    }

    /**
     * Reads the field's current on-screen text; a layout without an EditText is validated as
     * empty.
     */
    private boolean validateLayout(TextInputLayout layout, Form.Field<CustomerConfig.CustomerColumn> field) {
        String text = "";
        if (layout.getEditText() != null) {
            text = layout.getEditText().getText().toString();
        }
        return applyValidation(layout, text, field);
    }

    /**
     * The result goes to both the layout and the field, so the error survives a populateForm
     * rebuild. Returns true only when there is no error.
     */
    private boolean applyValidation(TextInputLayout layout, String text, Form.Field<CustomerConfig.CustomerColumn> field) {
        if (text == null) {
            text = "";
        }
        String error = getValidationError(text, field);
        layout.setError(error);
        layout.setErrorEnabled(layout.getError() != null);
        field.setError(error);
        return error == null;
    }

    /**
     * Checks run in order: emptiness, then email, regex or pin digits, then the counter length,
     * then the password match, and the first failure wins. An empty optional field passes with no
     * further checks. An empty required one gets the generic message formatted with the column
     * label.
     */
    private String getValidationError(String text, Form.Field<CustomerConfig.CustomerColumn> field) {
        if (TextUtils.isEmpty(text)) {
            if (field.getData().isOptional()) {
                return null;
            } else {
                String errorMessage = getString(R.string.message_generic_validation_error);
                return String.format(Locale.US, errorMessage, field.getData().getLabel());
            }
        }
        if (isEmailField(field.getData())) {
            if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                return field.getData().getPatternLabel();
            }
        } else if (!TextUtils.isEmpty(field.getData().getPattern())) {
            // matches() needs the whole text to fit the pattern, not just part of it. The pattern
            // is compiled anew on every check.
            Pattern pattern = Pattern.compile(field.getData().getPattern());
            if (!pattern.matcher(text).matches()) {
                return field.getData().getPatternLabel();
            }
        } else if (TextUtils.equals(field.getKey(), "pin")
            && !TextUtils.isDigitsOnly(text)) {
            return getString(R.string.message_pin_can_only_contain_digits);
        }
        TextInputLayout layout = field.getTextInputLayout();
        if (layout != null && layout.isCounterEnabled()) {
            // The pin must be exactly the counter length: 123 fails, and 1234 passes.
            if (TextUtils.equals(field.getKey(), "pin")) {
                if (text.length() != layout.getCounterMaxLength()) {
                    return getString(R.string.message_pin_needs_to_have_4_digits);
                }
            } else if (text.length() > layout.getCounterMaxLength()) {
                return "";
            }
        }
        // Only the repeat field carries the match check, so editing the password alone doesn't
        // re-flag the repeat field until it is validated again. When neither layout exists, both
        // texts are null and the check passes.
        if (layout == repeatPasswordLayout
            && !TextUtils.equals(getLayoutText(passwordLayout), getLayoutText(repeatPasswordLayout))) {
            return getString(R.string.message_passwords_do_not_match);
        }
        return null;
    }

    private String getLayoutText(TextInputLayout layout) {
        if (layout == null || layout.getEditText() == null) {
            return null;
        }
        return layout.getEditText().getText().toString();
    }

    /**
     * Returns the key of the first entry, in the map's iteration order, whose value equals the
     * text, or null when none does.
     */
    private String findKeyByValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.equals(entry.getValue(), value)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
