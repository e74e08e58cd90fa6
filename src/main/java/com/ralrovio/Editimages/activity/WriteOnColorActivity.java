/*
 * Lets the user pick a background color from a grid and one of five aspect ratios, previewing both
 * in a rounded preview view. On done, openEditorWithColor paints a plain bitmap of that color at
 * the ratio's fixed size, caches it under "o" in BitmapCache and opens PhotoEditActivity with the
 * "isColorBack" extra. aspectIndex links the button chosen in onActionClicked to the bitmap size.
 * An interstitial ad is loaded in onCreate, and the done button goes through
 * WriteOnColorAdClickListener.
 */
package com.ralrovio.Editimages.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.color.ColorItem;
import com.ralrovio.Editimages.color.ColorListAdapter;
import com.ralrovio.Editimages.widgets.TypefaceTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class WriteOnColorActivity extends Activity {
	ArrayList<ColorItem> colors;
	LinearLayout screenColorShow;
	LinearLayout previewView;
	/**
	 * ARGB color used both to tint the preview and to fill the final bitmap.
	 */
	int selectedColor;
	/**
	 * Ranges from 0 to 4 in the order 1:1, 4:3, 3:4, 3:2, 16:9; its default of 0 means the square
	 * size until a button is pressed.
	 */
	int aspectIndex;
	ProgressDialog progressDialog;
	private LinearLayout asp1to1Button;
	private LinearLayout asp4to3Button;
	private LinearLayout asp3to4Button;
	private LinearLayout asp3to2Button;
	private LinearLayout asp16to9Button;
	private LinearLayout backButton;
	private LinearLayout doneButton;
	private TypefaceTextView aspectLabel;
	/**
	 * -1 means no aspect button is highlighted yet.
	 */
	private int selectedAspectId = -1;
	int viewSize = 0;
	int viewWidth = 0;
	InterstitialAd interstitialAd;
	 boolean adShown=false;

	/**
	 * Uses densityDpi / 160; at 320 dpi, 50 dp becomes 100 px.
	 */
	int dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().densityDpi;
		float px = (dp * (density / (float) DisplayMetrics.DENSITY_DEFAULT));
		return Math.round(px);
	}

	/**
	 * Turns each entry of the default_colors_m array into an unselected ColorItem; an entry that
	 * is not a color falls back to 0.
	 */
	private static ArrayList<ColorItem> loadDefaultColors(Context context) {
		TypedArray colorPicker = context.getResources()
				.obtainTypedArray(R.array.default_colors_m);

		ArrayList<ColorItem> colors = new ArrayList<ColorItem>();

		for (int i = 0; i < colorPicker.length(); i++) {
			colors.add(new ColorItem(colorPicker.getColor(i, 0), false));
		}

		return colors;
	}

	// the given id is ignored, selection always starts from the square aspect
	void selectInitialAspect(int id) {
		selectAspect(R.id.asp1to1);
	}

	/**
	 * Each case follows the same steps: return if that id is already highlighted, reset the
	 * previous button's background, then highlight the new one and record its id. Ids that are not
	 * aspect buttons change nothing.
	 */
	final void selectAspect(int res_id) {
		switch (res_id) {
			case R.id.asp1to1:
				if (selectedAspectId == res_id)
					return;
				// On the first selection the stored id is -1, so no view is found; the exception
				// is caught and ignored so that only the new button is highlighted.
				try {
					findViewById(selectedAspectId).setBackgroundResource(
							R.drawable.outter_aspect_rect_bg);
				} catch (Exception e) {
				}

				asp1to1Button
						.setBackgroundResource(R.drawable.outter_aspect_rect_bg_selected);
				selectedAspectId = res_id;
				break;
			case R.id.asp4to3:
				if (selectedAspectId == res_id)
					return;
				try {
					findViewById(selectedAspectId).setBackgroundResource(
							R.drawable.outter_aspect_rect_bg);
				} catch (Exception e) {
				}

				asp4to3Button
						.setBackgroundResource(R.drawable.outter_aspect_rect_bg_selected);
				selectedAspectId = res_id;
				break;
			case R.id.asp3to4:
				if (selectedAspectId == res_id)
					return;
				try {
					findViewById(selectedAspectId).setBackgroundResource(
							R.drawable.outter_aspect_rect_bg);
				} catch (Exception e) {
				}

				asp3to4Button
						.setBackgroundResource(R.drawable.outter_aspect_rect_bg_selected);
				selectedAspectId = res_id;
				break;
			case R.id.asp3to2:
				if (selectedAspectId == res_id)
					return;
				try {
					findViewById(selectedAspectId).setBackgroundResource(
							R.drawable.outter_aspect_rect_bg);
				} catch (Exception e) {
				}

				asp3to2Button
						.setBackgroundResource(R.drawable.outter_aspect_rect_bg_selected);
				selectedAspectId = res_id;
				break;
			case R.id.asp16to9:
				if (selectedAspectId == res_id)
					return;
				try {
					findViewById(selectedAspectId).setBackgroundResource(
							R.drawable.outter_aspect_rect_bg);
				} catch (Exception e) {
				}

				asp16to9Button
						.setBackgroundResource(R.drawable.outter_aspect_rect_bg_selected);
				selectedAspectId = res_id;
				break;
		}
	}

	void openEditorWithColor() {
		Rect rect;
		// Fixed pixel sizes per index; index 1 gives 666 x 500 (4:3) and index 3 gives 500 x 333
		// (3:2).
		switch (aspectIndex) {
			case 0:
				rect = new Rect(0, 0, 500, 500);
				break;
			case 1:
				rect = new Rect(0, 0, 666, 500);
				break;
			case 2:
				rect = new Rect(0, 0, 500, 666);
				break;
			case 3:
				rect = new Rect(0, 0, 500, 333);
				break;
			case 4:
				rect = new Rect(0, 0, 900, 506);
				break;
			default:
				rect = null;
				break;
		}
		Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(selectedColor);
		// The rectangle starts at 0,0 with the bitmap's own size, so the whole bitmap is filled
		// with the chosen color.
		canvas.drawRect(rect, paint);
		// Any earlier bitmap under "o" is removed before the new one is stored.
		BitmapCache.getInstance().removeBitmap("o");
		BitmapCache.getInstance().putBitmap("o", bitmap);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading2));
		progressDialog.setTitle(null);
		progressDialog.setCancelable(false);
		progressDialog.show();
		Intent intent = new Intent(this, PhotoEditActivity.class);
		intent.putExtra("isColorBack", "yes");
		startActivity(intent);
		// The activity finishes right after launching, so back from the editor skips this screen.
		finish();
	}

	final void setPreviewColor(int color) {
		GradientDrawable shape = new GradientDrawable();
		// A 3 dp corner radius converted to pixels for the current display.
		int x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				3.0f, getResources().getDisplayMetrics());
		shape.setCornerRadius(x);
		shape.setColor(color);
		previewView.setBackgroundDrawable(shape);
	}

	/**
	 * Highlights the button first, then resizes the preview. The ratio math uses integer division
	 * before Math.round, so a viewSize of 301 gives a 4:3 width of 301 * 4 / 3 = 401.
	 */
	public void onActionClicked(View view) {
		int id = view.getId();
		selectAspect(id);
		LinearLayout.LayoutParams param;
		switch (id) {
			case R.id.asp1to1:
				Log.d("ScreenRes",
						"displyHeightInDp px:" + viewSize + "  dp:"
								+ dpToPx(viewSize));
				param = new LinearLayout.LayoutParams(viewSize, viewSize);

				param.gravity = Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL;
				previewView.setLayoutParams(param);
				setPreviewColor(this.selectedColor);
				aspectLabel.setText("1:1");
				// Redraws the container so the resized preview shows at once.
				screenColorShow.invalidate();
				aspectIndex = 0;
				break;
			case R.id.asp4to3:
				param = new LinearLayout.LayoutParams(
						Math.round(viewSize * 4 / 3), viewSize);

				param.gravity = Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL;
				previewView.setLayoutParams(param);

				setPreviewColor(selectedColor);
				aspectLabel.setText("4:3");
				screenColorShow.invalidate();
				aspectIndex = 1;
				break;
			case R.id.asp3to4:
				param = new LinearLayout.LayoutParams(
						Math.round(viewSize * 3 / 4), viewSize);

				param.gravity = Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL;
				previewView.setLayoutParams(param);

				setPreviewColor(selectedColor);
				aspectLabel.setText("3:4");
				screenColorShow.invalidate();
				aspectIndex = 2;
				break;
			case R.id.asp3to2:
				param = new LinearLayout.LayoutParams(
						Math.round(viewSize * 3 / 2), viewSize);

				param.gravity = Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL;
				previewView.setLayoutParams(param);

				setPreviewColor(selectedColor);
				aspectLabel.setText("3:2");
				screenColorShow.invalidate();
				aspectIndex = 3;
				break;
			case R.id.asp16to9:
				// 16:9 is the one case based on viewWidth; a width of 720 gives a height of 720 *
				// 9 / 16 = 405.
				param = new LinearLayout.LayoutParams(viewWidth, Math.round(viewWidth * 9 / 16));

				param.gravity = Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL;
				previewView.setLayoutParams(param);

				setPreviewColor(selectedColor);
				aspectLabel.setText("16:9");
				screenColorShow.invalidate();
				aspectIndex = 4;
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_write_on_color_v2);
		asp1to1Button = ((LinearLayout) findViewById(R.id.asp1to1));
		asp4to3Button = ((LinearLayout) findViewById(R.id.asp4to3));
		asp3to4Button = ((LinearLayout) findViewById(R.id.asp3to4));
		asp3to2Button = ((LinearLayout) findViewById(R.id.asp3to2));
		asp16to9Button = ((LinearLayout) findViewById(R.id.asp16to9));

		backButton = ((LinearLayout) findViewById(R.id.back));
		doneButton = ((LinearLayout) findViewById(R.id.done));

		backButton.setOnClickListener(new WriteOnColorBackClickListener(this));

		doneButton.setOnClickListener(new WriteOnColorAdClickListener(this));


		aspectLabel = ((TypefaceTextView) findViewById(R.id.textShow));

		screenColorShow = (LinearLayout) findViewById(R.id.mScreenColorShow);
		previewView = (LinearLayout) findViewById(R.id.v);
		colors = new ArrayList<ColorItem>();
		colors = loadDefaultColors(this);

		GridView gridView = (GridView) findViewById(R.id.gridview_color);
		// The adapter draws the colors, and taps on the grid go to WriteOnColorItemClickListener.
		gridView.setAdapter(new ColorListAdapter(this, colors));
		gridView.setOnItemClickListener(new WriteOnColorItemClickListener(
				this));

		WriteOnColorAdListener adListener = new WriteOnColorAdListener(this);

		// The ad unit id comes from a string resource, and the built ad is kept in interstitialAd
		// for the done-button listener; its listener is attached after loading starts.
		InterstitialAd admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(getString(R.string.interstitial_full_screen_colors_layout));
		admob_interstitial.loadAd(new AdRequest.Builder().addTestDevice("6AEC08075B15C84B438B1C2F345C8B95").build());
		admob_interstitial.setAdListener(adListener);

		interstitialAd=admob_interstitial;

	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		// Logs the name of each view created while layouts are inflated.
		Log.d("ParmeterX", "onCreateView name : " + name);
		return super.onCreateView(name, context, attrs);
	}


	@Override
	protected void onDestroy() {

		super.onDestroy();
		if (progressDialog != null)
			progressDialog.dismiss();
	}


	@Override
	protected void onResume() {

		super.onResume();
		try {
			// A new layout listener is added on every resume, and any exception while adding it is
			// ignored.
			previewView.getViewTreeObserver().addOnGlobalLayoutListener(new WriteOnColorLayoutListener(this));
		}catch (Exception e){}
	}

	@Override
	protected void onStop() {
		// The loading dialog is cancelled before the activity stops.
		if ((progressDialog != null) && (progressDialog.isShowing()))
			progressDialog.cancel();

		super.onStop();
	}
}
