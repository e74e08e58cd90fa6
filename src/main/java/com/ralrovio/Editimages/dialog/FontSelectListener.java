/*
 * Callback for a picked font, with its list position and tab index.
 */
package com.ralrovio.Editimages.dialog;

import com.ralrovio.Editimages.action.TextFont;

public abstract interface FontSelectListener
{
  public abstract void onFontSelected(TextFont font, int position, int tabIndex);
}
