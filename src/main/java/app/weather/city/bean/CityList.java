/*
 * An empty final class with no fields, methods or supertype beyond Object.
 */
package app.weather.city.bean;

public final class CityList {

}
