/*
 * A news story that Gson fills from the feed's JSON and that crosses to another screen through a
 * Parcel; the six string fields are its whole state, both in JSON and in the parcel.
 */
package com.eltetor.epl.data.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.epl.ElteTorDataClass;
import com.google.gson.annotations.SerializedName;

/**
 * A news story. The JSON keys are the RSS element names, and "thumb_url" the link's attribute of
 * the XML feed. It travels to NewsDetail as a Parcelable.
 */
public class NewsItem extends ElteTorDataClass implements Parcelable {

	private String title;
	private String description;
	private String link;
	private String pubDate;
	private String source;
	/**
	 * The JSON key differs from the field name, so Gson maps "thumb_url" to this field; the other
	 * keys equal the field names.
	 */
	@SerializedName("thumb_url")
	private String thumbnailUrl;

	public NewsItem() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getThumbNailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	@Override
	public int describeContents() {
		// Zero: the parcel holds only strings and no file descriptors.
		return 0;
	}

	/**
	 * Write order must match the read order in NewsItem(Parcel).
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(link);
		dest.writeString(pubDate);
		dest.writeString(source);
		dest.writeString(thumbnailUrl);
	}

	/**
	 * Reads the six strings in the order writeToParcel wrote them; a null written there comes back
	 * as null.
	 */
	public NewsItem(Parcel in) {
		title = in.readString();
		description = in.readString();
		link = in.readString();
		pubDate = in.readString();
		source = in.readString();
		thumbnailUrl = in.readString();
	}

	/**
	 * Lets the platform rebuild items from a parcel, arrays of them included, through the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>() {
		@Override
		public NewsItem createFromParcel(Parcel in) {
			return new NewsItem(in);
		}

		@Override
		public NewsItem[] newArray(int size) {
			return new NewsItem[size];
		}
	};
}
