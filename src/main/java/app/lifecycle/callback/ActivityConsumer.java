/*
 * Callback contract that receives a single CityModel through accept.
 */
package app.lifecycle.callback;

import citypicker.library.main.module.core.model.CityModel;

public interface ActivityConsumer {
    public void accept(CityModel act);
}
