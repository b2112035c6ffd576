package com.calsator.imgloaderlib.loader

import android.content.Context
import android.widget.ImageView
import com.calsator.imgloaderlib.ImageOptions

interface IImageLoader {
    fun init(context: Context)

    fun loadImage(url: String?, view: ImageView, options: ImageOptions? = null)
}
