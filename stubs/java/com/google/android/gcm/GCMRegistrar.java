/*
 * Stand-in for the GCM client library's registrar; the push service can't be had here.
 * register() hands the app's push service (found through its manifest intent filter) a
 * registration intent carrying a new registration id, as the push service would.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.UUID;

public class GCMRegistrar {

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.setPackage(context.getPackageName());
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
		if (services.isEmpty()) throw new IllegalStateException("No service handles " + intent.getAction());
		intent.setClassName(context, services.get(0).serviceInfo.name);
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		context.startService(intent);
	}
}
