/*
 * Encodes, measures and decodes one heatmap frame, an int array, with the run-length scheme
 * described below. getSize walks the same decisions as writeFrame without writing, so it returns
 * the exact byte count writeFrame will later produce for the same array. readFrame inverts
 * writeFrame and returns the number of bytes it consumed, which equals writeFrame's result for the
 * same data.
 */
package fi.solnotec.orion360.sdk.pro.factory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Run-length encoding of heatmap frames. A run of equal values is written as
 * (Integer.MAX_VALUE - count, value), a single value as is, and a value in the
 * reserved range is escaped as (Integer.MAX_VALUE, value).
 */
public class HeatmapVideoIFrame {

    /**
     * Longest run one pair can hold. It also sets the reserved range: run markers span
     * Integer.MAX_VALUE - 4096 to Integer.MAX_VALUE - 2, so any input value from Integer.MAX_VALUE
     * - 4096 upward must be escaped to avoid being read as a marker.
     */
    private static final int MAX_HOLD = 4096;

    protected static final String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Counts 4 bytes per single value and 8 per run or escape pair. frameData must not be empty,
     * since frameData[0] is read before the loop.
     */
    static int getSize(int[] frameData) {
        int i;
        int sizeBytes = 0;
        int flushCount = 0;
        // The first value is handled like any other. A pending count of 0 means there is no
        // pending run, which happens at the start and after an escape.
        int prevVal = frameData[0];
        int val;

        for (i=0; i<frameData.length; ++i) {
            val = frameData[i];
            if (val >= Integer.MAX_VALUE - MAX_HOLD) {
                if (flushCount == 1) {
                    sizeBytes += 4;

                } else if (flushCount > 1) {
                    sizeBytes += 8;
                }

                sizeBytes += 8;
                flushCount = 0;

            } else {
                if (flushCount == 0) {
                    prevVal = val;
                    flushCount = 1;
                    continue;
                }

                // A run is cut at MAX_HOLD even when equal values continue, so 5000 equal values
                // cost two pairs, 4096 and 904, for 16 bytes.
                if (val == prevVal && flushCount < HeatmapVideoIFrame.MAX_HOLD) {
                    ++flushCount;
                    continue;
                }
                else {
                    if (flushCount == 1) {
                        sizeBytes += 4;

                    } else if (flushCount > 1) {
                        sizeBytes += 8;
                    }
                    prevVal = val;
                    flushCount = 1;
                }
            }
        }

        if (flushCount == 1) {
            sizeBytes += 4;

        } else if (flushCount > 1) {
            sizeBytes += 8;
        }

        return sizeBytes;
    }

    /**
     * Worked example: [5,5,5,7] writes Integer.MAX_VALUE - 3 and 5 when the 7 breaks the run, then
     * 7 alone at the end, for 12 bytes.
     */
    static int writeFrame(DataOutputStream outStream, int[] frameData) throws IOException {
        int i;
        int totalBytes = 0;
        int flushCount = 0;
        int prevVal = frameData[0];
        int val;
        boolean singleCount = false;
        boolean escape = false;
        int nextCount = 0;
        int nextVal = 0;

        for (i=0; i<frameData.length; ++i) {
            val = frameData[i];
            // The pending run is flushed with nextCount 0, so nothing is pending after the escape
            // pair, and the run's bytes come before the escaped value, keeping the array order.
            if (val >= Integer.MAX_VALUE - MAX_HOLD) {
                // Flush the pending run before the escaped value
                if (flushCount > 0) {
                    singleCount = true;
                    nextCount = 0;
                    nextVal = 0;
                }
                escape = true;

            } else if (flushCount == 0) {
                prevVal = val;
                flushCount = 1;

            } else if (val == prevVal && flushCount < HeatmapVideoIFrame.MAX_HOLD) {
                ++flushCount;

            } else {
                nextVal = val;
                singleCount = true;
                nextCount = 1;
            }

            // The flush always writes the old run's prevVal before nextVal takes its place.
            if (singleCount) {
                if (flushCount == 1) {
                    outStream.writeInt(prevVal);
                    totalBytes += 4;
                } else {
                    outStream.writeInt(Integer.MAX_VALUE - flushCount);
                    outStream.writeInt(prevVal);
                    totalBytes += 8;
                }
                flushCount = nextCount;
                prevVal = nextVal;
                singleCount = false;
            }

            if (escape) {
                outStream.writeInt(Integer.MAX_VALUE);
                outStream.writeInt(val);
                totalBytes += 8;
                escape = false;
            }
        }

        if (flushCount == 1) {
            outStream.writeInt(prevVal);
            totalBytes += 4;

        } else if (flushCount > 1) {
            outStream.writeInt(Integer.MAX_VALUE - flushCount);
            outStream.writeInt(prevVal);
            totalBytes += 8;
        }

        return totalBytes;
    }

    /**
     * Reads until frameData is full, so the caller must size the array to the frame's length.
     */
    static int readFrame(DataInputStream inStream, int[] frameData) throws IOException {
        int val, srcIdx;
        int totalBytes = 0;
        int holdCount = 0;
        int holdVal = 0;

        for (srcIdx=0; srcIdx<frameData.length; ++srcIdx) {
            if (holdCount > 0) {
                // Duplicate the value
                frameData[srcIdx] = holdVal;
                --holdCount;

            } else {
                val = inStream.readInt();
                totalBytes += 4;

                if (val == Integer.MAX_VALUE) {
                    frameData[srcIdx] = inStream.readInt();
                    totalBytes += 4;

                } else if (val >= Integer.MAX_VALUE - MAX_HOLD) {
                    frameData[srcIdx] = inStream.readInt();
                    totalBytes += 4;
                    holdVal = frameData[srcIdx];
                    // The current slot is already filled, so count - 1 copies remain:
                    // Integer.MAX_VALUE - 3 gives holdCount 2.
                    holdCount = Integer.MAX_VALUE - val - 1;

                } else {
                    frameData[srcIdx] = val;
                }
            }
        }

        return totalBytes;
    }

}
