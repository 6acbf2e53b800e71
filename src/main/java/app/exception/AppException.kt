package app.exception

/** An expected refusal with its code. */
class AppException(val code: Int, message: String) : Exception(message)
