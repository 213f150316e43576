/*
 * Computes one of two results when called, chosen by the mode that each public constructor fixes.
 * Mode 0 reads the next job scheduler id from the work database and keeps it within c..d. Mode 1
 * scales a bitmap to fit a 24 by 24 box, using c and d as its two sides.
 */
package androidx.work.impl.utils

import android.graphics.Bitmap
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import com.instabug.library.util.BitmapUtils
import java.util.concurrent.Callable

class b private constructor(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Any,
) : Callable<Any?> {

    /**
     * Fixes the lower bound at 0, so the accepted ids are 0 through schedulerId inclusive.
     */
    constructor(idGenerator: IdGenerator, schedulerId: Int) : this(0, 0, schedulerId, idGenerator)

    constructor(min: Int, max: Int, bitmap: Bitmap) : this(1, min, max, bitmap)

    override fun call(): Any? {
        val result: Any?
        when(b) {
            0 -> {
                val generator = e as IdGenerator
                val database: WorkDatabase = generator.a
                val nextId = database.a("next_job_scheduler_id")
                // Example with c=0 and d=100: a stored 42 is returned as is, while 150 is replaced
                // by 0 and 1 is stored.
                if (nextId in c..d) {
                    result = nextId
                } else {
                    // out of range: continue after the lower bound and hand out the lower bound
                    database.v().a(Preference((c + 1).toLong(), "next_job_scheduler_id"))
                    result = c
                }
            }
            else -> {
                val bitmap = e as Bitmap
                val min = floatArrayOf(24f, 24f)
                // keep the aspect ratio inside a 24 x 24 box by shrinking the smaller side
                if (d > c) {
                    min[0] = (c.toFloat() / d) * 24
                } else if (d < c) {
                    min[1] = ((d.toFloat() / c) * 24)
                }
                result = BitmapUtils.i(bitmap, min[0], min[1])
            }
        }

        return result
    }
}
