package com.sdk.core.device.id

import com.common.lib.core.android.context.ActivityContexts

/** What the device id needs from the activity that starts it. */
class ActivityInit(val contexts: ActivityContexts)
