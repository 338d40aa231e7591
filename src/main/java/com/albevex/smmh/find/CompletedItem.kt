/*
 * Display data for one completed row; an empty date hides the date view.
 */
package com.albevex.smmh.find

data class CompletedItem(
    val title: String,
    val totalEpisodes: String,
    val coverUrl: String,
    val date: String = ""
)
