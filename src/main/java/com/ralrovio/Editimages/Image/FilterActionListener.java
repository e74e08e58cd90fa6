/*
 * Receives each adjustment value from the seek listeners and whether an edit was accepted or
 * discarded.
 */
package com.ralrovio.Editimages.Image;

public interface FilterActionListener {
    void setBrightness(int value);
    void setContrast(int value);
    void setSaturation(int value);
    void setHue(int value);
    void setBlur(int value);
    void finishEdit(boolean done);
}
