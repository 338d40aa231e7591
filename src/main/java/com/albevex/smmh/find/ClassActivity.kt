/*
 * Category screen with a back action, two shortcut buttons, and a pager of category pages whose
 * tabs are shown as chips. start() puts a tab index in the intent, and initData reads it.
 * initTabLayoutAndViewPager then builds the pager, links it to the TabLayout, replaces each tab
 * with a chip view and posts a jump to the requested tab. A selection listener keeps chip styles
 * current, and a full restyle runs after the initial jump.
 */
package com.albevex.smmh.find

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.android.material.tabs.TabLayoutMediator
import com.albevex.smmh.R
import com.albevex.smmh.base.EngineActivity
import com.albevex.smmh.base.throttleClick
import com.albevex.smmh.databinding.ActivityClassBinding

class ClassActivity : EngineActivity<ActivityClassBinding>(R.layout.activity_class) {

    /**
     * Created in initTabLayoutAndViewPager; it supplies both the page count and the tab titles, so
     * tabs and pages match.
     */
    private lateinit var tabViewPagerAdapter: TabViewPagerAdapter
    private var initialTabPosition: Int = 0 // 初始 tab 位置

    companion object {
        private const val EXTRA_TAB_POSITION = "extra_tab_position"

        /**
         * 启动分类页面
         * @param context 上下文
         * @param tabPosition 要自动切换到的 tab 位置（0-based）
         */
        @JvmStatic
        fun start(context: Context, tabPosition: Int = 0) {
            // The index is not checked here; an out-of-range value is rejected later, and the
            // screen stays on the first tab.
            val intent = Intent(context, ClassActivity::class.java).apply {
                putExtra(EXTRA_TAB_POSITION, tabPosition)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra gives 0, the first tab.
     */
    override fun initData() {
        // 获取传入的 tab 位置，默认为 0
        initialTabPosition = intent.getIntExtra(EXTRA_TAB_POSITION, 0)
        android.util.Log.d("ClassActivity", "初始 tab 位置: $initialTabPosition")
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)

        binding.actionLeft.throttleClick {
            finish()
        }

        binding.tvHotRank.throttleClick {
            RankingActivity.start(this@ClassActivity)
        }

        binding.tvCompleteBest.throttleClick {
            CompletedActivity.start(this@ClassActivity)
        }

        // 初始化 TabLayout 和 ViewPager2
        initTabLayoutAndViewPager()
    }

    /**
     * Order matters: attach() creates the tabs from the adapter, so setupCustomChipTabs, which
     * loops over tabCount, must run after it or it would find no tabs.
     */
    private fun initTabLayoutAndViewPager() {
        // 创建适配器
        tabViewPagerAdapter = TabViewPagerAdapter(this)

        // 设置 ViewPager2 适配器
        binding.vpContent.adapter = tabViewPagerAdapter

        // 将 TabLayout 和 ViewPager2 关联
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            // 设置 Tab 标题
            tab.text = tabViewPagerAdapter.getTabTitle(position)
        }.attach()

        // 设置 TabLayout 为 Chip 样式
        setupCustomChipTabs()

        // 在视图初始化完成后，设置初始 tab 位置
        if (initialTabPosition >= 0 && initialTabPosition < tabViewPagerAdapter.itemCount) {
            // Example: with an itemCount of 4, positions 0–3 pass here and 4 goes to the warning
            // branch.
            android.util.Log.d("ClassActivity", "准备切换到 tab 位置: $initialTabPosition, tab总数: ${tabViewPagerAdapter.itemCount}")
            // Posted to the pager's queue so the jump runs after the current setup code finishes;
            // passing false skips the scroll animation.
            binding.vpContent.post {
                // Failures inside the posted block are only logged, leaving whichever tab was
                // already shown.
                try {
                    android.util.Log.d("ClassActivity", "执行 tab 切换到位置: $initialTabPosition")
                    // 切换到指定的 tab
                    binding.vpContent.setCurrentItem(initialTabPosition, false)
                    // 同时设置 TabLayout 选中状态
                    val tab = binding.tabLayout.getTabAt(initialTabPosition)
                    // select() keeps the TabLayout in line with the pager; a null here means the
                    // tab count and the item count disagree.
                    if (tab != null) {
                        tab.select()
                        android.util.Log.d("ClassActivity", "Tab 已选中: ${tab.text}")
                    } else {
                        android.util.Log.e("ClassActivity", "Tab 位置 $initialTabPosition 不存在")
                    }
                    // 更新所有 Chip 的样式
                    updateChipStyles(initialTabPosition)
                } catch (e: Exception) {
                    android.util.Log.e("ClassActivity", "切换 tab 时出错", e)
                }
            }
        } else {
            // Out-of-range positions skip the jump and leave the first tab selected, with the chip
            // styling set by setupCustomChipTabs.
            android.util.Log.w("ClassActivity", "无效的 tab 位置: $initialTabPosition, 有效范围: 0-${tabViewPagerAdapter.itemCount - 1}")
        }
    }
    
    /**
     * 更新所有 Chip 的样式
     */
    private fun updateChipStyles(selectedPosition: Int) {
        // Needed after the initial jump because setupCustomChipTabs styled chip 0 as selected;
        // this pass marks only selectedPosition as selected and every other chip as unselected.
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val customView = tab?.customView
            // Tabs with no custom view, or with no tvTabChip in it, are skipped.
            val chipTextView = customView?.findViewById<TextView>(R.id.tvTabChip)
            if (chipTextView != null) {
                applyChipStyle(chipTextView, i == selectedPosition)
            }
        }
    }
    
