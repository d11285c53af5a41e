/*
 * Vertical LinearLayout that inflates the contact_form_section layout into itself and exposes its
 * sections container and add button. ButterKnife.bind fills those fields by id through the
 * generated ContactFormSectionView_ViewBinding.
 */
package br.velterel.oops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import br.velterel.oops.R;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

public class ContactFormSectionView extends LinearLayout {
    LinearLayout sectionsContainer;

    MaterialButton addButton;

    public ContactFormSectionView(Context context) {
        this(context, null);
    }

    public ContactFormSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactFormSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setPadding(0, dpToPx(8), 0, dpToPx(8));

        inflate(context, R.layout.contact_form_section, this);
        // Must follow inflate, since the bound views are looked up among the children just added.
        // getAddButton, getSectionsContainer and setCanAdd all depend on it.
        ButterKnife.bind(this);
    }

    private int dpToPx(final int dp) {
        // Converts density-independent pixels and truncates the result: 8 dp is 16 px at density
        // 2.0 and 12 px at density 1.5.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    public MaterialButton getAddButton() {
        return addButton;
    }

    public LinearLayout getSectionsContainer() {
        return sectionsContainer;
    }

    public void setCanAdd(boolean go) {
        addButton.setVisibility(go
                ? View.VISIBLE
                : View.GONE);
    }
}
