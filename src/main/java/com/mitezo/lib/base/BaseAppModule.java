package com.mitezo.lib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.mitezo.lib.base.utils.ModuleAwareContext;
import com.mitezo.lib.base.utils.Res;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a module's entry object (AppUT320I, AppUT330V): the owner of the module's application-wide
 * view models, its context (in the module's language), and the list of the module's open activities,
 * those whose class is in the package getClassName() names. A Java class, so Kotlin callers may read
 * the context as a property or by getContext().
 */
public abstract class BaseAppModule implements ViewModelStoreOwner {

    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final List<Activity> activities = new ArrayList<>();
    private Context context;

    public void init(@NonNull Application app) {
        boolean first = context == null;
        context = new ModuleAwareContext(app);
        Res.context = context;
        if (first) app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity.getClass().getName().startsWith(getClassName() + ".")) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    /** The package of the module's classes, e.g. "com.mitezo.ut320i". */
    @NonNull
    public abstract String getClassName();

    @NonNull
    public Context getContext() {
        return context;
    }

    /** Finishes every open activity of the module. */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
