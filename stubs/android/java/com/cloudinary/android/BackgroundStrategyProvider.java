// Stand-in for one class of Cloudinary's Android SDK (com.cloudinary:cloudinary-android-core), not
// shipped code. The SDK hands each dispatched upload to Evernote's android-job, which schedules it
// with the device's JobScheduler; that needs the library's job services merged into the manifest
// and a scheduler that runs jobs, and Robolectric runs none. This provider gives the SDK a strategy
// that runs each dispatched upload at once on a worker thread through the SDK's own request
// processor (MediaManager.processRequest), as the job would; the upload itself, its callbacks and
// its cancelling are the SDK's. Each upload goes to the upload_prefix that the app keeps in the SDK
// configuration's properties (the api_base_url machine), given to the upload as its option.
package com.cloudinary.android;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class BackgroundStrategyProvider {

    static BackgroundRequestStrategy provideStrategy() {
        return new ImmediateStrategy();
    }

    /** Runs each upload as soon as it is dispatched, one at a time. */
    private static final class ImmediateStrategy implements BackgroundRequestStrategy {

        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final Map<String, Future<?>> running = new HashMap<>();
        private Context context;

        @Override
        public void init(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public synchronized void doDispatch(UploadRequest request) {
            MapParams params = new MapParams();
            request.populateParamsFromFields(params);
            pointAtUploadHost(params);
            running.put(request.getRequestId(), executor.submit(() -> {
                MediaManager.get().processRequest(context, params);
                synchronized (this) {
                    running.remove(request.getRequestId());
                }
            }));
        }

        /** Puts the properties' upload_prefix into the upload's options (none leaves the configuration's). */
        private void pointAtUploadHost(MapParams params) {
            try {
                Map<String, Object> options = UploadRequest.decodeOptions(params.getString("options", null));
                options.put("upload_prefix", MediaManager.get().getCloudinary().config.properties.get("upload_prefix"));
                params.putString("options", UploadRequest.encodeOptions(options));
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("The upload's options can't be read", e);
            }
        }

        @Override
        public void executeRequestsNow(int amount) {
        }

        @Override
        public synchronized boolean cancelRequest(String requestId) {
            Future<?> upload = running.remove(requestId);
            return upload != null && upload.cancel(true);
        }

        @Override
        public synchronized int cancelAllRequests() {
            int count = running.size();
            for (Future<?> upload : running.values()) upload.cancel(true);
            running.clear();
            return count;
        }

        @Override
        public int getPendingImmediateJobsCount() {
            return 0;
        }

        @Override
        public synchronized int getRunningJobsCount() {
            return running.size();
        }
    }

    /** The request's fields, as the job's extras would hold them. */
    private static final class MapParams implements RequestParams {

        private final Map<String, Object> values = new HashMap<>();

        @Override public void putString(String key, String value) { values.put(key, value); }
        @Override public void putInt(String key, int value) { values.put(key, value); }
        @Override public void putLong(String key, long value) { values.put(key, value); }
        @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
        @Override public String getString(String key, String fallback) { return (String) values.getOrDefault(key, fallback); }
        @Override public int getInt(String key, int fallback) { return (Integer) values.getOrDefault(key, fallback); }
        @Override public long getLong(String key, long fallback) { return (Long) values.getOrDefault(key, fallback); }
        @Override public boolean getBoolean(String key, boolean fallback) { return (Boolean) values.getOrDefault(key, fallback); }
    }
}
