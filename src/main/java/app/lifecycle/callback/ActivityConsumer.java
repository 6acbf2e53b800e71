package app.lifecycle.callback;

import app.base.common.module.data.model.CityModel;

/**
 * Single-method callback that is handed one CityModel per call.
 */
public interface ActivityConsumer {
    public void accept(CityModel act);
}
