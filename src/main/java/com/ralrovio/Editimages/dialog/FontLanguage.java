/*
 * The two font sets the fonts dialog offers, Arabic and English.
 */
package com.ralrovio.Editimages.dialog;

public enum FontLanguage
{
  AR,
  EN;
  
  private FontLanguage() {}
}
