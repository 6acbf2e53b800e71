package com.app.lock.bus.event

/** Posted when the lock screen comes back to the front while its news page shows. */
class LockResumedEvent
