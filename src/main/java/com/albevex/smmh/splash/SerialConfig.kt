/*
 * One process-wide mutable value, 0 by default, lost when the process ends.
 */
package com.albevex.smmh.splash

object SerialConfig {
    // 1 turns ads on.
    var adFlag = 0
}
