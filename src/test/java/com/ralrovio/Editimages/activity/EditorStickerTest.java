/*
 * Robolectric tests of how stickers reach the editor canvas and what their controls change: four
 * category strips and the all-stickers grid, shape colour and opacity, and a photo sticker taken
 * from the gallery or camera through the crop screen. Each test opens the editor, clicks controls,
 * answers started activities with prepared results on the shadow activity, and checks the
 * resulting stickers, their bitmaps and tags, and the undo history. Picture files are written to
 * the cache directory with distinct sizes, so a bitmap's width shows which file ended up on the
 * canvas.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.EditorStickerSteps.idle;
import static com.ralrovio.Editimages.activity.EditorStickerSteps.png;
import static com.ralrovio.Editimages.activity.EditorStickerSteps.waitFor;
import static com.ralrovio.Editimages.activity.EditorStickerSteps.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.SeekBar;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.dialog.StickersDialog;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Stickers from the strips and the all-stickers grid, shape colour, and the photo sticker. */
@RunWith(RobolectricTestRunner.class)
public class EditorStickerTest {

    @Test
    public void stripsAndGridAddTheFullSizeSticker() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        int[] categories = {R.id.mySticker, R.id.ashkal, R.id.s3barat, R.id.tashkeel};
        String[] folders = {"stickers", "shapes_v2", "abarat", "tashkel"};
        // For each category, the strip adds sticker 2i and the grid adds 2i+1, so eight stickers
        // exist after the loop.
        for (int i = 0; i < 4; i++) {
            ImageSticker sticker = e.addFromStrip(categories[i]);
            // The tag names the low folder's first file; the 96 px width check tells the canvas
            // bitmap apart from that file.
            assertEquals(folders[i] + "/low/1.png", sticker.getStickerTag());
            // The full-size picture, not the thumbnail, is on the canvas.
            assertEquals(96, sticker.getBitmap2().getWidth());

            // The all-stickers grid opens on the strip's category and adds the tapped sticker.
            Dialog before = ShadowDialog.getLatestDialog();
            e.click(R.id.all_stickers_button);
            // Waits for a dialog that differs from the earlier one and is a StickersDialog,
            // because an earlier dialog may still be the latest.
            waitFor(() -> ShadowDialog.getLatestDialog() != before
                    && ShadowDialog.getLatestDialog() instanceof StickersDialog);
            GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
            // Position 1 is the grid's second item, whose tag must end in 2.png.
            grid.performItemClick(null, 1, 1);
            idle();
            ImageSticker added = (ImageSticker) e.ws.getStickers().get(2 * i + 1);
            assertEquals(folders[i] + "/low/2.png", added.getStickerTag());
            assertEquals(96, added.getBitmap2().getWidth());
        }
        // Undo removes only the last grid sticker, leaving 7, and redo restores 8.
        e.ws.undo();
        assertEquals(7, e.ws.getStickers().size());
        e.ws.redo();
        idle();
        assertEquals(8, e.ws.getStickers().size());
    }

    @Test
    public void shapeColourOpacityAndWithoutColour() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ImageSticker shape = e.addFromStrip(R.id.ashkal);
        e.ws.onSelect(shape);
        e.click(R.id.color_shape_id);
        RecyclerView colours = (RecyclerView) e.activity.findViewById(R.id.recyclerViewColors);
        // Row 1 of the colour list is tapped; the shape's colour must then be non-zero.
        EditorStickerSteps.tapRow(colours, 1);
        int tint = shape.getColor();
        assertNotEquals(0, tint);
        ((SeekBar) e.activity.findViewById(R.id.transparency_color_seekbar)).setProgress(40);
        // Progress 40 maps to alpha 40 * 255 / 100 = 102, with 1 allowed for rounding.
        assertEquals(40 * 255 / 100, Color.alpha(shape.getColor()), 1);
        tint = shape.getColor();
        // A tap on the bare canvas ends the selection and records the colour change.
        EditorStickerSteps.drag(e.ws, 2, 2, 2, 2);
        e.ws.undo();
        // The shape started with colour 0, so undo returns it to 0 and redo returns the last tint,
        // alpha included.
        assertEquals(0, shape.getColor());
        e.ws.redo();
        assertEquals(tint, shape.getColor());

        e.ws.onSelect(shape);
        e.click(R.id.color_shape_id);
        e.click(R.id.without_color);
        // The without-colour option resets the colour to 0 directly.
        assertEquals(0, shape.getColor());
    }

    @Test
    public void photoStickerFromGalleryAndCameraThroughTheCrop() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ShadowActivity screen = shadowOf(e.activity);
        // The camera permission and a resolve entry for IMAGE_CAPTURE let the camera option find
        // an app to start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        for (int option = 0; option < 2; option++) {
            e.click(R.id.addImage);
            e.click(R.id.add_image_btn);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
            idle();
            Intent source = screen.getNextStartedActivity();
            // List item 0 must start a gallery pick and item 1 a capture, judged by the action of
            // the started intent.
            assertEquals(option == 0 ? Intent.ACTION_PICK : MediaStore.ACTION_IMAGE_CAPTURE, source.getAction());
            // The source returns a 60 by 30 picture while the crop output below is 50 by 20, so a
            // sticker width of 50 shows that the cropped file is the one used.
            screen.receiveResult(source, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(png("picked.png", 60, 30, Color.BLUE))));
            // The crop screen writes its result where it was asked to.
            Intent crop = screen.getNextStartedActivity();
            Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            write(new File(out.getPath()), 50, 20, Color.GREEN);
            screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
            idle();
            // Each round adds one sticker, so that round's sticker sits at index option.
            ImageSticker photo = (ImageSticker) e.ws.getStickers().get(option);
            assertEquals(50, photo.getBitmap2().getWidth());
            // The tag is a file path under ArabicDesigner/temp, and that file must exist.
            assertTrue(photo.getStickerTag().contains("ArabicDesigner/temp"));
            assertTrue(new File(photo.getStickerTag()).exists());
        }
    }

    @Test
    public void cameraIdOneTakesThePhotoThroughAMediaStoreEntry() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ShadowActivity screen = shadowOf(e.activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File taken = png("entry.png", 60, 30, Color.RED);
        HomeSteps.Media.install(taken);
        // With camera_id set to 1, the capture intent must carry the media store entry
        // EXTERNAL_CONTENT_URI/1 as its output.
        PreferenceManager.getDefaultSharedPreferences(e.activity).edit().putInt("camera_id", 1).commit();
        e.click(R.id.addImage);
        e.click(R.id.add_image_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        Intent capture = screen.getNextStartedActivity();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1",
                capture.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        // The camera result carries no data, yet the crop must start from the taken file.
        screen.receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(Uri.fromFile(taken), screen.getNextStartedActivity().getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void mediaStoreEntryOutlivesTheEditorBeingRecreated() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File taken = png("entry.png", 60, 30, Color.RED);
        HomeSteps.Media.install(taken);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("camera_id", 1).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .setData(Uri.fromFile(png("photo.png", 300, 300, Color.WHITE)));
        // The editor is built here rather than through EditorStickerSteps so that its controller
        // is kept for recreate().
        ActivityController<PhotoEditActivity> editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup();
        idle();
        editor.get().findViewById(R.id.addImage).performClick();
        idle();
        editor.get().findViewById(R.id.add_image_btn).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // The request code is taken from the first instance and delivered to the recreated one
        // below.
        ShadowActivity.IntentForResult capture = shadowOf(editor.get()).getNextStartedActivityForResult();
        // The system recreates the editor while the camera app is in front.
        editor.recreate();
        idle();
        shadowOf(editor.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, new Intent());
        // The crop input must still be the taken file, so the pending entry has to survive the
        // recreation.
        assertEquals(Uri.fromFile(taken), shadowOf(editor.get()).getNextStartedActivity().getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void photoStickerOpacityFlipsAndBlend() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        e.ws.addImageSticker(png("p.png", 50, 20, Color.GREEN).getPath());
        idle();
        ImageSticker photo = (ImageSticker) e.ws.getStickers().get(0);
        e.ws.onSelect(photo);
        idle();
        ((SeekBar) e.activity.findViewById(R.id.opacityImgStickerSeekBar)).setProgress(30);
        // Seek bar progress 30 maps to view alpha 0.3.
        assertEquals(0.3f, photo.getAlpha(), 0.01);

        // The undo record for this sticker, looked up by its view id; the flips must show on it as
        // well as on the view.
        StickerOperation op = (StickerOperation) UndoManager.getInstance().getAction(photo.getId());
        e.click(R.id.flip_horizental);
        // The id flip_horizental must set isFlipY and the record's vertical flag; flip_vertical
        // must set the other pair.
        assertTrue(photo.isFlipY());
        assertTrue(op.hasVerticalFlip());
        e.click(R.id.flip_vertical);
        assertTrue(photo.isFlipX());
        assertTrue(op.hasHorizontalFlip());
        // Flips are not the layer's hidden and locked flags.
        assertFalse(op.isHidden());
        assertFalse(op.isLocked());

        android.graphics.Bitmap before = photo.getBitmap2();
        e.click(R.id.img_normal_tv);
        // The blend button must give the photo a bitmap that is not equal to the one before.
        assertNotEquals(before, photo.getBitmap2());

        // Blend and flips leave a sticker that is not a photo as it is.
        ImageSticker shape = e.addFromStrip(R.id.ashkal);
        e.ws.onSelect(shape);
        before = shape.getBitmap2();
        e.click(R.id.img_normal_tv);
        // For a shape from a strip, the same button must leave the bitmap equal to the one before.
        assertEquals(before, shape.getBitmap2());
    }
}
