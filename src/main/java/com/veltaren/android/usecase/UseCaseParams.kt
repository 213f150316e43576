package com.veltaren.android.usecase

/** The input of a use case's stream. */
interface UseCaseParams
