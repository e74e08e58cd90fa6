/*
 * Shows a grid of shapes whose adapter and click listener each get the dialog itself. onCreate
 * inflates the layout, binds the grid and attaches both to it. onStart sizes the window to its
 * content on a white background, makes the content's own background partly see-through, and gives
 * the title view, where one exists, white text on black.
 */
package com.ralrovio.Editimages.dialog;

import java.util.ArrayList;
import java.util.List;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.util.AppUtils;

public class ShapesDialog extends Dialog implements DialogInterface.OnDismissListener {
  @BindView(R.id.grid_view)
  GridView mShapesGrid;
  /**
   * Starts as an empty list.
   */
  List<String> shapesPath = new ArrayList<>();

  protected ShapesDialog(Context context) {
    super(context);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shapes_layout);
    ButterKnife.bind(this);
    // The listener and adapter are set once here and stay in place across later onStart calls.
    this.mShapesGrid.setOnItemClickListener(new ShapesItemClickListener(this));
    this.mShapesGrid.setAdapter(new ShapesAdapter(this, (byte) 0));
  }
  
  @Override
  public void onDismiss(DialogInterface dialogInterface) {}
  
  @Override
  protected void onStart() {
    super.onStart();
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    Window window = getWindow();
    if (window == null) {
      return;
    }
    AppUtils.getScreenWidth(getContext());
    params.copyFrom(window.getAttributes());
    // WRAP_CONTENT both ways sizes the dialog to the grid.
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
    // Alpha 100 of 255 leaves the content background partly see-through over the white window set
    // next; the content view must have a background.
    findViewById(R.id.content).getBackground().setAlpha(100);
    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    window.setTitleColor(Color.WHITE);
    // The title view is absent when there is no title, hence the null check.
    TextView titleView = (TextView) window.getDecorView().findViewById(android.R.id.title);
    if (titleView != null) {
      titleView.setTextColor(Color.WHITE);
      // The bottom padding is set to the top padding, so the title text sits evenly between them.
      titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingTop());
      titleView.setBackgroundColor(Color.BLACK);
    }
  }
}
