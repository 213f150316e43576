/*
 * Keys a lecture by its course id and lecture id, and passes that key between Android components
 * as a Parcelable or Serializable. Equality and hash both go through the text form, so two ids
 * match exactly when their courseId-lectureId strings match. The parcel holds the course id and
 * then the lecture id, and createFromParcel reads them back in that order.
 */
package com.veltaren.android.dao.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A lecture's key: the course it belongs to and its own id. Written as "courseId-lectureId". */
public class LectureCompositeId implements Parcelable, Serializable {

    public static final Creator<LectureCompositeId> CREATOR = new Creator<LectureCompositeId>() {
        @Override
        public LectureCompositeId createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first long read becomes courseId,
            // matching the order writeToParcel uses.
            return new LectureCompositeId(in.readLong(), in.readLong());
        }

        @Override
        public LectureCompositeId[] newArray(int size) {
            return new LectureCompositeId[size];
        }
    };

    private final long courseId;
    private final long lectureId;

    public LectureCompositeId(long courseId, long lectureId) {
        this.courseId = courseId;
        this.lectureId = lectureId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getLectureId() {
        return lectureId;
    }

    @Override
    public String toString() {
        return courseId + "-" + lectureId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LectureCompositeId && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(courseId);
        dest.writeLong(lectureId);
    }
}
