package com.mbm_soft.megotvnew.data.model;

/** A series in one category. */
public record Series(String seriesId, String name, String categoryId) {
}
