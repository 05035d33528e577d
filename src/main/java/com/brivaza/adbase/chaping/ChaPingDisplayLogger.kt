/*
 * Builds a new AdLogger tagged ChaPingDisplay each time it is invoked.
 */
package com.brivaza.adbase.chaping

import unnamed.AdLogger

internal object ChaPingDisplayLogger: () -> AdLogger {
    override fun invoke(): AdLogger {
        return AdLogger.create("ChaPingDisplay", false)
    }

}
