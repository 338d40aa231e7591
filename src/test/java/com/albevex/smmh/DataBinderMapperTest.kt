/*
 * Checks the app package's binding mapper directly and through DataBindingUtil: each listed layout
 * must give its own Impl class, mismatched or missing tags must throw, and unknown layouts, tags
 * and BR ids must give null or 0.
 */
package com.albevex.smmh

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.albevex.smmh.databinding.ActivityClassBinding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    /**
     * Themed with AppTheme so attributes the layouts reference resolve when they inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Unqualified here, this names the mapper in com.albevex.smmh, the one the androidx class
     * adds, not the androidx merged one.
     */
    private val mapper = DataBinderMapperImpl()

    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, null)

    /**
     * A plain view with a chosen tag, so a test can hand getDataBinder a tag that does or does not
     * match the layout.
     */
    private fun tagged(tag: String?) = View(context).apply { this.tag = tag }

    @Test
    fun everyLayoutBindsToItsOwnBinding() {
        val layouts = listOf(
            "activity_about_us", "activity_class", "activity_comic_detail", "activity_completed", "activity_contact",
            "activity_favorite_list", "activity_history_list", "activity_main", "activity_ranking", "activity_reader",
            "activity_splash", "activity_splash_ad", "activity_upgrade", "activity_webview", "dialog_reader_chapters",
            "fragment_class", "fragment_homepage", "fragment_mine", "fragment_type", "item_class", "item_feature_card",
            "item_recommendation", "layout_engine_toolbar"
        )
        for (name in layouts) {
            val root = inflate(context.resources.getIdentifier(name, "layout", context.packageName))
            val binding = DataBindingUtil.bind<ViewDataBinding>(root)
            // Expected class from the layout name: activity_comic_detail splits into activity,
            // comic, detail, which are capitalised and joined into ActivityComicDetailBindingImpl.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
            assertSame(root, binding.root)
        }
        val root = inflate(R.layout.activity_class)
        // Also checks that a field holds the very view in the tree, not just some view.
        assertSame(root.findViewById(R.id.vpContent), DataBindingUtil.bind<ActivityClassBinding>(root).vpContent)
    }

    @Test
    fun aWrongOrMissingTagThrows() {
        assertThrows(IllegalArgumentException::class.java) {
            // The tag names activity_main while the id is activity_class, and that mismatch throws
            // IllegalArgumentException.
            mapper.getDataBinder(null, tagged("layout/activity_main_0"), R.layout.activity_class)
        }
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, tagged(null), R.layout.activity_class) }
        assertThrows(RuntimeException::class.java) {
            // The array form, used for layouts with several roots, also throws on a missing tag.
            mapper.getDataBinder(null, arrayOf(tagged(null)), R.layout.activity_class)
        }
    }

    @Test
    fun otherLayoutsGiveNullAndIdsMapBackAndForth() {
        assertNull(mapper.getDataBinder(null, tagged(null), R.layout.item_header))
        // A correctly tagged array still gives null for activity_class, which binds only through
        // the single-view form.
        assertNull(mapper.getDataBinder(null, arrayOf(tagged("layout/activity_class_0")), R.layout.activity_class))
        assertNull(mapper.getDataBinder(null, arrayOf<View>(), R.layout.activity_class))

        assertEquals(R.layout.fragment_type, mapper.getLayoutId("layout/fragment_type_0"))
        // Unknown tags and null both map to 0, not an exception.
        assertEquals(0, mapper.getLayoutId("layout/item_header_0"))
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals("_all", mapper.convertBrIdToString(BR._all))
        assertEquals("m", mapper.convertBrIdToString(BR.m))
        // 2 has no name in this mapper, so null.
        assertNull(mapper.convertBrIdToString(2))
    }
}
