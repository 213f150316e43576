package com.veltaren.android.dynamic.variables

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.usecase.DoNotCacheStrategy
import com.veltaren.android.usecase.MaybeUseCase
import com.veltaren.android.util.SecurePreferences
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads the user's remote variables from the API and keeps the answer for use offline; a failed
 * load falls back to the kept one. [current] holds the last loaded variables, the defaults before
 * any load.
 */
@Singleton
class Variables @Inject constructor(
    private val securePreferences: SecurePreferences,
    private val client: UdemyAPI20.UdemyAPI20Client,
    mapper: ObjectMapper
) : MaybeUseCase<VariableAssignments, UserIdParam>(DoNotCacheStrategy) {

    private val reader: ObjectReader = mapper.readerFor(VariableAssignments::class.java)

    override fun doCreateStream(useCaseParams: UserIdParam, refresh: Boolean): Maybe<VariableAssignments> {
        val cached = Maybe.fromCallable {
            val stored = securePreferences.getString(VARIABLES)
            if (stored.isNullOrBlank()) VariableAssignments() else reader.readValue<VariableAssignments>(stored)
        }
        return client.fetchVariableAssignments(useCaseParams.id)
            // Kept only once it reads as variables, so a broken answer leaves the last good one.
            .map { raw -> reader.readValue<VariableAssignments>(raw).also { securePreferences.put(VARIABLES, raw) } }
            .toMaybe()
            .onErrorResumeNext(cached)
            .doOnSuccess { current = it }
    }

    companion object {
        private const val VARIABLES = "remote_variables"

        @Volatile
        private var current = VariableAssignments()

        @JvmStatic
        fun current(): VariableAssignments = current
    }
}
