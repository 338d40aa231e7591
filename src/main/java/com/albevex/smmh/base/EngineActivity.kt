/*
 * Base for the app's screens: onCreate makes the layout the content view and binds it before
 * either subclass hook runs, so both hooks can use binding.
 */
package com.albevex.smmh.base

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates the layout as the content view and binds it; then initData() runs, then initView().
 */
abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes private val layout: Int) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(layout, null)
        setContentView(root)
        // binding is lateinit, so reading it any earlier, as from a subclass field initialiser,
        // throws.
        binding = DataBindingUtil.bind(root)
        initData()
        initView()
    }

    protected open fun initData() {}

    protected abstract fun initView()
}
