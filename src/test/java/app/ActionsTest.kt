/*
 * Robolectric tests of the app.actions classes. Each action is built from a kind number and state
 * holders, then checked by invoking it and reading the state back. The glow test renders a real
 * Compose layout with native graphics and compares pixels.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import app.actions.CallbackRunner
import app.actions.StateResetAction
import app.actions.StateSetAction
import app.actions.StateSetter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The click actions that the screens hand to their buttons and dialogs. */
@RunWith(RobolectricTestRunner::class)
class ActionsTest {
    /**
     * A MutableState typed Any?, so one holder can take booleans, null or lambdas.
     */
    private fun state(value: Any?) = mutableStateOf<Any?>(value)

    /** Kinds 8 and 12 skip a missing callback; any other kind needs one. */
    @Test
    fun callbackRunnerToleratesNullOnlyIn8And12() {
        var runs = 0
        // Only the non-null callback counts a run; the null ones under kinds 8 and 12 do nothing.
        CallbackRunner({ runs++ }, 8).invoke()
        CallbackRunner(null, 8).invoke()
        CallbackRunner(null, 12).invoke()
        assertEquals(1, runs)
        assertThrows(NullPointerException::class.java) { CallbackRunner(null, 0).invoke() }
    }

    /** One kind of each group: TRUE, FALSE, null; 9 hides the menu; 14 and 15 invert. */
    @Test
    fun stateSetActionWritesByKind() {
        val s = state(null)
        // Each step starts from the value the previous step left, so 14 and 15 are seen turning
        // false into true.
        StateSetAction(8, s).invoke()
        assertEquals(true, s.value)
        StateSetAction(9, s).invoke()
        assertEquals(false, s.value)
        StateSetAction(14, s).invoke()
        assertEquals(true, s.value)
        StateSetAction(0, s).invoke()
        assertEquals(false, s.value)
        StateSetAction(15, s).invoke()
        assertEquals(true, s.value)
        StateSetAction(1, s).invoke()
        assertNull(s.value)
    }

    /** Kind 0 hides the dialog, then runs and clears the action; 1 drops it; 4 hides and sets pending true. */
    @Test
    fun stateResetActionClosesDialogs() {
        val visible = state(true)
        var seen: Any? = null
        // The pending action records visible at the moment it runs, so seen being false proves the
        // dialog was hidden first.
        val pending = state({ seen = visible.value })
        StateResetAction(visible, pending, 0).invoke()
        assertEquals(false, seen)
        assertNull(pending.value)
        visible.value = true
        pending.value = { seen = "ran" }
        // Kind 1 clears pending without running it, so seen keeps false from the previous step.
        StateResetAction(visible, pending, 1).invoke()
        assertEquals(false, visible.value)
        assertEquals(false, seen)
        assertNull(pending.value)
        visible.value = true
        StateResetAction(visible, pending, 4).invoke()
        assertEquals(false, visible.value)
        // Kind 4 puts true into pending in place of an action.
        assertEquals(true, pending.value)
    }

    /** Kind 10 draws the highlight glow behind the content only while its state holds true. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun glowDrawsWhileStateIsTrue() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        val focused = state(false)
        // StateSetter receives the DrawScope, so whatever it draws lands behind the 100 dp box.
        activity.setContent { Box(Modifier.size(100.dp).drawBehind { StateSetter(10, focused).invoke(this) }) }
        controller.start().resume().visible()
        fun center(): Int {
            // Advances the main looper so that recomposition and drawing after a state change
            // finish before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // Samples the pixel at 50 dp on both axes, converted to pixels with the display
            // density.
            return bitmap.getPixel((50 * view.resources.displayMetrics.density).toInt(), (50 * view.resources.displayMetrics.density).toInt())
        }
        val plain = center()
        focused.value = true
        val glow = center()
        // The pixel must change, and its blue byte must exceed its red byte; on failure, both
        // values are printed in hex.
        assertTrue("%x %x".format(plain, glow), plain != glow && (glow and 0xff) > (glow shr 16 and 0xff))
    }
}
