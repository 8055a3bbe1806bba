package app

import R.I0_2
import androidx.compose.runtime.mutableStateOf
import app.actions.CallbackRunner
import app.actions.StateResetAction
import app.actions.StateSetAction
import app.actions.action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 10: the click actions that the screens hand to their buttons and dialogs. */
@RunWith(RobolectricTestRunner::class)
class ActionsTest {
    private fun state(value: Any?) = I0_2(mutableStateOf(value))

    /** Kinds 8 and 12 skip a missing callback; any other kind needs one. */
    @Test
    fun callbackRunnerToleratesNullOnlyIn8And12() {
        var runs = 0
        CallbackRunner(action { runs++ }, 8).invoke()
        CallbackRunner(null, 8).invoke()
        CallbackRunner(null, 12).invoke()
        assertEquals(1, runs)
        assertThrows(NullPointerException::class.java) { CallbackRunner(null, 0).invoke() }
    }

    /** One kind of each group: TRUE, FALSE, null; 9 hides the menu; 14 and 15 invert. */
    @Test
    fun stateSetActionWritesByKind() {
        val s = state(null)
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
        val pending = state(action { seen = visible.value })
        StateResetAction(visible, pending, 0).invoke()
        assertEquals(false, seen)
        assertNull(pending.value)
        visible.value = true
        pending.value = action { seen = "ran" }
        StateResetAction(visible, pending, 1).invoke()
        assertEquals(false, visible.value)
        assertEquals(false, seen)
        assertNull(pending.value)
        visible.value = true
        StateResetAction(visible, pending, 4).invoke()
        assertEquals(false, visible.value)
        assertEquals(true, pending.value)
    }
}
