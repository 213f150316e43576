/*
 * Holds SearchSource, whose constants each override toString with a short code. String conversion
 * yields that code, while name() and valueOf still use the constant's declared name.
 */
package com.veltaren.android.util;

public class Enums {

    public enum SearchSource {
        user_typed {
            public String toString() {
                return "ukw";
            }
        },
        autocomplete {
            public String toString() {
                return "sac";
            }
        },
        deeplink {
            public String toString() {
                return "deeplink";
            }
        },
        suggestion {
            public String toString() {
                return "sgp";
            }
        }
    }
}
