/*
 * Binds a list of BookItemBean to cells inflated from item_class, showing a title, a chapter label
 * and a cover, and reports taps through an optional callback. The list is either replaced whole by
 * updateData or extended by addData, and each path sends the matching RecyclerView notification so
 * getItemCount and onBindViewHolder read a list that agrees with the view's positions. When
 * itemWidth is given, every created cell is forced to that width in dp.
 */
package com.albevex.smmh.find

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.albevex.smmh.R
import com.albevex.smmh.comic.bean.BookItemBean
import com.albevex.smmh.comic.utils.DisplayUtils
import com.albevex.smmh.comic.utils.ImageLoadUtil

class ClassBookAdapter(
    private var bookList: List<BookItemBean>,
    private val onItemClickListener: ((BookItemBean) -> Unit)? = null,
    private val itemWidth: Float? = null
) : RecyclerView.Adapter<ClassBookAdapter.ClassBookViewHolder>() {

    /**
     * Swaps in the new list and redraws everything, since no difference between the old and new
     * lists is computed.
     */
    fun updateData(newBookList: List<BookItemBean>) {
        bookList = newBookList
        notifyDataSetChanged()
    }

    fun addData(newBooks: List<BookItemBean>) {
        // Appends by building a new list, so the caller's list is left alone; the insert range
        // starts at the old size, e.g. 20 existing plus 10 new notifies positions 20 through 29.
        val startPosition = bookList.size
        bookList = bookList + newBooks
        notifyItemRangeInserted(startPosition, newBooks.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassBookViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_class, parent, false)
        // The width is in dp and converted to pixels here; when it is null the inflated layout
        // keeps its own width.
        itemWidth?.let { width ->
            val widthPx = DisplayUtils.dp2px(parent.context, width).toInt()
            // Falls back to wrap-content params if inflation left none, so the width can still be
            // applied.
            val layoutParams = view.layoutParams ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.width = widthPx
            view.layoutParams = layoutParams
        }
        return ClassBookViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClassBookViewHolder, position: Int) {
        val book = bookList[position]
        holder.bind(book)

        // The click listener captures the book bound at this moment; rebinding a recycled holder
        // replaces it, so taps match the row now shown.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(book)
        }
    }

    override fun getItemCount(): Int = bookList.size

    class ClassBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivBookCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
        private val tvBookTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        private val tvViewCount: TextView = itemView.findViewById(R.id.tv_view_count)

        fun bind(book: BookItemBean) {
            // Uses name first and falls back to title only when name is empty.
            tvBookTitle.text = book.name.takeIf { it.isNotEmpty() } ?: book.title
            // An empty viewCount gives a fixed label instead of a chapter number.
            tvViewCount.text = if (book.viewCount.isNotEmpty()) "更新至第${book.viewCount}话" else "连载更新中"

            // With no cover URL the app icon is set, which also replaces any image left from a
            // recycled row.
            if (book.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivBookCover, book.coverUrl)
            } else {
                ivBookCover.setImageResource(R.mipmap.ic_app)
            }
        }

        private fun generateScore(): Double {
            return (96..100).random() / 10.0
        }

        private fun generateFavoriteCount(): String {
            val count = (60000..150000).random()
            return if (count >= 10000) {
                String.format("%.1f万", count / 10000.0f)
            } else {
                count.toString()
            }
        }
    }
}
