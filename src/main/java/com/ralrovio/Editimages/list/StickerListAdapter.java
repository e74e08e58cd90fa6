/*
 * Shows the editor's edit operations as a reorderable list and keeps it in step with UndoManager.
 * The constructor copies operations into the static items list in sortedIds order and registers
 * itself as UndoManager's position listener. From then on, onActionAdded and onActionRemoved
 * mirror the editor's changes. Drags and dismisses from the item-move callback go the other way:
 * they change items and report to the static StickerListListener. The row listeners created in
 * onCreateViewHolder read items and listener directly, so setListener must be called before any
 * row is tapped, dragged or dismissed.
 */
package com.ralrovio.Editimages.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.PositionListener;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.PathOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.list.callback.ItemMoveCallback;
import com.ralrovio.Editimages.list.callback.StartDragListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for the list itself. Implements {@link PositionListener} to receive updates on the
 * action list from the editor.
 */
public final class StickerListAdapter extends RecyclerView.Adapter implements PositionListener, ItemMoveCallback {
    /**
     * Static, so each new adapter clears and refills the one list that the row holders and click
     * listeners index by adapter position; index i here is row i on screen.
     */
    public static List<EditOperation> items = new ArrayList<>();
    public final StartDragListener dragListener;
    /**
     * Suppresses events that would otherwise trigger the removal animation.
     * (e.g. if the item was already removed in onItemDismiss)
     */
    private boolean suppressRemove = false;

    /**
     * Package-visible for StickerClickListener, which paints the tapped row with it;
     * onBindViewHolder paints rows with normalColor, so a rebind clears the highlight.
     */
    final int highlightColor = Color.parseColor("#222222");
    private int normalColor = Color.parseColor("#646D7E");
    /**
     * Static and set only through setListener; every call site dereferences it without a null
     * check.
     */
    static StickerListListener listener;

    private Context context;
    RecyclerView recyclerView;
    /**
     * Adapter position of the highlighted row, or NO_POSITION (-1) before any tap;
     * StickerClickListener refreshes the old row only when this is 0 or more.
     */
    int selectedPosition = RecyclerView.NO_POSITION;


    public StickerListAdapter(Context context, StartDragListener dragListener, RecyclerView recyclerView) {
        this.context = context;
        this.dragListener = dragListener;


        // Clearing first drops rows left by an earlier adapter, so the list holds one entry per id
        // in sortedIds, in the same order.
        items.clear();
        Log.d("gasdfg", "No No ");
        Log.d("finalTag", "adding list to left list---------mItems:" + items.size() + "--------------->");
        for (int i = 0; i < UndoManager.getInstance().sortedIds.size(); i++) {
            Log.d("finalTag", "---: i:" + i+ ") " +String.valueOf(UndoManager.getInstance().sortedIds.get(i)));
             items.add(UndoManager.getInstance().getAction(UndoManager.getInstance().sortedIds.get(i)));

        }

        // Registered after the list is filled, so no add or remove reaches this adapter before the
        // rows exist.
        UndoManager.getInstance().setPositionListener(this);

        this.recyclerView = recyclerView;
    }

    /**
     * Scales dp by densityDpi over the 160-dpi baseline and rounds, e.g. 20 dp at 480 dpi gives 20
     * * 3 = 60 px.
     */
    private int dpToPx(float dp) {
        float densityDpi = (float)this.context.getResources().getDisplayMetrics().densityDpi;
        return Math.round(dp * (densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT));
    }

    public static void setListener(StickerListListener lsn) {
        listener = lsn;
    }


