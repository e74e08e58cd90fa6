/*
 * Fills a fonts dialog's Arabic and English tab fields from its inflated view.
 * findRequiredViewAsType throws when either id is missing or is not a LinearLayout.
 */
package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;

public class FontsDialog_ViewBinding implements Unbinder {
  public FontsDialog_ViewBinding(FontsDialog dialog, View view) {
    dialog.mArabicTab = Utils.findRequiredViewAsType(view, R.id.font_d_ar_tab, "field 'mArabicTab'", LinearLayout.class);
    dialog.mEnglishTab = Utils.findRequiredViewAsType(view, R.id.font_d_eng_tab, "field 'mEnglishTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {}
}
