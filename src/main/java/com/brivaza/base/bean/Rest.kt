/*
 * Wraps a possibly null value together with an integer status code, a user message, a developer
 * message and an optional throwable, and treats only code 0 as success. Companion factories build
 * success or failure instances: the `fail` variant that takes a code rejects 0, and `failureFrom`
 * carries one failure's details over into another value type. `fromDeferred` awaits a `Deferred`,
 * converts its result, and turns cancellation or any other exception into a failure.
 */
package com.brivaza.base.bean

import androidx.annotation.Keep
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

/**
 * 值的包装，带有状态码和提示信息
 */
@Keep
class Rest<T>(
    val value: T?,
    val code: Int,
    val msg: String = "",
    val deverMsg: String? = null,
    val error: Throwable? = null
) {
    /**
     * 是否是成功的结果
     */
    val isSuccess: Boolean
    init {
        // Computed once from the code, so every code other than 0 counts as failure; for example,
        // a code of -1 gives false.
        isSuccess = code == CODE_SUCCESS
    }

    /**
     * 是否取消
     */
    fun isCancel(): Boolean {
        return error is CancellationException
    }

    /**
     * 新旧值是否相同
     */
    fun eq(o: T) = o == value

    override fun toString(): String {
        return "Rest(value=$value, msg='$msg', deverMsg=$deverMsg, error=$error), isSuccess=$isSuccess"
    }

    companion object {
        const val CODE_ERROR = -1
        const val CODE_SUCCESS = 0

        /**
         * 防止业务中使用失败态，但 code 为0 的错误使用。
         */
        @JvmStatic
        fun <T> fail(
            e: Throwable? = null, code: Int, msg: String = "", deverMsg: String? = null
        ): Rest<T> {
            // Stops a failure from being built with code 0, because `isSuccess` would then report
            // it as a success.
            if (code == CODE_SUCCESS) throw IllegalArgumentException("code 不能是 0")
            return Rest(null, code, msg, deverMsg, e)
        }

        /**
         * msg 用户提示
         * deverMsg 开发提示
         */
        @JvmStatic
        fun <T> fail(e: Throwable? = null, msg: String = "", deverMsg: String? = null): Rest<T> {
            return Rest(null, CODE_ERROR, msg, deverMsg, e)
        }

        @JvmStatic
        fun <T> fromValue(value: T?, msg: String = ""): Rest<T> {
            // A null value becomes a failure with CODE_ERROR, so fromValue(null, "x") gives code
            // -1 and msg "x".
            return if (value != null) success(value) else fail(msg = msg)
        }

        @JvmStatic
        fun <T> success(value: T?): Rest<T> {
            return Rest(value, CODE_SUCCESS)
        }

        fun <T> successWithMsg(value: T?, msg: String): Rest<T> {
            return Rest(value, CODE_SUCCESS, msg = msg)
        }

        /**
         * 失败原因
         */
        fun <T> failureFrom(result: Rest<*>): Rest<T> {
            // Keeps the code, both messages and the error but drops the value, so the failure can
            // be returned under a different type parameter.
            return Rest(null, result.code, result.msg, result.deverMsg, result.error)
        }

        /**
         * 提供一个转换和捕获异常的方法
         * inline 是用于内联 lambda
         */
        suspend inline fun<X, Y> fromDeferred(
            deferred: ()->Deferred<X>,
            convert: (X)-> Rest<Y>,
            error: (Exception)-> Rest<Y> = { fail(it, "失败", it.message.orEmpty()) },
        ): Rest<Y> = try {
            // deferred() is called inside try, so exceptions thrown while creating the Deferred are also
            // handled.
            convert(deferred().await())
        } catch (e: CancellationException) {
            // This catch must come before the general Exception catch, since CancellationException
            // is itself an Exception and would otherwise reach the `error` lambda.
            e.printStackTrace()
            fail<Y>(e, "已取消", e.message)
        } catch (e: Exception) {
            error(e)
        }
    }
}
