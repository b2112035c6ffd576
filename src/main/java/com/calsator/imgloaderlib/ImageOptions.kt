package com.calsator.imgloaderlib

import com.calsator.imgloaderlib.enumtype.DecodeFormatEnum

/**
 * How an image is loaded: decode format, crop, cache, placeholder and error image, cross-fade.
 */
class ImageOptions private constructor(builder: Builder) {
    @JvmField val crossFade = builder.crossFade
    @JvmField val decodeFormat = builder.decodeFormat
    @JvmField val centerCrop = builder.centerCrop
    @JvmField val cacheInMemory = builder.cacheInMemory
    @JvmField val cacheOnDisk = builder.cacheOnDisk
    @JvmField val loadingImage = builder.loadingImage
    @JvmField val errorImage = builder.errorImage

    class Builder {
        @JvmField var crossFade = false
        @JvmField var decodeFormat: DecodeFormatEnum? = null
        @JvmField var centerCrop = false
        @JvmField var cacheInMemory = true
        @JvmField var cacheOnDisk = true
        @JvmField var loadingImage = 0
        @JvmField var errorImage = 0

        fun setCrossFade(crossFade: Boolean) = apply { this.crossFade = crossFade }
        fun setDecodeFormat(format: DecodeFormatEnum) = apply { decodeFormat = format }
        fun setCenterCrop(centerCrop: Boolean) = apply { this.centerCrop = centerCrop }
        fun cacheInMemory(cache: Boolean) = apply { cacheInMemory = cache }
        fun cacheOnDisk(cache: Boolean) = apply { cacheOnDisk = cache }
        fun setLoadingImage(resId: Int) = apply { loadingImage = resId }
        fun setErrorImage(resId: Int) = apply { errorImage = resId }
        fun build() = ImageOptions(this)
    }
}
