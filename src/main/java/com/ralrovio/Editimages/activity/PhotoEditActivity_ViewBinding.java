/*
 * Wires a PhotoEditActivity to the views of its inflated layout by looking each one up by resource
 * id inside the given source view and storing it straight into the activity's fields. All the work
 * happens in the constructor, so every field is set before it returns. Each lookup is a required
 * one: a missing id, or a view of another class at that id, stops binding with an exception whose
 * message names the field. The fields are written directly, so they must be visible to this class
 * within the same package. unbind does nothing, so the activity keeps its view references
 * afterwards.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.ColorPickerView;
import com.ralrovio.Editimages.widgets.WorkSpace;

/**
 * ButterKnife finds this class by the target class name plus the _ViewBinding suffix and calls
 * this two-argument constructor; the Unbinder it implements is what the bind call hands back.
 */
public class PhotoEditActivity_ViewBinding implements Unbinder {
    /**
     * source must already hold the inflated layout, so binding has to happen after the content
     * view is set; the quoted field strings are used only to build the error message when a lookup
     * fails.
     */
    public PhotoEditActivity_ViewBinding(PhotoEditActivity target, View source) {
        // The canvas is typed as the app's WorkSpace class, so a layout with another view type at
        // this id fails here at bind time rather than at first use.
        target.mWorkSpace = Utils.findRequiredViewAsType(source,
                R.id.workspace, "field 'mWorkSpace'", WorkSpace.class);
        // mColorPicker is only the LinearLayout that holds the picker, while the next lookup
        // returns the ColorPickerView widget itself.
        target.mColorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker,"field 'mColorPicker'", LinearLayout.class);
        target.mColorSlider = Utils.findRequiredViewAsType(source,
                R.id.color_slider, "field 'mColorSlider'", ColorPickerView.class);
        // Two separate TextViews for text size, one per id; every lookup here is independent, so
        // the order of these statements does not affect the result.
        target.mTextSizeTv = Utils.findRequiredViewAsType(source, R.id.tSizeTV, "field 'mTextSizeTv'", TextView.class);
        target.mTextSizeSpTv = Utils.findRequiredViewAsType(source,
                R.id.tSizeSPTV, "field 'mTextSizeSpTv'", TextView.class);
        target.mHandaseat_panel_id = Utils.findRequiredViewAsType(source,
                R.id.handaseat_panel_id, "field 'mHandaseat_panel_id'", RelativeLayout.class);
        target.mColorPanel = Utils.findRequiredViewAsType(source,
                R.id.color_option_panel_id, "field 'mColorPanel'", LinearLayout.class);
        target.mShapeColor = Utils.findRequiredViewAsType(source, R.id.shape_color, "field 'mShapeColor'", LinearLayout.class);
        target.mRotate_3d_shapes = Utils.findRequiredViewAsType(source,
                R.id.rotate_3d_shapes, "field 'mRotate_3d_shapes'", LinearLayout.class);
        // Declared classes such as FrameLayout, RelativeLayout and LinearLayout must match the
        // class in the layout, or a subclass of it, because the lookup checks the type before
        // assigning.
        target.mBelow_panels_container = Utils.findRequiredViewAsType(source,
                R.id.below_panels_container, "field 'mBelow_panels_container'", FrameLayout.class);
        target.mEffectsPanel = Utils.findRequiredViewAsType(source,
                R.id.effects_panel_id, "field 'mEffectsPanel'", RelativeLayout.class);
        // The binding goes by the id, not the field name, so renaming either the id in the layout
        // or the field means editing this line too.
        target.mLeftListFragmentContainer = Utils.findRequiredViewAsType(source,
                R.id.layers_options_fragment, "field 'mLeftListFragmentContainer'", LinearLayout.class);
        target.mRotate3DPanel = Utils.findRequiredViewAsType(source,
                R.id.rotate_3d_option_panel_id, "field 'mRotate3DPanel'", LinearLayout.class);
        target.mStickerPanel = Utils.findRequiredViewAsType(source,
                R.id.stickers_panel_id, "field 'mStickerPanel'", LinearLayout.class);
        target.mImagePanel = Utils.findRequiredViewAsType(source,
                R.id.image_panel_id, "field 'mImagePanel'", LinearLayout.class);
        target.mTextOption = Utils.findRequiredViewAsType(source, R.id.text_options, "field 'mTextOption'", LinearLayout.class);
        target.mMoveSOption = Utils.findRequiredViewAsType(source, R.id.move_s_options, "field 'mMoveSOption'", LinearLayout.class);
        target.mMove_Sticker_container = Utils.findRequiredViewAsType(source,
                R.id.move_Sticker_container, "field 'mMove_Sticker_container'", LinearLayout.class);
        target.mShadowDirectionBar = Utils.findRequiredViewAsType(source,
                R.id.shadow_direction_bar, "field 'mShadowDirectionBar'", RelativeLayout.class);
        target.lineSpaceValueTV = Utils.findRequiredViewAsType(source,
                R.id.lineSpaceTV, "field 'lineSpaceValueTV'", TextView.class);
        target.mFillModeBar = Utils.findRequiredViewAsType(source, R.id.fill_mode_bar, "field 'mFillModeBar'", RelativeLayout.class);
        // The text style toggles are bound as ImageViews, so only ImageView methods are available
        // on these fields without a further cast.
        target.mBoldIV = Utils.findRequiredViewAsType(source, R.id.iv_bold_font, "field 'mBoldIV'", ImageView.class);
        target.mItalicIV = Utils.findRequiredViewAsType(source, R.id.iv_italic_font, "field 'mItalicIV'", ImageView.class);
        target.mUnderlinedIV = Utils.findRequiredViewAsType(source,
                R.id.iv_underlined_font, "field 'mUnderlinedIV'", ImageView.class);
        target.mStrikeThroughIV = Utils.findRequiredViewAsType(source,
                R.id.iv_strikeThrough_font, "field 'mStrikeThroughIV'", ImageView.class);
        target.mLineSpaceIV = Utils.findRequiredViewAsType(source, R.id.iv_lineSpace_font,
                "field 'mLineSpaceIV'", ImageView.class);
        target.mCharSpaceIV = Utils.findRequiredViewAsType(source, R.id.iv_charSpace_font, "field 'mCharSpaceIV'", ImageView.class);
        target.mfill_mode_reounded_iv = Utils.findRequiredViewAsType(source,
                R.id.fill_mode_reounded_iv, "field 'mfill_mode_reounded_iv'", ImageView.class);
        target.mfill_mode_rect_iv = Utils.findRequiredViewAsType(source, R.id.fill_mode_rect_iv, "field 'mfill_mode_rect_iv'", ImageView.class);
        target.mfill_mode_circle_iv = Utils.findRequiredViewAsType(source,
                R.id.fill_mode_circle_iv, "field 'mfill_mode_circle_iv'", ImageView.class);
        // One ImageView per shadow direction id follows; each is a separate required lookup, so
        // removing any single id from the layout makes binding fail for the whole screen.
        target.mshadow_di_leftTop_iv = Utils.findRequiredViewAsType(source,
                R.id.shadow_di_leftTop_iv, "field 'mshadow_di_leftTop_iv'", ImageView.class);
        target.mshadow_di_top_iv = Utils.findRequiredViewAsType(source,
                R.id.shadow_di_top_iv, "field 'mshadow_di_top_iv'", ImageView.class);
        target.mshadow_di_rightTop_iv = Utils.findRequiredViewAsType(source,
                R.id.shadow_di_rightTop_iv, "field 'mshadow_di_rightTop_iv'", ImageView.class);
        target.mshadow_di_center_iv = Utils.findRequiredViewAsType(source,
                R.id.shadow_di_center_iv, "field 'mshadow_di_center_iv'", ImageView.class);
        target.mshadow_di_leftBottom_iv = Utils.findRequiredViewAsType(source,
                R.id.shadow_di_leftBottom_iv, "field 'mshadow_di_leftBottom_iv'", ImageView.class);
        target.mshadow_di_bottom_iv = Utils.findRequiredViewAsType(source,
                R.id.shadow_di_bottom_iv, "field 'mshadow_di_bottom_iv'", ImageView.class);
        target.mshadow_di_rightBottom_iv = Utils.findRequiredViewAsType(source,
                R.id.shadow_di_rightBottom_iv, "field 'mshadow_di_rightBottom_iv'", ImageView.class);
        target.mWritingOptions = Utils.findRequiredViewAsType(source, R.id.write_options, "field 'mWritingOptions'", LinearLayout.class);
        target.mHide_right_options = Utils.findRequiredViewAsType(source,
                R.id.hide_right_options, "field 'mHide_right_options'", LinearLayout.class);
        target.mHide_left_options = Utils.findRequiredViewAsType(source,
                R.id.hide_left_options, "field 'mHide_left_options'", LinearLayout.class);
        target.mColorPreview = Utils.findRequiredViewAsType(source,
                R.id.colorize_preview, "field 'mColorPreview'", LinearLayout.class);
        target.mWithout_color = Utils.findRequiredViewAsType(source, R.id.without_color, "field 'mWithout_color'", LinearLayout.class);
        target.mLine_space_bar = Utils.findRequiredViewAsType(source,
                R.id.lineSpaceBarView, "field 'mLine_space_bar'", LinearLayout.class);
        target.mPaintOptions = Utils.findRequiredViewAsType(source, R.id.paint_options, "field 'mPaintOptions'", LinearLayout.class);
        target.mAddsOptions = Utils.findRequiredViewAsType(source, R.id.adds_options, "field 'mAddsOptions'", LinearLayout.class);
        target.mZoomOptions = Utils.findRequiredViewAsType(source, R.id.zoom_options, "field 'mZoomOptions'", LinearLayout.class);
        // Unlike the rest, alignmentTap is bound as a plain View with no type check, so the
        // alignment_font id may be any view class; only its icon on the next line must be an
        // ImageView.
        target.alignmentTap = Utils.findRequiredView(source, R.id.alignment_font,"field 'alignmentTap'");
        target.alignmentImage = Utils.findRequiredViewAsType(source,
                R.id.alignment_font_iv, "field 'alignmentImage'", ImageView.class);
        // Each field name here is its id with an m prefix, so searching for the id finds the field
        // that holds the view.
        target.maddImage_iv = Utils.findRequiredViewAsType(source, R.id.addImage_iv, "field 'maddImage_iv'", ImageView.class);
        target.mmySticker_iv = Utils.findRequiredViewAsType(source, R.id.mySticker_iv, "field 'mmySticker_iv'", ImageView.class);
        target.mashkal_iv = Utils.findRequiredViewAsType(source, R.id.ashkal_iv, "field 'mashkal_iv'", ImageView.class);
        target.ms3barat_iv = Utils.findRequiredViewAsType(source, R.id.s3barat_iv, "field 'ms3barat_iv'", ImageView.class);
        target.mtashkeel_iv = Utils.findRequiredViewAsType(source, R.id.tashkeel_iv, "field 'mtashkeel_iv'", ImageView.class);
        target.mbrush_iv = Utils.findRequiredViewAsType(source, R.id.brush_iv, "field 'mbrush_iv'", ImageView.class);
        target.meraser_brush_iv = Utils.findRequiredViewAsType(source, R.id.eraser_brush_iv, "field 'meraser_brush_iv'", ImageView.class);
        target.mtxt_new_iv = Utils.findRequiredViewAsType(source, R.id.txt_new_iv, "field 'mtxt_new_iv'", ImageView.class);
        target.madd_font_iv = Utils.findRequiredViewAsType(source, R.id.add_font_iv, "field 'madd_font_iv'", ImageView.class);
        target.mcolor_font_iv = Utils.findRequiredViewAsType(source, R.id.color_font_iv, "field 'mcolor_font_iv'", ImageView.class);
        target.mfill_bg_color_font_iv = Utils.findRequiredViewAsType(source,
                R.id.fill_bg_color_font_iv, "field 'mfill_bg_color_font_iv'", ImageView.class);
        target.mshadow_font_iv = Utils.findRequiredViewAsType(source, R.id.shadow_font_iv, "field 'mshadow_font_iv'", ImageView.class);
        target.mrotate_z_increase_iv = Utils.findRequiredViewAsType(source,
                R.id.rotate_z_increase_iv, "field 'mrotate_z_increase_iv'", ImageView.class);
        // Tab icons are bound separately from the option panels above, so code that switches tabs
        // has both the icon and the panel it belongs to.
        target.mwrite_tab_iv = Utils.findRequiredViewAsType(source, R.id.write_tab_iv, "field 'mwrite_tab_iv'", ImageView.class);
        target.mpaint_tab_iv = Utils.findRequiredViewAsType(source, R.id.paint_tab_iv, "field 'mpaint_tab_iv'", ImageView.class);
        target.madds_tab_iv = Utils.findRequiredViewAsType(source, R.id.adds_tab_iv, "field 'madds_tab_iv'", ImageView.class);
        target.mfilters_tab_iv = Utils.findRequiredViewAsType(source, R.id.filters_tab_iv, "field 'mfilters_tab_iv'", ImageView.class);
        target.mhandasiat_tab_iv = Utils.findRequiredViewAsType(source,
                R.id.handasiat_tab_iv, "field 'mhandasiat_tab_iv'", ImageView.class);
        // Last lookup; once it returns without throwing, every field assigned in this constructor
        // refers to a view.
        target.mGridIcon = Utils.findRequiredViewAsType(source, R.id.grid_icon, "field 'mGridIcon'", ImageView.class);
    }

    /**
     * Empty, so nothing is released or set to null on unbind; the activity's fields keep pointing
     * at the views until the activity itself is gone.
     */
    public void unbind() {
    }
}
