package com.brivaza.chatai.ui.widget

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.brivaza.chatai.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PressTouchListenerTest {
    @Test
    fun pressAndReleaseAreReportedWithThePointerOnTheView() {
        val view = View(App.instance)
        val got = mutableListOf<Pair<Boolean, PointF>>()
        view.setOnTouchListener(PressTouchListener({ down, p -> got += down to p }, view))
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to -60f,
            MotionEvent.ACTION_UP to -150f, MotionEvent.ACTION_CANCEL to 5f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
        assertEquals(listOf(true to PointF(10f, 20f), false to PointF(10f, -150f), false to PointF(10f, 5f)), got)
    }
}
