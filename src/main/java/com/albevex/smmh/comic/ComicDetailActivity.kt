/*
 * Detail screen for a single book passed in as a Serializable extra; favourites live as one JSON
 * list in preferences, which readFavorites parses fresh on every toggle and every label refresh.
 */
package com.albevex.smmh.comic

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albevex.smmh.R
import com.albevex.smmh.base.EngineActivity
import com.albevex.smmh.base.throttleClick
import com.albevex.smmh.comic.bean.BookItemBean
import com.albevex.smmh.comic.utils.ImageLoadUtil
import com.albevex.smmh.databinding.ActivityComicDetailBinding

/**
 * Shows one book; its 收藏 button adds the book to the favourites that ClassFragment lists
 * ("fav_books" / "fav_list") or takes it out.
 */
class ComicDetailActivity : EngineActivity<ActivityComicDetailBinding>(R.layout.activity_comic_detail) {

    private lateinit var book: BookItemBean

    companion object {
        private const val EXTRA_BOOK = "extra_book"

        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            context.startActivity(Intent(context, ComicDetailActivity::class.java).putExtra(EXTRA_BOOK, book))
        }
    }

    override fun initData() {
        // Without the extra that start puts in, this cast throws; initData runs before initView,
        // which reads book.
        @Suppress("DEPRECATION")
        book = intent.getSerializableExtra(EXTRA_BOOK) as BookItemBean
    }

    override fun initView() {
        if (book.coverUrl.isNotEmpty()) {
            ImageLoadUtil.showImgWithDefault(binding.ivCover, book.coverUrl)
        } else {
            binding.ivCover.setImageResource(R.mipmap.ic_app)
        }
        binding.tvTitle.text = book.name.ifEmpty { book.title }
        // Empty parts are dropped before joining: author "A" with status "" gives "A", and both
        // set gives "A·B".
        binding.tvAuthorStatus.text = listOf(book.author, book.status).filter { it.isNotEmpty() }.joinToString("·")
        binding.tvLatest.text = "最新:第${book.viewCount}话"
        showFavorite()

        binding.btnFavorite.throttleClick {
            val favorites = readFavorites()
            // removeAll reports whether anything matched by id, so one call both removes every
            // copy and decides whether to add: a hit unfavourites, a miss favourites.
            if (!favorites.removeAll { it.id == book.id }) {
                favorites.add(book)
            }
            // apply() updates the in-memory preferences at once, so showFavorite, reading right
            // after, already sees the new list.
            getSharedPreferences("fav_books", MODE_PRIVATE).edit()
                .putString("fav_list", Gson().toJson(favorites)).apply()
            showFavorite()
        }
    }

    private fun readFavorites(): MutableList<BookItemBean> {
        // A missing key means no favourites yet, so an empty list.
        val json = getSharedPreferences("fav_books", MODE_PRIVATE).getString("fav_list", null)
            ?: return mutableListOf()
        return Gson().fromJson(json, object : TypeToken<MutableList<BookItemBean>>() {}.type)
    }

    private fun showFavorite() {
        binding.btnFavorite.text = if (readFavorites().any { it.id == book.id }) "已收藏" else "收藏"
    }
}
