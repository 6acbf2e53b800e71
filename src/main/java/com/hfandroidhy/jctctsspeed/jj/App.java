/*
 * Supplies MainComponent as the application's component and provides WorkManager's configuration,
 * which WorkManager.getInstance(app) asks for when it initialises.
 */
package com.hfandroidhy.jctctsspeed.jj;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import app.base.AppComponent;
import app.base.BaseApplication;

/** The application: its component starts the program's parts; WorkManager starts on demand. */
public class App extends BaseApplication implements Configuration.Provider {
    @Override
    public AppComponent createComponent() {
        return new MainComponent(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The plain builder sets no worker factory or executor, so the library defaults apply.
        return new Configuration.Builder().build();
    }
}
