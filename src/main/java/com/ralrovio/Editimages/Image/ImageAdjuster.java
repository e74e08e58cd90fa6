/*
 * Produces adjusted copies of a bitmap for contrast, brightness and saturation. Each public method
 * clamps its input to -100..100, turns it into a colour matrix and hands that to applyColorMatrix,
 * which draws the source through the matrix onto a new bitmap of the same size and config, leaving
 * the source unchanged. A zero input leaves the matrix as identity, which still yields a fresh
 * copy. Contrast takes its positive strengths from curveTable, which the static block fills once
 * when the class loads.
 */
package com.ralrovio.Editimages.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class ImageAdjuster {

    /**
     * Has 101 entries so every clamped positive contrast value from 1 to 100 indexes it directly;
     * entry 0 is never read, since zero skips the matrix and negative values bypass the table.
     */
    private static double[] curveTable = new double[101];

    // set the curve table
    static {
        curveTable[0] = 0;
        curveTable[1] = 0.01;
        curveTable[2] = 0.02;
        curveTable[3] = 0.04;
        curveTable[4] = 0.05;
        curveTable[5] = 0.06;
        curveTable[6] = 0.07;
        curveTable[7] = 0.08;
        curveTable[8] = 0.1;
        curveTable[9] = 0.11;
        curveTable[10] = 0.12;
        curveTable[11] = 0.14;
        curveTable[12] = 0.15;
        curveTable[13] = 0.16;
        curveTable[14] = 0.17;
        curveTable[15] = 0.18;
        curveTable[16] = 0.20;
        curveTable[17] = 0.21;
        curveTable[18] = 0.22;
        curveTable[19] = 0.24;
        curveTable[20] = 0.25;
        curveTable[21] = 0.27;
        curveTable[22] = 0.28;
        curveTable[23] = 0.30;
        curveTable[24] = 0.32;
        curveTable[25] = 0.34;
        curveTable[26] = 0.36;
        curveTable[27] = 0.38;
        curveTable[28] = 0.40;
        curveTable[29] = 0.42;
        curveTable[30] = 0.44;
        curveTable[31] = 0.46;
        curveTable[32] = 0.48;
        curveTable[33] = 0.50;
        curveTable[34] = 0.53;
        curveTable[35] = 0.56;
        curveTable[36] = 0.59;
        curveTable[37] = 0.62;
        curveTable[38] = 0.65;
        curveTable[39] = 0.68;
        curveTable[40] = 0.71;
        curveTable[41] = 0.74;
        curveTable[42] = 0.77;
        curveTable[43] = 0.80;
        curveTable[44] = 0.83;
        curveTable[45] = 0.86;
        curveTable[46] = 0.89;
        curveTable[47] = 0.92;
        curveTable[48] = 0.95;
        curveTable[49] = 0.98;
        curveTable[50] = 1.0;
        curveTable[51] = 1.06;
        curveTable[52] = 1.12;
        curveTable[53] = 1.18;
        curveTable[54] = 1.24;
        curveTable[55] = 1.30;
        curveTable[56] = 1.36;
        curveTable[57] = 1.42;
        curveTable[58] = 1.48;
        curveTable[59] = 1.54;
        curveTable[60] = 1.60;
        curveTable[61] = 1.66;
        curveTable[62] = 1.72;
        curveTable[63] = 1.78;
        curveTable[64] = 1.84;
        curveTable[65] = 1.90;
        curveTable[66] = 1.96;
        curveTable[67] = 2.00;
        curveTable[68] = 2.12;
        curveTable[69] = 2.25;
        curveTable[70] = 2.37;
        curveTable[71] = 2.50;
        curveTable[72] = 2.62;
        curveTable[73] = 2.75;
        curveTable[74] = 2.87;
        curveTable[75] = 3.00;
        curveTable[76] = 3.2;
        curveTable[77] = 3.4;
        curveTable[78] = 3.6;
        curveTable[79] = 3.8;
        curveTable[80] = 4.0;
        curveTable[81] = 4.3;
        curveTable[82] = 4.7;
        curveTable[83] = 4.9;
        curveTable[84] = 5.0;
        curveTable[85] = 5.5;
        curveTable[86] = 6.0;
        curveTable[87] = 6.5;
        curveTable[88] = 6.8;
        curveTable[89] = 7.0;
        curveTable[90] = 7.3;
        curveTable[91] = 7.5;
        curveTable[92] = 7.8;
        curveTable[93] = 8.0;
        curveTable[94] = 8.4;
        curveTable[95] = 8.7;
        curveTable[96] = 9.0;
        curveTable[97] = 9.4;
        curveTable[98] = 9.6;
        curveTable[99] = 9.8;
        curveTable[100] = 10.0;
    }

    /**
     * Symmetric clamp to the range from -max to max: with max 100, 250 becomes 100 and -130
     * becomes -100.
     */
    private static float clamp(float value, float max){
        return Math.min(max, Math.max(-max, value));
    }
    private static Bitmap applyColorMatrix(Bitmap source, ColorMatrix colorMatrix){
        // The destination takes the source's size and config, and drawing at 0,0 fills it, so the
        // result is a filtered copy.
        Bitmap dest = Bitmap.createBitmap(source.getWidth(),source.getHeight(),source.getConfig());
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(source,0,0,paint);
        return dest;
    }
    public static Bitmap adjustContrast(Bitmap source, int value) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Clamping keeps the positive branch within curveTable's bounds.
        int value1 = (int) clamp((float) value, 100f);
        //noinspection all
        if (value1 != 0) {
            float c;
            if(value1 < 0) {
                // Negative values shrink contrast linearly: -50 gives c = -0.5.
                c = value1 / 100f;
            }else{
                float intIndex = 0, difference = 0;
                //noinspection all
                if (intIndex == 0) {
                    // Positive values go through the table: 50 gives c = 1.0 and 100 gives 10.0.
                    c = ((float) curveTable[value1]);
                } else {
                    float a = ((float) curveTable[value1]) * (1 - difference);
                    float b = ((float) curveTable[value1 + 1]) * difference;
                    c = a + b;
                }
            }

            // rgb/127 is the channel gain and (127 - rgb)/2 is the offset. For c = 1.0, rgb = 254,
            // which gives gain 2 and offset -63.5; for c = -0.5, rgb = 63.5, which gives gain 0.5
            // and offset 31.75.
            float rgb = 127*c + 127;

            // The alpha row stays identity, so transparency is unchanged.
            float[] mat = {
                    rgb/127f,0f,0f,0f,(127f - rgb)*0.5f,
                    0f,rgb/127f,0f,0f,(127f - rgb)*0.5f,
                    0f,0f,rgb/127f,0f,(127f - rgb)*0.5f,
                    0f,0f,0f,1f,0f,
                    0f,0f,0f,0f,1f,
            };
            colorMatrix.postConcat(new ColorMatrix(mat));
        }

        return applyColorMatrix(source, colorMatrix);
    }
    public static Bitmap adjustBrightness(Bitmap source, int value){
        ColorMatrix colorMatrix = new ColorMatrix();
        // The clamped value is added straight to red, green and blue: 40 lifts a channel of 100 to
        // 140, and alpha is untouched.
        value = (int) clamp((float) value, 100f);

        if(value != 0){
            float[] matrixValue = new float[] {
                    1,0,0,0,value,
                    0,1,0,0,value,
                    0,0,1,0,value,
                    0,0,0,1,0,
                    0,0,0,0,1,
            };
            colorMatrix.postConcat(new ColorMatrix(matrixValue));
        }
        return applyColorMatrix(source, colorMatrix);
    }
    public static Bitmap adjustSaturation(Bitmap source, int value){
        ColorMatrix colorMatrix = new ColorMatrix();
        float saturation = clamp((float) value, 100f);

        //noinspection all
        if (saturation != 0) {
            if(saturation > 0) {
                // Only boosts are tripled, so the clamped range -100..100 becomes a factor x from
                // 0 to 4: 50 becomes 150 and gives x = 2.5, while -100 gives x = 0.
                saturation *= 3;
            }

            float x = 1 + ((saturation > 0) ? saturation / 100 : saturation / 100);
            float invSat = 1 - x;
            // With x = 0, every output channel is the same weighted sum of red, green and blue,
            // which is grayscale. The three weights add up to 1, so each row sums to 1 and a gray
            // pixel keeps its value for any x.
            float R = 0.3086f * invSat;
            float G = 0.6094f * invSat;
            float B = 0.0820f * invSat;


            float saturationMatrix[] = new float[]{
                    R + x, G, B, 0, 0,
                    R, G + x, B, 0, 0,
                    R, G, B + x, 0, 0,
                    0, 0, 0, 1, 0,
                    0, 0, 0, 0, 1,
            };
            colorMatrix.postConcat(new ColorMatrix(saturationMatrix));
        }
        return applyColorMatrix(source, colorMatrix);
    }
}
