/*
 * Keeps reading totals in the private "reading_stats" preferences file: a daily minute counter
 * tagged with the date it belongs to, an all-time minute counter, and growth points derived from
 * the minutes recorded. Timed sessions store a start timestamp under a per-session key. Ending a
 * session turns the elapsed whole minutes into a recordReadingTime call and deletes the key.
 * Readers compare the stored date with today's, so a stale daily counter reads as 0 before any
 * write resets it. Writes use apply(), so they reach disk asynchronously.
 */
package com.albevex.smmh.comic.utils

import android.content.Context

import java.util.Calendar

/**
 * 阅读时长统计管理器
 * 用于记录用户的总阅读时长(分钟)和当天的阅读时长(分钟)
 */
object ReadingStatsManager {
    
    private const val PREFS_NAME = "reading_stats"
    private const val KEY_TODAY_READING_MINUTES = "today_reading_minutes"
    private const val KEY_TOTAL_READING_MINUTES = "total_reading_minutes"
    private const val KEY_TOTAL_GROWTH_POINTS = "total_growth_points"
    /**
     * Holds the yyyy-MM-dd day the daily counter belongs to; only recordReadingTime writes it,
     * when it sees a different day.
     */
    private const val KEY_LAST_UPDATE_DATE = "last_update_date"
    
    /**
     * 记录阅读时长(分钟)
     * @param context 上下文
     * @param minutes 新增的阅读时长(分钟)
     */
    fun recordReadingTime(context: Context, minutes: Int) {
        // Zero or negative amounts change nothing, not even the stored date.
        if (minutes <= 0) return
        
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        
        // 获取当前日期
        val todayStr = getTodayString()
        val lastUpdateDate = sharedPreferences.getString(KEY_LAST_UPDATE_DATE, "")
        
        // 如果是新的一天,重置今日阅读时长
        if (lastUpdateDate != todayStr) {
            editor.putInt(KEY_TODAY_READING_MINUTES, 0)
            editor.putString(KEY_LAST_UPDATE_DATE, todayStr)
        }
        
        // 增加今日阅读时长
        val todayMinutes = if (lastUpdateDate != todayStr) 0 else sharedPreferences.getInt(KEY_TODAY_READING_MINUTES, 0)
        // On a new day todayMinutes is taken as 0 instead of being read, so the old day's count is
        // dropped; this put replaces the reset value queued above in the same editor.
        editor.putInt(KEY_TODAY_READING_MINUTES, todayMinutes + minutes)
        
        // 增加总阅读时长
        val totalMinutes = sharedPreferences.getInt(KEY_TOTAL_READING_MINUTES, 0)
        editor.putInt(KEY_TOTAL_READING_MINUTES, totalMinutes + minutes)
        
        // 计算成长值积分（45分钟 = 150成长值）
        val growthPointsGained = (minutes * 150L / 45L).toInt()
        // Points are computed in Long and truncated: 45 minutes gives 150, and 10 minutes gives
        // 1500 / 45 = 33.
        val currentGrowthPoints = sharedPreferences.getInt(KEY_TOTAL_GROWTH_POINTS, 0)
        editor.putInt(KEY_TOTAL_GROWTH_POINTS, currentGrowthPoints + growthPointsGained)
        
        // All the updates are queued on one editor and applied together.
        editor.apply()
    }
    
    /**
     * 获取今日阅读时长(分钟)
     */
    fun getTodayReadingMinutes(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        
        // 检查是否需要重置(新的一天)
        val todayStr = getTodayString()
        val lastUpdateDate = sharedPreferences.getString(KEY_LAST_UPDATE_DATE, "")
        
        // This only reads: a date mismatch reports 0 without clearing the stored count, which
        // recordReadingTime resets on its next call.
        return if (lastUpdateDate != todayStr) {
            0 // 新的一天,返回0
        } else {
            sharedPreferences.getInt(KEY_TODAY_READING_MINUTES, 0)
        }
    }
    
    /**
     * 获取总阅读时长(分钟)
     */
    fun getTotalReadingMinutes(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(KEY_TOTAL_READING_MINUTES, 0)
    }
    
    /**
     * 获取今日阅读时长(小时)
     */
    fun getTodayReadingHours(context: Context): Double {
        return getTodayReadingMinutes(context) / 60.0
    }
    
    /**
     * 获取总阅读时长(小时)
     */
    fun getTotalReadingHours(context: Context): Double {
        return getTotalReadingMinutes(context) / 60.0
    }
    
    /**
     * 获取今天的日期字符串(格式: yyyy-MM-dd)
     */
    private fun getTodayString(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Uses the default-timezone Calendar, so the day changes at the device's local midnight.
        return String.format("%04d-%02d-%02d", year, month, day)
    }
    
    /**
     * 开始阅读会话(用于统计阅读时长)
     * @return 会话ID,用于后续计算时长
     */
    fun startReadingSession(context: Context): String {
        // The id is the current time in milliseconds; the start time saved under session_<id>
        // comes from a second clock read.
        val sessionId = System.currentTimeMillis().toString()
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().putLong("session_$sessionId", System.currentTimeMillis()).apply()
        return sessionId
    }
    
    /**
     * 结束阅读会话并记录时长
     * @param sessionId 会话ID
     */
    fun endReadingSession(context: Context, sessionId: String) {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // An unknown or already-ended id reads the default 0, so nothing is recorded or removed.
        val startTime = sharedPreferences.getLong("session_$sessionId", 0)
        
        if (startTime > 0) {
            val durationMs = System.currentTimeMillis() - startTime
            // Integer division drops partial minutes: 119000 ms becomes 1, and anything under
            // 60000 ms becomes 0, which records nothing but still removes the key.
            val durationMinutes = (durationMs / 60000).toInt() // 转换为分钟
            
            if (durationMinutes > 0) {
                recordReadingTime(context, durationMinutes)
            }
            
            // 清除会话记录
            sharedPreferences.edit().remove("session_$sessionId").apply()
        }
    }
    
    /**
     * 获取总成长值积分
     */
    fun getTotalGrowthPoints(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(KEY_TOTAL_GROWTH_POINTS, 0)
    }
    
    /**
     * 设置成长值积分
     */
    fun setGrowthPoints(context: Context, points: Int) {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Overwrites the total outright; later recordReadingTime calls add onto this value.
        sharedPreferences.edit().putInt(KEY_TOTAL_GROWTH_POINTS, points).apply()
    }
}
