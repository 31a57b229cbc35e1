/*
 * Stand-in for the obfuscated image loader com.b.a.g_2 of the original build (not decoded, not
 * rebuilt): a small working replacement with the same call shape,
 * g_2.b(context).a(url).a(imageView). It downloads the url off the main thread, decodes it with
 * BitmapFactory and sets the bitmap on the view on the main thread.
 */
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class g_2 {

    private final Handler mainHandler;
    private String url;

    private g_2(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /** A loader for the context. */
    public static g_2 b(Context context) {
        return new g_2(context);
    }

    /** The url to load. */
    public g_2 a(String url) {
        this.url = url;
        return this;
    }

    /** Loads the url into the view. */
    public void a(final ImageView view) {
        final String imageUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(imageUrl).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
