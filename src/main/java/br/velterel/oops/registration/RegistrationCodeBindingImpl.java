/*
 * Concrete binding that keeps the registration-code views in step with a
 * RegistrationCodeViewModel's form, both ways. Setters and form property changes set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits, then reads and
 * pushes only the values whose bits are set. Text typed into the phone and code fields flows back
 * through InverseBindingListeners into the form's setters, and the IndexedTextWatchers call back
 * into onTextChanged, which asks the view model to validate the field that changed.
 */
package br.velterel.oops.registration;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.velterel.oops.binding.text.IndexedTextWatcher;
import br.velterel.oops.viewmodel.RegistrationCodeViewModel;
import br.velterel.oops.model.forms.RegistrationCodeForm;
import br.velterel.oops.utils.ViewUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RegistrationCodeBindingImpl extends RegistrationCodeBinding implements IndexedTextWatcher.TextChangedCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ScrollView mboundView0;
    private final TextInputEditText mboundView2;
    private final TextInputEditText mboundView4;
    // variables
    private RegistrationCodeClickListener mViewModelSubmitAndroidViewViewOnClickListener;
    private InverseBindingListener phoneInputandroidTextAttrChanged;
    private InverseBindingListener mboundView4androidTextAttrChanged;
    // Inverse Binding Event Handlers
    private final TextViewBindingAdapter.AfterTextChanged phoneInputandroidTextAttr;
    private final TextViewBindingAdapter.AfterTextChanged codeInputandroidTextAttr;
    /**
     * Bits: 0x1 form, 0x2 clickListener, 0x4 viewModel, 0x8 phoneError, 0x10 phone, 0x20
     * codeError, 0x40 code, 0x80 submitEnabled, 0x100 loading, 0x200 full refresh; 0x400 and 0x800
     * are set only inside executeBindings to record whether submit is enabled.
     */
    private long mDirtyFlags = -1L;

    public RegistrationCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven views are collected, indices 0 to 6, and their array slots decide which field
        // receives each view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 is one observable slot, slot 0, which updateRegistration later uses for the form.
     */
    private RegistrationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[5]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[1]
                , (ProgressBar) bindings[6]
        );
        // Each view's tag is cleared once the view has been captured.
        this.submitButton.setTag(null);
        this.codeLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        phoneInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getForm().phone
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
                // localize variables for thread safety
                RegistrationCodeViewModel viewModel = RegistrationCodeBindingImpl.this.viewModel;

                if (viewModel != null) {
                    RegistrationCodeForm viewModelForm = viewModel.getForm();
                    if (viewModelForm != null) {
                        viewModelForm.setPhone(callbackArg_0);
                    }
                }
            }
        };
        mboundView4androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getForm().code
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
                // localize variables for thread safety
                RegistrationCodeViewModel viewModel = RegistrationCodeBindingImpl.this.viewModel;

                if (viewModel != null) {
                    RegistrationCodeForm viewModelForm = viewModel.getForm();
                    if (viewModelForm != null) {
                        viewModelForm.setCode(callbackArg_0);
                    }
                }
            }
        };
        // Inverse Binding Event Handlers
        this.codeInputandroidTextAttr = new IndexedTextWatcher(this, 2);
        this.phoneInputandroidTextAttr = new IndexedTextWatcher(this, 1);
        // Sets only the 0x200 bit; every mask in executeBindings contains 0x200, so the first pass
        // pushes every value and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Each recognised property id of the form sets its own dirty bit and returns true so a rebind
     * follows; any other id returns false and changes nothing.
     */
    private boolean onLchangeViewModelForm(RegistrationCodeForm ViewModelForm, int fieldId) {
        switch (fieldId) {
            case 0: {
                // the whole form
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                // phoneError
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 5: {
                // phone
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 7: {
                // codeError
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 4: {
                // code
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 9: {
                // submitEnabled
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 11: {
                // loading
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the form, is observed here.
        switch (localFieldId) {
            case 0 :
                return onLchangeViewModelForm((RegistrationCodeForm) object, fieldId);
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Stores the listener, marks 0x2 and notifies property observers of this binding before
        // scheduling a rebind.
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RegistrationCodeViewModel ViewModel) {
        // Marks 0x4, which every form-derived mask contains, so a new view model re-reads the
        // whole form.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes made while bindings run land
            // in a fresh set and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        View.OnClickListener ClickListener = this.clickListener;
        // viewModel
        RegistrationCodeViewModel viewModel = this.viewModel;
        RegistrationCodeClickListener clickListenerValue = null;
        // viewModel.getForm()
        RegistrationCodeForm viewModelForm = null;
        // viewModel.getForm().isSubmitEnabled()
        boolean ViewModelFormIsSubmitEnabled = false;
        // viewModel.getForm().isLoading()
        boolean ViewModelFormIsLoading = false;
        // viewModel.getForm().code
        String viewModelFormCode = null;
        // viewModel.getForm().codeError
        String viewModelCodeError = null;
        // viewModel.getForm().phoneError
        String viewModelPhoneError = null;
        // viewModel.getForm().phone
        String viewModelFormPhone = null;
        // viewModel.getForm().isSubmitEnabled() && !viewModel.getForm().isLoading()
        boolean viewModelFormIsLoadingViewModelFormIsSubmitEnabled = false;

        // 0x202 is clickListener or full refresh. The wrapper is made once and reused; with a null
        // listener clickListenerValue stays null and the button's listener is cleared below.
        if ((dirtyFlags & 0x202L) != 0 && ClickListener != null) {
            if (mViewModelSubmitAndroidViewViewOnClickListener == null) {
                mViewModelSubmitAndroidViewViewOnClickListener = new RegistrationCodeClickListener();
            }
            clickListenerValue = mViewModelSubmitAndroidViewViewOnClickListener.setValue(ClickListener);
        }

        // 0x3fd is every bit except clickListener, so any view model or form change re-reads the
        // form.
        if ((dirtyFlags & 0x3fdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getForm()
                viewModelForm = viewModel.getForm();
            }
            // Moves observation in slot 0 to the current form, or to none when it is null, so
            // property changes of the form reach onFieldChange.
            updateRegistration(0, viewModelForm);
            // 0x385 is full refresh, loading, submitEnabled, viewModel or form; the branch bits
            // pick the path: 0x800 when submit is enabled, 0x400 when not.
            if ((dirtyFlags & 0x385L) != 0) {
                if (viewModelForm != null) {
                    // read viewModel.getForm().isSubmitEnabled()
                    ViewModelFormIsSubmitEnabled = viewModelForm.isSubmitEnabled();
                }
                if ((dirtyFlags & 0x385L) != 0) {
                    if (ViewModelFormIsSubmitEnabled) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            // 0x305 is loading, viewModel, form or full refresh, the inputs for the progress bar.
            if ((dirtyFlags & 0x305L) != 0) {
                if (viewModelForm != null) {
                    // read viewModel.getForm().isLoading()
                    ViewModelFormIsLoading = viewModelForm.isLoading();
                }
            }
            if ((dirtyFlags & 0x245L) != 0) {
                if (viewModelForm != null) {
                    // read viewModel.getForm().code
                    viewModelFormCode = viewModelForm.getCode();
                }
            }
            if ((dirtyFlags & 0x225L) != 0) {
                if (viewModelForm != null) {
                    // read viewModel.getForm().codeError
                    viewModelCodeError = viewModelForm.getCodeError();
                }
            }
            if ((dirtyFlags & 0x20dL) != 0) {
                if (viewModelForm != null) {
                    // read viewModel.getForm().phoneError
                    viewModelPhoneError = viewModelForm.getPhoneError();
                }
            }
            if ((dirtyFlags & 0x215L) != 0) {
                if (viewModelForm != null) {
                    // read viewModel.getForm().phone
                    viewModelFormPhone = viewModelForm.getPhone();
                }
            }
        }
        // isLoading is read only when submit is enabled, since the button state below is
        // submitEnabled and not loading.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModelForm != null) {
                // read viewModel.getForm().isLoading()
                ViewModelFormIsLoading = viewModelForm.isLoading();
            }
            // read !viewModel.getForm().isLoading()
            viewModelFormIsLoadingViewModelFormIsSubmitEnabled = !ViewModelFormIsLoading;
        }
        // Forces false when submitEnabled was not evaluated or is false: enabled and loading gives
        // false, enabled and idle gives true, disabled gives false.
        if ((dirtyFlags & 0x385L) == 0 || !ViewModelFormIsSubmitEnabled) {
            viewModelFormIsLoadingViewModelFormIsSubmitEnabled = false;
        }
        if ((dirtyFlags & 0x385L) != 0) {
            this.submitButton.setEnabled(viewModelFormIsLoadingViewModelFormIsSubmitEnabled);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.submitButton.setOnClickListener(clickListenerValue);
        }
        if ((dirtyFlags & 0x225L) != 0) {
            ViewUtils.setError(this.codeLayout, viewModelCodeError);
        }
        if ((dirtyFlags & 0x20dL) != 0) {
            ViewUtils.setError(this.phoneLayout, viewModelPhoneError);
        }
        if ((dirtyFlags & 0x215L) != 0) {
            // Pushes the form's phone into the phone field; the adapter leaves the view alone when
            // the text is equal, which keeps the two-way loop from repeating.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelFormPhone);
        }
        // Only on a full refresh are both fields given their after-text-changed watcher and
        // inverse listener.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, phoneInputandroidTextAttr, phoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, codeInputandroidTextAttr, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x245L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelFormCode);
        }
        if ((dirtyFlags & 0x305L) != 0) {
            // The progress bar shows only while the form reports loading, or is hidden when there
            // is no form.
            ViewUtils.setVisible(this.progressBar, ViewModelFormIsLoading);
        }
    }
    // callback impls
    public static class RegistrationCodeClickListener implements View.OnClickListener {
        private View.OnClickListener value;
        /**
         * Returns null for a null listener, so the button gets no listener rather than a wrapper
         * with nothing in it.
         */
        public RegistrationCodeClickListener setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reached only while this wrapper is on the button, which happens only when value is
            // non-null.
            this.value.onClick(arg0);
        }
    }
    @Override
    public final void onTextChanged(int sourceIndex, Editable text) {
        // Validation runs only when a view model is set; unknown indices are ignored.
        switch(sourceIndex) {
            case 1: {
                // localize variables for thread safety
                RegistrationCodeViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.validatePhone();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RegistrationCodeViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.validateCode();
                }
                break;
            }
        }
    }
}
