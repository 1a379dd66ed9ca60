package fi.solnotec.orion360.sdk.pro.item;

import android.graphics.Color;

import fi.solnotec.log.Logger;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Int1Controllable;

/**
 * OrionHeatmap can show a heatmap on top of a 360 image or video.
 * The heatmap can be loaded from video or image files.
 * <p>
 * Set the mapping between heat values and palettes with {@link #setPaletteMapping(float[])}
 * before setting the palettes with {@link #setPalettes(int[]...)} or
 * {@link #setPaletteFromGradient(int, int, int)}.
 */
public class OrionHeatmap extends OrionSceneItem implements Int1Controllable {

    public static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();
    /**
     * Custom int variable index for video position.
     */
    public static final int VAR_INT1_HEATMAP_VIDEO_POSITION = 128;

    /**
     * Zero until setPaletteMapping() runs. Both gradient setters refuse to work while it is zero.
     */
    private int mPaletteLevels = 0;
    /**
     * Fixed palette size: every palette sent to native code has exactly 256 entries.
     */
    private int mPaletteLength = 256;

    /**
     * Construct heatmap with default values.
     */
    public OrionHeatmap(OrionContext context) {
        super(context);
    }

    /**
     * Define heatmap scale.
     * @param scale heatmap scale.
     */
    public void setHeatmapScale(float scale) {
        nativeSetHeatmapScale( getOrionContextID(), getOrionObjectID(), scale );
    }

    /**
     * Defines quality of the heatmap (rendered texture's resolution).
     * @param density texturing density.
     */
    public void setHeatmapDensity(int density) {
        nativeSetHeatmapDensity( getOrionContextID(), getOrionObjectID(), density );
    }

    /**
     * Set the heat level to palette mapping.
     * @param levels length of size matches the number of different heat levels.
     * @see #setPalettes(int[]...)
     */
    public void setPaletteMapping(float[] levels) {
        // The count is stored before the native call so setPalettes() can check against it.
        mPaletteLevels = levels.length; // must be known before setPalettes()
        nativeSetPaletteMapping(getOrionContextID(), getOrionObjectID(), levels);
    }

    /**
     * Set palettes and they must correspond to levels defined in {@link OrionHeatmap#setPaletteMapping(float[])}.
     *
     * @param palettes as many as there are set in {@link #setPaletteMapping(float[])},
     *                 each element including N=256 color values.
     * @see #setPaletteMapping(float[])
     */
    public void setPalettes(int[]... palettes) {

        // A count mismatch rejects the whole set and nothing is sent. With no mapping set, only an
        // empty call passes.
        if (palettes.length != mPaletteLevels) {
            Logger.logW(TAG, "Cannot set palettes. The number of palettes (" +
                    palettes.length + ") must be equal to the number of palette levels (" +
                    mPaletteLevels + ")");
            return;
        }

        for (int i = 0; i < palettes.length; i++) {
            // A wrong-length palette is skipped on its own. The others still go to their own level
            // index i.
            if (palettes[i].length == mPaletteLength) {
                nativeSetPalette(getOrionContextID(), getOrionObjectID(), i, palettes[i]);
            } else {
                Logger.logW(TAG, "Palette of length " + palettes[i].length + " set, but each palette" +
                        " level must be exactly of length " + mPaletteLength + ". Ignored.");
            }
        }
    }

    /**
     * Set a linear interpolated gradient as a palette to the given level.
     * <p>
     * Colors are RGBA components from 0 to 255 saved in an integer array.
     *
     * @param level specified level to set the palette
     * @param fromColor color at the beginning
     * @param toColor color at the end
     * @see #setPaletteFromGradient(int, int, int)
     */
    public void setPaletteFromGradient(int level, int[] fromColor, int[] toColor) {
        if (mPaletteLevels == 0) {
            Logger.logW(TAG, "Cannot set palette. Please call setPaletteMapping() first.");
            return;
        }
        // Valid levels run from 0 to mPaletteLevels - 1.
        if (level < 0 || level >= mPaletteLevels) {
            Logger.logW(TAG, "Cannot set palette level " + level + ". Level must be between 0 - " +
                    mPaletteLevels);
            return;
        }

        // compute palette
        int [] palette = new int[mPaletteLength];
        for (int i = 0; i < mPaletteLength; ++i) {
            // Runs from 0 at the first entry to 1 at entry 255. Entry 128 is about 0.502 toColor.
            float toRatio = i / (float)(mPaletteLength - 1);
            float fromRatio = 1.0f - toRatio;
            int r = Math.round(fromRatio * fromColor[0] + toRatio * toColor[0]);
            int g = Math.round(fromRatio * fromColor[1] + toRatio * toColor[1]) << 8;
            int b = Math.round(fromRatio * fromColor[2] + toRatio * toColor[2]) << 16;
            int a = Math.round(fromRatio * fromColor[3] + toRatio * toColor[3]) << 24;
            // Packs red in the low byte and alpha in the high byte, the reverse of the ARGB layout
            // of an Android color int. Alpha of 128 or more makes the int negative, which is
            // expected.
            palette[i] = r + g + b + a;
        }

        // set palette
        nativeSetPalette(getOrionContextID(), getOrionObjectID(), level, palette);
    }