    /**
     * 将 TabLayout 的标签设置为 Chip 样式
     */
    private fun setupCustomChipTabs() {
        val tabLayout = binding.tabLayout
        val inflater = LayoutInflater.from(this)
        val tabCount = tabLayout.tabCount
        
        // Titles come from the text TabLayoutMediator already set; a null text becomes an empty
        // chip label.
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                // 获取 Tab 标题
                val title = tab.text?.toString() ?: ""
                
                // 创建自定义 View（Chip 样式）
                val customView = inflater.inflate(R.layout.view_tab_chip, tabLayout, false)
                // Inflated with attachToRoot false because the TabLayout takes the view through
                // tab.customView below.
                val chipTextView = customView.findViewById<TextView>(R.id.tvTabChip)
                
                // 设置文本
                chipTextView.text = title
                
                // 设置初始样式（第一个标签选中状态）
                val isSelected = i == 0
                // Only index 0 starts selected, matching the TabLayout's first-tab selection
                // before any jump.
                applyChipStyle(chipTextView, isSelected)
                
                // 设置自定义 View
                tab.customView = customView
            }
        }
        
        // 监听标签选择变化，更新样式
        tabLayout.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            // Registered after the initial styling, so it reacts only to later changes, such as
            // the posted jump and user taps.
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                val customView = tab.customView
                val chipTextView = customView?.findViewById<TextView>(R.id.tvTabChip)
                if (chipTextView != null) {
                    applyChipStyle(chipTextView, true)
                }
            }
            
            // Works with onTabSelected so the previously selected chip loses its selected look.
            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                val customView = tab.customView
                val chipTextView = customView?.findViewById<TextView>(R.id.tvTabChip)
                if (chipTextView != null) {
                    applyChipStyle(chipTextView, false)
                }
            }
            
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) {
                // 不需要处理
            }
        })
    }
    
    /**
     * 应用 Chip 样式
     */
    private fun applyChipStyle(textView: TextView, isSelected: Boolean) {
        // Each branch sets both background and text colour, so a chip can switch either way with
        // no leftover styling.
        if (isSelected) {
            // 选中状态：选中背景 + 白色文字
            textView.background = ContextCompat.getDrawable(this, R.drawable.bg_chip_selected)
            textView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
        } else {
            // 未选中状态：普通背景 + 灰色文字
            textView.background = ContextCompat.getDrawable(this, R.drawable.bg_chip)
            textView.setTextColor(Color.parseColor("#6B7280"))
        }
    }
}
