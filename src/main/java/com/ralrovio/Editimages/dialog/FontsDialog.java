/*
 * Dialog that lists fonts for Arabic or English preview text. Font lists are kept in the static
 * fontsByType map keyed by FontLanguage, so dialogs share them, and the constructor seeds the AR
 * entry from PhotoEditActivity.arabicFonts. onCreate finds the list and label views and calls
 * refreshFonts. When the current type has no fonts, refreshFonts starts a FontLoadTask; otherwise
 * it updates the preview text and builds the FontAdapter through setupFontList. Dismissing or
 * stopping the dialog closes the progress dialog and cancels a running load.
 */
package com.ralrovio.Editimages.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.activity.PhotoEditActivity;
import com.ralrovio.Editimages.action.TextFont;
import com.ralrovio.Editimages.widgets.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontsDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    TypefaceTextView arabicText;
    TypefaceTextView englishText;
    String arabicPreview = "";
    String englishPreview = "";
    List<TextFont> fonts = new ArrayList();
    int tabIndex = 0;
    FontSelectListener listener;
    FontLanguage fontType;
    @BindView(R.id.ar_tab)
    LinearLayout mArabicTab;
    @BindView(R.id.en_tab)
    LinearLayout mEnglishTab;
    /**
     * Because this map is static, every FontsDialog reads and writes the same lists, and getFonts
     * hands out the stored list itself.
     */
    static Map<FontLanguage, List<TextFont>> fontsByType = new HashMap();
    private ListView fontListView;
    private AdapterView.OnItemClickListener itemClickListener = new FontItemClickListener(this);
    private int screenHeight = 0;
    private int screenWidth = 0;
    private Context context;
    private FontLoadTask loadTask;
    ProgressDialog progressDialog;

    public FontsDialog(Context context, FontSelectListener fontSelectListener, String previewTextAr, String previewTextEn, int screenWidth, int screenHeight) {
        super(context);

        this.context=context;
        this.arabicPreview = previewTextAr;
        this.englishPreview = previewTextEn;
        Log.d("updatedFonts", "textPreview_AR:" + previewTextAr + "  textPreview_EN:" + previewTextEn);
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.listener = fontSelectListener;
        if (this.fonts != null && this.fonts.size() > 0) {
            Log.d("fontssss", "mFonts!=null ---> mFonts.size:" + this.fonts.size() + "   mFonts(0):" + this.fonts.get(0));
        }
        // fonts is emptied and refilled, and this same list object is then stored under AR, so
        // later preview updates change it in place.
        this.fonts.clear();
        // An empty PhotoEditActivity.arabicFonts is loaded later by refreshFonts.
        this.fonts.addAll(PhotoEditActivity.arabicFonts);
        if (this.fonts.size() > 0) {
            Log.d("fontssss", "mFonts!=null ---> mFonts.size:" + this.fonts.size() + "   mFonts(0):" + this.fonts.get(0));
        }
        this.fontType = FontLanguage.AR;
        if (this.fontType != null) {
            // remove then put replaces any AR list that an earlier dialog stored.
            fontsByType.remove(this.fontType);
            fontsByType.put(this.fontType, this.fonts);
        }

        setOnDismissListener(this);
    }

    /**
     * Scales dp by densityDpi/160 and rounds; 16dp at 480dpi is 48px.
     */
    private int dpToPx(float dp) {
        return Math.round((((float) getContext().getResources().getDisplayMetrics().densityDpi) / 160.0f) * dp);
    }

    /**
     * Sets text as the preview on each font in order and stops at the first font whose text
     * already equals it. For texts [a, a, b] and text b, the first two become b and the loop stops
     * at the third. A list for type must already exist in fontsByType.
     */
    private static void applyTextToFonts(String text, FontLanguage type) {
        for (int i = 0; i < fontsByType.get(type).size(); i++) {
            if (fontsByType.get(type).get(i).getText().equals(text)) {
                break;
            } else {
                fontsByType.get(type).get(i).setText(text);
            }
        }
    }

    /**
     * Returns null when no list is stored for type; otherwise it refreshes the preview text on
     * that list and returns the shared list object.
     */
    public static List<TextFont> getFonts(FontLanguage type, String textPreview) {
        Log.d("fontssss", "type font:"+type.toString());
        if (fontsByType.get(type) == null) {
            return null;
        }
        if(type!=null){
            applyTextToFonts(textPreview, type);
        }

        if(type==null) {
            return null;
        }
        else {
            return fontsByType.get(type);
        }
    }

    /**
     * Walks the string by code point, so surrogate pairs are read whole, and returns true at the
     * first code point in the Unicode ARABIC block. Other Arabic-related blocks are not checked,
     * and an empty string gives false.
     */
    public static boolean containsArabic(String text) {
        boolean hasArabic = false;
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
            if (block != null && block == Character.UnicodeBlock.ARABIC) {
                hasArabic = true;
                break;
            }
            i += Character.charCount(codePoint);
        }
        return hasArabic;
    }

    /**
     * Only the ASCII letters a–z (97–122) and A–Z (65–90) count, so accented Latin letters give
     * false, as does an empty string.
     */
    public static boolean containsLatin(String text) {
        boolean hasLatin = false;
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if ((codePoint >= 97 && codePoint <= 122) || (codePoint >= 65 && codePoint <= 90)) {
                hasLatin = true;
                break;
            } else {
                i += Character.charCount(codePoint);
            }
        }
        return hasLatin;
    }

    final void refreshFonts() {
        // A missing or empty list means nothing is loaded for this type yet, so a FontLoadTask is
        // created with the AssetManager and executed; setupFontList is not called on this path.
        if (fontsByType.get(this.fontType) == null || fontsByType.get(this.fontType).size() <= 0) {
            Log.d("sfsdf", "no;;;;;;");
            this.loadTask = new FontLoadTask(this, this.fontType, getContext().getAssets(),(byte)0);
            this.loadTask.execute(new Void[0]);
        } else {
            Log.d("updatedFonts", "sFontsMap.get(type).get(0).getFontName():" + fontsByType.get(this.fontType).get(0).getText());
            // Only the first font's text is compared; when it differs, getFonts rewrites the
            // previews until it reaches a font that already has the new text.
            if (this.fontType == FontLanguage.AR) {
                if (fontsByType.get(this.fontType).get(0).getText().equals(this.arabicPreview)) {
                    Log.d("updatedFonts", "Not updated - type ar  - and update text preview: " + this.arabicPreview);
                } else {
                    getFonts(FontLanguage.AR, this.arabicPreview);
                    Log.d("updatedFonts", "yes type ar and update text preview  textPreview_AR:" + this.arabicPreview);
                }
            } else if (fontsByType.get(this.fontType).get(0).getText().equals(this.englishPreview)) {
                Log.d("updatedFonts", "Not updated - type En  - and update text preview: " + this.englishPreview);
            } else {
                getFonts(FontLanguage.EN, this.englishPreview);
                Log.d("updatedFonts", "yes type en and update text preview textPreview_EN:" + this.englishPreview);
            }
            Log.d("sfsdf", "yes;;;;;;");
            setupFontList();
        }
    }

    final void setupFontList() {
        boolean arabic = true;
        if (this.fontType != FontLanguage.AR) {
            arabic = false;
        }
        Log.d("AfAAA","OnCreate");
        // The saved index is kept per language in the default SharedPreferences and is -1 when
        // none has been stored; the same value goes to FontAdapter and to setSelection.
        int selIndex = PreferenceManager.getDefaultSharedPreferences(this.context).getInt(arabic ? "SELECTED_FONT_INDEX_AR" : "SELECTED_FONT_INDEX_EN", -1);
        FontAdapter adapter = new FontAdapter(this, arabic, selIndex);
        this.fontListView.setAdapter(adapter);
        this.fontListView.setOnItemClickListener(this.itemClickListener);
        this.fontListView.setSelection(selIndex);
    }

    @Override
    public void onClick(View view) {
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fonts_list_layout);

         // fontListView must be found before refreshFonts runs, because setupFontList uses it.
         fontListView=(ListView) findViewById(R.id.font_list);
        arabicText = (TypefaceTextView) findViewById(R.id.font_ar_tv);
        englishText = (TypefaceTextView) findViewById(R.id.font_eng_tv);
         // Only the Arabic label is recolored here, which matches the AR type the dialog opens
         // with.
         arabicText.setTextColor(Color.argb(255, 16, 210, 240));// for Alpha Red Green Blue

        this.refreshFonts();
        // ButterKnife runs after refreshFonts, so the tab fields are still null during that call
        // and nothing reached from it may use them.
        ButterKnife.bind(this);
        mArabicTab.setOnClickListener(new ArabicTabClickListener(this));
        mEnglishTab.setOnClickListener(new EnglishTabClickListener(this));
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // Only a RUNNING task is cancelled, with interruption allowed; a pending or finished task
        // is left alone.
        if (this.loadTask != null && this.loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            this.loadTask.cancel(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            // A square screen counts as portrait. For example, at 480dpi on 1080×1920 the width is
            // 1080 − 48 = 1032px and the height is 1920 − 300 = 1620px.
            if (this.screenHeight >= this.screenWidth) {
                Log.d("screenRotate", "secreen Portal");
                layoutParams.width = this.screenWidth - dpToPx(16.0f);
                layoutParams.height = this.screenHeight - dpToPx(100.0f);
            } else {
                Log.d("screenRotate", "secreen landScape");
                // For example, at 480dpi on 1920×1080 the width is 960 + 180 = 1140px and the
                // height is 1080 − 18 = 1062px.
                layoutParams.width = (this.screenWidth / 2) + dpToPx(60.0f);
                layoutParams.height = this.screenHeight - dpToPx(6.0f);
            }
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onStop() {
        // Repeats the onDismiss cleanup, so leaving the screen also closes the progress dialog and
        // stops a running load.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.loadTask != null && this.loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            this.loadTask.cancel(true);
        }
    }
}
