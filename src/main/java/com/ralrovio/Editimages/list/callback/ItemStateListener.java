/*
 * Callback pair notified when an item becomes selected and when it is cleared.
 */
package com.ralrovio.Editimages.list.callback;

public interface ItemStateListener {

    void onItemSelected();

    void onItemCleared();
}
