package fi.solnotec.orion360.sdk.pro.factory;

import android.util.Log;

import fi.solnotec.log.Logger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One trace is a run of (timestamp, video position) int pairs read from a binary file. A file
 * yields a list of such runs.
 */
class VideoTrace {

    private static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Stays -2 until parse() runs. parse() then sets 0, or -37 when a backward timestamp ended the
     * trace.
     */
    public int result = -2;
    public int length = 0;
    public int timestampBegin = -1;
    public int timestampEnd = -1;
    public int videoPositionBegin = -1;
    public int videoPositionEnd = -1;
    /**
     * Interleaved as [t0, p0, t1, p1, ...], so it holds 2 * length ints. It stays null when no
     * pair was accepted.
     */
    public int[] trace = null;

    /**
     * Even indexes into trace. They are kept between findVideoClip() calls so each search starts
     * from the previous clip.
     */
    private int mBeginIndex = 0;
    private int mEndIndex = 0;
    private boolean mBufferNotEmpty = false;

    /**
     * Reads until a trace comes back empty. That happens only at end of file, because the first
     * pair of a trace is always accepted. Other I/O errors propagate after the stream is closed,
     * and a failing close is only logged.
     */
    public static List<VideoTrace> create(File inputFile) throws FileNotFoundException, IOException {
        List<VideoTrace> traces = new ArrayList<>();
        DataInputStream traceIn = null;
        boolean endOfStream = false;
        boolean pairPending = false;
        try {
            int[] traceTag = new int[2]; // timestamp | video position
            traceIn = new DataInputStream(new BufferedInputStream(new FileInputStream(inputFile)));
            while (!endOfStream) {
                VideoTrace trace = new VideoTrace();
                trace.mBufferNotEmpty = pairPending;
                int traceLength = trace.parse(traceIn, traceTag);
                pairPending = trace.mBufferNotEmpty;
                if (traceLength > 0) {
                    traces.add(trace);
                } else {
                    endOfStream = true;
                }
            }
        } finally {
            if (traceIn != null) {
                try {
                    traceIn.close();
                } catch (IOException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                }
            }
        }
        return traces;
    }

    /**
     * readInt() reads big-endian ints, so the file must use that byte order. A trailing half pair
     * hits EOF and is dropped.
     */
    private int parse(DataInputStream traceIn, int[] readBuf) throws FileNotFoundException, IOException {
        int result = 0;
        int traceLength = 0;
        boolean endOfTrace = false;
        List<Integer> timestamps = new ArrayList<>();
        List<Integer> videoPositions = new ArrayList<>();
        // -1 means no pair accepted yet, so a stored position of -1 also skips the jump check for
        // the next pair.
        int videoPositionLast = -1;
        while (!endOfTrace) {
            if (!mBufferNotEmpty) {
                try {
                    readBuf[0] = traceIn.readInt();
                    readBuf[1] = traceIn.readInt();
                } catch (EOFException e) {
                    endOfTrace = true;
                    continue;
                }
                mBufferNotEmpty = true;
                // do not allow parsing traces with backward timestamp
                if (   timestamps.size() != 0
                    && readBuf[0] < timestamps.get(timestamps.size() - 1)) {
                    result = -37;
                    Logger.logW(TAG, "Timestamps should never backtrack: " + timestamps.get(timestamps.size() - 1) + " -> " + readBuf[0]);
                    endOfTrace = true;
                    continue;
                }
                // do not allow reverse or too long jumps; the pair read stays buffered for the next trace
                if (videoPositionLast != -1) {
                    // Positions may stay equal or grow by at most 500 per pair: 1000 to 1500
                    // continues the trace, while 1000 to 1501 ends it.
                    final int MAX_SEEK_LENGTH = 500;
                    if (   readBuf[1] < videoPositionLast
                        || readBuf[1] - videoPositionLast > MAX_SEEK_LENGTH) {
                        endOfTrace = true;
                        continue;
                    }
                }
            }
            videoPositionLast = readBuf[1];
            timestamps.add(readBuf[0]);
            videoPositions.add(readBuf[1]);
            traceLength++;
            mBufferNotEmpty = false;
        }
        setState(result, timestamps, videoPositions);
        return traceLength;
    }

    private void setState(int result, List<Integer> timestamps, List<Integer> videoPositions) {
        this.result = result;
        this.length = timestamps.size();
        if (timestamps.size() > 0) {
            this.timestampBegin = timestamps.get(0);
            this.videoPositionBegin = videoPositions.get(0);
            this.timestampEnd = timestamps.get(timestamps.size() - 1);
            this.videoPositionEnd = videoPositions.get(videoPositions.size() - 1);
            // Empty input leaves the -1 defaults and a null trace.
            this.trace = new int[timestamps.size() * 2];
            for (int i = 0; i < timestamps.size(); i++) {
                this.trace[i * 2    ] = timestamps.get(i);
                this.trace[i * 2 + 1] = videoPositions.get(i);
            }
        }
        // Search state would refer to the old array, so it restarts at the first pair.
        mBeginIndex = 0;
        mEndIndex = 0;
    }

