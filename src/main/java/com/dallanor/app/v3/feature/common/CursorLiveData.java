package com.dallanor.app.v3.feature.common;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A content provider query as LiveData: queried off the main thread while observed, queried again
 * when the provider's data at its URI changes. The cursor it replaces is closed.
 */
public abstract class CursorLiveData extends LiveData<Cursor> {

    private static final ExecutorService QUERIES = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ContentObserver observer = new ContentObserver(main) {
        @Override
        public void onChange(boolean selfChange) {
            load();
        }
    };

    public CursorLiveData(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public abstract Uri getUri();

    /** The query; runs on a worker thread. */
    @Nullable
    public abstract Cursor query(@NonNull Context context);

    @Override
    public void onActive() {
        context.getContentResolver().registerContentObserver(getUri(), true, observer);
        load();
    }

    @Override
    public void onInactive() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    public void setValue(Cursor cursor) {
        Cursor old = getValue();
        super.setValue(cursor);
        if (old != null && old != cursor) {
            old.close();
        }
    }

    private void load() {
        QUERIES.execute(() -> {
            Cursor cursor = query(context);
            main.post(() -> setValue(cursor));
        });
    }
}
