/*
 * Shows the user's saved favourite books in a vertical list, read from shared preferences and
 * enriched with reading progress, last chapter and last read time. loadFavoriteData runs when the
 * view is set up and again on every resume, so changes saved elsewhere show on return; it switches
 * between the empty label and the list, then hands FavoriteCollectionItem rows to the adapter. The
 * two helpers each reopen the progress and chapter-cache preferences per book and parse JSON with
 * Gson into the private ChapterInfo and ReadingHistoryItem shapes. A feed ad is requested into its
 * container only when SerialConfig.adFlag equals 1.
 */
package com.albevex.smmh.find

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albevex.smmh.R
import com.albevex.smmh.ad.AdUtil
import com.albevex.smmh.base.EngineFragment
import com.albevex.smmh.comic.bean.BookItemBean
import com.albevex.smmh.databinding.FragmentClassBinding
import com.albevex.smmh.splash.SerialConfig

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    /**
     * Created in initView; as a lateinit it throws if loadFavoriteData reaches it first.
     */
    private lateinit var favoriteAdapter: FavoriteCollectionAdapter

    override fun initData() {}

    override fun initView() {
        binding.tvTitle.text = "收藏"
        favoriteAdapter = FavoriteCollectionAdapter()
        binding.rvFavoriteList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFavoriteList.adapter = favoriteAdapter
        loadFavoriteData()

        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume so favourites or progress changed while away are reflected.
        loadFavoriteData()
    }

    private fun loadFavoriteData() {
        try {
            val prefs = requireContext().getSharedPreferences("fav_books", Context.MODE_PRIVATE)
            val gson = Gson()
            // A missing key means no favourites yet, which yields an empty list and the empty
            // label.
            val json = prefs.getString("fav_list", null)
            val favList: List<BookItemBean> = if (json != null) {
                gson.fromJson(json, object : TypeToken<List<BookItemBean>>() {}.type)
            } else {
                mutableListOf()
            }

            val isEmpty = favList.isEmpty()
            binding.tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.rvFavoriteList.visibility = if (isEmpty) View.GONE else View.VISIBLE

            // Each book triggers its own preference reads and JSON parses, so the cost grows with
            // the number of favourites.
            val items = favList.map { book ->
                val progress = getReadProgress(book.id)
                val (lastChapter, lastTime) = getLastReadInfo(book.id)
                FavoriteCollectionItem(
                    book = book,
                    readProgress = progress,
                    lastReadChapter = lastChapter,
                    lastReadTime = lastTime
                )
            }
            // A copy is submitted, so the adapter never shares the mapped list.
            favoriteAdapter.submitList(items.toList())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Progress is the 1-based position of the last read chapter over the cached chapter count, in
     * whole percent; a missing record, missing or empty chapter list, unknown chapter id or parse
     * error all give 0.
     */
    private fun getReadProgress(seriesId: String): Int {
        try {
            val progressPrefs = requireContext().getSharedPreferences("reading_progress", Context.MODE_PRIVATE)
            val lastChapterId = progressPrefs.getString("book_$seriesId", null) ?: return 0

            val cachePrefs = requireContext().getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE)
            val chapterListJson = cachePrefs.getString("series_$seriesId", null) ?: return 0

            val chapterList: List<ChapterInfo> = Gson().fromJson(
                chapterListJson,
                object : TypeToken<List<ChapterInfo>>() {}.type
            )

            if (chapterList.isEmpty()) return 0

            val currentIndex = chapterList.indexOfFirst { it.id == lastChapterId }
            if (currentIndex < 0) return 0

            // Integer division rounds down: index 2 of 8 chapters gives (3 * 100) / 8 = 37, and
            // the last chapter gives exactly 100.
            val percentage = ((currentIndex + 1) * 100) / chapterList.size
            return percentage.coerceAtMost(100)
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Returns the last read chapter's number and its history timestamp; each part falls back to ""
     * or 0 on its own, but with no progress record at all it returns ("", 0) without reading the
     * history.
     */
    private fun getLastReadInfo(seriesId: String): Pair<String, Long> {
        return try {
            val progressPrefs = requireContext().getSharedPreferences("reading_progress", Context.MODE_PRIVATE)
            val lastChapterId = progressPrefs.getString("book_$seriesId", null) ?: return Pair("", 0L)

            val cachePrefs = requireContext().getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE)
            val chapterListJson = cachePrefs.getString("series_$seriesId", null)
            var lastReadChapter = ""
            if (chapterListJson != null) {
                val chapterList: List<ChapterInfo> = Gson().fromJson(
                    chapterListJson,
                    object : TypeToken<List<ChapterInfo>>() {}.type
                )
                // Matches on chapter id but returns the chapter's number field for display.
                lastReadChapter = chapterList.find { it.id == lastChapterId }?.number ?: ""
            }

            var lastReadTime = 0L
            val historyPrefs = requireContext().getSharedPreferences("reading_history", Context.MODE_PRIVATE)
            val historyJson = historyPrefs.getString("history_list", null)
            if (historyJson != null) {
                val history: List<ReadingHistoryItem> = Gson().fromJson(
                    historyJson,
                    object : TypeToken<List<ReadingHistoryItem>>() {}.type
                )
                // Takes the first history entry for this book; the chapter stored in the history
                // entry is not used here.
                lastReadTime = history.find { it.bookId == seriesId }?.lastReadTime ?: 0
            }

            Pair(lastReadChapter, lastReadTime)
        } catch (e: Exception) {
            Pair("", 0L)
        }
    }

    fun switchToTab(tabPosition: Int = 0) {}

    /**
     * Holds only the two fields read from the cached chapter JSON; Gson fills them by property
     * name.
     */
    private data class ChapterInfo(val id: String, val number: String)

    /**
     * Shape of each entry under history_list; only bookId and lastReadTime are read in this
     * fragment.
     */
    private data class ReadingHistoryItem(
        val bookId: String,
        val bookName: String,
        val coverUrl: String,
        val lastReadTime: Long,
        val lastReadChapter: String
    )
}
