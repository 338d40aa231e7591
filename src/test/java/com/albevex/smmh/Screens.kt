/*
 * Helpers the screen tests share for stepping Robolectric along: they follow started activities,
 * drain the main looper and build single list rows off-screen.
 */
package com.albevex.smmh

import android.app.Activity
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the activity that the app asked for last, checking that it is of the given type. */
fun <T : Activity> launchNext(type: Class<T>): T {
    // Reading nextStartedActivity takes the intent off Robolectric's queue, so each call sees the
    // next one.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The row at position, bound by the list's own adapter. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.row(position: Int): View {
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // The holder is created with this list as parent but never attached, so the row is bound yet
    // not laid out on screen.
    return adapter.createViewHolder(this, adapter.getItemViewType(position)).also {
        adapter.bindViewHolder(it, position)
    }.itemView
}

/** Lets a ListAdapter's diff, which runs on a background thread, hand its result to the main thread. */
fun settle() = repeat(20) {
    Thread.sleep(20)
    idle()
}
