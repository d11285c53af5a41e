/*
 * Callback receiving the adapter position of a clicked list item.
 */
package br.velterel.oops.utils;

public interface ItemClickListener {

    void onItemClick(int position);

}
