package com.instabug.library.networkv2.request;

/** Stand-in for the SDK's callback type whose answer is handled by a runnable built for it. */
public interface DeferredCallBack {
}
