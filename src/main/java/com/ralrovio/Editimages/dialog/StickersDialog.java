/*
 * Shows a titled grid of stickers sized from screen dimensions given by the caller and reports a
 * pick through OnStickerSelectedListener. The constructor copies the sticker names and keeps the
 * asset manager; onCreate sets the title. onStart sizes the window with portrait or landscape
 * margins and only then attaches the grid's adapter and click listener, so the grid stays empty
 * until the dialog starts.
 */
package com.ralrovio.Editimages.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

public class StickersDialog extends Dialog implements DialogInterface.OnDismissListener {
  AssetManager assets;
  OnStickerSelectedListener callback;
  @BindView(R.id.grid_view)
  GridView mStickersGrid;
  List<String> stickers;
  private int height = 0;
  private TypefaceTextView titleView;
  private String title;
  private int width = 0;
  
  /**
   * width and height are what the caller passes as the screen size in pixels; onStart subtracts
   * margins from them.
   */
  public StickersDialog(Context context, List<String> stickerList, String title, OnStickerSelectedListener callback, int width, int height) {
    super(context);
    this.callback = callback;
    this.height = height;
    this.width = width;
    this.assets = context.getAssets();
    // The names are copied into a new list, so later changes to the caller's list don't reach the
    // grid; a null list leaves it empty.
    this.stickers = new ArrayList();
    if (stickerList != null) {
      this.stickers.addAll(stickerList);
    }
    setOnDismissListener(this);
    this.title = title;
  }
  
  /**
   * Converts dp with density over 160 and rounds; at 320 dpi, 16 dp gives 32 px and 100 dp gives
   * 200 px.
   */
  private int dpToPx(float dp) {
    float densityDpi = getContext().getResources().getDisplayMetrics().densityDpi;
    return Math.round(dp * (densityDpi / 160.0F));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.stickers_layout);
    ButterKnife.bind(this);
    this.titleView = ((TypefaceTextView) findViewById(R.id.stickers_title));
    // When the layout has no title view, the title is not shown.
    if (this.titleView != null) {
      this.titleView.setText(this.title);
    }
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
    params.copyFrom(window.getAttributes());
    // Portrait and landscape use different margins around the dialog
    if (this.height >= this.width) {
      // A square size counts as portrait; for 1080 by 1920 at 480 dpi this gives 1080-48=1032 by
      // 1920-300=1620.
      params.width = (this.width - dpToPx(16.0F));
      params.height = (this.height - dpToPx(100.0F));
      window.setAttributes(params);
      // The adapter and listener are set on every start, so each onStart gives the grid a new
      // adapter.
      this.mStickersGrid.setOnItemClickListener(new StickersItemClickListener(this));
      this.mStickersGrid.setAdapter(new StickersAdapter(this, (byte) 0));
      return;
    }
    // Landscape, for 1920 by 1080 at 480 dpi, gives 1920-180=1740 by 1080-30=1050.
    params.width = (this.width - dpToPx(60.0F));
    params.height = (this.height - dpToPx(10.0F));
    window.setAttributes(params);
    this.mStickersGrid.setOnItemClickListener(new StickersItemClickListener(this));
    this.mStickersGrid.setAdapter(new StickersAdapter(this, (byte) 0));
  }
}
