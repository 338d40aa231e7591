/*
 * Lists the catalogue's finished books; the click handler and the rows are both built from the
 * same filtered list, in the same order.
 */
package com.albevex.smmh.find

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.albevex.smmh.R
import com.albevex.smmh.base.EngineActivity
import com.albevex.smmh.comic.ComicDetailActivity
import com.albevex.smmh.databinding.ActivityCompletedBinding

/**
 * 完结精选: the catalogue's books whose status is 已完结.
 */
class CompletedActivity : EngineActivity<ActivityCompletedBinding>(R.layout.activity_completed) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CompletedActivity::class.java))
        }
    }

    override fun initView() {
        // flatten joins the categories, so a book listed under two categories shows up twice.
        val books = loadCatalogue(this).values.flatten().filter { it.status == "已完结" }
        // The click gets a position into books, which matches the rows because map keeps order.
        val adapter = CompletedAdapter { position -> ComicDetailActivity.start(this, books[position]) }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        adapter.submitList(books.map {
            CompletedItem(it.name.ifEmpty { it.title }, "全${it.viewCount}话", it.coverUrl, it.lastUpdate)
        })
    }
}
