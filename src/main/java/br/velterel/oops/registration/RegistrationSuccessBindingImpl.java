/*
 * Concrete binding that fills the success screen from plain variables. Each setter stores its
 * value, sets one dirty bit, notifies observers and requests a rebind; executeBindings takes and
 * clears the bits and updates only the views whose inputs changed: button listener and text,
 * image, and title. It observes no fields, so views change only through these setters.
 */
package br.velterel.oops.registration;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.velterel.oops.utils.ViewUtils;

import com.google.android.material.button.MaterialButton;

public class RegistrationSuccessBindingImpl extends RegistrationSuccessBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ScrollView mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    // variables
    private RegistrationSuccessClickListener mClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public RegistrationSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RegistrationSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[3]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so one pass after this refreshes all
            // four bindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Marks only the title bit, so the next pass updates the title text alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, so setters called during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // imageResId
        int imageResId = this.imageResId;
        // buttonText
        String buttonText = this.buttonText;
        // title
        String title = this.title;
        // clickListener
        View.OnClickListener clickListener = this.clickListener;
        RegistrationSuccessClickListener clickListenerValue = null;


        // 0x18 is clickListener or full refresh; the wrapper is created once and reused, and a
        // null listener leaves clickListenerValue null so the button's listener is cleared.
        if ((dirtyFlags & 0x18L) != 0 && clickListener != null) {
            if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                mClickListenerOnClickAndroidViewViewOnClickListener = new RegistrationSuccessClickListener();
            }
            clickListenerValue = mClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionButton.setOnClickListener(clickListenerValue);
        }
        // 0x12 is buttonText or full refresh, 0x11 imageResId or full refresh, 0x14 title or full
        // refresh.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewUtils.setImage(this.mboundView1, imageResId);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }
    // callback impls
    public static class RegistrationSuccessClickListener implements View.OnClickListener {
        private View.OnClickListener value;
        public RegistrationSuccessClickListener setValue(View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener so the button gets none.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reached only while this wrapper is on the button, which requires a non-null value.
            this.value.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): imageResId
        flag 1 (0x2L): buttonText
        flag 2 (0x4L): title
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