    /**
     * Set a linear interpolated gradient as a palette to the given level.
     *
     * @param level specified level to set the palette
     * @param fromColor color at the beginning, e.g. Color.YELLOW
     * @param toColor color at the end, e.g. Color.TRANSPARENT
     * @see #setPaletteFromGradient(int, int[], int[])
     */
    public void setPaletteFromGradient(int level, int fromColor, int toColor) {
        if (mPaletteLevels == 0) {
            Logger.logW(TAG, "Cannot set palette. Please call setPaletteMapping() first.");
            return;
        }
        if (level < 0 || level >= mPaletteLevels) {
            Logger.logW(TAG, "Cannot set palette level " + level + ". Level must be between 0 - " +
                    mPaletteLevels);
            return;
        }

        // compute palette
        int [] palette = new int[mPaletteLength];
        for (int i = 0; i < mPaletteLength; ++i) {
            float toRatio = i / (float)(mPaletteLength - 1);
            float fromRatio = 1.0f - toRatio;
            // Color.red() and the others unpack ARGB ints. The result is repacked in the same
            // red-low, alpha-high order as the array variant.
            int r = Math.round(fromRatio * Color.red(fromColor) + toRatio * Color.red(toColor));
            int g = Math.round(fromRatio * Color.green(fromColor) + toRatio * Color.green(toColor)) << 8;
            int b = Math.round(fromRatio * Color.blue(fromColor) + toRatio * Color.blue(toColor)) << 16;
            int a = Math.round(fromRatio * Color.alpha(fromColor) + toRatio * Color.alpha(toColor)) << 24;
            palette[i] = r + g + b + a;
        }

        // set palette
        nativeSetPalette(getOrionContextID(), getOrionObjectID(), level, palette);
    }

    /**
     * Clear heatmap data of the object.
     */
    public void clearHeatmap() {
        nativeClearHeatmap(getOrionContextID(), getOrionObjectID());
    }

    /**
     * Load image(s) and commit to GPU once after all are loaded.
     * @param filePaths file paths of the images
     */
    public void loadHeatmapImagesAndCommit(String... filePaths) {
        for (String path : filePaths) {
            loadHeatmapImage(path, false);
        }
        // The commit runs once even when no path was loaded.
        nativeCommitHeatmap( getOrionContextID(), getOrionObjectID() );
    }
    /**
     * Load video(s) and commit to GPU once after all are loaded.
     * @param filePaths file paths of the videos
     */
    public void loadHeatmapVideosAndCommit(String... filePaths) {
        for (String path : filePaths) {
            loadHeatmapVideo(path, false);
        }
        nativeCommitHeatmap( getOrionContextID(), getOrionObjectID() );
    }

    /**
     * Load a heatmap image. Null or empty paths are skipped.
     *
     * @param filePath       path of the image file.
     * @param commitToGPU    commit data to GPU after loading. One can add multiple images and commit.
     */
    public void loadHeatmapImage(String filePath, boolean commitToGPU) {

        // A skipped path still commits when commitToGPU is true.
        if (filePath != null && filePath.length() > 0) {
            nativeLoadHeatmapImage( getOrionContextID(), getOrionObjectID(), filePath);
        }

        if (commitToGPU) {
            nativeCommitHeatmap( getOrionContextID(), getOrionObjectID() );
        }
    }

    /**
     * Load a heatmap video. Null or empty paths are skipped.
     *
     * @param filePath       path of the video file.
     * @param commitToGPU    commit data to GPU after loading.
     */
    public void loadHeatmapVideo(String filePath, boolean commitToGPU) {

        if (filePath != null && filePath.length() > 0) {
            nativeLoadHeatmapVideo(getOrionContextID(), getOrionObjectID(), filePath);
        }

        if (commitToGPU) {
            nativeCommitHeatmap( getOrionContextID(), getOrionObjectID() );
        }
    }


    // native bindings
    private native void nativeClearHeatmap(int ctx_id, int obj_id);
    private native void nativeCommitHeatmap(int ctx_id, int obj_id);
    private native void nativeLoadHeatmapImage(int ctx_id, int obj_id, String filePath);
    private native void nativeLoadHeatmapVideo(int ctx_id, int obj_id, String filePath);
    private native void nativeSetHeatmapDensity(int ctx_id, int obj_id, int density);
    private native void nativeSetHeatmapScale(int ctx_id, int obj_id, float scale);
    private native void nativeSetPalette(int ctx_id, int obj_id, int index, int[] palette);
    private native void nativeSetPaletteMapping(int ctx_id, int obj_id, float[] levels);

}
