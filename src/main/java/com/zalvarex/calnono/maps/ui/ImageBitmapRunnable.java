/*
 * Puts a bitmap on an ImageView when run, which lets BitmapLoaderThread pass the result to the
 * view's thread through a Handler.
 */
package com.zalvarex.calnono.maps.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageBitmapRunnable implements Runnable {

    final BitmapLoaderThread owner;
    private final ImageView imageView;
    private final Bitmap bitmap;

    @Override
    public final void run() {
        // The bitmap from loadImage is passed on as is, so a null result reaches the view
        // unchanged.
        imageView.setImageBitmap(bitmap);
    }

    ImageBitmapRunnable(BitmapLoaderThread owner, ImageView imageView, Bitmap bitmap) {

        this.owner = owner;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

}
