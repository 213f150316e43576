package com.veltaren.android.di

import dagger.Module

/** Bindings of a student activity's own injector. */
@Module
abstract class StudentActivitySubmodule
