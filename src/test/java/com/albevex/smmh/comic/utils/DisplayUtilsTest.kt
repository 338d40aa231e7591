/*
 * Pins DisplayUtils' behaviour under Robolectric: hiding the soft keyboard must leave the field's
 * input type alone, and dp2px must scale by the configured density.
 */
package com.albevex.smmh.comic.utils

import android.widget.EditText

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DisplayUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun softKeyboardStaysClosedOnFocusWhileTheFieldStaysEditable() {
        val field = EditText(context)
        val inputType = field.inputType
        DisplayUtils.setSoftInputMethod(field)
        assertFalse(field.showSoftInputOnFocus)
        assertEquals(inputType, field.inputType)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun dp2pxMultipliesByTheDensity() {
        // The xhdpi qualifier sets density 2, so 16 dp gives 16 × 2 = 32 px, compared with zero
        // tolerance.
        assertEquals(32f, DisplayUtils.dp2px(context, 16f), 0f)
    }
}
