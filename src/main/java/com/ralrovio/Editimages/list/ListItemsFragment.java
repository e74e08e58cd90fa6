/*
 * Shows the editor's items in a vertical RecyclerView that the user can reorder by dragging, and
 * keeps that list in step with sticker changes. The view is a bare RecyclerView created in code.
 * onViewCreated attaches a StickerListAdapter, a linear layout manager and an ItemTouchHelper
 * driven by ItemTouchCallback. The item data lives in the static StickerListAdapter.items list, so
 * every adapter instance shares it and it outlives this fragment. clearAll and onItemChanged edit
 * that list directly and then notify the adapter.
 */
package com.ralrovio.Editimages.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.activity.ItemSelectionListener;
import com.ralrovio.Editimages.list.callback.ItemTouchCallback;
import com.ralrovio.Editimages.list.callback.StartDragListener;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

public class ListItemsFragment extends Fragment implements ItemSelectionListener , StartDragListener {

    private StickerListAdapter adapter;
    private RecyclerView recyclerView;
    private ItemTouchHelper touchHelper;

    /**
     * Needs onViewCreated to have run, because adapter and recyclerView are only set there.
     */
    public void clearAll() {

        Log.d("DeleteAllTest", " size:" + StickerListAdapter.items.size());
        StickerListAdapter.items.clear();
        Log.d("DeleteAllTest", "  StickerListAdapter.items:" + StickerListAdapter.items.size());

        adapter.notifyDataSetChanged();
        // Besides the data notification, the rows already laid out are removed from the layout
        // manager right away.
        recyclerView.getLayoutManager().removeAllViews();
        recyclerView.invalidate();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        touchHelper.startDrag(holder);
    }

    @Override
    public void onItemChanged(StickerView stickerView ,boolean flipped) {
        int id = stickerView.getId();
        // Items are matched by the sticker view's id; only the first match is updated and
        // notified, and an id with no match changes nothing.
        for(int i = 0; i < StickerListAdapter.items.size() ; i++){
            if(StickerListAdapter.items.get(i).getId() == id){
                // A flip marks the item locked; any other change treats the item as a
                // TextOperation and the view as a TextSticker and copies the text across.
                if(flipped){
                    StickerListAdapter.items.get(i).setLocked(true);
                }else{
                    ((TextOperation)StickerListAdapter.items.get(i)).setContent(((TextSticker)stickerView).getText());
                }
                Log.d("AdpaterList","yes found :"+i);
                adapter.notifyItemChanged(i);
                return;
            }
        }

}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the container's context, so this needs a non-null container.
        return new RecyclerView(container.getContext());

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("DeleteAllTest","OnResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("DeleteAllTest", "onViewCreated");

        recyclerView = (RecyclerView) view;

        adapter = new StickerListAdapter(getActivity(), this ,recyclerView);

        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

}
