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
        operation.setOffsetX(100);
        operation.setPivotX(50);
        operation.setShadowRadius(8);
        operation.setBaseX(3);

        TextOperation copy = new TextOperation(operation);
        assertEquals(3, copy.getBaseX(), 0);
        copy.swapTextState();
        assertEquals(50, copy.getOffsetX(), 0);
        assertEquals(100, copy.getPivotX(), 0);
        assertEquals(3, copy.getShadowRadius(), 0);
        assertEquals(8, copy.getBaseX(), 0);
        copy.swapTextState();
        assertEquals(100, copy.getOffsetX(), 0);
        assertEquals(50, copy.getPivotX(), 0);
    }
}
