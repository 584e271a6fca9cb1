/*
 * Builds effect tasks: each call wraps the given effect, two strings and optional id in an effect
 * configuration request, then pairs it with a new resource loader for the source.
 */
package garteto.download

import android.graphics.Bitmap
import com.picsart.effect.core.EffectRequest
import garteto.values.CheckerBoardEffect
import garteto.resources.ResourceSource

class EffectTaskFactory {
    
    /**
     * A 1x1 alpha-only bitmap created once per factory and passed into every request it builds.
     */
    val bitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
    
    fun createTask(
        effect: CheckerBoardEffect,
        source: ResourceSource,
        text: String,
        text2: String,
        id: Int?
    ): EffectTask<EffectRequest> {
        // Step 1: Create effect request with required parameters
        val effectRequest = EffectRequest.Config(
            text,
            text2,
            effect,
            bitmap,
            true,
            null,
            null,
            id,
            null,
            864
        )
        
        // Step 2: Create resource loader with source
        val resourceLoader = ResourceLoader(source)
        
        // Step 3: Return new EffectTask instance
        return EffectTask<EffectRequest>(resourceLoader, effectRequest)
    }
}
