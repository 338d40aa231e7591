// Stand-in for com.drake.statusbar (not served here): the two calls the app makes.
package com.drake.statusbar

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

/** Colours the window's status bar. */
fun Activity.statusBarColor(color: Int) {
    window.statusBarColor = color
}

/** true gives dark status bar icons, for a light status bar. */
fun Activity.darkMode(darkMode: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkMode
}
