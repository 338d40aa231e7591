/*
 * Hosts the first screen: bottom-row taps swap fragments into one container, except the third,
 * which launches a separate activity.
 */
package com.albevex.smmh

import androidx.fragment.app.Fragment

import com.albevex.smmh.base.EngineActivity
import com.albevex.smmh.base.throttleClick
import com.albevex.smmh.databinding.ActivityMainBinding
import com.albevex.smmh.find.ClassActivity
import com.albevex.smmh.find.ClassFragment
import com.albevex.smmh.type.TypeFragment

/**
 * The start: 收藏 (ClassFragment) shows first; the bottom row switches to 猜一猜 or opens 分类.
 */
class MainActivity : EngineActivity<ActivityMainBinding>(R.layout.activity_main) {

    override fun initView() {
        show(ClassFragment())
        binding.tvFavorite.throttleClick { show(ClassFragment()) }
        binding.tvType.throttleClick { show(TypeFragment()) }
        binding.tvClass.throttleClick { ClassActivity.start(this@MainActivity) }
    }

    /**
     * Replace, not add, keeps fragments shown here from stacking, and each tap builds a new
     * instance, so a tab's earlier state is dropped.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
