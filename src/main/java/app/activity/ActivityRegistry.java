package app.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens that are open now, oldest first (filled from the application's lifecycle callbacks). */
public final class ActivityRegistry {
    public static final ActivityRegistry INSTANCE = new ActivityRegistry();
    public static final List<Activity> activities = new ArrayList<>();

    private ActivityRegistry() {
    }
}
