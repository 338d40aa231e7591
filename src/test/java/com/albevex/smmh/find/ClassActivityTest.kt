/*
 * Drives ClassActivity from a real MainActivity under Robolectric: each test starts a screen and
 * fetches it, or the one it launches, with launchNext. The tests check that the five chip tabs and
 * the pager open on the same position. They also check that a category page lists books that open
 * ComicDetailActivity. The hot-rank and completed entries must open lists that show fallback text
 * for missing fields. The chip helpers read each tab's custom view, so the selected style is
 * judged by colour and drawable, not by the tab state alone.
 */
package com.albevex.smmh.find

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.albevex.smmh.MainActivity
import com.albevex.smmh.R
import com.albevex.smmh.comic.ComicDetailActivity
import com.albevex.smmh.comic.bean.BookItemBean
import com.albevex.smmh.idle
import com.albevex.smmh.launchNext
import com.albevex.smmh.row

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassActivityTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own freshly set-up
     * MainActivity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun open(tab: Int): ClassActivity {
        ClassActivity.start(main, tab)
        return launchNext(ClassActivity::class.java)
    }

    /**
     * The !! calls require every tab to have a custom view holding tvTabChip; a tab without one
     * fails the test with a NullPointerException.
     */
    private fun ClassActivity.chip(i: Int) = binding.tabLayout.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tvTabChip)

    /**
     * Both the text colour and the background resource are checked, so a chip restyled by only one
     * of the two fails.
     */
    private fun TextView.assertChip(selected: Boolean) {
        assertEquals(if (selected) Color.WHITE else Color.parseColor("#6B7280"), currentTextColor)
        assertEquals(if (selected) R.drawable.bg_chip_selected else R.drawable.bg_chip, shadowOf(background).createdFromResId)
    }

    @Test
    fun opensOnTheGivenTabWithItsChipSelected() {
        val activity = open(3)
        assertEquals(5, activity.binding.tabLayout.tabCount)
        assertEquals("悬疑", activity.chip(3).text)
        assertEquals(3, activity.binding.vpContent.currentItem)
        assertEquals(3, activity.binding.tabLayout.selectedTabPosition)
        // Only chip 3 carries the selected style; the other four keep the grey style.
        for (i in 0 until 5) activity.chip(i).assertChip(i == 3)
    }

    @Test
    fun classEntryOfTheStartOpensTabZeroAndAnOutOfRangeTabIsIgnored() {
        // The category entry on the main screen opens on the first tab.
        main.binding.tvClass.performClick()
        assertEquals(0, launchNext(ClassActivity::class.java).binding.vpContent.currentItem)

        // Tab 7 is past the last index, 4, so the activity stays on tab 0 and only chip 0 is
        // selected.
        val activity = open(7)
        assertEquals(0, activity.binding.vpContent.currentItem)
        for (i in 0 until 5) activity.chip(i).assertChip(i == 0)
    }

    @Test
    fun pageListsItsBooksAndAClickOpensTheDetail() {
        val activity = open(0)
        // FragmentStateAdapter tags the fragment for item 0 as "f0". The root view of that page is
        // itself the RecyclerView.
        val page = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView() as RecyclerView
        assertEquals(2, page.adapter!!.itemCount)
        val first = page.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("星火少年", first.findViewById<TextView>(R.id.tv_book_title).text)
        // The tv_view_count view holds the latest-chapter text in these rows.
        assertEquals("更新至第128话", first.findViewById<TextView>(R.id.tv_view_count).text)

        first.performClick()
        assertEquals("星火少年", launchNext(ComicDetailActivity::class.java).binding.tvTitle.text)

        // The left action closes the activity.
        activity.binding.actionLeft.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hotRankListsEveryBook() {
        open(0).binding.tvHotRank.performClick()
        // The ranking holds all ten catalogue books.
        val list = launchNext(RankingActivity::class.java).binding.rvList
        assertEquals(10, list.adapter!!.itemCount)
        // 雨停之后 has a title and no name; 隔壁的外星人 has no latest chapter.
        assertEquals("雨停之后", list.row(3).findViewById<TextView>(R.id.tv_book_title).text)
        // The view falls back to this fixed text where the chapter is missing.
        assertEquals("连载更新中", list.row(5).findViewById<TextView>(R.id.tv_view_count).text)

        // The second row opens the detail for its own book.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("铁拳道场", launchNext(ComicDetailActivity::class.java).binding.tvTitle.text)
    }

    @Test
    fun completedListsTheFinishedBooksAndHidesAMissingDate() {
        open(0).binding.tvCompleteBest.performClick()
        val list = launchNext(CompletedActivity::class.java).binding.rvList
        // Collects every row's title in adapter order.
        val titles = (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.tvTitle).text }
        assertEquals(listOf("铁拳道场", "雨停之后", "午夜列车", "图书馆的周末"), titles)
        assertEquals("2023-11-02", list.row(0).findViewById<TextView>(R.id.tvDate).text)
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.tvDate).visibility)
        // Row 1 has no date, so its date view is hidden rather than left empty.
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.tvDate).visibility)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        @Suppress("DEPRECATION")
        val book = launchNext(ComicDetailActivity::class.java).intent.getSerializableExtra("extra_book") as BookItemBean
        assertEquals("2002", book.id)
    }
}
