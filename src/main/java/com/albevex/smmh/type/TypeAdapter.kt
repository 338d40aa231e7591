/*
 * Drives a RecyclerView quiz list that mixes a static header, multiple-choice questions and ad
 * slots, choosing each row's layout and holder from the item's subclass. A question row rebuilds
 * its chips on every bind and restores any earlier answer from selectedMap. Once a chip is
 * checked, the row records the answer, fires the wrong-answer callback on a miss, restyles every
 * chip so the correct one is revealed, and disables them all. Ad rows show a feed container and
 * request an ad only when SerialConfig.adFlag is 1 and an activity was supplied. selectedMap lives
 * in the adapter, not in holders, so answers survive view recycling.
 */
package com.albevex.smmh.type

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csdn.roundview.RoundFrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.albevex.smmh.R
import com.albevex.smmh.ad.AdUtil
import com.albevex.smmh.splash.SerialConfig

/**
 * items is only read by index here, so positions stay valid as selectedMap keys; both extra
 * parameters are optional, and without an activity ad rows stay hidden.
 */
class TypeAdapter(
    private val items: List<TypeItem>,
    private val onWrongChoiceClick: (() -> Unit)? = null,
    private val activity: Activity? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder, where any
     * code other than header or ad gets a question holder.
     */
    companion object {
        private const val VH_HEADER = 0
        private const val VH_QUESTION = 1
        private const val VH_AD = 2
    }

    // 记录每个位置的用户选项。key 是问题的 position（在 items 列表中的索引），value 是选中的索引
    private val selectedMap: MutableMap<Int, Int> = mutableMapOf()

    /**
     * The when is exhaustive over the sealed TypeItem, so every item maps to exactly one code
     * without an else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TypeItem.Header -> VH_HEADER
            is TypeItem.Question -> VH_QUESTION
            is TypeItem.Ad -> VH_AD
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches holder views itself; the
     * header gets an anonymous holder since it has nothing to bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VH_HEADER -> {
                val v: View = inflater.inflate(R.layout.item_header, parent, false)
                object : RecyclerView.ViewHolder(v) {}
            }
            VH_AD -> {
                val v: View = inflater.inflate(R.layout.item_ad, parent, false)
                AdViewHolder(v)
            }
            else -> {
                val v: View = inflater.inflate(R.layout.item_question, parent, false)
                QuestionViewHolder(v)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType chose the holder type from this same item class
        // at this position.
        when (val item = items[position]) {
            is TypeItem.Header -> {
                // header 是静态视图，无需绑定数据
            }
            is TypeItem.Question -> {
                (holder as QuestionViewHolder).bind(item, position)
            }
            is TypeItem.Ad -> {
                (holder as AdViewHolder).bind()
            }
        }
    }

    /**
     * Builds one chip per choice on each bind and keeps the chips of one row styled consistently
     * through applyStyleToChip.
     */
    inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvSeries: TextView = view.findViewById(R.id.tvSeries)
        private val tvQuestion: TextView = view.findViewById(R.id.tvQuestion)
        private val chipGroup: ChipGroup = view.findViewById(R.id.chipGroup)

        /**
         * pos is the adapter position and keys selectedMap, so a saved answer follows the question
         * rather than this recycled view.
         */
        fun bind(item: TypeItem.Question, pos: Int) {
            tvSeries.text = item.series
            tvQuestion.text = item.question

            // 清理之前的 chips
            chipGroup.removeAllViews()

            // 确保只允许单选
            chipGroup.isSingleSelection = true

            // These values are passed into applyStyleToChip so the initial styling and the
            // listener's restyling use the same colours.
            val neutralColor = Color.parseColor("#4EA0FF")
            val successStroke = Color.parseColor("#2E9E4A")
            val successBg = Color.parseColor("#EAF7EE")
            // A 2dp stroke, which is 4px at density 2.0.
            val strokePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                tvSeries.resources.displayMetrics
            )

            // 固定高度 50dp
            val heightPx = try {
                // If the dimen lookup throws, the fallback computes 50dp directly, for example
                // 100px at density 2.0, giving a 50px corner radius.
                tvSeries.resources.getDimensionPixelSize(R.dimen.dp_50)
            } catch (e: Exception) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    50f,
                    tvSeries.resources.displayMetrics
                ).toInt()
            }
            // A 12dp gap to the right of each chip, which is 24px at density 2.0.
            val marginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                tvSeries.resources.displayMetrics
            ).toInt()

            // 读取当前位置的已选索引（默认 null）
            val selected = selectedMap[pos]
            // If correctIndex matches no choice index, no chip ever gets the success style and
            // every pick counts as wrong.
            val correct = item.correctIndex

            // Chips are added in list order, so child index j in the group equals choice index j,
            // which both listener loops rely on.
            for ((i, optText) in item.choices.withIndex()) {
                val chip = Chip(chipGroup.context).apply {
                    text = optText
                    // 背景由代码设置，确保圆角矩形（通过 chipCornerRadius）
                    isClickable = true
                    isCheckable = true
                    // If hiding the check icon throws, clearing the icon resource is the fallback,
                    // so a checked chip shows no tick either way.
                    try {
                        isCheckedIconVisible = false
                    } catch (e: Exception) {
                        // 失败时改为清除选中图标
                        setCheckedIconResource(0)
                    }

                    // 设置圆角（radius = height/2 -> 完全圆）
                    chipCornerRadius = heightPx / 2f

                    // 默认描边宽度与颜色（选中后会覆盖）
                    chipStrokeWidth = strokePx

                    // 添加到 ChipGroup 时的 LayoutParams（width wrap_content, height = heightPx）
                    val lp = ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, heightPx)
                    // Only a right margin is set, so chips sit side by side with a gap after each
                    // one.
                    lp.setMargins(0, 0, marginPx, 0)
                    layoutParams = lp
                }

                // 如果之前已经选中过这个位置，标记 chip.isChecked
                chip.isChecked = (selected != null && selected == i)

                // 按当前选择状态设置初始样式
                applyStyleToChip(
                    chip = chip,
                    index = i,
                    correct = correct,
                    selected = selected,
                    neutralColor = neutralColor,
                    successStroke = successStroke,
                    successBg = successBg
                )
                // 已作答的题目重新绑定后仍保持禁用
                chip.isEnabled = (selected == null)

                // 设置文本大小
                chip.textSize = 14f
                // The listener is attached only after isChecked has been restored, so restoring a
                // saved answer does not run it or fire the wrong-answer callback again.
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // 记录选中索引到 map
                        selectedMap[pos] = i
                        // 如果选错，触发回调
                        if (i != correct) {
                            // Fires only when a wrong chip becomes checked; because all chips are
                            // then disabled, and stay disabled on rebind, the row cannot trigger
                            // it again through taps.
                            onWrongChoiceClick?.invoke()
                        }

                        // 选中后：对所有 chips 样式更新并禁用点击（无论对错）
                        for (j in 0 until chipGroup.childCount) {
                            // Children that are not Chips are skipped; passing i as selected makes
                            // every chip reflect the new answer at once.
                            val c = chipGroup.getChildAt(j) as? Chip ?: continue
                            // 使用统一方法设置样式
                            applyStyleToChip(
                                chip = c,
                                index = j,
                                correct = correct,
                                selected = i,
                                neutralColor = neutralColor,
                                successStroke = successStroke,
                                successBg = successBg
                            )
                            // 禁止其他点击（包括重新选择）
                            c.isEnabled = false
                        }
                    } else {
                        // 当某个 chip 被取消选中时，
                        // 重新计算当前应显示的状态（基于 selectedMap）
                        val currentSelected = selectedMap[pos]
                        // Reached when a chip loses its checked state; styling follows selectedMap
                        // rather than the unchecked chip, so once an answer is stored the row
                        // keeps its answered look and stays disabled.
                        for (j in 0 until chipGroup.childCount) {
                            val c = chipGroup.getChildAt(j) as? Chip ?: continue
                            // 更新样式
                            applyStyleToChip(
                                chip = c,
                                index = j,
                                correct = correct,
                                selected = currentSelected,
                                neutralColor = neutralColor,
                                successStroke = successStroke,
                                successBg = successBg
                            )
                            // 若当前已有选中项（currentSelected != null），则其它项应被禁用；否则可点
                            c.isEnabled = (currentSelected == null)
                        }
                    }
                }

                // Added only after styling, checked state and listener are set, so the chip first
                // appears in its final state.
                chipGroup.addView(chip)
            }
        }

        /**
         * Example with correct = 2 and selected = 0: chip 0 gets the wrong style, chip 2 the
         * success style, and chip 1 the neutral style.
         */
        private fun applyStyleToChip(
            chip: Chip,
            index: Int,
            correct: Int,
            selected: Int?,
            neutralColor: Int,
            successStroke: Int,
            successBg: Int
        ) {
            // null means unanswered, so every chip gets the neutral look whichever one is correct.
            if (selected == null) {
                // 未选中：描边 + 蓝色字 + 透明背景
                chip.chipBackgroundColor = ColorStateList.valueOf(Color.TRANSPARENT)
                chip.chipStrokeColor = ColorStateList.valueOf(neutralColor)
                chip.setTextColor(neutralColor)
                return
            }

            // 用户选中了某项
            if (index == selected) {
                // 被选项单独处理
                if (index == correct) {
                    // 选中且正确 => 绿色描边 + 浅绿色背景 + 深绿色字
                    chip.chipBackgroundColor = ColorStateList.valueOf(successBg)
                    chip.chipStrokeColor = ColorStateList.valueOf(successStroke)
                    chip.setTextColor(Color.parseColor("#0B2B16"))
                } else {
                    // 选中且错误 => 红色描边 + 透明背景 + 红色字
                    val red = Color.parseColor("#FF4D4F")
                    chip.chipBackgroundColor = ColorStateList.valueOf(Color.TRANSPARENT)
                    chip.chipStrokeColor = ColorStateList.valueOf(red)
                    chip.setTextColor(red)
                }
            } else {
                // 非选中项
                if (index == correct) {
                    // 无论用户选没选中（这里是selected != null 的情况），正确项亮绿 => 绿色描边 + 浅绿底 + 深绿字
                    chip.chipBackgroundColor = ColorStateList.valueOf(successBg)
                    chip.chipStrokeColor = ColorStateList.valueOf(successStroke)
                    chip.setTextColor(Color.parseColor("#0B2B16"))
                } else {
                    // 其它未选项 => 恢复初始样式
                    chip.chipBackgroundColor = ColorStateList.valueOf(Color.TRANSPARENT)
                    chip.chipStrokeColor = ColorStateList.valueOf(neutralColor)
                    chip.setTextColor(neutralColor)
                }
            }
        }
    }

    /**
     * Each bind decides again whether to show the ad container, so a recycled row follows the
     * current flag.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val feedContainer: RoundFrameLayout = view.findViewById(R.id.feed_container)
        fun bind() {
            // Both conditions are needed: the flag gates ads, and the ad request needs the
            // activity passed to the adapter.
            if (SerialConfig.adFlag == 1 && activity != null) {
                feedContainer.visibility = View.VISIBLE
                AdUtil.requestFeedsAd(activity, feedContainer)
            } else {
                // GONE rather than INVISIBLE, so a disabled ad row takes no space in the list.
                feedContainer.visibility = View.GONE
            }
        }
    }
}
