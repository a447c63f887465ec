package com.eltetor.epl;

/**
 * Common type of the items that the feed handlers build and the lists hold.
 */
public class ElteTorDataClass {
}
