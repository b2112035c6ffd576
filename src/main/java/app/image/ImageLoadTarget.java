package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import e.k.c.image.AbstractBitmapLoader;

/**
 * Loads the picture at a URL with Glide and scales it to the width asked for; a failed load
 * reports code 1.
 */
public class ImageLoadTarget extends AbstractBitmapLoader {
    private final Context context;
    private final String url;

    public ImageLoadTarget(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void decode(final int width) {
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                scaleDrawable(width, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                fail(1);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
