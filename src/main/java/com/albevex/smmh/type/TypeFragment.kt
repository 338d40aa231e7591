/*
 * Shows the character-guessing quiz. initView sets the title and the list's layout manager;
 * initData builds a fixed list of a header, seven questions and two ad rows and hands it to
 * TypeAdapter. A wrong answer asks for a reward ad when SerialConfig.adFlag is 1.
 */
package com.albevex.smmh.type

import androidx.recyclerview.widget.LinearLayoutManager
import com.albevex.smmh.R
import com.albevex.smmh.ad.AdUtil
import com.albevex.smmh.base.EngineFragment
import com.albevex.smmh.databinding.FragmentTypeBinding
import com.albevex.smmh.splash.SerialConfig

class TypeFragment : EngineFragment<FragmentTypeBinding>(R.layout.fragment_type) {
    override fun initView() {
        binding.tvTitle.text = "角色猜一猜"
        // LinearLayoutManager defaults to a vertical single-column list.
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initData() {
        // Adapter positions follow this order: header 0, questions 1 to 3, ad 4, questions 5 to 7,
        // ad 8, question 9. These positions are the keys under which TypeAdapter stores answers.
        val items = mutableListOf<TypeItem>(
            TypeItem.Header,
            TypeItem.Question(
                series = "《鬼灭之刃》 第1题",
                question = "黄色头发 + 闪电耳饰 + 总是很困的样子",
                choices = listOf("我妻善逸", "嘴平伊之助", "富冈义勇"),
                correctIndex = 0
            ),
            TypeItem.Question(
                series = "《咒术回战》 第2题",
                question = "白色头发 + 黑色眼罩 + 最强的咒术师",
                choices = listOf("五条悟", "伏黑惠", "狗卷棘"),
                correctIndex = 0
            ),
            TypeItem.Question(
                series = "《海贼王》 第3题",
                question = "草帽 + 橡胶身体 + 要成为海贼王的男人",
                choices = listOf("山治", "索隆", "路飞"),
                correctIndex = 2
            ),
            TypeItem.Ad,
            TypeItem.Question(
                series = "《火影忍者》 第4题",
                question = "橙色护额 + 九尾人柱力 + 木叶的英雄",
                choices = listOf("宇智波佐助", "漩涡鸣人", "旗木卡卡西"),
                correctIndex = 1
            ),
            TypeItem.Question(
                series = "《间谍过家家》 第5题",
                question = "粉色头发 + 读心术 + 爱吃花生",
                choices = listOf("阿尼亚", "约尔", "黄昏"),
                correctIndex = 0
            ),

            TypeItem.Question(
                series = "《进击的巨人》 第6题",
                question = "棕色头发 + 能变成巨人 + 誓要驱逐所有巨人的少年",
                choices = listOf("三笠", "利威尔", "艾伦"),
                correctIndex = 2
            ),
            TypeItem.Ad,
            TypeItem.Question(
                series = "《东京复仇者》 第7题",
                question = "金发刺猬头 + 时间回溯能力 + 拯救日向的不良少年",
                choices = listOf("佐野万次郎", "龙宫寺坚", "花垣武道"),
                correctIndex = 2
            ),
        )

        // The activity is passed so ad rows can request feed ads, since the adapter hides them
        // when it has none.
        val adapter = TypeAdapter(items, onWrongChoiceClick = {
            if (SerialConfig.adFlag == 1) {
                // Runs once for each wrong pick, and only while adFlag is 1.
                AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                    override fun onSuccess() {
                    }

                    override fun onFailure() {
                    }
                })
            }
        }, activity = requireActivity())
        binding.rvList.adapter = adapter
    }
}
