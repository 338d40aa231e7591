/*
 * Shared Glide helper; Glide.with(iv) ties each request to the lifecycle of the screen that holds
 * the view.
 */
package com.albevex.smmh.comic.utils

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.albevex.smmh.R

object ImageLoadUtil {

    /**
     * Loads url into iv, showing the app icon while it loads and if it fails.
     */
    fun showImgWithDefault(iv: ImageView, url: String) {
        Glide.with(iv).load(url).placeholder(R.mipmap.ic_app).error(R.mipmap.ic_app).into(iv)
    }
}
