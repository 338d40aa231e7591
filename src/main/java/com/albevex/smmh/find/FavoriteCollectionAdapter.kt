/*
 * Renders favorite comics in a RecyclerView, each row built from a FavoriteCollectionItem that
 * pairs a book with reading progress. ListAdapter diffs submitted lists with FavoriteDiffCallback,
 * keyed by book id. bind chooses one of three layouts from readProgress: unread at 0, finished at
 * 100, and in progress otherwise. Only the action button is clickable, and it opens
 * ComicDetailActivity for that row's book.
 */
package com.albevex.smmh.find

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.albevex.smmh.R
import com.albevex.smmh.comic.ComicDetailActivity
import com.albevex.smmh.comic.bean.BookItemBean
import com.albevex.smmh.comic.utils.ImageLoadUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FavoriteCollectionAdapter : ListAdapter<FavoriteCollectionItem, FavoriteCollectionAdapter.FavoriteViewHolder>(
    FavoriteDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite_collection, parent, false)
        return FavoriteViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        private val tvReadStatus: TextView = itemView.findViewById(R.id.tvReadStatus)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvAuthorStatus: TextView = itemView.findViewById(R.id.tvAuthorStatus)
        private val tvUpdateInfo: TextView = itemView.findViewById(R.id.tvUpdateInfo)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        private val btnAction: LinearLayout = itemView.findViewById(R.id.btnAction)
        private val ivActionIcon: ImageView = itemView.findViewById(R.id.ivActionIcon)
        private val tvActionText: TextView = itemView.findViewById(R.id.tvActionText)

        fun bind(item: FavoriteCollectionItem) {
            val book = item.book

            // An empty cover URL falls back to the app icon, which also clears a cover left on a
            // recycled holder.
            if (book.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivCover, book.coverUrl)
            } else {
                ivCover.setImageResource(R.mipmap.ic_app)
            }

            // Uses name, falling back to title when name is empty or only whitespace.
            tvTitle.text = book.name.ifBlank { book.title }

            // Builds the author·status line: the author if present, then a status, joined by a
            // middle dot only when something comes before it. Without a status, viewCount picks
            // the label: a non-empty value other than "0" gives the ongoing label 连载中, and
            // anything else gives the finished label 已完结. For example, author "A", status "" and
            // viewCount "12" give "A·连载中".
            val authorInfo = StringBuilder()
            if (book.author.isNotEmpty()) {
                authorInfo.append(book.author)
            }
            if (book.status.isNotEmpty()) {
                if (authorInfo.isNotEmpty()) authorInfo.append("·")
                authorInfo.append(book.status)
            } else {
                if (book.viewCount.isNotEmpty() && book.viewCount != "0") {
                    if (authorInfo.isNotEmpty()) authorInfo.append("·")
                    authorInfo.append("连载中")
                } else {
                    if (authorInfo.isNotEmpty()) authorInfo.append("·")
                    authorInfo.append("已完结")
                }
            }
            // Every branch above appends something, so this fallback shows only when the result is
            // blank, for example an empty author with a whitespace-only status.
            tvAuthorStatus.text = authorInfo.toString().ifBlank { "未知作者·连载中" }

            when {
                // Each branch sets both tvReadStatus and progressBar visibility because holders
                // are reused. Values other than 0 and 100, including negatives and values above
                // 100, fall to the in-progress branch.
                item.readProgress == 0 -> {
                    tvReadStatus.text = "未读"
                    tvReadStatus.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    // viewCount is shown as the latest chapter number; lastUpdate is run through
                    // formatDate and appended only when non-empty.
                    tvUpdateInfo.text = if (book.lastUpdate.isNotEmpty()) {
                        "最新:第${book.viewCount}话 | ${formatDate(book.lastUpdate)}"
                    } else {
                        "最新:第${book.viewCount}话"
                    }
                    tvActionText.text = "开始阅读"
                    ivActionIcon.setImageResource(R.mipmap.ic_arrow_right)
                    ivActionIcon.setColorFilter(Color.WHITE)
                }
                item.readProgress == 100 -> {
                    tvReadStatus.text = "已读 100%"
                    tvReadStatus.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = 100
                    // lastReadTime is treated as epoch milliseconds; at 0 or below no time is
                    // known, so only the finished label is shown.
                    tvUpdateInfo.text = if (item.lastReadTime > 0) {
                        "已完结 | ${formatTimestamp(item.lastReadTime)}"
                    } else {
                        "已完结"
                    }
                    tvActionText.text = "重新阅读"
                    ivActionIcon.setImageResource(R.mipmap.icon_reash)
                    ivActionIcon.setColorFilter(Color.WHITE)
                }
                else -> {
                    tvReadStatus.text = "已读 ${item.readProgress}%"
                    tvReadStatus.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = item.readProgress
                    // Prefers the last-read chapter with a date, then the chapter alone, and falls
                    // back to the book's latest chapter when no last-read chapter is stored; a
                    // time without a chapter is never shown.
                    tvUpdateInfo.text = if (item.lastReadChapter.isNotEmpty() && item.lastReadTime > 0) {
                        "上次阅读:第${item.lastReadChapter}话 | ${formatTimestamp(item.lastReadTime)}"
                    } else if (item.lastReadChapter.isNotEmpty()) {
                        "上次阅读:第${item.lastReadChapter}话"
                    } else {
                        "最新:第${book.viewCount}话"
                    }
                    tvActionText.text = "继续阅读"
                    ivActionIcon.setImageResource(R.mipmap.ic_arrow_right)
                    ivActionIcon.setColorFilter(Color.WHITE)
                }
            }

            // The listener is replaced on each bind, so a recycled holder always opens the book of
            // the row it currently shows.
            btnAction.setOnClickListener {
                ComicDetailActivity.start(itemView.context, book)
            }
        }

        /**
         * Formats as year-month-day in the device's default locale, with a new SimpleDateFormat
         * created per call so no formatter instance is shared. Any failure yields an empty string,
         * which leaves the shown text ending in "| ".
         */
        private fun formatTimestamp(timestamp: Long): String {
            return try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                sdf.format(Date(timestamp))
            } catch (e: Exception) {
                ""
            }
        }

        private fun formatDate(dateStr: String): String {
            return try {
                if (dateStr.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))) {
                    dateStr
                } else {
                    dateStr
                }
            } catch (e: Exception) {
                dateStr
            }
        }
    }

    class FavoriteDiffCallback : DiffUtil.ItemCallback<FavoriteCollectionItem>() {
        override fun areItemsTheSame(oldItem: FavoriteCollectionItem, newItem: FavoriteCollectionItem): Boolean {
            // Rows are matched by book id, so a book whose title changes is updated in place
            // rather than removed and re-added.
            return oldItem.book.id == newItem.book.id
        }

        override fun areContentsTheSame(oldItem: FavoriteCollectionItem, newItem: FavoriteCollectionItem): Boolean {
            // Data-class equality, so a change in progress, chapter or read time rebinds the row;
            // whether changes to book fields count depends on BookItemBean's own equals.
            return oldItem == newItem
        }
    }
}
