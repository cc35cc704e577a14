// Stand-in for the ad SDK's ad of the try-out page opened from a sticker (see ph.AdManager).
package qh;

public final class StickerTryoutHandler extends ph.AdManager {
    public static final StickerTryoutHandler INSTANCE = new StickerTryoutHandler();
}
