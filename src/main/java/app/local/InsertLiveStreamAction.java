/*
 * Adapts one live stream to an RxJava Action. Nothing is written when the Action is built; when it
 * runs, it wraps the stream in a one-element list and passes that list to the source's
 * insertLiveStreams.
 */
package app.local;

import com.mbm_soft.megotvnew.data.model.LiveStream;
import io.reactivex.rxjava3.functions.Action;

import java.util.List;

/** The action of insertLiveStream: writes the live stream as insertLiveStreams does. */
public final class InsertLiveStreamAction implements Action {
    public final LocalDataSourceImpl source;
    public final int id;
    public final LiveStream liveStream;

    public InsertLiveStreamAction(LocalDataSourceImpl source, int id, LiveStream liveStream) {
        this.source = source;
        this.id = id;
        this.liveStream = liveStream;
    }

    @Override
    public void run() {
        source.insertLiveStreams(List.of(liveStream));
    }
}
