/*
 * Checks that the editor's project file carries a list of operations through a write and a read,
 * using real Android value types under Robolectric. One test builds a text operation and a sticker
 * operation, writes them with writeProject, reads them back with readProject and compares the two
 * field by field. The other test checks that a cut-off file and a missing file both read as null
 * rather than as an empty list.
 */
package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import com.ralrovio.Editimages.util.AppUtils;

import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The project file: what AppUtils.writeProject(List, File) writes, AppUtils.readProject(File) reads back. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsXmlTest {
    /**
     * TemporaryFolder creates a new directory for each test and deletes it afterwards, so files
     * from one run never meet another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void operationsComeBackInOrderWithTheirFields() throws Exception {
        TextOperation text = new TextOperation(0);
        // The content mixes Arabic, a line break, an ampersand, an angle bracket and a quote, so
        // the round trip must keep text that is special in XML without breaking the file.
        text.setContent("سطر أول\nline 2 & <b>\"");
        text.setFontPath("fonts/ar/a.ttf");
        text.setPosition(new PointF(12.5f, 40f));
        text.setScale(48f);
        // 0xFFFF0000 is opaque red and is negative as an int, so a reader that loses the sign or
        // the alpha byte fails the colour check.
        text.setColor(0xFFFF0000);
        text.setOrder(1);
        StickerOperation sticker = new StickerOperation(0);
        sticker.setImagePath("stickers/low/a.png");
        sticker.setVerticalFlip(true);
        sticker.setHidden(false);
        sticker.setLocked(true);
        sticker.setOrder(2);
        File xml = folder.newFile("pro_0.xml");

        assertTrue(AppUtils.writeProject(Arrays.<EditOperation>asList(text, sticker), xml));
        List<EditOperation> read = AppUtils.readProject(xml);

        assertEquals(2, read.size());
        // The casts by index check order as well as count: the text operation must come back first
        // and the sticker second, as written.
        TextOperation textRead = (TextOperation) read.get(0);
        assertEquals(text.getContent(), textRead.getContent());
        assertEquals("fonts/ar/a.ttf", textRead.getFontPath());
        assertEquals(12.5f, textRead.getPosition().x, 0f);
        assertEquals(40f, textRead.getPosition().y, 0f);
        assertEquals(48f, textRead.getScale(), 0f);
        assertEquals(0xFFFF0000, textRead.getColor());
        assertEquals(1, textRead.getOrder());
        // The typeface is not restored from the file; only the font path comes back.
        assertNull(textRead.getTypeface());
        StickerOperation stickerRead = (StickerOperation) read.get(1);
        assertEquals("stickers/low/a.png", stickerRead.getImagePath());
        assertTrue(stickerRead.hasVerticalFlip());
        assertFalse(stickerRead.isHidden());
        assertTrue(stickerRead.isLocked());
        // Horizontal flip was never set on the original, so this checks that an unset flag reads
        // back as false.
        assertFalse(stickerRead.hasHorizontalFlip());
        assertEquals(2, stickerRead.getOrder());
    }

    @Test
    public void unreadableFileGivesNoOperations() throws Exception {
        File xml = folder.newFile("pro_1.xml");
        // The file stops inside an element, so it is not well-formed XML.
        Files.write(xml.toPath(), "<project><TextOperation".getBytes("UTF-8"));
        assertNull(AppUtils.readProject(xml));
        // A path that does not exist gives null as well, rather than throwing.
        assertNull(AppUtils.readProject(new File(folder.getRoot(), "missing.xml")));
    }
}
