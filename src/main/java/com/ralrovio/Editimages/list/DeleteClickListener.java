package com.ralrovio.Editimages.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Asks the listener to delete the row's operation; the list itself changes only once the removal
 * is reported back.
 */
final class DeleteClickListener implements View.OnClickListener {

    private ListItemViewHolder holder;

    DeleteClickListener( StickerListAdapter adapter, ListItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // getAdapterPosition() is NO_POSITION (-1) while the row is being removed; the tap is then
        // ignored.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            StickerListAdapter.listener.onItemRemoved(StickerListAdapter.items.get(position));
        }
    }
}
