/*
 * Fragment that shows a horizontal strip of swatches read from the default_colors_m array
 * resource. onCreate builds the ColorItem list and its adapter once. onCreateView inflates the
 * layout and attaches the adapter and a touch listener. A tap travels from
 * RecyclerItemTouchListener to PickerItemClickListener, which reads colors and calls
 * colorListener, so setColorListener must be called before the first tap arrives.
 */
package com.ralrovio.Editimages.color;

import android.content.res.TypedArray;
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

public class MyColorPicker extends Fragment {
    ArrayList<ColorItem> colors = new ArrayList<>();
    OnColorSelectedListener colorListener;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ColorRecyclerAdapter adapter;
    public final void setColorListener(OnColorSelectedListener onColorSelectedListener) {
        this.colorListener = onColorSelectedListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TypedArray obtainTypedArray = getContext().getResources().obtainTypedArray(R.array.default_colors_m);
        ArrayList arrayList = new ArrayList();
        Log.d("Colors", "L:" + obtainTypedArray.length());
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            // Entries that are not colors fall back to 0 through the getColor default argument.
            arrayList.add(new ColorItem(obtainTypedArray.getColor(i, 0), false));
            Log.d("Colors", i + ":" + ((ColorItem) arrayList.get(i)).getColor());
        }
        // The adapter is made here rather than in onCreateView, so a recreated view reuses the
        // same adapter and list.
        this.colors = arrayList;
        this.adapter = new ColorRecyclerAdapter(getContext(), this.colors);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_colors_picker, viewGroup, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewColors);
        // The click listener reads colors and colorListener through this fragment at tap time; it
        // does not copy them.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new PickerItemClickListener(this)));

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }
}
