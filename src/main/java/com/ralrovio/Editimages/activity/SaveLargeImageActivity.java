/*
 * Lets the user pick an image with ACTION_GET_CONTENT (request code 22), resolves it to a file
 * path through the MediaStore DATA column, and re-encodes it as an 8-bit RGB PNG at a fixed
 * external-storage path. The source is decoded in horizontal strips of 64 rows with
 * BitmapRegionDecoder and written row by row through PNGJ, so the whole image is never held as one
 * bitmap. The source must be readable as a PNG, because its header and chunks come from PngReader.
 * Only the save button starts this flow in onClick.
 */
package com.ralrovio.Editimages.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Type;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.ImageLineByte;
import ar.com.hjg.pngj.PngReader;
import ar.com.hjg.pngj.PngWriter;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovio.Editimages.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveLargeImageActivity extends ToolBarActivity implements View.OnClickListener {
    private Uri outputUri;
    private String outputPath;


    @BindView(R.id.btn_save)
    LinearLayout mSave;
    @BindView(R.id.btn_share)
    LinearLayout mShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_large_image);
        ButterKnife.bind(this);
        mSave.setOnClickListener(this);
        mShare.setOnClickListener(this);
    }

    /**
     * Uses two streams on the same file: the region decoder consumes one, and PngReader reads only
     * the header from the other. An IOException is logged and the method returns.
     */
    private void saveLargeImage(final String inputPath, final String outputPath) {

        try {
            final RenderScript rs = RenderScript.create(this);

            final FileInputStream fis = new FileInputStream(inputPath);
            final FileInputStream headerReadis = new FileInputStream(inputPath);
            final FileOutputStream fos = new FileOutputStream(outputPath);
            final BitmapRegionDecoder e = BitmapRegionDecoder.newInstance(fis,
                    false);
            Rect window = new Rect();
            PngReader headerReader = new PngReader(headerReadis);
            // The rows are written as 8-bit RGB whatever the source's channels are.
            ImageInfo rgbInfo = new ImageInfo(headerReader.imgInfo.cols, headerReader.imgInfo.rows, 8, false);
            PngWriter encoder = new PngWriter(fos, rgbInfo);

            // Ancillary chunks of the source are carried over into the new file.
            encoder.copyChunksFrom(headerReader.getChunksList());
            encoder.getPixelsWriter().setDeflaterStrategy(Integer.valueOf(1));

            final int imageWidthPx = headerReader.imgInfo.cols;
            final int imageHeightPx = headerReader.imgInfo.rows;
            // Only the header was needed from this reader, so it is ended as soon as the size is
            // known.
            headerReader.end();

            // Bounds memory per pass: the rgb buffer holds width * 64 * 4 bytes, which is 256000
            // bytes for a width of 1000.
            int desiredStripHeightPx = 64;

            // The decode window always spans the full width; only top and bottom move per strip.
            window.left = (0);
            window.right = (imageWidthPx);

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 gives 4 bytes per pixel in the copied buffer, which is the stride the row
            // loop below walks.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Allocation bitmapAllocation = null;
            Allocation scriptAllocation = null;

            byte[] rgb = new byte[imageWidthPx*desiredStripHeightPx*4];
            // A PNG row needs 3 bytes per pixel, so for a width of 1000 the scanline is 3000
            // bytes.
            byte[] scanline = new byte[imageWidthPx * 3];


            // One pass per strip, the last one for the leftover rows. For a height of 200 there are
            // 4 passes: three of 64 rows and one of 8.
            for (int i = 0; i * desiredStripHeightPx < imageHeightPx; i++) {

                int currentStripHeightPx;
                if ((i + 1)*desiredStripHeightPx <= imageHeightPx) {
                    currentStripHeightPx = desiredStripHeightPx;
                } else {
                    // the last strip is shorter, so the allocations are rebuilt for it
                    currentStripHeightPx = imageHeightPx-(i * desiredStripHeightPx);
                    scriptAllocation = null;
                    bitmapAllocation = null;
                }
                // For a height of 200 the last pass has i = 3, giving a window from row 192 to
                // 200.
                window.top = (i * desiredStripHeightPx);
                window.bottom = (window.top + currentStripHeightPx);

                Bitmap region = e.decodeRegion(window , options);


                // The allocation is sized from the first region's bitmap and reused while strips
                // keep the same height; clearing it for the last strip makes it match the shorter
                // bitmap.
                if (bitmapAllocation == null) bitmapAllocation = Allocation.createFromBitmap(rs, region);
                if (scriptAllocation == null) {
                    Type.Builder tb = new Type.Builder(rs, Element.U8_4(rs));
                    tb.setX(imageWidthPx);
                    tb.setY(currentStripHeightPx);
                    scriptAllocation = Allocation.createTyped(rs, tb.create());
                }

                bitmapAllocation.copyFrom(region);
                // Only the first width * strip height * 4 bytes are filled for a shorter strip,
                // and the row loop reads no further than that.
                bitmapAllocation.copyTo(rgb);

                // Walks 4 bytes per pixel and keeps the first three. Pixel x = 2 of row 0 takes
                // bytes 8, 9 and 10 and skips byte 11.
                int inputOffset = 0;
                for (int y = 0; y < currentStripHeightPx;y++) {
                    for (int x = 0; x < imageWidthPx; x++) {
                        scanline[x * 3 + 0] = rgb[inputOffset++]; //r
                        scanline[x * 3 + 1] = rgb[inputOffset++]; //g
                        scanline[x * 3 + 2] = rgb[inputOffset++]; //b
                        inputOffset += 1;
                    }
                    // Each row is written straight away, because the shared scanline buffer is
                    // overwritten for the next row.
                    encoder.writeRow(new ImageLineByte(rgbInfo, scanline));

                }
            }
            // Called once, after every row has been written; it also closes the output stream.
            encoder.end();
            // The decoder, the input stream and the RenderScript context are released after the
            // encoder finishes.
            e.recycle();
            fis.close();
            rs.destroy();
        } catch (IOException e) {
            Log.d("BIG", "File io problem");
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_to_right,
                R.anim.slide_right_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) // RESULT_OK
        {
            switch (requestCode) {
                case 22:
                    try {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // Reads the first row of the query's DATA column to turn the picked
                        // content URI into a file path.
                        Cursor cursor = managedQuery(data.getData(), filePathColumn, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String inputPath = cursor.getString(column_index);
                        // The output always goes to "AAA/0.png" under external storage; a missing
                        // file is only logged, and the parent folders are created before writing.
                        String destPath= Environment.getExternalStorageDirectory().getAbsolutePath()+"/AAA/0.png";
                        File dest = new File(destPath);
                        if(!dest.exists())
                            Log.d("Filess", "Dest file Not Exist");
                        dest.getParentFile().mkdirs();
                        saveLargeImage(inputPath, destPath);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only btn_save is handled, so a click on the share button does nothing.
        switch (v.getId()) {
            case R.id.btn_save:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                // These values travel only as intent extras; the conversion in onActivityResult
                // writes to its own fixed path.
                outputPath = Environment.getExternalStorageDirectory()  + "/sharedresources/fileNameXImageX.png";
                outputUri = Uri.fromFile(new File(outputPath));

                intent.setType("image/*");
                intent.putExtra("output", outputUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
                intent.putExtra("return-data", true);

                // The request code 22 must match the case in onActivityResult.
                startActivityForResult(intent, 22);
                Toast.makeText(this, "Load",Toast.LENGTH_LONG).show();
                break;
        }
    }


}
