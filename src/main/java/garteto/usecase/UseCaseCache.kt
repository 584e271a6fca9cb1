/*
 * Hands out one SetupUseCase per CacheOption. Each is created on first request with the shared
 * repository and reused afterward.
 */
package garteto.usecase

import com.beautify.studio.impl.setup.useCase.CacheOption
import com.beautify.studio.impl.setup.useCase.SetupUseCase

class UseCaseCache(val repository: InfoRepository) : UseCaseProvider {

    val cache = mutableMapOf<CacheOption, SetupUseCase>()

    override fun getOrCreateUseCase(option: CacheOption): SetupUseCase {
        return cache.getOrPut(option) { SetupUseCase(option, repository) }
    }
}
