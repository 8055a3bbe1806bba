package androidx.lifecycle;

/** The view model's coroutine scope. */
public final class M_2 {
    private M_2() {
    }

    public static kotlinx.coroutines.CoroutineScope i(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
