/*
 * Forwards each after-text-changed event from data binding to a shared callback, tagged with the
 * position fixed at construction, so one callback can tell which of several fields changed.
 */
package br.velterel.oops.binding.text;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IndexedTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    final TextChangedCallback listener;
    final int position;

    public IndexedTextWatcher(TextChangedCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.listener.onTextChanged(this.position, s);
    }

    public interface TextChangedCallback {
        void onTextChanged(int index, Editable editable);
    }
}
