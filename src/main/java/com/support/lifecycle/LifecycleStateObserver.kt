package com.support.lifecycle

import androidx.lifecycle.LifecycleEventObserver

/** Told of each lifecycle event. */
interface LifecycleStateObserver : LifecycleEventObserver
