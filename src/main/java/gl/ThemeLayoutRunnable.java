/*
 * Sets the header preview's size and margins when run. The width is the display width minus the
 * padding on both sides, and the height is three fifths of that width. The top and bottom margins
 * are fractions of the display height. The preview's existing margin params are edited in place
 * and set back on the view, so it lays out again.
 */
package gl;

import android.view.View;
import android.view.ViewGroup;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

/** Sizes the header preview: display width less the padding, 3:5, margins from the display height. */
public final class ThemeLayoutRunnable implements Runnable {
    private final float imgHeightCoefficient;
    private final int displayWidth;
    private final float imgHolderCoefficient;
    private final ThemeDetailStyle2Activity activity;
    private final int paddingHorizontal;
    private final int displayHeight;

    public ThemeLayoutRunnable(float imgHeightCoefficient, int displayWidth, float imgHolderCoefficient,
            ThemeDetailStyle2Activity activity, int paddingHorizontal, int displayHeight, float displayRate) {
        this.imgHeightCoefficient = imgHeightCoefficient;
        this.displayWidth = displayWidth;
        this.imgHolderCoefficient = imgHolderCoefficient;
        this.activity = activity;
        this.paddingHorizontal = paddingHorizontal;
        this.displayHeight = displayHeight;
    }

    @Override
    public void run() {
        View preview = activity.getBinding().ivPreview;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) preview.getLayoutParams();
        // Padding comes off both sides: a 1080 px display with 40 px padding gives a 1000 px
        // preview.
        params.width = displayWidth - 2 * paddingHorizontal;
        // Integer maths, multiplying before dividing: 1000 gives 600, and less is lost to
        // truncation than if it divided first.
        params.height = params.width * 3 / 5;
        // The cast truncates: a 2000 px display height times 0.05 gives a 100 px top margin.
        params.topMargin = (int) (displayHeight * imgHeightCoefficient);
        params.bottomMargin = (int) (displayHeight * imgHolderCoefficient);
        preview.setLayoutParams(params);
    }
}
