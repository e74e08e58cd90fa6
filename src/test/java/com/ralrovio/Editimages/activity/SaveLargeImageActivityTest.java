/*
 * Checks that SaveLargeImageActivity re-encodes a PNG picked from the gallery without changing any
 * pixel. For each height the test writes a patterned PNG to external storage and clicks btn_save,
 * then checks that an ACTION_GET_CONTENT intent was started. It then fakes the gallery's answer
 * through the content resolver, delivers the result, decodes AAA/0.png and compares it pixel by
 * pixel with the source.
 */
package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.ralrovio.Editimages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveLargeImageActivityTest {

    /** Heights of whole 64-row strips only, and of a shorter last strip. */
    @Test
    public void chosenPngIsReencodedWithTheSamePixels() throws Exception {
        for (int height : new int[]{128, 130}) {
            Bitmap source = Bitmap.createBitmap(70, height, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < 70; x++) {
                    // Each channel depends on both x and y, so a row or column written in the
                    // wrong place shows up as a wrong colour; at x=10, y=30 the colour is
                    // r=300%256=44, g=60, b=70.
                    source.setPixel(x, y, Color.rgb((x * y) % 256, (x * 3 + y) % 256, (x + 2 * y) % 256));
                }
            }
            // The file goes under external storage because the activity gets only a path from the
            // cursor and reads it from there.
            File picked = new File(Environment.getExternalStorageDirectory(), "big" + height + ".png");
            try (FileOutputStream out = new FileOutputStream(picked)) {
                // PNG is lossless and ignores the quality argument, so an exact pixel comparison
                // is possible.
                source.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // A new activity is built for each height, so the two passes share no activity state.
            SaveLargeImageActivity activity = Robolectric.buildActivity(SaveLargeImageActivity.class).setup().get();
            activity.findViewById(R.id.btn_save).performClick();
            Intent getContent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());

            // The gallery answers with a content URI whose DATA column holds the file's path.
            Uri uri = Uri.parse("content://gallery/images/" + height);
            // Whatever column the activity asks for, this cursor reports index 0, says it has a
            // first row and returns the picked file's path.
            shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
                @Override
                public int getColumnIndexOrThrow(String column) {
                    return 0;
                }

                @Override
                public boolean moveToFirst() {
                    return true;
                }

                @Override
                public String getString(int column) {
                    return picked.getAbsolutePath();
                }
            });
            // Delivering RESULT_OK with the URI starts the activity's handling of the result,
            // which queries the resolver and gets the cursor above.
            shadowOf(activity).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(uri));

            Bitmap copy = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "AAA/0.png").getPath());
            // The height is checked first: if the short last strip were dropped, a height of 130
            // would come back as 128.
            assertEquals(height, copy.getHeight());
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < 70; x++) {
                    assertEquals(source.getPixel(x, y), copy.getPixel(x, y));
                }
            }
        }
    }
}
