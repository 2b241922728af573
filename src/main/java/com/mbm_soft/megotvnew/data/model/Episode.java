package com.mbm_soft.megotvnew.data.model;

/** An episode of a series. */
public record Episode(String episodeId, String seriesId, String title) {
}
