/*
 * Handles a submitted code. It resets an error state, asks the view model to activate the code,
 * then copies the error flow's current value into the result state.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.iptv.loader.IptvViewModel
import kotlinx.coroutines.flow.StateFlow

class CodeSubmitHandler(
    val viewModel: IptvViewModel,
    val errorState: MutableState<Any?>,
    val errorFlow: StateFlow<String?>,
    val resultState: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // The argument must be a String, or the cast throws.
        val code = p1 as String
        // Kind 0 resets errorState to false and any other kind to null; the remaining steps are
        // identical.
        when (kind) {
            0 -> {
                errorState.value = false
                viewModel.activate(code)
                resultState.value = errorFlow.value
            }
            else -> {
                errorState.value = null
                viewModel.activate(code)
                resultState.value = errorFlow.value
            }
        }
    }
}
