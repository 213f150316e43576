package com.instabug.library.percentagefeatures

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random

fun PercentageFeature.setFeaturePercentage(serverValue: Double) {
    // generate random number between 0 - 1
    if (sdkValue == 0.0 || beValue == 0.0) {
        // format number with 2 decimal point
        sdkValue = BigDecimal.valueOf(Random().nextDouble() * 1.0)
            .setScale(2, RoundingMode.HALF_UP).toDouble()
    }
    beValue = serverValue
}
