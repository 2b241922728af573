package com.mbm_soft.megotvnew.data.model;

/** How far an episode of a series was watched. */
public record EpisodeWatchHistory(String episodeId, String seriesId, long position) {
}
