/*
 * Tests the character quiz that TypeFragment shows when tvType on the main screen is clicked, and
 * its TypeAdapter on its own. A question row shows a clue and choice chips; picking one disables
 * every chip and colours the right one green and a wrong pick red. The answer stays with the item,
 * so rebinding a holder restores it without a second wrong-pick callback. Ad rows depend on
 * SerialConfig.adFlag, global state that the @After method resets to 0 so later tests start with
 * ads off.
 */
package com.albevex.smmh.type

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.albevex.smmh.MainActivity
import com.albevex.smmh.R
import com.albevex.smmh.idle
import com.albevex.smmh.row
import com.albevex.smmh.splash.SerialConfig
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypeFragmentTest {

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Unanswered chips and unpicked wrong choices keep this text colour. Green marks the right
     * answer and red marks a wrong pick.
     */
    private val neutral = Color.parseColor("#4EA0FF")
    private val green = Color.parseColor("#0B2B16")
    private val red = Color.parseColor("#FF4D4F")

    @After
    fun adsOff() {
        SerialConfig.adFlag = 0
    }

    private fun quiz(): RecyclerView {
        main.binding.tvType.performClick()
        idle()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.container) as TypeFragment
        assertEquals("角色猜一猜", fragment.binding.tvTitle.text)
        return fragment.binding.rvList
    }

    /**
     * A bare list for driving an adapter outside the fragment.
     */
    private fun list(adapter: TypeAdapter) = RecyclerView(main).also {
        it.layoutManager = LinearLayoutManager(main)
        it.adapter = adapter
    }

    private fun View.chips(): List<Chip> = findViewById<ChipGroup>(R.id.chipGroup).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) as Chip }
    }

    /**
     * Checks the text colours in chip order and that no chip is still enabled.
     */
    private fun List<Chip>.assertAnswered(vararg colors: Int) {
        assertEquals(colors.toList(), map { it.currentTextColor })
        assertTrue(none { it.isEnabled })
    }

    @Test
    fun eachClueIsItsOwnAndRightPickOfQuestionSevenTurnsGreen() {
        val list = quiz()
        // The header, seven questions and two ad rows.
        assertEquals(10, list.adapter!!.itemCount)
        // Each question has a clue of its own.
        val clues = listOf(1, 2, 3, 5, 6, 7, 9).map {
            list.row(it).findViewById<TextView>(R.id.tvQuestion).text.toString()
        }
        // Rows 4 and 8 are the ads and row 0 is the header, so the question rows are 1–3, 5–7 and
        // 9.
        assertEquals(7, clues.distinct().size)
        val row = list.row(9)
        // Row 9 holds the seventh question.
        assertEquals("《东京复仇者》 第7题", row.findViewById<TextView>(R.id.tvSeries).text)
        val chips = row.chips()
        // The third choice is the right answer.
        assertEquals("花垣武道", chips[2].text)
        assertTrue(chips.all { it.isEnabled && it.currentTextColor == neutral })

        // After a right pick, only that chip turns green; the others keep the neutral colour, but
        // all are disabled.
        chips[2].performClick()
        chips.assertAnswered(neutral, neutral, green)
        // The right chip also gets a light background.
        assertEquals(Color.parseColor("#EAF7EE"), chips[2].chipBackgroundColor!!.defaultColor)
    }

    @Test
    fun wrongPickTurnsRedShowsTheRightOneAndSurvivesRebinding() {
        var wrongPicks = 0
        // The last argument is the index of the right choice: 0 for the first question and 1 for
        // the second.
        val items = listOf(
            TypeItem.Question("s1", "q1", listOf("a", "b", "c"), 0),
            TypeItem.Question("s2", "q2", listOf("d", "e"), 1)
        )
        // The callback counts wrong picks.
        val list = list(TypeAdapter(items, { wrongPicks++ }))
        val adapter = list.adapter as TypeAdapter
        // The holder is made by hand, so the same holder can be bound to two items in turn.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))

        adapter.bindViewHolder(holder, 0)
        // Picking chip 1 when chip 0 is right: chip 0 turns green, chip 1 red and chip 2 stays
        // neutral.
        holder.itemView.chips()[1].performClick()
        holder.itemView.chips().assertAnswered(green, red, neutral)
        assertEquals(1, wrongPicks)

        // Binding another item clears the chip state, so one answer does not carry over to a
        // different question.
        adapter.bindViewHolder(holder, 1)
        assertTrue(holder.itemView.chips().all { it.isEnabled && !it.isChecked })
        // Rebinding item 0 restores its answer from the item, with chip 1 checked, and the
        // callback does not fire again.
        adapter.bindViewHolder(holder, 0)
        holder.itemView.chips().assertAnswered(green, red, neutral)
        assertTrue(holder.itemView.chips()[1].isChecked)
        assertEquals(1, wrongPicks)
    }

    @Test
    fun adRowsShowOnlyWithAdsOnAndAnActivity() {
        val list = quiz()
        // With adFlag at 0, the ad row's container stays hidden.
        assertEquals(View.GONE, list.row(4).findViewById<View>(R.id.feed_container).visibility)
        SerialConfig.adFlag = 1
        // Row 8 is fetched after the flag is set, so its container shows.
        assertEquals(View.VISIBLE, list.row(8).findViewById<View>(R.id.feed_container).visibility)

        // With no activity given to the adapter, the ad row stays hidden even while adFlag is 1.
        val withoutActivity = list(TypeAdapter(listOf(TypeItem.Ad)))
        assertEquals(View.GONE, withoutActivity.row(0).findViewById<View>(R.id.feed_container).visibility)
    }
}
