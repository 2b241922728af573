package app.example;

import app.local.LocalDataSource;
import app.local.LocalDataSourceFactory;
import com.mbm_soft.megotvnew.data.local.db.AppDatabase_Impl;
import com.mbm_soft.megotvnew.data.model.ItemSettings;
import com.mbm_soft.megotvnew.data.model.LiveStream;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores each argument after the database path as a live stream, marks the first a favourite,
 * and prints every live stream and then the favourites.
 */
public final class LiveStreamsExample {

    public static void main(String[] args) {
        LocalDataSource source = (LocalDataSource) new LocalDataSourceFactory(() -> new AppDatabase_Impl(args[0])).get();
        List<LiveStream> streams = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            streams.add(new LiveStream(String.valueOf(i), args[i], "1"));
        }
        source.insertLiveStreams(streams);
        source.saveSettings(new ItemSettings("1", "item_group_live_stream", "item_type_favourite", "true"));
        System.out.println("Live streams: " + source.getAllLiveStreams().blockingGet());
        System.out.println("Favourites: " + source.getFavouriteLiveStreams().blockingGet());
    }
}
