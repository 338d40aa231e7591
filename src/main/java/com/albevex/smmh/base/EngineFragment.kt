/*
 * Fragment counterpart of EngineActivity, split across two callbacks: onCreateView sets binding,
 * and onViewCreated, which the framework calls afterwards, runs the hooks.
 */
package com.albevex.smmh.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Inflates and binds the layout in onCreateView; initData() then initView() run in onViewCreated.
 */
abstract class EngineFragment<B : ViewDataBinding>(@LayoutRes private val layout: Int) : Fragment() {

    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is still passed so the root's layout params resolve.
        val root = inflater.inflate(layout, container, false)
        binding = DataBindingUtil.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    protected open fun initData() {}

    protected abstract fun initView()
}
