package com.mbm_soft.megotvnew.data.model;

/** A channel, stored by insertWatchHistory. */
public record Channel(String channelId, String name) {
}
