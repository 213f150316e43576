/*
 * Opens the system picker for images and videos right away and returns the chosen item to the
 * caller as this activity's result.
 */
package com.instabug.common.photopicker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import com.instabug.library._InstabugActivity
import com.instabug.library.util.StatusBarUtils

class PhotoPickerActivity : ComponentActivity(), _InstabugActivity {

    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)
        // Registered in onCreate since launchers must be registered before the activity starts;
        // the picked Uri, or null on cancel, goes to onUriReady.
        pickMedia = registerForActivityResult(PickVisualMedia(), ::onUriReady)
        pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageAndVideo))
    }

    private fun onUriReady(uri: Uri?) {
        // RESULT_OK is set even for a null Uri, so callers detect a cancel by the missing data.
        setResult(
            RESULT_OK,
            Intent().setData(uri)
        )
        finish()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
