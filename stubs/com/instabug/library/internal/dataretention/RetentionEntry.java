package com.instabug.library.internal.dataretention;

/** Stand-in for the SDK's retention entry: a descriptor and its policy. */
public class RetentionEntry {
    private final RetentionDescriptor descriptor;
    private final RetentionPolicy policy;

    public RetentionEntry(RetentionDescriptor descriptor, RetentionPolicy policy) {
        this.descriptor = descriptor;
        this.policy = policy;
    }

    public RetentionDescriptor getDescriptor() {
        return descriptor;
    }

    public RetentionPolicy getPolicy() {
        return policy;
    }
}
