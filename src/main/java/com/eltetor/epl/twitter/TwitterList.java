/*
 * Holds TwitterItems in insertion order. getAllTwitterItems returns the live list itself, so
 * changes made through it show in getItem.
 */
package com.eltetor.epl.twitter;

import java.util.ArrayList;
import java.util.List;

public class TwitterList {
  private List<TwitterItem> list = new ArrayList<TwitterItem>();

  public List<TwitterItem> getAllTwitterItems() { return list; }

  public void addItem(TwitterItem item) { list.add(item); }

  public TwitterItem getItem(int pos) { return list.get(pos); }
}
