package com.mbm_soft.megotvnew.data.model;

/** A category of live streams. */
public record LiveCategory(String categoryId, String name) {
}
