package com.veltaren.android.experiments

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.dynamic.experiments.AndroidExperimentSet
import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.usecase.DoNotCacheStrategy
import com.veltaren.android.usecase.MaybeUseCase
import com.veltaren.android.usecase.NoParams
import com.veltaren.android.util.SecurePreferences
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Use this class to load experiment assignments. The assignments are cached locally for use
 * offline. Anywhere that checks experiment assignments should look for the experiment assignment
 * in the specific experiment set based on the experiment ID (e.g. MobileExperimentSet,
 * AndroidExperimentSet, etc).
 *
 * To get a hold of the assignments from anywhere without having it injected as a dependency, use
 * [Experiments.mobileExperimentSet] or [Experiments.androidExperimentSet]. These are updated
 * whenever loading has completed.
 */
@Singleton
class Experiments @Inject constructor(
    private val securePreferences: SecurePreferences,
    private val client: UdemyAPI20.UdemyAPI20Client,
    mapper: ObjectMapper
) : MaybeUseCase<ExperimentAssignments, NoParams>(DoNotCacheStrategy) {

    companion object {
        private const val EXPERIMENTS = "experiments"

        private val experimentKeys = listOf(IID, ID)

        lateinit var mobileExperimentSet: MobileExperimentSet
            private set

        lateinit var androidExperimentSet: AndroidExperimentSet
            private set

        /**
         * Runs on first use of the companion, so the lateinit sets are always assigned before
         * anyone reads them.
         */
        init {
            reset()
        }

        private fun reset() {
            update(ExperimentAssignments())
        }

        private fun setMobileExperimentSet(mobileExperimentSet: MobileExperimentSet) {
            this.mobileExperimentSet = mobileExperimentSet
        }

        private fun setAndroidExperimentSet(androidExperimentSet: AndroidExperimentSet) {
            this.androidExperimentSet = androidExperimentSet
        }

        /**
         * Replaces both global sets together from one assignments object.
         */
        fun update(assignments: ExperimentAssignments) {
            setMobileExperimentSet(assignments.mobile)
            setAndroidExperimentSet(assignments.android)
        }
    }

    private val reader: ObjectReader = mapper.readerFor(ExperimentAssignments::class.java)

    /**
     * With the stored copy removed, a later failed remote load yields default assignments.
     */
    fun clear() {
        reset()
        securePreferences.remove(EXPERIMENTS)
    }

    /**
     * Errors are only logged, and the global sets then keep their previous values.
     */
    fun load(): Disposable {
        return createStream(NoParams)
            .subscribeOn(RxSchedulers.io())
            .subscribeBy(onError = Timber::e)
    }

    // Falls back to the cached assignments when the remote fetch fails or yields nothing
    override fun doCreateStream(
        useCaseParams: NoParams,
        cacheable: Boolean
    ): Maybe<ExperimentAssignments> {
        // This is lazy: preferences are read only if the remote call fails or completes empty.
        val cached = loadCached()
        return loadRemote()
            .onErrorResumeNext(cached)
            .switchIfEmpty(cached)
            .doOnSuccess { update(it) }
    }

    private fun loadCached(): Maybe<ExperimentAssignments> {
        return Maybe.fromCallable {
            val experiments = securePreferences.getString(EXPERIMENTS)
            // A null or blank stored value yields default assignments instead of a parse error.
            if (experiments.isNullOrBlank()) {
                ExperimentAssignments()
            } else {
                reader.readValue<ExperimentAssignments>(experiments)
            }
        }
    }

    private fun loadRemote(): Maybe<ExperimentAssignments> {
        return client
            .fetchExperimentAssignments(experimentKeys)
            .map {
                val assignments = reader.readValue<ExperimentAssignments>(it)
                // The raw response string is stored only after it parses, and loadCached parses
                // this same string.
                securePreferences.put(EXPERIMENTS, it)
                assignments
            }
            .toMaybe()
    }
}
