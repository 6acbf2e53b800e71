/*
 * A final subtype of CityInfo that adds no fields or methods.
 */
package app.weather.city.bean;

import app.weather.core.feature.today.data.CityInfo;

public final class CityItem extends CityInfo {

}
