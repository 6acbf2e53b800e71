/*
 * Keeps two cities as Gson JSON in private preferences: the one the user selected and the one the
 * device was located in. The current city is the selected one, falling back to the located one. It
 * is published through a single lazily created LiveData that every write refreshes, from any
 * thread. rxLocation only resolves the device's city; callers store the result with setLocatedCity
 * or updateLocationCity.
 */
package app.city.location

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.AppContextHolder
import app.common.lib.base.net.model.Resource
import app.weather.core.feature.today.data.CityInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import location.amap.AmapLocationRepository

/**
 * The selected city (the one the user picked), the located city (where the device is) and the
 * current city (the selected one, else the located one). Both are kept in preferences.
 */
object CityManager {
    /**
     * Lets Java code reach the object as a field, as well as through getInstance().
     */
    @JvmField
    val instance: CityManager = this

    private const val PREFS = "city_manager"
    private const val KEY_SELECTED = "selected"
    private const val KEY_LOCATED = "located"

    /**
     * Created by the first observeCurrentCity call and shared by all observers afterwards.
     */
    private var current: MutableLiveData<Resource<CityInfo>>? = null

    @JvmStatic
    fun getInstance(): CityManager = this

    private fun prefs(): SharedPreferences =
        AppContextHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * A missing key gives null. The JSON is parsed on every read, so each call returns a new
     * CityInfo.
     */
    private fun read(key: String): CityInfo? =
        prefs().getString(key, null)?.let { AppContextHolder.gson.fromJson(it, CityInfo::class.java) }

    private fun write(key: String, city: CityInfo) {
        // apply() writes to disk later but updates the in-memory preferences at once, so the
        // publish that follows already reads the new value.
        prefs().edit().putString(key, AppContextHolder.gson.toJson(city, CityInfo::class.java)).apply()
    }

    @JvmStatic
    fun getSelectedCity(): CityInfo? = read(KEY_SELECTED)

    @JvmStatic
    fun getLocatedCity(): CityInfo? = read(KEY_LOCATED)

    /** The current city; an error state while there is none. */
    @JvmStatic
    @Synchronized
    fun observeCurrentCity(): LiveData<Resource<CityInfo>> {
        // Synchronized so that two first calls on different threads cannot create two LiveData
        // objects. The initial value is read from preferences at creation.
        return current ?: MutableLiveData(currentState()).also { current = it }
    }

    private fun currentState(): Resource<CityInfo> {
        val city = getSelectedCity() ?: getLocatedCity()
        // With neither city stored, observers get an error Resource with no data rather than a
        // null city.
        return if (city != null) Resource.success(city) else Resource.error(NoSuchElementException("no city"), null)
    }

    private fun publish() {
        val live = observeCurrentCity() as MutableLiveData
        // setValue is allowed only on the main thread, so other threads post. Posted values arrive
        // later, and several quick posts may deliver only the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) live.value = currentState() else live.postValue(currentState())
    }

    /** Makes the city the selected one, and so the current one. */
    @JvmStatic
    fun selectCity(city: CityInfo) {
        write(KEY_SELECTED, city)
        publish()
    }

    /** Keeps the city where the device is; it becomes current while none is selected. */
    @JvmStatic
    fun setLocatedCity(city: CityInfo) {
        write(KEY_LOCATED, city)
        publish()
    }

    /**
     * The device moved to the city: it becomes the located city, and the selected one too when
     * the selected city was the located one (or none was selected).
     */
    @JvmStatic
    fun updateLocationCity(city: CityInfo) {
        // Read before the write below, which would overwrite the old located city needed for the
        // comparison.
        val oldLocated = getLocatedCity()
        val selected = getSelectedCity()
        write(KEY_LOCATED, city)
        // The selection follows the device only when nothing was selected or the selected city was
        // the located one. Example: located and selected both have cityNum A, and the device moves
        // to B, so both become B. If the user had selected C, only the located city becomes B.
        if (selected == null || (oldLocated != null && selected.cityNum == oldLocated.cityNum)) {
            write(KEY_SELECTED, city)
        }
        publish()
    }

    /** The selected city, or an error when none was selected. */
    @JvmStatic
    fun loadCurrentSelected(): Observable<CityInfo> = Observable.defer {
        // defer reads preferences at subscription time, not when the Observable is built.
        val city = getSelectedCity()
        if (city != null) Observable.just(city) else Observable.error(NoSuchElementException("no selected city"))
    }

    /**
     * Finds the city the device is in: the first device fix (within 6 s) looked up by the map
     * service, or without a fix the city of the device's IP address. Nothing is saved.
     */
    @JvmStatic
    fun rxLocation(context: Context): Observable<CityInfo> {
        val repository = AmapLocationRepository(context)
        return repository.observeDefaultLocation()
            // location updates are delivered on the subscribing thread's looper
            .subscribeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .flatMap { fix ->
                if (fix === repository.emptyLocation) {
                    // No fix is signalled by the repository's emptyLocation object, compared by
                    // identity. The IP lookup then runs on the io scheduler.
                    repository.observeIpLocation().subscribeOn(Schedulers.io()).toObservable().map { ipCity(it) }
                } else {
                    // Longitude goes first, as text. The resulting CityInfo keeps the fix's own
                    // coordinates, not those of the answer.
                    repository.reverseGeocode(fix.longitude.toString(), fix.latitude.toString())
                        .toObservable().map { fixCity(it, fix) }
                }
            }
    }

    private fun ipCity(info: AmapLocationRepository.IpInfo): CityInfo {
        // An empty city name fails the stream with NoSuchElementException instead of emitting an
        // unnamed city.
        if (info.city.isNullOrEmpty()) throw NoSuchElementException("no city for this address")
        return CityInfo().apply {
            name = info.city
            city = info.city
            cityNum = info.adcode
            // Coordinates are copied only when the IP answer carries a location; otherwise
            // CityInfo keeps its defaults.
            info.location?.let {
                latitude = it.latitude
                longitude = it.longitude
            }
        }
    }

    private fun fixCity(answer: AmapLocationRepository.ReGeocodeResponse, fix: Location): CityInfo {
        // A reply without an address component fails the stream, and the message includes the fix.
        val address = answer.addressComponent ?: throw NoSuchElementException("no address at $fix")
        return CityInfo().apply {
            name = address.cityOrProvince
            city = address.cityOrProvince
            cityNum = address.adcode
            latitude = fix.latitude
            longitude = fix.longitude
        }
    }
}
