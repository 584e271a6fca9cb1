package garteto.relighthistory

import com.beautify.studio.impl.relight.history.RelightCommandData
import garteto.history.Command

/** A step of the relight's history: the faces' light settings at that step. */
class RelightCommand(var data: RelightCommandData) : Command
