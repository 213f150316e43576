package com.instabug.library.firstseen;

import android.content.Context;
import android.net.Uri;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Stand-in for the SDK's first-seen service: asks the server, off the caller's thread, when it
 * first saw this device with this app version.
 */
public class FirstSeenService {
    private static final FirstSeenService INSTANCE = new FirstSeenService();
    private final NetworkManager networkManager = new NetworkManager();

    public static FirstSeenService getInstance() {
        return INSTANCE;
    }

    public void requestFirstSeen(Context context, final Request.Callbacks<JSONObject, Throwable> callbacks) {
        final Request request = new Request("GET", "/first_seen?app_version="
                + Uri.encode(DeviceStateProvider.getAppVersion(context)));
        request.headers.put("device-id", android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID) + "");
        PoolProvider.postTask(() -> networkManager.doRequest("CORE", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void onSucceeded(RequestResponse response) throws IOException {
                try {
                    if (response.getResponseCode() != 200) throw new IOException("first_seen failed with " + response.getResponseCode());
                    callbacks.onSucceeded(response.getResponseBody() == null ? null : new JSONObject((String) response.getResponseBody()));
                } catch (Exception e) {
                    callbacks.onFailed(e);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                callbacks.onFailed(error);
            }
        }));
    }
}
