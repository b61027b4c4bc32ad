/*
 * Glide module whose options step asks Glide to prefer ARGB_8888 when decoding images.
 */
package zentabex.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * This class provides an opportunity to adjust Glide during it's startup
 */
public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * Left empty, so Glide keeps its default components.
     */
    @Override
    public void registerComponents(Context applicationContext, Glide glide) {
    }
}
