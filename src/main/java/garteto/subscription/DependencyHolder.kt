/*
 * A ScreenDispatcher holding a SettingsStore, with no body of its own.
 */
package garteto.subscription

import garteto.settings.SettingsStore

class DependencyHolder(val settingsStore: SettingsStore) : ScreenDispatcher
