package com.instabug.library.diagnostics.customtraces.network;

import com.instabug.library.diagnostics.customtraces.model.IBGCustomTrace;

import org.json.JSONObject;

import java.util.ArrayList;

/** Stand-in for the SDK's custom traces serializer type (R8 name a). */
public interface a {
    JSONObject b(ArrayList<IBGCustomTrace> traces);
}
