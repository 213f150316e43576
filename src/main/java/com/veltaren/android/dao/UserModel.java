/*
 * Stores users through BaseModel, keyed by each user's Long id. Saving one user also stores that
 * user's permissions, while saving a collection stores only the users.
 */
package com.veltaren.android.dao;

import com.veltaren.android.di.Injector;
import com.veltaren.android.dao.model.User;

import java.util.Collection;

import javax.inject.Inject;

public class UserModel extends BaseModel<User, Long> {

    @Inject
    UserPermissionModel userPermissionModel;

    @Inject
    protected UserModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getUserDao());
        Injector.getAppInjector().inject(this);
    }

    public void saveUser(User user) {
        _save(user);
        // Goes through savePermissions, which clears all stored permissions first, so afterwards
        // only this user's permissions remain.
        userPermissionModel.savePermissions(user.getPermissions());
    }

    @Override
    protected Long resolveKey(User entity) {
        return entity.getId();
    }

    public void saveUsers(Collection<User> users) {
        _saveAll(users);
    }
}
