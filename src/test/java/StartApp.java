/*
 * Launches the app's launcher activity in Robolectric on an 800dp-tall screen and prints each
 * non-empty text in its window. start resolves the MAIN/LAUNCHER intent to a class name and runs
 * that activity up to the resumed state; print then walks the decor view depth-first, in child
 * order.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the app as a launcher would and prints the texts its first screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // If no activity answers the launcher intent, resolveActivity returns null and the test
        // stops with a NullPointerException.
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        main.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main).setup().get();
        System.out.println("Started " + info.name);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Any TextView, subclasses such as Button or EditText included, is printed rather than
        // descended into; an empty one prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
