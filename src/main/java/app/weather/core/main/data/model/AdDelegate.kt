package app.weather.core.main.data.model

/** The short-term (minute-level) outlook shown under the current weather. */
data class AdDelegate(val minute: Any)
