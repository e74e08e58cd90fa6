/*
 * Holds the views of one row in the edit-operation list and handles its hide and lock toggles. A
 * click on either container flips the matching button's selected state. It then reports the new
 * state, with the operation at the holder's current adapter position in StickerListAdapter.items,
 * to the static StickerListAdapter.listener. The item-state callbacks recolor the whole row while
 * it is selected or cleared. StickerListAdapter binds the other views and sets lock and hide from
 * the model on each bind.
 */
package com.ralrovio.Editimages.list;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.list.callback.ItemStateListener;
import com.ralrovio.Editimages.widgets.TypefaceTextView;

public final class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,ItemStateListener {
    public final TypefaceTextView textView;
    public final ImageView typeImage;
    public final LinearLayout handle;
    public final ImageView hideButton;
    private LinearLayout hideButtonContainer;
    public final ImageView lockButton;
    private LinearLayout lockButtonContainer;
    public final LinearLayout removeButtonContainer;
    public final FrameLayout itemBackground;


    public ListItemViewHolder(View itemView) {
        super(itemView);

        itemBackground = (FrameLayout) itemView.findViewById(R.id.itemBg);
        this.textView = (TypefaceTextView) itemView.findViewById(R.id.textType);
        this.typeImage = (ImageView) itemView.findViewById(R.id.imgType);
        ImageView showButton = (ImageView) itemView.findViewById(R.id.imgShow);
        this.handle = (LinearLayout) itemView.findViewById(R.id.handle);

        this.hideButtonContainer = (LinearLayout) itemView.findViewById(R.id.hide_view_btn_c);
        this.hideButton = (ImageView) itemView.findViewById(R.id.hide_view_btn);


        this.lockButtonContainer = (LinearLayout) itemView.findViewById(R.id.lock_view_btn_c);
        this.lockButton = (ImageView) itemView.findViewById(R.id.lock_view_btn);

        this.removeButtonContainer = (LinearLayout) itemView.findViewById(R.id.remove_view_btn_c);

        // Only the hide and lock containers use this holder as their listener; the row, the remove
        // button and the drag handle get theirs from StickerListAdapter.onCreateViewHolder.
        this.hideButtonContainer.setOnClickListener(this);
        this.lockButtonContainer.setOnClickListener(this);

    }

    /*Item is selected.*/
    @Override
    public void onItemSelected() {
        // Colors the row view itself, not the itemBackground frame that the adapter and
        // StickerClickListener paint.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    /*Item is deselected.*/
    @Override
    public void onItemCleared() {
        itemView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        // A row that is being removed has no adapter position (-1); its taps are ignored.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Containers are matched by view id, so only the two registered in the constructor do
        // anything here.
        switch (v.getId()) {
            case R.id.hide_view_btn_c :{

                // Flips the state first so the listener receives the new value, e.g. a button that
                // was not selected reports hidden = true.
                if(hideButton.isSelected()) {
                    hideButton.setSelected(false);
                } else {
                    hideButton.setSelected(true);
                }

                // Reads the row by current adapter position.
                StickerListAdapter.listener.onItemHiddenChanged(StickerListAdapter.items.get(getAdapterPosition()), hideButton.isSelected());

                break;
            }
            case R.id.lock_view_btn_c :{
                if(lockButton.isSelected()) {
                    lockButton.setSelected(false);
                } else {
                    lockButton.setSelected(true);
                }

                // As in the hide case, the position is read at click time, so after a drag the
                // toggle applies to the row now shown in this holder.
                StickerListAdapter.listener.onItemLockChanged(StickerListAdapter.items.get(getAdapterPosition()), lockButton.isSelected());

                break;
            }

        }

    }

}
