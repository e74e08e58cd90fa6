package com.ralrovio.Editimages;

/**
 * Styleable attribute arrays read by index: firstIds by AspectRatioImageView (aspectRatio,
 * aspectRatioEnabled, dominantMeasurement), secondIds by ColorPickerView (margin, range, start).
 */
public final class ResourceIds {
    public static final int[] firstIds = R.styleable.AspectRatioImageView;
    public static final int[] secondIds = R.styleable.ColorPickerView;

    private ResourceIds() {
    }
}
