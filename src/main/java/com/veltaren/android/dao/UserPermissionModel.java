/*
 * Stores user permissions keyed by their Long id and replaces the whole stored set on every save.
 */
package com.veltaren.android.dao;

import com.veltaren.android.di.Injector;
import com.veltaren.android.dao.model.UserPermission;

import java.util.List;

import javax.inject.Inject;

public class UserPermissionModel extends BaseModel<UserPermission, Long> {

    @Inject
    public UserPermissionModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getUserPermissionDao());
        Injector.getAppInjector().inject(this);
    }

    @Override
    protected Long resolveKey(UserPermission entity) {
        return entity.getId();
    }

    public void savePermissions(List<UserPermission> permissions) {
        // Clearing comes first so the stored rows match the given list; doing it after _saveAll
        // would remove the rows just written.
        deleteAll();
        _saveAll(permissions);
    }
}
