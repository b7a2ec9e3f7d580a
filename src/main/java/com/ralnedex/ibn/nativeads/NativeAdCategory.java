package com.ralnedex.ibn.nativeads;

/**
 * This enumerates the kinds of native ads.
 */
public enum NativeAdCategory {
    /**
     * Content ad with no image asset.
     */
    CONTENT_ONLY,

    /**
     * Content ad with an image.
     */
    CONTENT_WITH_IMAGE,

    /**
     * Any category other than CONTENT_WITH_IMAGE makes ContentAdViewHolder hide the image view.
     */
    APP_INSTALL_RIGHT_LOGO,

    APP_INSTALL_LEFT_LOGO,

    APP_INSTALL_LARGE_IMAGE

}
