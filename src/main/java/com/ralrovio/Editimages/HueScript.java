package com.ralrovio.Editimages;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * The app's hue script: turns the hue of every RGBA pixel of the input by the level's angle
 * (level 0..200, 100 leaves the image unchanged, 0 and 200 turn it by -180 and +180 degrees),
 * keeping alpha and luminance.
 */
public class HueScript {
    private Allocation input;
    private int level = 100;

    public HueScript(RenderScript rs) {
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void processImage(Allocation output, Object options) {
        // Works on a copy of the input's bytes, so input must be set before this call.
        byte[] pixels = new byte[input.getBytesSize()];
        input.copyTo(pixels);
        // Each level step turns the hue by 1.8 degrees; for example, level 150 gives (150 - 100) *
        // 1.8 = 90 degrees.
        double angle = Math.toRadians((level - 100) * 1.8);
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        // Hue rotation about the grey axis with luminance weights 0.213/0.715/0.072.
        float[] m = {
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f};
        // Pixels are read four bytes at a time as R, G, B, A. Trailing bytes that don't make a
        // whole pixel are left as they are.
        for (int i = 0; i + 3 < pixels.length; i += 4) {
            // The & 0xFF turns each signed byte back into 0..255 before the matrix is applied.
            int r = pixels[i] & 0xFF, g = pixels[i + 1] & 0xFF, b = pixels[i + 2] & 0xFF;
            for (int k = 0; k < 3; k++) {
                float v = m[k * 3] * r + m[k * 3 + 1] * g + m[k * 3 + 2] * b;
                // Only the first three bytes are written, so alpha passes through unchanged.
                // Results are clamped to 0..255 before narrowing to a byte.
                pixels[i + k] = (byte) Math.max(0, Math.min(255, Math.round(v)));
            }
        }
        output.copyFrom(pixels);
    }
}
