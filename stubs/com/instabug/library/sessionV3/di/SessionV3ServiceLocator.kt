package com.instabug.library.sessionV3.di

import com.instabug.library.sessionV3.configurations.SessionConfigurations
import com.instabug.library.sessionV3.configurations.SessionV3Configurations
import com.instabug.library.sessionV3.providers.SessionProvider
import com.instabug.library.sessionV3.ratingDialogDetection.KeyboardWindowHolder
import com.instabug.library.sessionV3.ratingDialogDetection.RatingDialogDataContract
import com.instabug.library.sessionV3.ratingDialogDetection.RatingDialogDataManager
import com.instabug.library.sessionV3.ratingDialogDetection.RatingDialogDetector
import com.instabug.library.sessionV3.ratingDialogDetection.RatingDialogDetectorContract
import com.instabug.library.util.threading.SingleThreadPoolExecutor

/** Stand-in for the SDK's sessions V3 service locator: the configurations and the rating dialog detection parts. */
object SessionV3ServiceLocator {
    val sessionConfigurations = SessionV3Configurations()
    private val rateDetectionConfigurations = SessionConfigurations()
    private val sessionProvider = SessionProvider()

    val ratingDialogDataManager: Lazy<RatingDialogDataContract> = lazy {
        RatingDialogDataManager(
            sessionProvider, rateDetectionConfigurations, sessionConfigurations,
            SingleThreadPoolExecutor("rating-dialog-data")
        )
    }

    val ratingDialogDetector: Lazy<RatingDialogDetectorContract> = lazy {
        RatingDialogDetector(
            SingleThreadPoolExecutor("rating-dialog-detector"), sessionProvider, KeyboardWindowHolder(),
            rateDetectionConfigurations, sessionConfigurations
        )
    }
}
