package diysave

/** What the DIY save screen offers: unlocking (saving) the theme, then applying it. */
enum class ThemeSaveAction { APPLY, PURCHASE }
