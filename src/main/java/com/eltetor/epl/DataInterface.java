package com.eltetor.epl;

/**
 * Implemented by the screens whose data AsyncDataDownload fetches off the UI thread.
 */
public interface DataInterface {
	void getData();
}
