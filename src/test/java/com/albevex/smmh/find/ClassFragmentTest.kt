/*
 * Tests the favourites list that ClassFragment shows in MainActivity's container. The tests write
 * the JSON and strings the app reads from several shared-preference files. A row's read status,
 * progress, labels and update line come from crossing the favourite with its saved chapter id, its
 * cached chapter list and the reading history. The list is read again on resume, so tests change
 * prefs, pause and resume the activity, then let the looper run. A parse failure keeps the
 * previous rows.
 */
package com.albevex.smmh.find

import android.content.Context
import android.view.View
import android.widget.TextView

import com.albevex.smmh.MainActivity
import com.albevex.smmh.R
import com.albevex.smmh.comic.ComicDetailActivity
import com.albevex.smmh.comic.bean.BookItemBean
import com.albevex.smmh.idle
import com.albevex.smmh.launchNext
import com.albevex.smmh.row
import com.albevex.smmh.settle

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClassFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * commit writes synchronously, so the value is stored before the activity reads it.
     */
    private fun put(prefs: String, key: String, value: String) =
        app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(key, value).commit()

    /** Three favourites: a1 unread, b2 read to chapter 2 of 4 on 2024-03-05, c3 read to its last chapter. */
    private fun saveFavorites() {
        // Optional fields vary: b2 has no author or status, and c3 has only an id and a title in
        // place of a name.
        put("fav_books", "fav_list", """[
            {"id":"a1","name":"甲","viewCount":"12","author":"作者甲","status":"连载中","lastUpdate":"2024-05-01"},
            {"id":"b2","name":"乙","viewCount":"30"},
            {"id":"c3","title":"丙"}]""")
        // The book_<id> key holds the id of the chapter last read.
        put("reading_progress", "book_b2", "b-2")
        put("reading_progress", "book_c3", "c-2")
        // Builds a list of four chapters, b-1 to b-4, so b-2 is chapter 2 of 4, which is 50%.
        put("chapter_list_cache", "series_b2", (1..4).joinToString(",", "[", "]") { """{"id":"b-$it","number":"$it"}""" })
        put("chapter_list_cache", "series_c3", """[{"id":"c-1","number":"1"},{"id":"c-2","number":"2"}]""")
        // lastReadTime is in epoch milliseconds and shows as the date in b2's update line.
        put("reading_history", "history_list", """[{"bookId":"b2","bookName":"乙","coverUrl":"","lastReadTime":1709640000000,"lastReadChapter":"2"}]""")
    }

    /**
     * Returns the controller so tests can pause and resume the activity.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * The cast fails unless ClassFragment is the fragment in R.id.container.
     */
    private val MainActivity.favorites
        get() = (supportFragmentManager.findFragmentById(R.id.container) as ClassFragment).binding

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun rowsShowUnreadPartReadAndFinished() {
        saveFavorites()
        val list = start().get().favorites.rvFavoriteList
        val rows = (0..2).map { list.row(it) }

        // b2 at chapter 2 of 4 gives 50%. c3 at chapter 2 of 2 gives 100% and offers re-reading.
        assertEquals(listOf("未读", "已读 50%", "已读 100%"), rows.map { it.text(R.id.tvReadStatus) })
        assertEquals(listOf("开始阅读", "继续阅读", "重新阅读"), rows.map { it.text(R.id.tvActionText) })
        // An unread row shows the latest chapter from viewCount and lastUpdate. A part-read row
        // shows the history's chapter and date. A finished row shows only 已完结.
        assertEquals(listOf("最新:第12话 | 2024-05-01", "上次阅读:第2话 | 2024-03-05", "已完结"), rows.map { it.text(R.id.tvUpdateInfo) })
        // Here a missing author drops the name and its separator, and a missing status reads 连载中
        // except for c3, which is read to its end.
        assertEquals(listOf("作者甲·连载中", "连载中", "已完结"), rows.map { it.text(R.id.tvAuthorStatus) })
        assertEquals(listOf("甲", "乙", "丙"), rows.map { it.text(R.id.tvTitle) })
        // The progress bar is hidden only for the unread book.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.progressBar).visibility })

        // The action button opens the detail for that row's book.
        rows[1].findViewById<View>(R.id.btnAction).performClick()
        @Suppress("DEPRECATION")
        val book = launchNext(ComicDetailActivity::class.java).intent.getSerializableExtra("extra_book") as BookItemBean
        assertEquals("b2", book.id)
    }

    @Test
    fun malformedJsonLeavesTheListAsItWas() {
        saveFavorites()
        val controller = start()
        // Written after start: a truncated array that cannot parse.
        put("fav_books", "fav_list", "[{\"id\":")
        // Resuming rereads the favourites; the failed parse leaves the three rows loaded at start
        // and keeps the empty text hidden.
        controller.pause().resume()
        settle()
        val binding = controller.get().favorites
        assertEquals(3, binding.rvFavoriteList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.rvFavoriteList.visibility)
        assertEquals(View.GONE, binding.tvEmpty.visibility)
    }

    @Test
    fun favouritingOnTheDetailShowsOnResumeAndUnfavouritingTakesItAway() {
        val controller = start()
        val binding = controller.get().favorites
        // With no favourites saved, the empty text shows in place of the list.
        assertEquals(View.VISIBLE, binding.tvEmpty.visibility)
        assertEquals(View.GONE, binding.rvFavoriteList.visibility)

        // Opens the detail for the first book of the 悬疑 category.
        ComicDetailActivity.start(controller.get(), loadCatalogue(app).getValue("悬疑")[0])
        val detail = launchNext(ComicDetailActivity::class.java)
        assertEquals("收藏", detail.binding.btnFavorite.text)
        detail.binding.btnFavorite.performClick()
        // A second click within 500 ms is ignored.
        detail.binding.btnFavorite.performClick()
        // Only one toggle took effect, so the button reads 已收藏.
        assertEquals("已收藏", detail.binding.btnFavorite.text)

        // Resuming the main screen picks up the new favourite.
        controller.pause().resume()
        settle()
        assertEquals(View.GONE, binding.tvEmpty.visibility)
        assertEquals("午夜列车", binding.rvFavoriteList.row(0).text(R.id.tvTitle))

        // Advancing the main looper by 1 s moves past the 500 ms window, so the next click counts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detail.binding.btnFavorite.performClick()
        assertEquals("收藏", detail.binding.btnFavorite.text)
        controller.pause().resume()
        idle()
        assertEquals(View.VISIBLE, binding.tvEmpty.visibility)
        assertEquals(View.GONE, binding.rvFavoriteList.visibility)
    }
}
