/*
 * Checks the UndoManager singleton through recording, undo and redo, the merging of text updates
 * into the stored add operation, and removal followed by re-adding. Stub listener and applier
 * callbacks append to events, so the order of calls can be compared as one string.
 */
package com.ralrovio.Editimages.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Typeface;

import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.PathOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UndoManagerTest {
    private final List<String> events = new ArrayList<>();
    private UndoManager manager;

    @Before
    public void setUp() {
        // The instance outlives each test, so init and clear reset it first; events starts empty
        // because JUnit builds a new test object per test.
        manager = UndoManager.getInstance();
        manager.init();
        manager.clear();
        manager.setPositionListener(new PositionListener() {
            public void onActionRemoved(EditOperation action) { events.add("removed " + action.getId()); }
            public void onActionAdded(EditOperation action) { events.add("added " + action.getId()); }
        });
        manager.setActionApplier(new ActionApplier() {
            public void undoPlain(EditOperation action) { events.add("undo " + action.getId()); }
            public void redoPlain(EditOperation action) { events.add("redo " + action.getId()); }
            public void undoText(EditOperation action) { }
            public void redoText(EditOperation action) { }
            public void undoSticker(EditOperation action) { }
            public void redoSticker(EditOperation action) { }
        });
    }

    @Test
    public void recordsAStrokeAndUndoesIt() {
        PathOperation stroke = new PathOperation();
        manager.recordAction(stroke);
        // A new PathOperation is expected to be stored under id 999.
        assertSame(stroke, manager.getAction(999));
        assertEquals(1, manager.getUndoCount());

        manager.undo();
        assertEquals(0, manager.getUndoCount());
        assertEquals(1, manager.getRedoCount());
        manager.redo();
        // Only the plain callbacks log here, so the string shows the add and then the undo and
        // redo routed to undoPlain and redoPlain.
        assertEquals("[added 999, undo 999, redo 999]", events.toString());
    }

    @Test
    public void updatesMergeOnlyTheirOwnFieldsAndDeleteThenReAddRestores() {
        TextSticker sticker = new TextSticker(RuntimeEnvironment.getApplication());
        sticker.setId(5);
        TextOperation add = new TextOperation(sticker, 0);
        manager.recordAction(add);

        sticker.setRotation(30);
        sticker.setColor(Color.BLUE);
        // The update is folded into the stored add for id 5: its colour and the later typeface
        // reach the stored operation, but the sticker's rotation of 30 does not, so the stored
        // rotation stays 0.
        manager.recordAction(new TextOperation(sticker, 7));
        TextOperation font = new TextOperation(sticker, 6);
        font.setTypeface(Typeface.MONOSPACE);
        manager.recordAction(font);

        TextOperation stored = (TextOperation) manager.getAction(5);
        assertEquals(Color.BLUE, stored.getColor());
        assertSame(Typeface.MONOSPACE, stored.getTypeface());
        assertEquals(0, stored.getRotation(), 0);

        // This operation takes id 5 out of the manager and logs a removal; applyAction with 0 then
        // puts the original add back under the same id and logs it as added again.
        manager.recordAction(new TextOperation(sticker, 1));
        assertNull(manager.getAction(5));
        manager.applyAction(0, add);
        assertSame(add, manager.getAction(5));
        assertEquals("[added 5, removed 5, added 5]", events.toString());
    }
}
