/*
 * Base for the table models. A subclass supplies its dao and says how to find an entity's key.
 * Saving and deleting both go through resolveKey, so each entity is written to and removed from
 * the row named by its own key.
 */
package com.veltaren.android.dao;

import java.util.Collection;
import java.util.List;

/** Access to one table of the student database, by the entity's key. */
public abstract class BaseModel<T, K> {
    protected final JsonDao<T> dao;

    protected BaseModel(JsonDao<T> dao) {
        this.dao = dao;
    }

    protected abstract K resolveKey(T entity);

    protected void _save(T entity) {
        dao.save(resolveKey(entity), entity);
    }

    protected void _saveAll(Collection<T> entities) {
        for (T entity : entities) {
            _save(entity);
        }
    }

    public T load(K key) {
        return dao.load(key);
    }

    public void delete(T entity) {
        dao.delete(resolveKey(entity));
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public List<T> loadAll() {
        return dao.loadAll();
    }
}
