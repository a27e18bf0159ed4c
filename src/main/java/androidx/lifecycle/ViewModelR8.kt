package androidx.lifecycle

// R8 names of androidx.lifecycle's view-model API (2.9.0).

object W_2 {
    /** `viewModel.viewModelScope`. */
    @JvmStatic
    fun j(viewModel: ViewModel) = viewModel.viewModelScope
}
