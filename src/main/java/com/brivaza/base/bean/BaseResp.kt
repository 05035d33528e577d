package com.brivaza.base.bean

/**
 * JSON envelope of server replies; code 200 is success.
 */
class BaseResp<T>(val code: Int, val msg: String?, val data: T?)
