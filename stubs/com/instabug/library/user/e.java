package com.instabug.library.user;

/** Stand-in for an R8 class of the SDK's user part: c() gives the user's e-mail. */
public final class e {
    public static String c() {
        return UserManager.getUserEmail();
    }
}
