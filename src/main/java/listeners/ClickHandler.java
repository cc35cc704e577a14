package listeners;

import android.app.Activity;
import android.view.View;

/** Closes the screen it was made for. */
public class ClickHandler implements View.OnClickListener {
    private final Activity activity;

    public ClickHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
