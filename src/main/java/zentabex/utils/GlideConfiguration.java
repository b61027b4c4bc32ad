package zentabex.utils;

import android.content.Context;

import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;

/**
 * This class provides an opportunity to adjust Glide during it's startup
 */
public class GlideConfiguration implements com.bumptech.glide.f.a_2 {
    /**
     * Runs during Glide startup and passes PREFER_ARGB_8888 to the builder. The second hook leaves
     * the built instance unchanged.
     */
    @Override
    public void a(Context context, i_2 builder) {
        builder.a(com.bumptech.glide.d.a_2.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context applicationContext, h_2 glide) {
    }
}
