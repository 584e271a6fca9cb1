package garteto.tasks

import garteto.profile.ProfileStore

/** The analytics account's controllers that the start-up work installs: its profile store. */
class PushState {
    @Volatile
    var profileStore: ProfileStore? = null
}