    public boolean contains(int videoPosition) {
        boolean contains = false;
        if (trace.length != 0) {
            // Half-open range: videoPositionEnd itself counts as outside the trace.
            contains = (videoPosition >= videoPositionBegin) && (videoPosition < videoPositionEnd);
        }
        return contains;
    }

    // Assumes that timeBegin and timeEnd are increasing and timeBegin <= timeEnd
    public boolean findVideoClip(int videoPositionBegin, int videoPositionEnd, int[] timestampClipArray) {

        // Needs at least two pairs. Writes the begin and end timestamps to timestampClipArray[0]
        // and [1], which must hold two ints.
        boolean valid = false;
        if (length >= 2) {
            valid = true;
        }
        if (!valid) {
            return false;
        }

        // Note: we search if the videoClip is either before or after the previous clip,
        // assuming the search is progressing only forwards or backwards.
        // This assumption excludes random access from anywhere to anywhere.
        mBeginIndex = mEndIndex;
        // As the trace is a list of (timestamp,position) pairs, find the interval containing the begin position
        if (trace[mEndIndex + 1] < videoPositionBegin) {
            // Search forwards (clip begin after previous clip) until position is between trace[i+1] and trace[i+3]
            while (   mBeginIndex < (trace.length - 3)
                    && trace[mBeginIndex + 3] < videoPositionBegin) {
                mBeginIndex += 2;
            }
            // Begin lies at or past the last pair, leaving no interval to map it into.
            if (mBeginIndex >= (trace.length - 3)) {
                return false;
            }
        } else {
            // Search backwards (video clip begins before the previous clip)
            while (   mBeginIndex >= 2
                    && trace[mBeginIndex - 1] >= videoPositionBegin) {
                mBeginIndex -= 2;
            }
        }
        // As the trace is a list of (timestamp,position) pairs, find the interval containing the end position
        if (trace[mEndIndex + 1] < videoPositionEnd) {
            // Search forwards (clip end after previous clip)
            while (   mEndIndex < (trace.length - 2)
                    && trace[mEndIndex + 1] < videoPositionEnd) {
                mEndIndex += 2;
            }
        } else {
            // Search backwards (video clip ends before the previous clip)
            while (   mEndIndex >= 2
                    && trace[mEndIndex - 1] > videoPositionEnd) {
                mEndIndex -= 2;
            }
            if (mEndIndex < 2) {
                return false;
            }
        }
        // Number of pairs between the located begin and end. Under two, neighbouring pairs supply
        // the slope instead.
        int indexDiff = (mEndIndex - mBeginIndex) / 2;

        int extrapolationSubcase = 0;
        int index[] = new int[2];
        if (indexDiff < 2) {
            int analysedAmount = 2;
            extrapolationSubcase = analysedAmount - indexDiff;
        }
        // Case where there is enough data
        if (extrapolationSubcase == 0) {
            index[0] = mBeginIndex;
            index[1] = mEndIndex - 2;
        }
        // Case where only one point needs extrapolation
        else if (extrapolationSubcase == 1) {
            // Case where we prefer "left-side" extrapolation
            if (mBeginIndex >= 2) {
                index[0] = mBeginIndex - 2;
                index[1] = mBeginIndex;
            }
            // Otherwise use the first two points of the trace
            else {
                index[0] = 0;
                index[1] = 2;
            }
        }
        // Case where both points needs extrapolation
        else {
            index[0] = mBeginIndex - 2;
            index[1] = mEndIndex;
        }

        // Linear or extrapolated timestampClip
        int timestampEnd = trace[index[1]];
        int timestampBegin = trace[index[0]];
        int positionEnd = trace[index[1] + 1];
        int positionBegin = trace[index[0] + 1];
        // Timestamps per position unit, taken from two pairs. For example, (1000, 0) and (2000,
        // 100) give 10, so begin position 30 maps to 1000 + 10 * 30 = 1300.
        float scale = (float)(timestampEnd - timestampBegin) / (positionEnd - positionBegin);
        timestampClipArray[0] = timestampBegin + (int)(scale * (videoPositionBegin - positionBegin));
        // The end timestamp is projected from the second pair with the same slope, which
        // extrapolates when the end lies outside that interval.
        timestampClipArray[1] = trace[index[1]] + (int)(scale * (videoPositionEnd - positionEnd));

        return true;
    }

}
