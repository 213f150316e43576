package com.instabug.apm.cache.handler.fragments;

import android.database.Cursor;

import com.instabug.apm.cache.model.FragmentSessionModel;
import com.instabug.apm.di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the APM fragment-span events cache: the lifecycle events of a span (apm_fragment_spans_events), in order. */
public class FragmentSessionCache {
    public List<FragmentSessionModel.Event> getFragments(String fragmentId) {
        List<FragmentSessionModel.Event> events = new ArrayList<>();
        try (Cursor cursor = ServiceLocator.getDatabaseManager().openDatabase().query("apm_fragment_spans_events",
                new String[]{"name", "start_time", "duration"}, "fragment_id = ?", new String[]{fragmentId}, "id")) {
            while (cursor.moveToNext()) events.add(new FragmentSessionModel.Event(cursor.getString(0), cursor.getLong(1), cursor.getLong(2)));
        }
        return events;
    }
}
