/*
 * Checks that the copy constructor carries both the current and the last text states, and that
 * swapTextState exchanges them.
 */
package com.ralrovio.Editimages.action.model;

import static org.junit.Assert.assertEquals;

import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextOperationTest {

    @Test
    public void copyAndSwapKeepTheCurrentAndLastStates() {
        TextOperation operation = new TextOperation(new TextSticker(RuntimeEnvironment.getApplication()), 11);
        operation.setSizeX(100);
        operation.setLastSizeX(50);
        operation.setShadowOffset(8);
        operation.setLastShadowOffset(3);

        TextOperation copy = new TextOperation(operation);
        assertEquals(3, copy.getLastShadowOffset(), 0);
        // One swap turns sizeX 100 and last 50 into 50 and 100, and shadow offsets 8 and 3 into 3
        // and 8; a second swap restores 100 and 50.
        copy.swapTextState();
        assertEquals(50, copy.getSizeX(), 0);
        assertEquals(100, copy.getLastSizeX(), 0);
        assertEquals(3, copy.getShadowOffset(), 0);
        assertEquals(8, copy.getLastShadowOffset(), 0);
        copy.swapTextState();
        assertEquals(100, copy.getSizeX(), 0);
        assertEquals(50, copy.getLastSizeX(), 0);
    }
}
