package app.entity

/** A device found on the local network. */
data class Device(val name: String, val ip: String)
