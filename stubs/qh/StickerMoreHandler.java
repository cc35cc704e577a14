// Stand-in for the ad SDK's ad shown after a sticker try-out (see ph.AdManager).
package qh;

public final class StickerMoreHandler extends ph.AdManager {
    public static final StickerMoreHandler INSTANCE = new StickerMoreHandler();
}
