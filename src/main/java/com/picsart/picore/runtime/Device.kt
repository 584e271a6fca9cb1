package com.picsart.picore.runtime

/**
 * The device that the image engine runs a graph on: unspecified (the engine picks) or the CPU.
 */
enum class Device {
    Unspecified,
    CPU
}
