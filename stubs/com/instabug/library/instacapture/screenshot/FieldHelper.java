package com.instabug.library.instacapture.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import com.instabug.library.util.InstabugSDKLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's window reader: the root views of the windows an activity shows, topmost
 * first (its own window last), read from the framework's window manager global; the roots in
 * excluded are left out.
 */
public class FieldHelper {
    @SuppressWarnings("unchecked")
    public static ArrayList<RootViewInfo> getRootViews(Activity activity, List<View> excluded) {
        ArrayList<RootViewInfo> roots = new ArrayList<>();
        try {
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Object global = globalClass.getMethod("getInstance").invoke(null);
            List<View> views = new ArrayList<>((List<View>) field(globalClass, global, "mViews"));
            List<WindowManager.LayoutParams> params =
                    new ArrayList<>((List<WindowManager.LayoutParams>) field(globalClass, global, "mParams"));
            View decor = activity.getWindow().peekDecorView();
            int[] origin = new int[2];
            if (decor != null) decor.getLocationOnScreen(origin);
            for (int i = 0; i < views.size() && i < params.size(); i++) {
                View view = views.get(i);
                if ((view != decor && activityOf(view.getContext()) != activity)
                        || (excluded != null && excluded.contains(view))) continue;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int left = location[0] - origin[0];
                int top = location[1] - origin[1];
                roots.add(0, new RootViewInfo(view, params.get(i),
                        new Rect(left, top, left + view.getWidth(), top + view.getHeight())));
            }
        } catch (Exception e) {
            InstabugSDKLogger.logError("IBG-Core", "Could not read the activity's root views", e);
        }
        return roots;
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
