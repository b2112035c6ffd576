package com.calsator.imgloaderlib

import com.calsator.imgloaderlib.loader.ImageLoader

/**
 * The app's one image loader.
 */
class ImageLoaderFactory {
    companion object {
        private val loader = ImageLoader()

        @JvmStatic
        fun getInstance(): ImageLoader = loader
    }
}
