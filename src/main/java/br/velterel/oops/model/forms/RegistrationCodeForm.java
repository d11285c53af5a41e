/*
 * Observable state for a code-and-phone registration screen. Each setter stores its value and then
 * calls notifyPropertyChanged so that bound views refresh, while the getters only return fields.
 */
package br.velterel.oops.model.forms;

// Property ids passed to notifyPropertyChanged are the generated data-binding ids.
public class RegistrationCodeForm extends androidx.databinding.BaseObservable {

    private String code;
    private String codeError;
    private String phone;
    private String phoneError;
    /**
     * loading and submitEnabled are separate flags that nothing here links, so a caller must set
     * each one itself.
     */
    private boolean loading;
    private boolean submitEnabled;

    public String getCode() {
        return code;
    }

    public String getCodeError() {
        return codeError;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneError() {
        return phoneError;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSubmitEnabled() {
        return submitEnabled;
    }

    public void setCode(String code) {
        this.code = code;
        // Notifies only after assigning, so a listener that reads getCode during the notification
        // sees the new value.
        notifyPropertyChanged(4);
    }

    public void setCodeError(String codeError) {
        this.codeError = codeError;
        notifyPropertyChanged(7);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(11);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(5);
    }

    public void setPhoneError(String phoneError) {
        this.phoneError = phoneError;
        notifyPropertyChanged(3);
    }

    public void setSubmitEnabled(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        notifyPropertyChanged(9);
    }
}
