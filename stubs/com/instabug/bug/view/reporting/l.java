package com.instabug.bug.view.reporting;

import android.content.DialogInterface;

/** The SDK's R8-merged lambda class (short name l) of its dialogs; case 4, a negative button, dismisses the dialog. */
public final class l implements DialogInterface.OnClickListener {
    private final int id;

    public l(int id) {
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (id != 4) throw new IllegalStateException("No lambda " + id);
        dialog.dismiss();
    }
}
