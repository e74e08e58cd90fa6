package com.ralrovio.Editimages.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Forwards a tapped row's operation to the listener and moves the highlight to it.
 */
final class StickerClickListener implements View.OnClickListener {

    private StickerListAdapter adapter;
    private FrameLayout background;

    StickerClickListener(StickerListAdapter adapter, FrameLayout background) {
        this.adapter = adapter;
        this.background = background;
    }

    @Override
    public final void onClick(View v) {
        // A row that is being removed has no adapter position (-1); its taps are ignored.
        int position = adapter.recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        StickerListAdapter.listener.onItemAdded(adapter.items.get(position));

        // Rebinding the previous row restores its normal color, since onBindViewHolder always
        // resets the background.
        if(adapter.selectedPosition >= 0) {
            adapter.notifyItemChanged(adapter.selectedPosition);
        }

        // Updating old as well as new positions
        background.setBackgroundColor(adapter.highlightColor);
        adapter.selectedPosition = position;

    }
}
