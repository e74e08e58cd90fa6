/*
 * Exercises sticker management through EditorStickerSteps. The layers list selects, reorders,
 * locks, hides and deletes stickers, and lock and hide also reach the sticker's operation in
 * UndoManager. The floating menu copies a format onto another sticker, duplicates and locks. The
 * grid button cycles a GridSticker through cyan, red and off.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.EditorStickerSteps.drag;
import static com.ralrovio.Editimages.activity.EditorStickerSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.widgets.WorkSpace;
import com.ralrovio.Editimages.list.StickerListAdapter;
import com.ralrovio.Editimages.widgets.sticker.GridSticker;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layers list, the floating menu on a selection, and the grid. */
@RunWith(RobolectricTestRunner.class)
public class EditorStickerLayersTest {

    @Test
    public void layersListSelectsReordersLocksHidesAndDeletes() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ImageSticker first = e.addFromStrip(R.id.mySticker);
        ImageSticker second = e.addFromStrip(R.id.ashkal);
        e.click(R.id.layers_btn);
        assertEquals(View.VISIBLE, e.activity.findViewById(R.id.layers_options_fragment).getVisibility());
        // The list fragment's first child is the RecyclerView of rows; idling lets it bind them.
        RecyclerView list = (RecyclerView) ((ViewGroup) e.activity.findViewById(R.id.content_items_list_fragment)).getChildAt(0);
        idle();
        // The newest sticker is the top row.
        assertEquals(2, list.getChildCount());
        // StickerListAdapter.items is static and ordered newest first, so row 0 is second.
        assertEquals(second.getId(), StickerListAdapter.items.get(0).getId());

        // Tapping the lower row selects the first sticker.
        list.getChildAt(1).performClick();
        idle();
        assertSame(first, e.ws.getSelectedSticker());

        // Dragging the top row's handle below the second puts that sticker under the other.
        View handle = list.getChildAt(0).findViewById(R.id.handle);
        float x = handle.getWidth() / 2f;
        float y = handle.getHeight() / 2f;
        int rowHeight = list.getChildAt(0).getHeight();
        // Moving 1.6 row heights passes the next row's middle, so second drops below first, and
        // first then comes later among the workspace's children.
        drag(list, x, y, x, y + 1.6f * rowHeight);
        idle();
        assertTrue(e.ws.indexOfChild(first) > e.ws.indexOfChild(second));

        View row = list.getChildAt(0);
        row.findViewById(R.id.lock_view_btn_c).performClick();
        row.findViewById(R.id.hide_view_btn_c).performClick();
        idle();
        // Row 0 is read again from items after the reorder, and its sticker is found by id.
        ImageSticker top = (ImageSticker) e.ws.findViewById(StickerListAdapter.items.get(0).getId());
        assertTrue(top.isLocked2());
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertTrue(UndoManager.getInstance().getAction(top.getId()).isLocked());
        assertTrue(UndoManager.getInstance().getAction(top.getId()).isHidden());

        row.findViewById(R.id.remove_view_btn_c).performClick();
        // Taps on the row while it is being removed do nothing.
        View selected = e.ws.getSelectedSticker();
        // A second remove, a lock, a hide and a row tap while the removal runs leave the selection
        // and the remaining stickers as they were.
        row.findViewById(R.id.remove_view_btn_c).performClick();
        row.findViewById(R.id.lock_view_btn_c).performClick();
        row.findViewById(R.id.hide_view_btn_c).performClick();
        row.performClick();
        idle();
        assertSame(selected, e.ws.getSelectedSticker());
        assertNull(e.ws.findViewById(top.getId()));
        assertEquals(1, list.getAdapter().getItemCount());
        // Undo on the workspace brings the removed sticker back, for two stickers again.
        e.ws.undo();
        idle();
        assertEquals(2, e.ws.getStickers().size());
    }

    @Test
    public void floatingMenuLocksDuplicatesAndCopiesTheFormat() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ImageSticker first = e.addFromStrip(R.id.ashkal);
        ImageSticker second = e.addFromStrip(R.id.ashkal);

        e.ws.onSelect(first);
        e.ws.applyStickerColor(Color.RED);
        // Saving the colour as an action comes before the copy, so the format taken from first
        // includes red.
        WorkSpace.saveColorAction(first, 0, 1);
        e.click(R.id.menu_item_copy);
        e.ws.onSelect(second);
        e.click(R.id.menu_item_paste);
        idle();
        assertEquals(Color.RED, second.getColor());

        e.ws.onSelect(second);
        e.click(R.id.menu_item_duplicate);
        idle();
        assertEquals(3, e.ws.getStickers().size());
        // The duplicate is added after the two others as the third sticker, with the same sticker
        // tag and colour.
        ImageSticker copy = (ImageSticker) e.ws.getStickers().get(2);
        assertEquals(second.getStickerTag(), copy.getStickerTag());
        assertEquals(Color.RED, copy.getColor());

        // Texts copy and paste their own format, and duplicate with their words.
        e.ws.addTextSticker("one");
        e.ws.addTextSticker("two");
        idle();
        // Indices 3 and 4 follow the three image stickers in the order they were added.
        TextSticker one = (TextSticker) e.ws.getStickers().get(3);
        TextSticker two = (TextSticker) e.ws.getStickers().get(4);
        e.ws.onSelect(one);
        one.setColor(Color.GREEN);
        WorkSpace.saveStrokeColor(one, Color.BLACK);
        e.click(R.id.menu_item_copy);
        e.ws.onSelect(two);
        e.click(R.id.menu_item_paste);
        idle();
        assertEquals(Color.GREEN, two.getColor());
        // Paste brings only the format; the target keeps its own words.
        assertEquals("two", two.getText());
        e.ws.onSelect(two);
        e.click(R.id.menu_item_duplicate);
        idle();
        TextSticker twin = (TextSticker) e.ws.getStickers().get(5);
        assertEquals("two", twin.getText());
        assertEquals(Color.GREEN, twin.getColor());

        e.ws.onSelect(first);
        // Locking clears the selection and marks the sticker's operation as locked.
        e.click(R.id.menu_item_lock);
        assertTrue(first.isLocked2());
        assertTrue(UndoManager.getInstance().getAction(first.getId()).isLocked());
        assertNull(e.ws.getSelectedSticker());
        // A locked sticker stays where it is when dragged.
        float x = first.getX();
        drag(first, first.getWidth() / 2f, first.getHeight() / 2f, first.getWidth() / 2f + 30, first.getHeight() / 2f);
        // A 30 px drag must leave x within 0.1 of where it was.
        assertEquals(x, first.getX(), 0.1);
    }

    @Test
    public void gridCyclesOffCyanRed() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        int[] colours = {Color.CYAN, Color.RED};
        for (int colour : colours) {
            e.click(R.id.grid_btn);
            // Each press adds the grid as the workspace's last child.
            View grid = e.ws.getChildAt(e.ws.getChildCount() - 1);
            assertTrue(grid instanceof GridSticker);
            Bitmap shown = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
            // The pixel check masks with 0xFFFFFF, so alpha is ignored and only the RGB must equal
            // the grid's colour.
            grid.draw(new Canvas(shown));
            // The middle lines cross at the centre in the grid's colour.
            assertEquals(colour & 0xFFFFFF, shown.getPixel(grid.getWidth() / 2, grid.getHeight() / 2) & 0xFFFFFF);
        }
        // A third press removes the grid, so no GridSticker child remains.
        e.click(R.id.grid_btn);
        for (int i = 0; i < e.ws.getChildCount(); i++) {
            assertFalse(e.ws.getChildAt(i) instanceof GridSticker);
        }
    }
}
