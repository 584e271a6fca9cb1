package com.beautify.studio.impl.common.drawServices

/** What the editor canvas draws over the photo. */
typealias DrawType = com.beautify.studio.impl.common.DrawType
