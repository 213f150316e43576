package com.instabug.library.experiments.di;

import java.util.HashMap;

/** Stand-in for the SDK's service registry: instances by class name, held weakly by the callers. */
public class ServiceRegistry {
    public static final HashMap instances = new HashMap();
}
