/*
 * Starts VideoUploadBackendService when a broadcast arrives whose action equals this receiver's
 * class name; any other action is ignored.
 */
package com.ixlevio.service.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VideoUploadBackendReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if(action.equals(VideoUploadBackendReceiver.class.getName())) {
            Intent itentService = new Intent(context, VideoUploadBackendService.class);
            context.startService(itentService);
        }
    }
}
