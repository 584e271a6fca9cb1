/*
 * Turns a ToolConfig into a SessionSpec, choosing the form by whether the constructor's
 * EventParams has an entry keyed by the tool's name. A listed name yields a Simple spec with an
 * empty tool map. Every other name, and every name when the params are null, yields a Detailed
 * spec. Its session types, onboarding token, settings and options come from helpers reached
 * through BeautifyMapper.
 */
package garteto.settings2

import com.beautify.studio.impl.settings.entity.SessionType
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.toolconfig.ToolConfig
import garteto.mappers.Mapper
import garteto.model.SessionSettings
import garteto.model.SessionSpec
import garteto.model.Token
import garteto.params.EventParams
import garteto.util.BooleanUtils

class SessionMapper(private val settings: EventParams?, private val converter: BeautifyMapper) : Mapper<ToolConfig, SessionSpec> {

    override fun map(config: ToolConfig): SessionSpec {
        val settings = this.settings
        // With a null settings object no name counts as listed, so the Detailed branch runs.
        val containsKey = if (settings != null) {
            settings.params.containsKey(config.name)
        } else {
            false
        }
        return if (containsKey) {
            // Left empty here; as a LinkedHashMap it stays mutable, so ToolSettingsMerger can
            // later putAll matching tools into it, keeping insertion order.
            val tools = LinkedHashMap<BeautifyTools, SessionSpec.Detailed>()
            // The cast throws ClassCastException if the effects mapper returns anything other than
            // a Token, in either branch.
            val token = converter.effects.map(config.onboarding) as Token
            val name = config.name
            val icon = NameMapper.resolve(config.icon)
            val localizationKey = config.localizationKey
            val license = config.license
            SessionSpec.Simple(name, icon, localizationKey, license, token, tools)
        } else {
            val sessionTypes = converter.sessionTypes
            val type: SessionType = sessionTypes.fromValue(config.sessionType)
            val fallbackType: SessionType = sessionTypes.fromValue(config.fallbackSessionType)
            val token = converter.effects.map(config.onboarding) as Token
            val settingsMapper = converter.settingsMapper
            // The tool's name and its own settings form the SessionKey given to the settings
            // mapper, whose result is cast to SessionSettings.
            val sessionSettings = settingsMapper.map(SessionKey(config.name, config.settings)) as SessionSettings
            val name = config.name
            val icon = NameMapper.resolve(config.icon)
            val localizationKey = config.localizationKey
            val category = config.category
            val license = config.license
            // Nullable flags pass through BooleanUtils.isTrue before reaching the spec; order and
            // isDefault are copied as they are.
            val isNew = BooleanUtils.isTrue(config.isNew)
            val order = config.order
            val isDefault = config.isDefault
            val showOnboarding = BooleanUtils.isTrue(config.showOnboarding)
            val autoApply = BooleanUtils.isTrue(config.autoApply)
            val options = BeautifyMapper.OptionsParser.parse(config.options)
            SessionSpec.Detailed(
                name, icon, localizationKey, license, token, isNew, category, type, fallbackType, order,
                isDefault, showOnboarding, autoApply, options, sessionSettings
            )
        }
    }
}
