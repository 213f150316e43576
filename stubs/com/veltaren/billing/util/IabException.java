package com.veltaren.billing.util;

/** Part of the in-app billing stand-in (see IabHelper): a billing call that failed, with its result. */
public class IabException extends Exception {
    private final IabResult result;

    public IabException(IabResult result) {
        super(result.getMessage());
        this.result = result;
    }

    public IabResult getResult() {
        return result;
    }
}
