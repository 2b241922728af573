package com.mbm_soft.megotvnew.data.model;

/** A setting of one type for an item, such as a favourite mark or a custom order. */
public record ItemSettings(String itemId, String itemGroup, String itemType, String value) {
}
