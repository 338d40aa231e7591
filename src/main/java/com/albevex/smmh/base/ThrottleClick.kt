/*
 * One-timestamp click debounce; each call keeps its own timestamp, so views throttle
 * independently.
 */
package com.albevex.smmh.base

import android.os.SystemClock
import android.view.View

/**
 * Runs block on a click, ignoring any click within 500 ms of the last one that ran.
 */
fun View.throttleClick(block: View.() -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // The zero check lets a first click through even while elapsedRealtime is still under 500.
        if (last == 0L || now - last >= 500) {
            last = now
            it.block()
        }
    }
}
