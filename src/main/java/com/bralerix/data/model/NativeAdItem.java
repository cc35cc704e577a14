package com.bralerix.data.model;

import pc.NativeAd;

/** A native ad row of a feed. */
public class NativeAdItem implements Item {
    public final NativeAd nativeAd;

    public NativeAdItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
