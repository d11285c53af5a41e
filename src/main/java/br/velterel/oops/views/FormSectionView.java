/*
 * Vertical LinearLayout that inflates form_section into itself and binds its title, fields
 * container and remove button through ButterKnife. It starts with the remove button hidden.
 * Callers reach the parts through the getters and show or hide the title and remove button with
 * the two setters.
 */
package br.velterel.oops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.velterel.oops.R;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

public class FormSectionView extends LinearLayout {
    LinearLayout fieldsContainer;

    TextView titleTextView;

    MaterialButton removeButton;

    public FormSectionView(Context context) {
        this(context, null);
    }

    public FormSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setPadding(0, dpToPx(8), 0, dpToPx(8));

        inflate(context, R.layout.form_section, this);
        ButterKnife.bind(this);

        // Runs after bind because removeButton is null until then.
        setRemovable(false);
    }

    private int dpToPx(final int dp) {
        // Fractional results are truncated, so 8 dp at density 1.33 gives 10 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    public LinearLayout getFieldsContainer() {
        return fieldsContainer;
    }

    public MaterialButton getRemoveButton() {
        return removeButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setRemovable(boolean yes) {
        removeButton.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    public void setTitleVisible(boolean yes) {
        titleTextView.setVisibility(yes ? View.VISIBLE : View.GONE);
    }
}
