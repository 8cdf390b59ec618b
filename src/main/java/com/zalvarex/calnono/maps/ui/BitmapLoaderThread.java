/*
 * Loads a company's image on its own thread and hands the bitmap to a Handler, which puts it on
 * the ImageView on the handler's thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.zalvarex.calnono.attendants.Company;

final class BitmapLoaderThread extends Thread {

    final GuideMapVC owner;
    private final Handler handler;
    private final Company attendant;
    private final ImageView imageView;

    @Override
    public final void run() {
        // A blocking load, kept off the thread that owns the view.
        Bitmap bitmap = attendant.loadImage();
        // The Handler must belong to the thread that owns the ImageView, because only that thread
        // may touch the view.
        handler.post(new ImageBitmapRunnable(this, imageView, bitmap));
    }

    BitmapLoaderThread(GuideMapVC owner, Company attendant, Handler handler, ImageView imageView) {
        super();
        this.owner = owner;
        this.attendant = attendant;
        this.handler = handler;
        this.imageView = imageView;
    }

}
