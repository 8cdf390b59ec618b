package com.zalvarex.calnono;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.DisplayMetrics;

import com.calnono.valenciadedonjuan.R;

import java.io.File;

public final class AppUtils
{

    /**
     * Reads resources on every call, so it needs the App instance to exist.
     */
    public static boolean isDebugMode()
    {
        return App.getAppContext().getResources().getBoolean(R.bool.debug_mode);
    }

    /**
     * Returns null when the file is null or missing, or when BitmapFactory cannot decode it.
     */
    public static Bitmap decodeBitmap(File file)
    {
        Bitmap result = null;
        if (file != null && file.exists())
        {
            final Context context = App.getAppContext();

            //Scale the Image depending on density
            final boolean performScaling = (context != null && context.getResources().getBoolean(R.bool.load_scaled_images));

            //Factory Options
            final Options opts = new Options();
            // Example: the source is treated as 160 dpi. On a 320 dpi screen, a 100 px wide image
            // decodes 200 px wide.
            if (performScaling)
            {
                //Step 1 - treat the image as having the default density
                opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;

                //Step 2 - scale to the screen density
                opts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            }
            //Step 3 - decode bitmap
            result = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        }
        return result;
    }

}
