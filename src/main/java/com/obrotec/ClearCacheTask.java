/*
 * Background task that empties the activity's cache directory. onPreExecute tells the activity
 * that clearing has started, the worker thread deletes each top-level entry, and onPostExecute
 * tells the activity it has finished.
 */
package com.obrotec;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {
	final MoreActivity activity;
    public Context context;

    public ClearCacheTask(final MoreActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        activity.onClearCacheStart();
    }

    @Override
    protected Boolean doInBackground(final Void... arg) {
        return deleteCacheFiles(arg);
    }

    /**
     * Deletes only the direct children of cacheDir and ignores the result of each delete call, so
     * the task reports true even when some files remain.
     */
    protected Boolean deleteCacheFiles(final Void... arg) {
        File[] files = activity.cacheDir.listFiles();
        // listFiles returns null when the directory does not exist
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        onCacheCleared(result);
    }

    protected void onCacheCleared(final Boolean result) {
        activity.onClearCacheFinish();
    }

}
