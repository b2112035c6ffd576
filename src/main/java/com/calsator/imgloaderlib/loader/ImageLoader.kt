package com.calsator.imgloaderlib.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.calsator.imgloaderlib.ImageOptions
import com.calsator.imgloaderlib.enumtype.DecodeFormatEnum

/**
 * Loads images with Glide.
 */
class ImageLoader : IImageLoader {

    override fun init(context: Context) {
        Glide.get(context)
    }

    override fun loadImage(url: String?, view: ImageView, options: ImageOptions?) {
        var request = Glide.with(view).load(url)
        if (options != null) {
            var requestOptions = RequestOptions()
                .skipMemoryCache(!options.cacheInMemory)
                .diskCacheStrategy(if (options.cacheOnDisk) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
            options.decodeFormat?.let {
                requestOptions = requestOptions.format(
                    if (it == DecodeFormatEnum.PREFER_ARGB_8888) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565)
            }
            if (options.centerCrop) requestOptions = requestOptions.centerCrop()
            if (options.loadingImage != 0) requestOptions = requestOptions.placeholder(options.loadingImage)
            if (options.errorImage != 0) requestOptions = requestOptions.error(options.errorImage)
            request = request.apply(requestOptions)
            if (options.crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        }
        request.into(view)
    }
}
