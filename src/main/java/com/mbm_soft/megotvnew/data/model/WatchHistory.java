package com.mbm_soft.megotvnew.data.model;

/** How far an item was watched, saved at time. */
public record WatchHistory(String itemId, String itemGroup, long position, long time) {
}
