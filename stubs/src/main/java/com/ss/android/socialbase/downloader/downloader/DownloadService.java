// Stand-in: the ad SDK's download Service base type, which is not served; the app's own download
// service extends it and does all the work itself.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;

public abstract class DownloadService extends Service {
}
