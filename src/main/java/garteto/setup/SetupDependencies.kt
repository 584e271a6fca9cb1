/*
 * Bundles a SetupUseCase with the other collaborators passed to its constructor; @JvmField exposes
 * each stored value as a plain final field, so Java code reads them directly without getters.
 */
package garteto.setup

import com.beautify.studio.impl.setup.useCase.SetupUseCase
import garteto.device.DeviceRepository
import garteto.toolmode.EditorDataSource
import garteto.mappers.EffectMappers
import garteto.errormapping.ErrorStateMapper
import garteto.event.EventSink
import garteto.Z4.ImageLoader
import garteto.imagemapping.ToggleCount
import garteto.history4.NavigationHistory
import garteto.tracking.TrackerService

/**
 * All stored values are val, so none can be reassigned after construction.
 */
class SetupDependencies(
        @JvmField val setupUseCase: SetupUseCase,
        @JvmField val assetDownloadLocalStorage: EffectMappers,
        @JvmField val trackerService: TrackerService,
        @JvmField val billingService: NavigationHistory,
        @JvmField val networkService: EventSink,
        @JvmField val deviceRepo: DeviceRepository,
        @JvmField val resourceRepo: ErrorStateMapper,
        @JvmField val navigationManager: EditorDataSource,
        @JvmField val appSession: ImageLoader,
        toggleCount: ToggleCount
)
