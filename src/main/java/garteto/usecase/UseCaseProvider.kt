package garteto.usecase

import com.beautify.studio.impl.setup.useCase.CacheOption
import com.beautify.studio.impl.setup.useCase.SetupUseCase

/** Gives the setup's use case for a way of caching, made once. */
interface UseCaseProvider {
    fun getOrCreateUseCase(option: CacheOption): SetupUseCase
}
