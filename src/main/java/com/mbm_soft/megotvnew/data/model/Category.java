package com.mbm_soft.megotvnew.data.model;

/** A category of movie streams or series. */
public record Category(String categoryId, String name) {
}
