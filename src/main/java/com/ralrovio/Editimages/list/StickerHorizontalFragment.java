/*
 * Shows sticker bitmaps in a horizontal RecyclerView and reports touches through a
 * RecyclerTouchListener wrapping a StickerSelectListener built around this fragment. onCreateView
 * sets up the view. showStickers then swaps in a new BitmapListAdapter over the given bitmaps and
 * stores the matching paths in the package-visible paths field, next to listener.
 */
package com.ralrovio.Editimages.list;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovio.Editimages.R;

import java.util.ArrayList;

public class StickerHorizontalFragment extends Fragment {

    BitmapPathCallback listener;

    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    ArrayList<String> paths = new ArrayList<>();
    private BitmapListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public final void setListener(BitmapPathCallback listener) {
        this.listener = listener;
    }

    /**
     * Must run after onCreateView, because it uses recyclerView; bitmaps and paths are stored side
     * by side, position for position, as given.
     */
    public final void showStickers(ArrayList<Bitmap> stickerBitmaps, ArrayList<String> stickerPaths) {
        Log.d("YesWeFucked", "loadStickers:::");
        bitmaps = stickerBitmaps;
        adapter = new BitmapListAdapter(getContext(),bitmaps);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        paths = stickerPaths;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stickers_horizontal, container, false);
        // Touches are handled by the item touch listener on the RecyclerView rather than by click
        // listeners on the rows.
        recyclerView = view.findViewById(R.id.recyclerViewStickerHorizontal);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new StickerSelectListener(this)));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Until showStickers has run, adapter is null and the list starts empty; a recreated view
        // gets back the last adapter set.
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
