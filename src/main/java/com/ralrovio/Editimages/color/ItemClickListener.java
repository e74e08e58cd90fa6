/*
 * Callback that receives the adapter position of a tapped RecyclerView item.
 */
package com.ralrovio.Editimages.color;

public interface ItemClickListener {
    void onItemClick(int position);
}
