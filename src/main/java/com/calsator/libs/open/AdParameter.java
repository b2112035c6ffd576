/*
 * Size settings for an ad, filled through the nested Builder. setImageSize and setViewSize record
 * their values, and build copies all four into a new AdParameter; any size never set stays 0.
 */
package com.calsator.libs.open;

public class AdParameter {

    /**
     * Sentinel passed as the image width to ask for full width instead of a pixel count; being
     * negative, it differs from any real width.
     */
    public static final int FULL_WIDTH = -1;

    /**
     * Sentinel for the image height, kept apart from FULL_WIDTH (-1) by its own value.
     */
    public static final int AUTO_HEIGHT = -2;

    public int imageWidth;

    public int imageHeight;

    public int viewWidth;

    public int viewHeight;

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public static class Builder {
        public int imageWidth;

        public int imageHeight;

        public int viewWidth;

        public int viewHeight;

        /***
         *
         * @param imgWidth 广告图片宽度 或特殊值(FULL_WIDTH)
         * @param imgHeight 广告图片高度 或特殊值(AUTO_HEIGHT)
         * @return Builder
         */
        public AdParameter.Builder setImageSize(int imgWidth, int imgHeight) {
            this.imageWidth = imgWidth;
            this.imageHeight = imgHeight;
            return this;
        }

        /***
         * @param viewWidth 视图宽度
         * @param viewHeight 视图高度
         * @return Builder
         */
        public AdParameter.Builder setViewSize(int viewWidth, int viewHeight) {
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            return this;
        }

        /**
         * Each call returns a new object, so later builder changes do not alter parameters already
         * built.
         */
        public AdParameter build() {
            AdParameter adParameter = new AdParameter();

            adParameter.viewWidth = viewWidth;
            adParameter.viewHeight = viewHeight;

            adParameter.imageWidth = imageWidth;
            adParameter.imageHeight = imageHeight;

            return adParameter;
        }
    }
}
