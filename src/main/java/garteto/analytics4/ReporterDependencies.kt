/*
 * Holds the event sink, effect repository and effect core that EditorEventReporter reads when
 * building its events.
 */
package garteto.analytics4

import com.picsart.effect.core.EffectCore
import garteto.analytics.EventSink
import garteto.repository.EffectRepository
import org.jetbrains.annotations.NotNull

class ReporterDependencies(
    @NotNull val logger: EventSink,
    @NotNull val repository: EffectRepository,
    @NotNull val effectCore: EffectCore
)
