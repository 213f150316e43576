package com.veltaren.android.event;

/** A course was favourited (with the time) or taken out of the favourites (null time); -1 when the server gave no time. */
public class FavoriteSetEvent {
    private final Long courseId;
    private final String favoriteTime;

    public FavoriteSetEvent(Long courseId, String favoriteTime) {
        this.courseId = courseId;
        this.favoriteTime = favoriteTime;
    }

    public Long getCourseId() {
        return courseId;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }
}
