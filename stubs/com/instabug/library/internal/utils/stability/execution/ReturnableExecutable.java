package com.instabug.library.internal.utils.stability.execution;

/** Stand-in for the SDK's guarded task type: a piece of work that gives a result. */
public interface ReturnableExecutable {
    Object execute() throws Exception;
}
