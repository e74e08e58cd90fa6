/*
 * Walks the new-design-on-colour flow from the home screen and checks what it hands to the editor.
 * The test opens the new-design dialog and picks the colour option, then picks the third swatch
 * and the 4:3 aspect and taps Done. The HomeSteps helpers take each next started intent and open
 * the activity it names. The background bitmap is then read from BitmapCache under the key "o" and
 * checked for size and colour.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.HomeSteps.next;
import static com.ralrovio.Editimages.activity.HomeSteps.open;
import static com.ralrovio.Editimages.activity.HomeSteps.tapDialog;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.BitmapCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: a new design on a plain colour: swatch and aspect, Done, the editor on that colour. */
@RunWith(RobolectricTestRunner.class)
public class WriteOnColorTest {
    @Test
    public void swatchAndAspectMakeTheBackground() throws Exception {
        MainActivity home = HomeSteps.startHome();
        home.findViewById(R.id.new_design).performClick();
        tapDialog(R.id.new_on_color);
        WriteOnColorActivity colors = open(WriteOnColorActivity.class, next(home));
        GridView grid = (GridView) colors.findViewById(R.id.gridview_color);
        // The grid fills in its children only after the looper runs, so the test waits until
        // position 2 exists before clicking it.
        HomeSteps.idleUntil(() -> grid.getChildCount() > 2);
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        colors.findViewById(R.id.asp4to3).performClick();
        assertEquals("4:3", ((TextView) colors.findViewById(R.id.textShow)).getText().toString());
        colors.findViewById(R.id.done).performClick();

        Intent editor = next(colors);
        assertEquals("yes", editor.getStringExtra("isColorBack"));
        Bitmap background = BitmapCache.getInstance().getBitmap("o");
        // At 4:3 with a height of 500, the width is 500*4/3 = 666.67, which becomes 666.
        assertEquals(666, background.getWidth());
        assertEquals(500, background.getHeight());
        // The point (300, 200) lies inside the 666 by 500 bitmap, and its colour shows that the
        // third swatch's colour fills the background.
        assertEquals(Color.parseColor("#F44336"), background.getPixel(300, 200));
        HomeSteps.assertEditorShows(editor, Color.parseColor("#F44336"));
    }
}
