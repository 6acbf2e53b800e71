package app.ad.common;

/** The app's ad param callback, handed to the mediation at SDK init; the default adds no params. */
public class AdParamCallback {
}
