/*
 * Holds one color int for the pickers; two items are equal when their color values match, and the
 * boolean constructor argument is ignored.
 */
package com.ralrovio.Editimages.color;

public final class ColorItem {
    private int color = 0;

    public ColorItem(int i, boolean z) {
        this.color = i;
    }

    public final int getColor() {
        return this.color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ColorItem) {
            return ((ColorItem) obj).color == this.color;
        }
        return false;
    }
}
