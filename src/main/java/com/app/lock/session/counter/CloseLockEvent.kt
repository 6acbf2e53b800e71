package com.app.lock.session.counter

/** Asks the lock screen that is showing to close. */
class CloseLockEvent
