/*
 * Callback that receives the text a user has entered.
 */
package com.ralrovio.Editimages.dialog;

public abstract interface TextInputCallback {
  public abstract void onTextEntered(String text);
}
