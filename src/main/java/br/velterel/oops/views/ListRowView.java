/*
 * LinearLayout that inflates item_list_row into itself and exposes the bound title TextView and
 * RecyclerView for callers to fill.
 */
package br.velterel.oops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.velterel.oops.R;

import butterknife.ButterKnife;

public class ListRowView extends LinearLayout {
    TextView title;

    RecyclerView recyclerView;

    public ListRowView(Context context) {
        this(context, null);
    }

    public ListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.item_list_row, this);
        // The fields stay null until this runs, and the getters return whatever bind assigned.
        ButterKnife.bind(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getTitle() {
        return title;
    }
}
