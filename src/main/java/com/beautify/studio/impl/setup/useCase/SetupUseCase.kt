package com.beautify.studio.impl.setup.useCase

import garteto.usecase.InfoRepository

/** Sets a tool's photo up, keeping its bitmaps as [option] says, in [repository]. */
class SetupUseCase(val option: CacheOption, val repository: InfoRepository)
