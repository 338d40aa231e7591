/*
 * Tests ReadingStatsManager against the "reading_stats" shared preferences under Robolectric.
 * Recorded minutes add to both today's and the total count, and growth points build up with
 * integer truncation. A stored date other than today resets today's count. A session id keys a
 * start timestamp that ending turns into whole minutes and then removes. The prefs field opens the
 * same file the manager reads, so tests can plant an old date or a back-dated session start
 * directly.
 */
package com.albevex.smmh.comic.utils

import android.content.Context

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReadingStatsManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("reading_stats", Context.MODE_PRIVATE)
    private val total get() = ReadingStatsManager.getTotalReadingMinutes(context)

    @Test
    fun recordingAddsMinutesAndTruncatedGrowthPoints() {
        ReadingStatsManager.recordReadingTime(context, 45)
        ReadingStatsManager.recordReadingTime(context, 10)
        ReadingStatsManager.recordReadingTime(context, 0)
        // Zero and negative minutes add nothing, so both counts stay at 45 + 10 = 55.
        ReadingStatsManager.recordReadingTime(context, -5)

        assertEquals(55, ReadingStatsManager.getTodayReadingMinutes(context))
        assertEquals(55, total)
        // 150 for 45 minutes, then 1500 / 45 = 33 for 10.
        assertEquals(183, ReadingStatsManager.getTotalGrowthPoints(context))
        // Hours are minutes divided by 60 with no rounding, hence the zero tolerance.
        assertEquals(55 / 60.0, ReadingStatsManager.getTodayReadingHours(context), 0.0)
        assertEquals(55 / 60.0, ReadingStatsManager.getTotalReadingHours(context), 0.0)

        // setGrowthPoints replaces the total rather than adding to it: 183 becomes 7.
        ReadingStatsManager.setGrowthPoints(context, 7)
        assertEquals(7, ReadingStatsManager.getTotalGrowthPoints(context))
    }

    @Test
    fun aNewDayStartsTodaysCountAfresh() {
        // With a date that is not today, reading today's minutes gives 0 while the total keeps 30.
        // The next record counts into both: 0 + 5 = 5 and 30 + 5 = 35.
        prefs.edit().putString("last_update_date", "2000-01-01")
            .putInt("today_reading_minutes", 30).putInt("total_reading_minutes", 30).commit()
        assertEquals(0, ReadingStatsManager.getTodayReadingMinutes(context))

        ReadingStatsManager.recordReadingTime(context, 5)
        assertEquals(5, ReadingStatsManager.getTodayReadingMinutes(context))
        assertEquals(35, total)
    }

    @Test
    fun sessionsRecordWholeMinutesAndAreForgotten() {
        val id = ReadingStatsManager.startReadingSession(context)
        // 119 000 ms is 1.98 minutes, which truncates to 1 whole minute.
        prefs.edit().putLong("session_$id", System.currentTimeMillis() - 119_000).commit()
        ReadingStatsManager.endReadingSession(context, id)
        assertEquals(1, total)
        assertFalse(prefs.contains("session_$id"))
        // The session key is gone, so ending the same id again adds nothing.
        ReadingStatsManager.endReadingSession(context, id)
        assertEquals(1, total)

        val short = ReadingStatsManager.startReadingSession(context)
        // A session ended at once lasts under a minute and adds 0, yet its key is still removed.
        ReadingStatsManager.endReadingSession(context, short)
        assertEquals(1, total)
        assertFalse(prefs.contains("session_$short"))
    }
}
