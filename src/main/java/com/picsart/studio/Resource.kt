package com.picsart.studio

/**
 * A loaded value or the failure in its place, with the status that says which: on success the
 * data is the value; on a failure it is the error, or the item that turned out to be unusable.
 */
class Resource<T>(val status: Status, val data: T?) {
    enum class Status {
        SUCCESS,
        ERROR,
        NO_CONNECTION,
        IMAGE_DELETED
    }

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> of(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> create(data: T?): Resource<T> = Resource(Status.SUCCESS, data)
    }
}
