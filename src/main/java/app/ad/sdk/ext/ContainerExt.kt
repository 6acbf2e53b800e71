package app.ad.sdk.ext

import android.view.ViewGroup
import com.ads.sdk.core.session.api.AdContainerView

/** The view group as the container an ad is shown in. */
fun ViewGroup.toContainer(): AdContainerView = AdContainerView(this)
