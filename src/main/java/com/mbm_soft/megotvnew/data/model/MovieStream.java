package com.mbm_soft.megotvnew.data.model;

/** A movie stream in one category. */
public record MovieStream(String streamId, String name, String categoryId) {
}
