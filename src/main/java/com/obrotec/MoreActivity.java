/*
 * Offers a clear-cache button that starts a ClearCacheTask given this screen, with the cache
 * directory exposed in a public field. onClearCacheStart disables the button and
 * onClearCacheFinish enables it again and shows the cleared toast.
 */
package com.obrotec;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obrotec.common.helper.AppUtils;

import java.io.File;

public class MoreActivity extends Activity {
	/**
	 * Set in onCreate from getCacheDir, so it is null before onCreate runs.
	 */
	public File cacheDir;
	private View clearCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		cacheDir = getCacheDir();
		clearCache = findViewById(R.id.clear_cache);
		clearCache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ClearCacheTask(MoreActivity.this, MoreActivity.this).execute();
			}
		});
	}

	public void onClearCacheStart() {
		clearCache.setEnabled(false);
	}

	public void onClearCacheFinish() {
		clearCache.setEnabled(true);
		AppUtils.showToastFromResource(this, R.string.cache_cleared, Toast.LENGTH_SHORT);
	}
}
