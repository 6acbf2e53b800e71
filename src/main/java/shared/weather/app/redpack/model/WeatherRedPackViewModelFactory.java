/*
 * Always builds a new WeatherRedPackViewModel whatever class is asked for. The unchecked cast lets
 * it return that model as T.
 */
package shared.weather.app.redpack.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.weather.redpack.WeatherRedPackViewModel;

/** Makes the red-pack screen's view model. */
public final class WeatherRedPackViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new WeatherRedPackViewModel();
    }
}
