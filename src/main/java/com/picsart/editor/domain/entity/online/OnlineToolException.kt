package com.picsart.editor.domain.entity.online

/**
 * The failure of an online tool's request, with the kind of failure it was.
 */
class OnlineToolException(val exceptionType: OnlineToolExceptionType) : Exception()
