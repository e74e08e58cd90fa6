/*
 * Callback for moving a list item between positions or dismissing one.
 */
package com.ralrovio.Editimages.list.callback;

public interface ItemMoveCallback {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
