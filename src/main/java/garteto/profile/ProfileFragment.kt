package garteto.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/** The user's profile screen. */
class ProfileFragment : Fragment() {
    val viewModel = ProfileViewModel()

    /** The profile screen's state: whether it is refreshing its content. */
    class ProfileViewModel : ViewModel() {
        val refreshing = MutableLiveData<Boolean>()

        fun setRefreshing(refreshing: Boolean) {
            this.refreshing.setValue(refreshing)
        }
    }
}
