package com.mc.cpyr.player

/** The states of a playing video. */
enum class PlayState { IDLE, BUFFERING, READY, PLAYING, COMPLETE, ERROR }

/** What a player reports: its state. */
class PlayStatus(val state: PlayState)
