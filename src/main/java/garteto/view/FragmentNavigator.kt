/*
 * Routes screen navigation through an optional fragment manager into a fixed container id. Every
 * navigation method ends in performTransaction with a tag, an animation type and a replace flag.
 * navigate always uses no animation with replacement, while navigateWithAnimation and
 * navigateDefault take the tag from the fragment's own field. With a null manager, the safe calls
 * turn every step into a no-op and findFragment returns null.
 */
package garteto.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.beautify.studio.impl.common.navigation.ScreenAnimationType
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.picsart.editor.base.EditorFragment

class FragmentNavigator(
    val containerId: Int,
    val fragmentManager: FragmentManager?
) : ScreenNavigator {

    override fun findFragment(tag: String): Fragment? = fragmentManager?.J(tag)

    override fun navigate(fragment: EditorFragment, tag: String) {
        performTransaction(fragment, tag, ScreenAnimationType.NONE, true)
    }


    override fun popBack() {
        fragmentManager?.b0(-1, 1)
    }

    override fun navigateWithAnimation(
        fragment: BeautifyBaseFragment,
        type: ScreenAnimationType,
        replace: Boolean
    ) {
        performTransaction(fragment, fragment.a, type, replace)
    }

    fun navigateDefault(fragment: BeautifyBaseFragment, replace: Boolean) {
        performTransaction(fragment, fragment.a, ScreenAnimationType.NONE, replace)
    }

    fun performTransaction(fragment: Fragment, tag: String?, type: ScreenAnimationType, replace: Boolean) {
        if (fragmentManager?.J == true) return

        val transaction = fragmentManager?.let { androidx.fragment.app.b(it) }
        // Only FADE sets animations; NONE and every other type leave the transaction as built.
        when (type) {
            ScreenAnimationType.FADE -> {
                transaction?.r(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0)
            }

            else -> {
            }
        }

        // navigate always passes true, so only navigateWithAnimation and navigateDefault can reach
        // the non-replacing branch.
        if (replace) {
            transaction?.p(containerId, fragment, tag)
        } else {
            // adds the fragment on top instead of replacing the current one
            transaction?.m(containerId, fragment, tag, 1)
        }
        transaction?.h(tag)
        // A null result from W(), as with a null manager, takes the true branch, but then
        // transaction is null and nothing runs.
        if (fragmentManager?.W() == false) {
            transaction?.w(false)
        } else {
            transaction?.w(true)
        }
    }

}
