package com.ralnoza.mea.device;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the device's media player: Robolectric's MediaPlayer refuses every source that a
 * test has not described to it. Here it plays the file or URL that it is handed, on the clock: a
 * file (a path, file:, content: or android.resource: URI) for the length that its WAV or MP4
 * header gives; a file that can't be opened is refused with an IOException, as on a device. A
 * URL, or media whose length no header gives, plays as a stream of unknown length (duration -1)
 * until it is stopped; nothing is fetched. Registered for every Robolectric run in
 * robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class ShadowDeviceMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        Uri uri = Uri.parse(path);
        describe(DataSource.toDataSource(path), uri.getScheme() == null ? Uri.fromFile(new java.io.File(path)) : uri, null);
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
            throws IOException {
        describe(DataSource.toDataSource(context, uri, headers, cookies), uri, context);
        super.setDataSource(context, uri, headers, cookies);
    }

    /** The lengths that this player read itself, by source: any other was described by a test. */
    private static final Map<DataSource, MediaInfo> read = new ConcurrentHashMap<>();

    /**
     * The media's length as the player reads it each time it is handed the media (a file may have
     * been written anew since), unless a test has described the source itself.
     */
    private static void describe(DataSource source, Uri uri, Context context) throws IOException {
        MediaInfo described = getMediaInfo(source);
        if (described != null && described != read.get(source)) return;
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme();
        int duration = -1;
        if (!scheme.startsWith("http") && !scheme.equals("rtsp")) {
            try (InputStream in = scheme.equals("file") ? new FileInputStream(uri.getPath())
                    : context.getContentResolver().openInputStream(uri)) {
                duration = lengthOf(ByteBuffer.wrap(in.readAllBytes()));
            }
        }
        // A stream of unknown length plays on: its end lies beyond any run.
        MediaInfo info = new MediaInfo(duration < 0 ? Integer.MAX_VALUE : duration, 0);
        read.put(source, info);
        addMediaInfo(source, info);
    }

    /** -1 for a stream of unknown length, as on a device. */
    @Implementation
    @Override
    protected int getDuration() {
        int duration = super.getDuration();
        return duration == Integer.MAX_VALUE ? -1 : duration;
    }

    /** Milliseconds from a WAV (RIFF) or MP4 (moov/mvhd) header, -1 when neither gives it. */
    static int lengthOf(ByteBuffer bytes) {
        if (bytes.remaining() >= 44 && bytes.getInt(0) == 0x52494646 && bytes.getInt(8) == 0x57415645) {
            int byteRate = Integer.reverseBytes(bytes.getInt(28));
            for (int at = 12; at + 8 <= bytes.limit(); at += 8 + Integer.reverseBytes(bytes.getInt(at + 4))) {
                if (bytes.getInt(at) == 0x64617461 && byteRate > 0) // "data"
                    return (int) (Integer.toUnsignedLong(Integer.reverseBytes(bytes.getInt(at + 4))) * 1000 / byteRate);
            }
            return -1;
        }
        return mvhdLength(bytes, 0, bytes.limit());
    }

    private static int mvhdLength(ByteBuffer bytes, int from, int to) {
        for (int at = from; at + 8 <= to; ) {
            long size = Integer.toUnsignedLong(bytes.getInt(at));
            int type = bytes.getInt(at + 4);
            if (size < 8 || at + size > to) return -1;
            if (type == 0x6d6f6f76) return mvhdLength(bytes, at + 8, (int) (at + size)); // "moov"
            if (type == 0x6d766864) { // "mvhd": version 1 has 64-bit times
                boolean wide = bytes.get(at + 8) == 1;
                long timescale = Integer.toUnsignedLong(bytes.getInt(at + (wide ? 28 : 20)));
                long length = wide ? bytes.getLong(at + 32) : Integer.toUnsignedLong(bytes.getInt(at + 24));
                return timescale == 0 ? -1 : (int) (length * 1000 / timescale);
            }
            at += (int) size;
        }
        return -1;
    }
}
