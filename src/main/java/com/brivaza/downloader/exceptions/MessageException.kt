package com.brivaza.downloader.exceptions

/** A failure that carries the server's message. */
class MessageException(message: String) : Exception(message)
