/*
 * Declares a service that clients cannot bind to, because onBind returns null.
 */
package com.eltetor.epl.notifications;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProcessPushService extends Service {
 
 @Override
 public IBinder onBind(Intent intent) {
  return null;
 }
}
