package com.ralrovio.Editimages.widgets.sticker;

/**
 * Kinds returned by StickerView.getType(). Text stickers are BASIC; the helper stickers (hand,
 * colour picker, grid) have no controls.
 */
public final class StickerType {
    public static final int FULL = 0;
    public static final int BASIC = 1;
    public static final int IMAGE = 2;
    public static final int NO_CONTROLS = 3;

    /**
     * These aliases share values with the base kinds, so getType() cannot tell TEXT from BASIC, or
     * the three NO_CONTROLS names apart. Two aliases of one value in one switch do not compile.
     */
    public static final int TEXT = BASIC;
    public static final int SCALE_TRACKED = TEXT;
    public static final int TAP_IGNORED = NO_CONTROLS;
    public static final int OTHER = NO_CONTROLS;

    private StickerType() {
    }
}
