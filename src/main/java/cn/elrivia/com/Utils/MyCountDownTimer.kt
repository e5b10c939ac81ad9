package cn.elrivia.com.Utils

import android.os.CountDownTimer
import android.util.Log

import io.rong.calllib.RongCallClient

class MyCountDownTimer
/**
 * @param millisInFuture    The number of millis in the future from the call
 * to [start] until the countdown is done and [onFinish]
 * is called.
 * @param countDownInterval The interval along the way to receive
 * [onTick] callbacks.
 */
constructor(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    var tick: Int = 0

    var isRunning: Boolean = false

    override fun onTick(millisUntilFinished: Long) {
        Log.e("onTick", (++tick).toString())
        // The warning shows once, on the fifteenth onTick (the first comes at start, so this one
        // comes a minute before onFinish); tick is only reset on finish or by reSetTick.
        if (tick == 15) {
            ToastUtils.showToast("一分钟后任务将自动结束")
        }
    }

    override fun onFinish() {
        Log.e("onFinish", "onFinish")
        // Reset so that restarting this instance counts ticks from zero again.
        tick = 0
        setisRunning(false)
        // When time runs out, the current call is ended.
        RongCallClient.getInstance()?.hangUpCall()
    }

    fun setisRunning(isRunning: Boolean) {
        this.isRunning = isRunning
    }

    fun reSetTick() {
        tick = 0
    }

    companion object : BaseSingleton<String, MyCountDownTimer>() {
        override fun creator(param: String): MyCountDownTimer {
            // 15 minutes in total (900000 ms), with one tick every 60000 ms.
            return MyCountDownTimer(15 * 60 * 1000.toLong(),60 * 1000.toLong())
        }

    }
}