    @Override
    public void onItemDismiss(int position) {

        try {
            // Set before the removal is reported, so the next onActionRemoved skips its own search
            // and this row is not removed twice.
            suppressRemove = true;
            // The listener gets the item while it is still in the list; the list then changes
            // before notifyItemRemoved, because RecyclerView needs its data updated before it is
            // told.
            listener.onItemRemoved(items.get(position));
            items.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A swap equals a move only for neighbouring positions, e.g. 1 and 2 on [A, B, C] give [A,
        // C, B].
        Collections.swap(items,fromPosition,toPosition);

        notifyItemMoved(fromPosition, toPosition);
        // The listener receives the whole list after each step; returning true accepts the move.
        listener.onItemsReordered(items);

        return true;
    }

    @Override
    public void onActionAdded(EditOperation action) {
        // New operations go to the top of both items and sortedIds, so the two keep the same order
        // and the constructor's rebuild reproduces this list.
        items.add(0, action);
        UndoManager.getInstance().sortedIds.add(0 , action.getId());

        for(int i=0; i<UndoManager.getInstance().sortedIds.size(); i++) {
            Log.d("SortedID", "i "+ i +"  " + String.valueOf(UndoManager.getInstance().sortedIds.get(i)));

        }

        notifyItemInserted(0);
        // Scrolls to the new top row so the added entry is visible.
        recyclerView.smoothScrollToPosition(0);

    }

    @Override
    public void onActionRemoved(EditOperation action) {
        // Runs only for removals that did not start in onItemDismiss; rows are matched by
        // operation id, not by object.
        if (!suppressRemove) {
            for(int i=0; i<items.size(); i++) {
                if(action.getId() == items.get(i).getId()) {
                    items.remove(i);
                    notifyItemRemoved(i);

                }

            }

        }

        // Reset on every call, so one onItemDismiss suppresses exactly one following
        // onActionRemoved.
        suppressRemove = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ListItemViewHolder mHolder = (ListItemViewHolder) holder;

        Log.d("GTGTHGH", "onBindViewHolder : ");
                // Null entries bind nothing. Otherwise the operation type decides what is shown: a
                // brush icon for a path, the content for a text operation, and a thumbnail for
                // anything else, which is cast to StickerOperation.
                if (items.get(position) != null) {
                    if (items.get(position) instanceof PathOperation) {
                        mHolder.textView.setVisibility(View.GONE);
                        mHolder.typeImage.setVisibility(View.VISIBLE);
                        mHolder.typeImage.setImageResource(R.drawable.ic_brush);
                    } else if (items.get(position) instanceof TextOperation) {
                        mHolder.typeImage.setVisibility(View.GONE);
                        mHolder.textView.setVisibility(View.VISIBLE);

                        mHolder.textView.setText(((TextOperation) items.get(position)).getContent());
                    } else {
                        mHolder.textView.setVisibility(View.GONE);
                        mHolder.typeImage.setVisibility(View.VISIBLE);

                        String stickerPath = ((StickerOperation)items.get(position)).getImagePath();
                        Log.d("yesMand", "stickerPath:" + stickerPath);

                        // Paths containing /low name bundled assets and are read through the
                        // AssetManager; any other path is a file, decoded and cut to a 20 dp
                        // square.
                        if (stickerPath.indexOf("/low") != -1) {
                            try {
                                InputStream in = context.getAssets().open(stickerPath);
                                Bitmap stickerBitmap = BitmapFactory.decodeStream(in);
                                in.close();
                                mHolder.typeImage.setImageBitmap(stickerBitmap);
                            } catch (IOException e) {
                                e.printStackTrace();

                                // A missing or unreadable asset falls back to the add-image
                                // placeholder.
                                mHolder.typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_image));
                            }
                        } else {
                            Bitmap stickerBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(stickerPath), dpToPx(20.0f), dpToPx(20.0f));
                            mHolder.typeImage.setImageBitmap(stickerBitmap);

                        }

                        // This exact path string always shows the placeholder, overriding any
                        // thumbnail set above.
                        if (stickerPath.equals("FROM MOON")) {
                            mHolder.typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_image));
                        }
                    }


                    // Lock, hide and background are set from the model on every bind, so a
                    // recycled view never keeps another row's state or highlight.
                    mHolder.lockButton.setSelected(items.get(position).isLocked());
                    mHolder.hideButton.setSelected(items.get(position).isHidden());

                    mHolder.itemBackground.setBackgroundColor(normalColor);
               }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("GTGTHGH", "onCreateViewHolder : ");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.one_item_list, parent, false);


        final ListItemViewHolder viewHolder = new ListItemViewHolder(view);
        final FrameLayout itemBackground = (FrameLayout) view.findViewById(R.id.itemBg);

        // Listeners are attached once per created view and look up the position when they fire, so
        // they stay correct after the view is recycled or moved.
        view.setOnClickListener(new StickerClickListener(StickerListAdapter.this, itemBackground));
        // Touching the drag handle starts a drag for this holder.
        viewHolder.handle.setOnTouchListener(new StickerTouchListener(StickerListAdapter.this, viewHolder));


        viewHolder.removeButtonContainer.setOnClickListener(new DeleteClickListener( StickerListAdapter.this,viewHolder));




        Log.d("GTGTHGH", "imageBath mItems.size:" + items.size());

        return viewHolder;
    }

}
