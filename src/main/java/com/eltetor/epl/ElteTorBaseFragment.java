package com.eltetor.epl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;

import com.eltetor.epl.base.Log;
import com.eltetor.epl.init.AnnouncementsHolder;
import com.eltetor.epl.init.VersionHolder;
import com.eltetor.epl.utils.FFPreferences;

import java.util.List;

/**
 * Base of the app's fragments: preferences, analytics, ads and the news popups.
 */
public class ElteTorBaseFragment extends Fragment {

	private static final String TAG = "ElteTorBaseFragment";

	protected AsyncTask<String, Void, Void> async;

	public String getPrefStringValue(String key) {
		return new FFPreferences(getActivity()).getStringParameter(key);
	}

	public int getPrefsIntValue(String key) {
		return new FFPreferences(getActivity()).getIntParameter(key);
	}

	public void setPrefsStingsValue(String key, String value) {
		new FFPreferences(getActivity()).setStringParameter(key, value);
	}

	/** Google Analytics is not rebuilt here: logs the page view it would send. */
	public void googleAnalyticsPageView(String page) {
		Log.d(TAG, "Analytics page view: " + page);
	}

	/** The ad service is not rebuilt here: logs the banner it would show. */
	public void displayAdBanner(View view) {
		Log.d(TAG, "Ad banner in " + view);
	}

	/**
	 * Shows the no-data text of a live_scores_list_fragment view.
	 */
	public void enableNoDataTextView(View view) {
		view.findViewById(R.id.no_data_text).setVisibility(View.VISIBLE);
	}

	/**
	 * The size of the longer list; a null list counts as empty.
	 */
	public int getMaxListSize(List<?> first, List<?> second) {
		int firstSize = first == null ? 0 : first.size();
		int secondSize = second == null ? 0 : second.size();
		return Math.max(firstSize, secondSize);
	}

	public void openBrowswerWindow(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * True when the feed's latest version is newer than the app's own.
	 */
	public boolean correctVerion(VersionHolder versionHolder) {
		if (versionHolder.getVersion() == null) return false;
		try {
			String appVersion = getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0).versionName;
			return Double.parseDouble(versionHolder.getVersion()) > Double.parseDouble(appVersion);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void throwUpVersionAlert(final Activity activity, final VersionHolder versionHolder) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.new_version_title)
				.setMessage(R.string.new_version_text)
				.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionHolder.getUrl())));
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/**
	 * True when the announcement is to be shown and one of its date was not shown before.
	 */
	public boolean processAnnouncements(AnnouncementsHolder announcements) {
		return announcements.getShow() && announcements.getDate() != null
				&& !announcements.getDate().equals(getPrefStringValue("announcement_date"));
	}

	public void throwUpAnnouncementsAlert(final Activity activity, final AnnouncementsHolder announcements) {
		setPrefsStingsValue("announcement_date", announcements.getDate());
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(announcements.getTitle())
				.setMessage(announcements.getMessage())
				.setNegativeButton(android.R.string.ok, null);
		if (announcements.getLink() != null && announcements.getLink().length() > 0) {
			builder.setPositiveButton(R.string.open_link, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(announcements.getLink())));
				}
			});
		}
		builder.show();
	}

	/**
	 * Asks for a rating: rate now opens the url and stores review_response "done", never stores
	 * "never", later stores nothing.
	 */
	public void showThreeButtonPopup(final Activity activity, String title, String text, final String url) {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(text)
				.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setPrefsStingsValue("review_response", "done");
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				})
				.setNeutralButton(R.string.rate_later, null)
				.setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setPrefsStingsValue("review_response", "never");
					}
				})
				.show();
	}
}
