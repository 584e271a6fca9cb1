package com.picsart.studio.apiv3.model

/** The social API's answer to a users request, with its explanation for debugging. */
class ViewerUsersResponse(@JvmField val explanationForDebug: String?)
