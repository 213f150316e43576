/*
 * Orders values of several unrelated types through one Comparator, with the rule chosen by the
 * kind given at construction. Both arguments must be the type that kind expects, or the cast
 * throws ClassCastException.
 */
package androidx.compose.ui.node

import androidx.media3.datasource.cache.CacheSpan
import bo.app.i6
import bo.app.y2
import com.braze.models.cards.Card
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.contentcards.handlers.DefaultContentCardsUpdateHandler
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.veltaren.android.diagnostics.NetworkDiagnostics
import java.io.File
import java.util.Comparator

// Comparator whose ordering is selected by kind.
class a(
    val kind: Int
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        var v = -1
        when (this.kind) {
            0 -> {
                val node1 = o1 as LayoutNode
                val node2 = o2 as LayoutNode
                val ai = node1.A.r.A
                val bi = node2.A.r.A
                // Nodes are ordered first by node.A.r.A, and B() decides only on a tie. Nodes with
                // keys 2 and 5 therefore put 2 first, whatever B() returns.
                v = if (ai == bi) {
                    node1.B().compareTo(node2.B())
                } else {
                    ai.compareTo(bi)
                }
                return v
            }
            1 -> {
                val s1 = o1 as Pair<*, *>
                // Each pair scores e() minus d(). With e()=10 and d()=3 the score is 7; against a
                // pair scoring 1 the result is 6, so the first pair sorts after.
                val n1 = (s1.e() as Number).toInt() - (s1.d() as Number).toInt()
                val s2 = o2 as Pair<*, *>
                return n1 - ((s2.e() as Number).toInt() - (s2.d() as Number).toInt())
            }
            2 -> {
                val thisSpan = o1 as CacheSpan
                val aSpan = o2 as CacheSpan
                val thisLastTouchTimestamp = thisSpan.g
                val aLastTouchTimestamp = aSpan.g
                // v starts at -1. Equal g values fall back to CacheSpan's own compareTo, a larger
                // g gives 1, and a smaller one keeps -1.
                if (thisLastTouchTimestamp - aLastTouchTimestamp == 0L) {
                    v = thisSpan.compareTo(aSpan)
                } else if (thisLastTouchTimestamp >= aLastTouchTimestamp) {
                    v = 1
                }
                return v
            }
            4 -> return i6.b(o1 as y2?, o2 as y2?)
            5 -> {
                return BrazeFeedFragment.g1(o1 as Card, o2 as Card)
            }
            6 -> {
                return DefaultContentCardsUpdateHandler.a(o1 as Card?, o2 as Card?)
            }
            7 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                val charset = CrashlyticsReportPersistence.e
                val i = CrashlyticsReportPersistence.f
                // Only the first f characters of each name count, and a name shorter than f makes
                // substring throw.
                val substringLeft = file1.name.substring(0, i)
                val substringLeft2 = file2.name.substring(0, i)
                return substringLeft.compareTo(substringLeft2)
            }
            8 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                val charset = CrashlyticsReportPersistence.e
                // The arguments are swapped, so names sort in descending order.
                return file2.name.compareTo(file1.name)
            }
            else -> {
                // Kind 3 and any other kind not listed above land here.
                val networkEvent1 = o1 as NetworkDiagnostics.NetworkEvent
                val networkEvent2 = o2 as NetworkDiagnostics.NetworkEvent
                val i = networkEvent2.timestamp
                val timestamp = networkEvent1.timestamp
                var v2 = -1
                // Timestamps compare in reverse. Event1 at 100 and event2 at 200 give 1, so newer
                // events sort first.
                if (i >= timestamp) {
                    v2 = if (i == timestamp) 0 else 1
                }
                return if (v2 == 0) {
                    // Equal timestamps are split by identity hash, so distinct events seldom
                    // compare as equal.
                    System.identityHashCode(networkEvent1) - System.identityHashCode(networkEvent2)
                } else {
                    v2
                }
            }
        }
    }
}
