/*
 * Keeps a stack of created activities, forwards pause and resume to Adjust, and counts started
 * activities to detect when none of the app's activities is visible. When that count drops to
 * zero, a job waits three seconds, then finishes every AdActivity or PulesOnActivity still on the
 * stack and sets pendingRestart. The next onActivityStarted cancels that job if it is still
 * waiting, and if the flag was set it clears the flag and launches PulesOnActivity, provided the
 * stack is not empty.
 */
package app.adloader

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.torvavel.rapid.open.PulesOnActivity
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Stack

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * 活动注册
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    /**
     * 活动销毁
     */
    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 活动暂停
     */
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    /**
     * 活动开启
     */
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    /**
     * 活动保存生命周期状态
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * Entries are added on create and removed on destroy, or earlier when the background job
     * finishes them.
     */
    var activityStack: Stack<Activity> = Stack()

    /**
     * Incremented on each start and decremented on each stop, so zero means no activity is
     * visible.
     */
    var startedCount = 0
    var stopJob: Job? = null

    /**
     * 活动开始生命周期
     */
    override fun onActivityStarted(activity: Activity) {
        startedCount += 1
        // Returning within three seconds cancels the pending cleanup, so ad activities survive and
        // pendingRestart stays false.
        stopJob?.cancel()
        if (pendingRestart) {
            pendingRestart = false
            if (activityStack.isNotEmpty()) {
                activity.startActivity(Intent(activity, PulesOnActivity::class.java))
            }
        }
    }

    /**
     * Set only by the background job; read and cleared by the next onActivityStarted.
     */
    var pendingRestart = false

    /**
     * 活动结束生命周期
     */
    override fun onActivityStopped(activity: Activity) {
        startedCount -= 1
        if (startedCount == 0) {
            stopJob?.cancel()
            // Runs on Main so that finish() and changes to the stack happen on the UI thread.
            stopJob = GlobalScope.launch(Dispatchers.Main) {
                delay(3000)
                // Matches are collected first because removing from the Stack while forEach
                // iterates it would throw ConcurrentModificationException.
                val activitiesToRemove = mutableListOf<Activity>()
                activityStack.forEach {
                    if (it is AdActivity || it is PulesOnActivity) {
                        activitiesToRemove.add(it)
                    }
                }
                activitiesToRemove.forEach {
                    it.finish()
                    activityStack.remove(it)
                }
                pendingRestart = true
            }
        }
    }
}
