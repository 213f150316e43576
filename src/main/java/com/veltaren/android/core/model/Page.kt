/*
 * Names a page of results to load, numbered from 1, with a flag for remote-only loading. It is
 * Parcelable, so it can travel in a Bundle. writeToParcel and CREATOR must handle the two ints in
 * the same order. The companion hands out shared first-page instances.
 */
package com.veltaren.android.core.model

import android.os.Parcel
import android.os.Parcelable

class Page(val pageNum: Int, val isRemoteOnly: Boolean = false) : Parcelable {

    private val firstRemote = pageNum == 1 && isRemoteOnly
    /**
     * True for page 2 and later; page 1 or lower gives false.
     */
    val isAfterFirst = pageNum > 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNum)
        // The Boolean is stored as an int; createFromParcel reads any nonzero value as true.
        parcel.writeInt(if (isRemoteOnly) 1 else 0)
    }

    companion object {
        private val FIRST_PAGE = Page(1)
        private val FIRST_REMOTE_PAGE = Page(1, true)

        fun getFirstPage(): Page {
            return FIRST_PAGE
        }

        fun getFirstRemotePage(): Page {
            return FIRST_REMOTE_PAGE
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Page> = object : Parcelable.Creator<Page> {
            override fun createFromParcel(source: Parcel): Page {
                return Page(source.readInt(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }
        }
    }
}
