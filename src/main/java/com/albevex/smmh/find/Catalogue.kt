/*
 * Reparses the whole asset on every call; nothing is cached between callers.
 */
package com.albevex.smmh.find

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albevex.smmh.comic.bean.BookItemBean

/**
 * The books of assets/catalogue.json by category title, in the file's order.
 */
fun loadCatalogue(context: Context): Map<String, List<BookItemBean>> =
    context.assets.open("catalogue.json").reader().use {
        // A LinkedHashMap keeps the JSON's key order, which tab titles and page positions rely on.
        Gson().fromJson(it, object : TypeToken<LinkedHashMap<String, List<BookItemBean>>>() {}.type)
    }
