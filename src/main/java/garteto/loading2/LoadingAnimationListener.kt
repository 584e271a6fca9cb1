/*
 * Cycles a Lottie view through the animation URLs held in spec.extra. The index and finished refs
 * are shared with whoever creates the listener. Each animation end loads the URL at the current
 * index, shows the matching name until one full pass completes, then advances the index.
 * Cancelling clears the texts and dismisses the fragment.
 */
package garteto.loading2

import android.animation.Animator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.beautify.studio.impl.hairstyles.presentor.loading.StyleLoadingView
import kotlin.jvm.internal.Ref
import garteto.collections.CollectionUtils
import garteto.databinding.LottieProgressBinding
import garteto.ui.FragmentUtils
import garteto.scope.ScopeHolder

class LoadingAnimationListener(
    val index: Ref.IntRef,
    val spec: LoadingSpec,
    val finished: Ref.BooleanRef,
    val binding: LottieProgressBinding,
    val loadingView: StyleLoadingView,
    val names: List<String>,
    val imageOptions: ScopeHolder,
    val fragment: FragmentActivity,
    val animationView: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    /**
     * With 3 URLs the last index is 2. The index runs 0, 1, 2; at 3 it resets to 0 and sets
     * finished, so titles stop after the first pass while the URLs keep cycling.
     */
    override fun onAnimationEnd(animator: Animator) {
        val i = this.index.element
        // spec.extra is cast to List, so any other type throws a ClassCastException here.
        val lastIndex: Int = CollectionUtils.lastIndex(spec.extra as List<*>)
        // Past the last item: mark as finished and start over.
        if (i > lastIndex) {
            finished.element = true
            this.index.element = 0
        }
        val url: String = (spec.extra as List<*>)[this.index.element] as String
        // The URL's hash code, turned into a string, is passed as the second argument next to the
        // URL.
        binding.animation.k(
            url,
            url.hashCode().toString()
        )
        binding.animation.h()
        if (!finished.element) {
            // names shares the index with extra, so it needs at least as many entries as extra.
            var str: String = names[this.index.element]
            val textView: TextView = binding.title
            loadingView.showText(str, textView, imageOptions)
        }
        // Incrementing after use makes the next end pick the following item.
        this.index.element++
    }

    override fun onAnimationCancel(animator: Animator) {
        // loadingJob may be null, in which case the call is skipped.
        loadingView.loadingJob?.d(null)
        binding.title.text = ""
        binding.subtitle.text = ""
        FragmentUtils.dismiss(fragment)
        animationView.i()
    }

    override fun onAnimationStart(animator: Animator) {

    }
}
