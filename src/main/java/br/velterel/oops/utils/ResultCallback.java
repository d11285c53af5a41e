/*
 * Single-method callback delivering one result of type O.
 */
package br.velterel.oops.utils;

public interface ResultCallback<O> {

    void onResult(O o);

}
