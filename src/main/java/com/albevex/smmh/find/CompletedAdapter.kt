/*
 * Shows CompletedItem rows in a RecyclerView. ListAdapter diffs each submitted list with
 * CompletedDiffCallback, and every new holder inflates item_completed. bind fills the title,
 * episode count, optional date and cover. A row click passes the holder's current adapter position
 * to the optional callback, so the caller must look the item up in its own list.
 */
package com.albevex.smmh.find

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.albevex.smmh.R
import com.albevex.smmh.comic.utils.ImageLoadUtil

/**
 * onItemClick receives an adapter position, not an item; when it is null, rows still get a click
 * listener that does nothing.
 */
class CompletedAdapter(
    private val onItemClick: ((Int) -> Unit)? = null
) : ListAdapter<CompletedItem, CompletedAdapter.CompletedViewHolder>(CompletedDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompletedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_completed, parent, false)
        return CompletedViewHolder(view)
    }

    override fun onBindViewHolder(holder: CompletedViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick)
    }

    class CompletedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        private val tvCompletedTag: TextView = itemView.findViewById(R.id.tvCompletedTag)
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvTotalEpisodes: TextView = itemView.findViewById(R.id.tvTotalEpisodes)

        fun bind(item: CompletedItem, onItemClick: ((Int) -> Unit)?) {
            tvTitle.text = item.title
            tvTotalEpisodes.text = item.totalEpisodes
            
            // Visibility is set in both branches because holders are recycled; without the GONE, a
            // row with no date would keep showing the previous row's date.
            if (item.date.isNotEmpty()) {
                tvDate.text = item.date
                tvDate.visibility = View.VISIBLE
            } else {
                tvDate.visibility = View.GONE
            }
            
            // An empty URL shows the app icon instead of loading an image, which also replaces any
            // cover left over from a recycled row.
            if (item.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivCover, item.coverUrl)
            } else {
                ivCover.setImageResource(R.mipmap.ic_app)
            }

            // The position is read at click time rather than captured at bind, so it stays correct
            // after items are inserted or removed; NO_POSITION means the row is being removed or
            // not yet laid out, and the click is dropped.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(position)
                }
            }
        }
    }

    class CompletedDiffCallback : DiffUtil.ItemCallback<CompletedItem>() {
        /**
         * Rows are matched by title alone, so two items with the same title count as one row to
         * the diff, and a renamed item is treated as removed and re-added.
         */
        override fun areItemsTheSame(oldItem: CompletedItem, newItem: CompletedItem): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: CompletedItem, newItem: CompletedItem): Boolean {
            // Data-class equality compares all four fields, so a change to the date or cover URL
            // alone rebinds the row.
            return oldItem == newItem
        }
    }
}
