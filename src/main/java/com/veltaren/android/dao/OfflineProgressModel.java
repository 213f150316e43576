/*
 * Keeps progress payloads as rows with numeric ids. insertProgress picks the next id itself, and
 * the list and delete methods work on whole rows.
 */
package com.veltaren.android.dao;

import com.veltaren.android.dao.model.OfflineProgress;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Progress records kept while they could not be sent, in the student database. */
@Singleton
public class OfflineProgressModel extends BaseModel<OfflineProgress, Long> {

    @Inject
    public OfflineProgressModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getOfflineProgressDao());
    }

    @Override
    protected Long resolveKey(OfflineProgress entity) {
        return entity.getId();
    }

    public synchronized void insertProgress(String progressData) {
        OfflineProgress progress = new OfflineProgress();
        // The new id is one past the largest stored id, starting at 1; with ids 2 and 5 stored it
        // becomes 6. The method is synchronized so two concurrent inserts through this model
        // cannot pick the same id.
        long id = 1;
        for (OfflineProgress stored : loadAll()) {
            id = Math.max(id, stored.getId() + 1);
        }
        progress.setId(id);
        progress.setProgressData(progressData);
        _save(progress);
    }

    public List<OfflineProgress> getOfflineProgressList() {
        return loadAll();
    }

    public void deleteOfflineProgress(OfflineProgress progress) {
        delete(progress);
    }
}
