package com.mbm_soft.megotvnew.data.model;

/** An item opened lately, at time. */
public record RecentItem(String itemId, String itemGroup, long time) {
}
