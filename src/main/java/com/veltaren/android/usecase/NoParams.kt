package com.veltaren.android.usecase

/** For use cases that take no input. */
object NoParams : UseCaseParams
