/*
 * Holds one day's weather for a city as display text plus an icon resource; temperatures default
 * to empty text.
 */
package app.weather.data

data class WeatherData(
    var city:CharSequence,
    var day :CharSequence,
    var weatherName : CharSequence,
    var weatherIcon: Int,
    var temperature : CharSequence = "",
    var highTemperature : CharSequence = "",
    var lowTemperature : CharSequence = "",
) {
  /**
   * True only when the name equals one of two fixed condition labels exactly.
   */
  fun isSunnyOrCloudy():Boolean{
      return weatherName == "晴" || weatherName == "多云"
  }

}
