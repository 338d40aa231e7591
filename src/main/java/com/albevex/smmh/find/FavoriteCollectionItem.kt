/*
 * Pairs a book with reading state; readProgress is a percentage, and 0 means unread.
 */
package com.albevex.smmh.find

import com.albevex.smmh.comic.bean.BookItemBean

data class FavoriteCollectionItem(
    val book: BookItemBean,
    val readProgress: Int = 0,
    val lastReadChapter: String = "",
    val lastReadTime: Long = 0
)
