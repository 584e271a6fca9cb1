package garteto.device

/** What the beautify setup knows of the device it runs on. */
class DeviceRepository
