/*
 * Holds one row of a list screen: an int id, an optional title and the PresenterListAdapter that
 * supplies its items. The two-argument constructor leaves the title null.
 */
package br.velterel.oops.model.ui;

import br.velterel.oops.adapters.PresenterListAdapter;

import java.util.Objects;

public class ListRow<T> {
    /**
     * Row ids. equals and hashCode use only the id, so two rows built with the same constant match
     * whatever their title or adapter.
     */
    public static final int ADVERTS = 1;
    public static final int MOST_WATCHED = 2;
    public static final int NOW_TRENDING = 3;
    public static final int TODAY_IN_PRIME_TIME = 4;

    private final int id;
    private final String title;
    private final PresenterListAdapter<T> adapter;

    public ListRow(int id, PresenterListAdapter<T> adapter) {
        this(id, null, adapter);
    }

    public ListRow(int id, String title, PresenterListAdapter<T> adapter) {
        this.id = id;
        this.title = title;
        this.adapter = adapter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a ListRow. The
        // type argument is not checked.
        if (o == null || ListRow.class != o.getClass()) return false;
        ListRow<?> listRow = (ListRow<?>) o;
        return id == listRow.id;
    }

    public PresenterListAdapter<T> getAdapter() {
        return adapter;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {

        return Objects.hash(id);
    }
}
