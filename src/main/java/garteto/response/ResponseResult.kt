package garteto.response

import com.picsart.social.ResponseStatus

/** The result of a social API call: its status and the server's message. */
class ResponseResult(@JvmField val status: ResponseStatus, @JvmField val message: String?)
