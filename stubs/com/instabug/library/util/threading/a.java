package com.instabug.library.util.threading;

/** Stand-in for R8's name of the SDK's ordered executor: the same queues per key. */
public class a extends OrderedExecutor {
}
