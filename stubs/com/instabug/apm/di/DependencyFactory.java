package com.instabug.apm.di;

/** Stand-in for the APM dependency factory type: builds a new instance on each call. */
public interface DependencyFactory {
    Object invoke();
}
