/*
 * Shows every catalogue book in one vertical list, each opening its detail screen on click.
 */
package com.albevex.smmh.find

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.albevex.smmh.R
import com.albevex.smmh.base.EngineActivity
import com.albevex.smmh.comic.ComicDetailActivity
import com.albevex.smmh.databinding.ActivityRankingBinding

/**
 * 热门排行: the catalogue's books in one list.
 */
class RankingActivity : EngineActivity<ActivityRankingBinding>(R.layout.activity_ranking) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RankingActivity::class.java))
        }
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // No sorting happens here: categories come in file order, each with its books as listed,
        // and repeats stay.
        binding.rvList.adapter = ClassBookAdapter(loadCatalogue(this).values.flatten(), {
            ComicDetailActivity.start(this, it)
        })
    }
}
