package com.albevex.smmh.comic.bean

import java.io.Serializable

/**
 * A book as the catalogue and the favourites store it; viewCount is its latest chapter number.
 */
data class BookItemBean(
    val id: String = "",
    val name: String = "",
    val title: String = "",
    val coverUrl: String = "",
    val viewCount: String = "",
    val author: String = "",
    val status: String = "",
    val lastUpdate: String = ""
) : Serializable
