/*
 * Shows a full-width grid of preset colors loaded from a resource array and passes a tapped color
 * to a ColorPickerListener. onCreate builds the colors list, and a ColorItemClickListener reads
 * that list by position. The dialog stays open after a pick, and only the confirm and cancel
 * controls dismiss it.
 */
package com.ralrovio.Editimages.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.color.ColorItem;
import com.ralrovio.Editimages.color.ColorListAdapter;

import java.util.ArrayList;

public final class ColorPickerDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
  ArrayList<ColorItem> colors;
  ColorPickerListener listener;
  
  public ColorPickerDialog(Context context, ColorPickerListener listener) {
    super(context);
    this.listener = listener;
    setOnDismissListener(this);
  }
  
  /**
   * Reads each entry of the color array in order as an unselected ColorItem; an entry that is not
   * a color comes back as 0.
   */
  private static ArrayList<ColorItem> loadDefaultColors(Context context) {
    TypedArray colorArray = context.getResources().obtainTypedArray(R.array.default_colors_m);
    ArrayList colorList = new ArrayList();
    int i = 0;
    while (i < colorArray.length()) {
      int color = colorArray.getColor(i, 0);
      colorList.add(new ColorItem(color, false));
      i += 1;
    }
    // The TypedArray is recycled only after every entry has been read, because it must not be used
    // after recycle.
    colorArray.recycle();
    return colorList;
  }
  
  @Override
  public final void onClick(View view) {
    // Confirm and cancel both just dismiss; the chosen color has already gone out through the item
    // click listener.
    if ((view.getId() == R.id.icon_confirm) || (view.getId() == R.id.cancel_btn)) {
      dismiss();
    }
    view.getId();
  }
  
  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.all_color_layout);
    ButterKnife.bind(this);
    this.colors = new ArrayList();
    // colors must be filled before the adapter and click listener are made, because both use it by
    // position.
    this.colors = loadDefaultColors(getContext());
    GridView colorGrid = (GridView) findViewById(R.id.gridview_color);
    colorGrid.setAdapter(new ColorListAdapter(getContext(), this.colors));
    colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
  }
  
  @Override
  public final void onDismiss(DialogInterface dialogInterface) {}
  
  @Override
  protected final void onStart() {
    super.onStart();
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    Window window = getWindow();
    // getWindow() can be null, and then the default window size is kept.
    if (window == null) {
      return;
    }
    // Copying the current attributes first means only width and height change.
    params.copyFrom(window.getAttributes());
    // Full width and wrap-content height keep the palette spanning the screen.
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }
}
