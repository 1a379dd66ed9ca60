/*
 * Loads a binary trace of timestamped rotations into parallel arrays and finds the range of
 * indices that covers a time interval. Each record is 20 bytes: a big-endian int timestamp
 * followed by the w, x, y and z floats of a quaternion, as read by DataInputStream. parse fills
 * the arrays, updateState derives the first and last timestamps and a mean step, and findInterval
 * uses that step to guess a starting index before scanning, which relies on ascending timestamps.
 */
package fi.solnotec.orion360.sdk.pro.factory;

import android.util.Log;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Quatf;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class RotationTrace
{
    private static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Number of records read, at most the array size computed from the file length.
     */
    public int length;
    /**
     * Stays -1 until a parse reads at least one record.
     */
    public int timestampBegin = -1;
    public int timestampEnd = -1;
    public int timestampMeanInterval;

    public int[] timestamps;
    public Quatf[] rotations;

    /**
     * Parses the file immediately; errors from opening or reading it propagate to the caller.
     */
    public static RotationTrace create(File rotationTraceFile)
        throws FileNotFoundException, IOException
    {
        RotationTrace rotationTrace = new RotationTrace();

        final int rotationTraceLength = rotationTrace.parse(rotationTraceFile);
        Logger.logD(TAG, TAG + " created containing " + rotationTraceLength + " entries");

        return rotationTrace;
    }

    /**
     * Sizes both arrays from the file length; for example, a 1010-byte file gives 50 entries and
     * its last 10 bytes are never read. The stream is closed in finally whether parsing succeeds
     * or throws.
     */
    public int parse(File rotationTraceFile)
        throws IOException
    {
        DataInputStream inputStream = null;
        int rotationTraceLength;

        try {
            // allocate space for max entries
            int maxEntries = (int)(rotationTraceFile.length() / 20); // 1 entry = int + 4 floats = 20 bytes
            // Returns before the arrays, length or limits change, so their earlier values remain.
            if (maxEntries <= 0)
                return 0; // empty file
            this.timestamps = new int[maxEntries];
            this.rotations = new Quatf[maxEntries];

            inputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(rotationTraceFile)));

            rotationTraceLength = parse(inputStream);
        }

        finally {
            // clean-up
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                }
            }
        }

        return rotationTraceLength;
    }

    /**
     * Reads records until the arrays are full or the stream ends, then refreshes the derived
     * fields.
     */
    private int parse(DataInputStream inputStream)
        throws IOException
    {
        this.length = 0;
        try {
            // Ends at EOFException or when the arrays are full. A partial record has its timestamp
            // stored, but length is not incremented, so it is not counted.
            while (this.length < timestamps.length) {
                timestamps[length] = inputStream.readInt();
                rotations[length] = new Quatf();
                rotations[length].w = inputStream.readFloat();
                rotations[length].x = inputStream.readFloat();
                rotations[length].y = inputStream.readFloat();
                rotations[length].z = inputStream.readFloat();
                this.length++;
            }
        }
        catch (EOFException e) {
            // end of stream reached, do nothing
        }

        updateState();

        return this.length;
    }

    /**
     * The mean interval divides the sum of the gaps by the record count; for example, timestamps
     * 0, 10, 20 and 30 give 30 / 4 = 7 with integer division.
     */
    private void updateState()
    {
        // update limits
        if (length != 0) {
            this.timestampBegin = this.timestamps[0];
            this.timestampEnd = this.timestamps[this.length-1];
        }
        else {
            this.timestampBegin = -1;
            this.timestampEnd = -1;
        }
        // update interval
        {
            this.timestampMeanInterval = 0;
            int prevEntryTimestamp = this.timestamps[0];
            for (int i = 1; i < this.length; ++i) {
                this.timestampMeanInterval += (this.timestamps[i] - prevEntryTimestamp);
                prevEntryTimestamp = this.timestamps[i];
            }
            this.timestampMeanInterval /= this.length;
        }
    }

    /**
     * Stores in target[0] the first index whose timestamp is at least timestampBegin, and in
     * target[1] the first index whose timestamp is at least timestampEnd; target needs room for
     * two values. Returns false when there are fewer than two records, when the range starts
     * before the trace, or when it ends at or after the last timestamp. Math.max stops a zero mean
     * interval from causing a division by zero.
     */
    public boolean findInterval(final int timestampBegin, final int timestampEnd, int[] target)
    {
        if (this.length < 2)
            return false;

        // check out of bounds
        if ( (timestampBegin < this.timestampBegin) || (timestampEnd >= this.timestampEnd) )
            return false;

        // estimate start index for interval by beginning offset from trace start in mean intervals
        int estimate = Math.min((timestampBegin - this.timestampBegin) / Math.max(1, this.timestampMeanInterval), this.timestamps.length-1);

        // find intervalBegin
        boolean lookFwd;
        // Example with timestamps 0, 10, 20, 30 (mean 7) and the range 12 to 25: the begin guess
        // is 12 / 7 = 1, and timestamps[1] = 10 is below 12, so it steps forward to index 2. The
        // end guess is 25 / 7 = 3; timestamps[3] = 30 is not below 25 and timestamps[2] = 20 is
        // below 25, so target becomes {2, 3}.
        lookFwd = (this.timestamps[estimate] < timestampBegin);
        if (lookFwd) {
            // estimate is before beginning
            while ((estimate < this.timestamps.length) && (this.timestamps[estimate] < timestampBegin))
                ++estimate;

            // Reached only when no timestamp is at or after timestampBegin.
            if (estimate == this.timestamps.length)
                return false;
        }
        else {
            // estimate is exactly at the beginning or after it
            while ((estimate > 0) && (this.timestamps[estimate-1] >= timestampBegin))
                --estimate;
        }
        int intervalBegin = estimate;

        // find intervalEnd
        estimate = Math.min((timestampEnd - this.timestampBegin) / Math.max(1, this.timestampMeanInterval), this.timestamps.length-1);
        lookFwd = (estimate < this.timestamps.length) && (this.timestamps[estimate] < timestampEnd);
        if (lookFwd) {
            // estimate is before end
            while ((estimate < this.timestamps.length) && (this.timestamps[estimate] < timestampEnd))
                ++estimate;
        }
        else {
            // estimate is exactly at the end or after it
            while ((estimate > 0) && (this.timestamps[estimate-1] >= timestampEnd))
                --estimate;

            // Fails when even the timestamp at index 0 is at or after timestampEnd.
            if (estimate == 0)
                return false;
        }
        int intervalEnd = estimate;

        target[0] = intervalBegin;
        target[1] = intervalEnd;
        return true;
    }
}
