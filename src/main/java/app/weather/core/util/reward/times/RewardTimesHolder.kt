/*
 * Lazily created singleton that keeps the money total in a LiveData mirrored to KvStore as a
 * string. The day's claim count is read straight from the store under a dated key. addReward uses
 * up a claim and adds money; addMoney only adds.
 */
package app.weather.core.util.reward.times

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.weather.core.feature.today.storage.kv.KvStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The red-pack money the user holds and the claims left today (DAILY_TIMES a day), both kept in the
 * weather store.
 */
class RewardTimesHolder private constructor() {
    /**
     * Loaded once per instance; the stored text must parse as a Float, and "0" is used when
     * nothing is stored.
     */
    private val money = MutableLiveData(KvStore.store().decodeString(KEY_MONEY, "0")!!.toFloat())

    fun getRewardTimesLive(): LiveData<Float> = money

    fun getMoney(): Float = money.value ?: 0f

    fun timesLeft(): Int = KvStore.store().decodeInt(todayKey(), DAILY_TIMES)

    fun hasRewardTimes(): Boolean = timesLeft() > 0

    /** Credits a claim: the amount is added and one of today's claims is used. */
    fun addReward(amount: Float) {
        // Clamped at zero: with one claim left it stores 0, and at 0 it stays 0 while the amount
        // is still added.
        KvStore.store().encode(todayKey(), maxOf(0, timesLeft() - 1))
        addMoney(amount)
    }

    /** Credits a task's award. */
    fun addMoney(amount: Float) {
        val total = getMoney() + amount
        KvStore.store().encode(KEY_MONEY, total.toString())
        // setValue, so addMoney and addReward must run on the main thread.
        money.value = total
    }

    /**
     * The key ends with the device's local date as yyyyMMdd, so each new day starts again from
     * DAILY_TIMES.
     */
    private fun todayKey() = KEY_TIMES + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    companion object {
        const val DAILY_TIMES = 3
        private const val KEY_MONEY = "weather:redPack:money"
        private const val KEY_TIMES = "weather:redPack:times:"
        private var instance: RewardTimesHolder? = null

        @Synchronized
        fun getInstance(): RewardTimesHolder = instance ?: RewardTimesHolder().also { instance = it }

        /** Forgets the loaded state (tests start from the store). */
        @Synchronized
        fun reset() {
            instance = null
        }
    }
}
