package themesave

/** Where the custom theme's background picture came from: its URL, or null for the user's own picture. */
object BackgroundSource {
    var url: String? = null
}
