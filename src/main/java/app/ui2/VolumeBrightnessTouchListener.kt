/*
 * Handles touch gestures: vertical drags on the left half of the screen step the music stream
 * volume, and drags on the right half step the window brightness. State lives in Ref holders
 * shared with the caller and with the posted VolumeUpdateTask or BrightnessUpdateTask, which
 * report percentages through the percentage callback 200 ms later. ACTION_DOWN must come first,
 * since it loads the volume, anchors lastY and sets isDragging. ACTION_UP or ACTION_CANCEL clears
 * isDragging and calls percentage(true, false, "").
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import kotlin.jvm.internal.Ref

class VolumeBrightnessTouchListener(
    private val context: Context,
    private val currentVolume: Ref.IntRef,
    private val lastY: Ref.FloatRef,
    private val isDragging: Ref.BooleanRef,
    private val isLeftHalf: Ref.BooleanRef,
    private val view: LinearLayoutCompat,
    private val brightness: Ref.IntRef,
    private val activity: Activity,
    private val percentage: (isVolumeChanged: Boolean, isShown: Boolean, state: String) -> Unit
) : View.OnTouchListener {

    @SuppressLint("NewApi", "Recycle")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Starting from the real stream volume keeps each step relative to the device's
                // current level.
                currentVolume.element = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                lastY.element = event.y
                isDragging.element = true
                // The half is fixed at touch-down from the system screen width, so a drag that
                // crosses the middle keeps adjusting the same setting.
                isLeftHalf.element = event.x < getScreenWidth() / 2
            }

            MotionEvent.ACTION_MOVE -> {
                // Without a prior ACTION_DOWN there is no anchor, so the move is only handed to
                // the view.
                if (!isDragging.element) {
                    v.onTouchEvent(event)
                    return true
                }
                // A negative delta means the finger moved up. lastY moves only when a step is
                // taken, so a slow drag accumulates until it passes 50 px. Each event makes at
                // most one step, so a 120 px jump still changes the value by one.
                val delta = event.y - lastY.element
                if (isLeftHalf.element) {
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // Volume steps by one index and is clamped to 0..maxVolume. Flags of 0 request
                    // no system volume UI.
                    if (delta < -50) {
                        currentVolume.element++
                        if (currentVolume.element > maxVolume) {
                            currentVolume.element = maxVolume
                        }
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume.element, 0)
                        lastY.element = event.y
                    } else if (delta > 50) {
                        currentVolume.element--
                        if (currentVolume.element < 0) {
                            currentVolume.element = 0
                        }
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume.element, 0)
                        lastY.element = event.y
                    }
                    // Posted on every move event, even when no step was taken. The task reads the
                    // refs when it runs, so it reports the latest volume, and a task that runs
                    // after the finger lifts sees isDragging false.
                    view.postDelayed(VolumeUpdateTask(percentage, isDragging, currentVolume, maxVolume), 200)

                } else {
                    if (delta < -50) {
                        // Brightness moves by 5 out of 255 per step and is clamped to 0..255.
                        brightness.element += 5
                        if (brightness.element > 255) {
                            brightness.element = 255
                        }
                        val layoutParams = activity.window.attributes
                        // Window brightness is a 0..1 fraction, so 200 becomes about 0.78. Only
                        // this window is affected, not the system setting.
                        layoutParams.screenBrightness = brightness.element.toFloat() / 255
                        activity.window.attributes = layoutParams
                        lastY.element = event.y
                    } else if (delta > 50) {
                        brightness.element -= 5
                        if (brightness.element < 0) {
                            brightness.element = 0
                        }
                        val layoutParams = activity.window.attributes
                        layoutParams.screenBrightness = brightness.element.toFloat() / 255
                        activity.window.attributes = layoutParams
                        lastY.element = event.y
                    }
                    // Same delayed report as for volume, here for brightness.
                    view.postDelayed(BrightnessUpdateTask(percentage, isDragging, brightness), 200)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging.element = false
                percentage(true, false, "")
            }
        }
        // Every event is also passed to the view's own onTouchEvent, and returning true keeps the
        // rest of the gesture coming to this listener.
        v.onTouchEvent(event)
        return true
    }
}
