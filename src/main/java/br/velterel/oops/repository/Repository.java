package br.velterel.oops.repository;

/**
 * Abstract representation of a repository. This repo can be used to save, update, delete,
 * retrieve entities from database(s).
 */
public interface Repository {

    /**
     * Check whether this repository is opened or not
     *
     * @return <code>true</code> if this repo is open, <code>false</code> otherwise.
     */
    boolean isOpen();

    /**
     * Completion hook for asynchronous repository operations; T is the result type, such as
     * Boolean for save operations.
     */
    interface Callback<T> {

        /**
         * Called when the operation has ended, passing a {@code T} result
         *
         * @param result The result of operation, if any
         */
        void accept(T result);
    }

}
