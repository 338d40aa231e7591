/*
 * Display helpers: one stops an EditText from raising the soft keyboard when it gets focus, by
 * calling a platform setter chosen by API level through reflection, and one scales dp values by
 * screen density.
 */
package com.albevex.smmh.comic.utils

import android.content.Context
import android.os.Build
import android.text.InputType
import android.widget.EditText

import java.lang.reflect.InvocationTargetException

object DisplayUtils {

    @Suppress("DEPRECATION")
    fun setSoftInputMethod(ed: EditText) {
        // API 16 and up uses setShowSoftInputOnFocus and API 14–15 the older name; below that no
        // setter is tried, and the field is made non-editable with TYPE_NULL instead.
        val methodName = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN -> "setShowSoftInputOnFocus"
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH -> "setSoftInputShownOnFocus"
            else -> null
        }

        if (methodName == null) {
            ed.inputType = InputType.TYPE_NULL
        } else {
            try {
                val setter = EditText::class.java.getMethod(methodName, Boolean::class.javaPrimitiveType!!)
                setter.isAccessible = true
                // Passing false stops focus from showing the keyboard; only a missing method falls
                // back to TYPE_NULL, and other reflection failures are just logged.
                setter.invoke(ed, false)
            } catch (e: NoSuchMethodException) {
                ed.inputType = InputType.TYPE_NULL
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * dp转换成px
     */
    fun dp2px(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        // The result is not rounded: 16dp at density 2.0 gives 32f.
        return dp * scale
    }
}
