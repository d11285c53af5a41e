/*
 * Holds one string value for the view model's lifetime, with a plain setter and getter.
 */
package br.velterel.oops.viewmodel;

import androidx.lifecycle.ViewModel;

public class TextViewModel extends ViewModel {
    private String m_value;

    public void setValue(String value) {
        this.m_value = value;
    }

    public String getValue() {
        return this.m_value;
    }
}
