package androidx.compose.foundation.text;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KMutableProperty1;

/**
 * Stand-in for an R8 merge class of Kotlin helpers (not in any served library): t(...) gives the
 * KProperty of a delegated property, as Kotlin's compiler writes it; k() gives the SDK's runtime settings.
 */
public final class a {
    private a() {
    }

    public static KMutableProperty1 t(Class owner, String name, String signature, int flags) {
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(owner, name, signature, flags));
    }

    // Screenshots
    public static com.instabug.library.settings.RuntimeSettings k() {
        return com.instabug.library.settings.RuntimeSettings.getInstance();
    }
}
