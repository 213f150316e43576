/*
 * Provides an empty string set constant and a fixed set of field names treated as sensitive.
 */
package com.instabug.library.networkinterception.config;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;

public abstract class SensitiveFieldKeys {

    public static final Set<String> EMPTY_SET = (Set) EmptySet.INSTANCE;
    public static final Set<String> EMPTY_SET_DEFAULT = SensitiveFieldKeys.EMPTY_SET;

    public static final Set<String> getSensitiveFieldNames() {
        // Entries keep their exact case, so Authorization and Username are capitalised. setOf
        // builds a new set on every call.
        return SetsKt.setOf("Authorization", "authorization_token", "auth_token", "auth", "access_token", "token", "oauth_token", "bearer_token", "refresh_token", "jwt_token", "jwt", "Username", "password", "pwd", "api_key", "apikey", "secret", "client_secret", "app_secret", "consumer_secret");
    }

}
