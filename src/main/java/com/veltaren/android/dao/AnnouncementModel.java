/*
 * Saves announcements by their id through BaseModel. It lists one course's announcements by
 * scanning every stored row, keeping that course's rows, and sorting them by descending id.
 */
package com.veltaren.android.dao;

import com.veltaren.android.dao.model.Announcement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The courses' announcements kept in the student database, newest first when listed. */
@Singleton
public class AnnouncementModel extends BaseModel<Announcement, Long> {

    @Inject
    public AnnouncementModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getAnnouncementDao());
    }

    @Override
    protected Long resolveKey(Announcement entity) {
        return entity.getId();
    }

    public void saveAnnouncements(Collection<Announcement> announcements) {
        _saveAll(announcements);
    }

    public List<Announcement> getAnnouncements(long courseId) {
        List<Announcement> found = new ArrayList<>();
        // loadAll reads and parses every announcement of every course, so the cost grows with the
        // whole table.
        for (Announcement announcement : loadAll()) {
            // The null check comes first so that a row without a course id is skipped instead of
            // throwing on unboxing.
            if (announcement.getCourseId() != null && announcement.getCourseId() == courseId) {
                found.add(announcement);
            }
        }
        // Descending id: ids 5, 9 and 7 come out as 9, 7, 5.
        Collections.sort(found, Comparator.comparing(Announcement::getId, Comparator.reverseOrder()));
        return found;
    }
}
