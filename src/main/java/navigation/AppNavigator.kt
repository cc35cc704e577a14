package navigation

import android.content.Context

object AppNavigator {
    /** Opens the app's launcher activity. */
    fun launchApp(context: Context) {
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let(context::startActivity)
    }
}
