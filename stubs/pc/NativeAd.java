// Stand-in for the ad SDK's native ad: the feed shows its row; the stand-in has no content.
package pc;

public final class NativeAd {
}
