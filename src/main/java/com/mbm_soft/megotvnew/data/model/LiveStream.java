package com.mbm_soft.megotvnew.data.model;

/** A live TV stream in one category. */
public record LiveStream(String streamId, String name, String categoryId) {
}
