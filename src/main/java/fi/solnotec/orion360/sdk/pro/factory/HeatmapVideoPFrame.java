/*
 * Encodes and decodes one heatmap P-frame as the element-wise difference between the current and
 * the previous heat arrays. writeFrame groups consecutive non-zero differences into spans and
 * writes each difference as 1 to 5 seven-bit groups. getSize predicts that byte count without
 * writing anything, and readFrame adds the decoded differences onto an array that already holds
 * the previous frame. getSize and writeFrame use the same span rule and the same byte brackets, so
 * getSize(cur, prev) equals what writeFrame returns for the same arrays.
 */
package fi.solnotec.orion360.sdk.pro.factory;

import fi.solnotec.log.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores and reads P-frames as spans of differences to the previous frame.
 * Uses a packed integer format of 1-5 bytes per diff, 7 bits per byte,
 * the high bit marking that more bytes follow.
 * <p>
 * Format:
 *      [short: {uint16} number of spans]
 *      ... [
 *          [short: start_index]
 *          [short: end_index (exclusive)]
 *          ... [diffs as packed integers, diff = cur - prev]
 *      ]
 **/
public class HeatmapVideoPFrame
{
    protected static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Half-open range [start, end) of indices whose differences are all non-zero.
     */
    private static class PFrameSpan
    {
        int start;
        int end;

        PFrameSpan(int start, int end)
        {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Counts spans and sorts each non-zero difference into its byte bracket: 2 bytes for the span
     * count, 4 per span for its two indices, and 1 to 5 per difference. Example: cur {5,5,0,200}
     * and prev {0,5,0,0} give the differences 5,0,0,200, which form two spans holding one 1-byte
     * diff and one 2-byte diff, so the size is 2 + 8 + 1 + 2 = 13.
     */
    static int getSize(int[] cur, int[] prev)
    {
        int spanCount = 0;

        int diffByte1 = 0;
        int diffByte2 = 0;
        int diffByte3 = 0;
        int diffByte4 = 0;
        int diffInt5 = 0;

        int diff;

        // process heatmap diffs
        boolean match;
        match = false;
        for (int i = 0; i < cur.length; ++i) {
            diff = cur[i] - prev[i];
            if (diff == 0)
                match = false;
            else {
                if (!match) {
                    ++spanCount; // start and end index
                    match = true;
                }
                // store diff
                if ((diff >= -64) && (diff <= 63))
                    ++diffByte1;
                else if ((diff >= -8192) && (diff <= 8191))
                    ++diffByte2;
                else if ((diff >= -1048576) && (diff <= 1048575))
                    ++diffByte3;
                else if ((diff >= -67108864) && (diff <= 67108863))
                    ++diffByte4;
                else
                    ++diffInt5;
            }
        }

        return (2 + diffByte1 + diffByte2*2 + diffByte3*3 + diffByte4*4 + diffInt5*5 + spanCount*4);
    }

    /**
     * First collects the spans, then writes the span count, each span's start and end as 16-bit
     * values, and its differences; returns the number of bytes written. The count and the indices
     * are read back as unsigned values, so they round-trip for values up to 65535.
     */
    static int writeFrame(DataOutputStream stream, int[] cur, int[] prev) throws IOException
    {
        List<PFrameSpan> spanList = new ArrayList<>();
        boolean match = false;
        int matchStartIndex = 0;
        int diff;

        int totalBytes;

        // find diff spans
        for (int i = 0; i < cur.length; ++i) {
            diff = cur[i] - prev[i];

            if (diff == 0) {
                if (match) {
                    spanList.add(new PFrameSpan(matchStartIndex, i)); // (end is exclusive)
                    match = false;
                }
            }
            else {
                if (!match) {
                    match = true;
                    matchStartIndex = i;
                }
            }
        }
        // final match check
        if (match)
            spanList.add(new PFrameSpan(matchStartIndex, cur.length));

        // write header
        totalBytes = 0;
        stream.writeShort(spanList.size());
        totalBytes += 2;

        // write diff spans
        for (PFrameSpan span : spanList) {
            stream.writeShort(span.start);
            stream.writeShort(span.end);
            totalBytes += 4;

            // store diff
            for (int i = span.start; i < span.end; ++i) {
                diff = cur[i] - prev[i];

                if (diff == 0) {
                    Logger.logW(TAG, "Writing no-diff to P-frame at index " + i + "! Review algorithm.");
                }
                else if ((diff >= -64) && (diff <= 63)) {
                    // One byte holds the low 7 bits in two's complement with the continuation bit
                    // clear; for example, -3 is written as 0x7d.
                    stream.writeByte(diff & 0x7f);
                    ++totalBytes;
                }
                else if ((diff >= -8192) && (diff <= 8191)) {
                    // Larger brackets write the high 7-bit group first with bit 0x80 set and end
                    // with a group that has it clear; for example, 100 becomes 0x80 followed by
                    // 0x64.
                    stream.writeByte(0x80 | ((diff & 0x3f80) >> 7));
                    stream.writeByte(diff & 0x7f);
                    totalBytes += 2;
                }
                else if ((diff >= -1048576) && (diff <= 1048575)) {
                    stream.writeByte(0x80 | ((diff & 0x1fc000) >> 14));
                    stream.writeByte(0x80 | ((diff & 0x3f80) >> 7));
                    stream.writeByte(diff & 0x7f);
                    totalBytes += 3;
                }
                else if ((diff >= -67108864) && (diff <= 67108863)) {
                    stream.writeByte(0x80 | ((diff & 0xfe00000) >> 21));
                    stream.writeByte(0x80 | ((diff & 0x1fc000) >> 14));
                    stream.writeByte(0x80 | ((diff & 0x3f80) >> 7));
                    stream.writeByte(diff & 0x7f);
                    totalBytes += 4;
                }
                else {
                    byte[] bytes = new byte[] {
                            (byte)(0x80 | ((diff & 0xf0000000) >> 28)),
                            (byte)(0x80 | ((diff & 0xfe00000) >> 21)),
                            (byte)(0x80 | ((diff & 0x1fc000) >> 14)),
                            (byte)(0x80 | ((diff & 0x3f80) >> 7)),
                            (byte)(diff & 0x7f),
                    };
                    stream.write(bytes);
                    totalBytes += 5;
                }
            }
        }

        return totalBytes;
    }

    /**
     * Reads one P-frame and adds each decoded difference in place to heatmapFrame, which must
     * already hold the previous frame. Returns the number of bytes consumed.
     */
    static int readFrame(DataInputStream stream, int[] heatmapFrame) throws IOException
    {
        int totalBytes = 0;
        // Holds the number of spans, read as an unsigned value from the leading short.
        int diffsCount = stream.readUnsignedShort();
        int startIndex;
        int endIndex;
        int[] readBytes = new int[5];

        int count; // number of bytes read per diff
        int diff;
        boolean neg;
        byte readByte;

        totalBytes += 2;

        // read diff spans
        for (int i = 0; i < diffsCount; ++i) {
            startIndex = stream.readUnsignedShort();
            totalBytes += 2;

            endIndex = stream.readUnsignedShort();
            totalBytes += 2;

            // Only a non-empty span that reaches past the array is rejected; a span whose start is
            // not below its end reads no differences.
            if ((startIndex < endIndex) && (endIndex > heatmapFrame.length))
                throw new IOException("P-frame span " + startIndex + "-" + endIndex + " exceeds heat array length " + heatmapFrame.length);

            // read diffs into destination array
            for (int readIndex = startIndex; readIndex < endIndex; ++readIndex) {
                count = 0;

                // read next diff from stream
                while (true) {
                    // Collects 7-bit groups until one has the high bit clear, stopping after at
                    // most 5; count then selects the bracket in the switch below.
                    readByte = stream.readByte();
                    readBytes[count++] = ((int)readByte) & 0x7f;

                    if ((readByte & 0x80) == 0)
                        break;
                    if (count >= 5)
                        break;
                }
                totalBytes += count;

                // interpret read values
                diff = readBytes[0];
                // Bit 0x40 of the first group is the sign of the packed value, so for 1 to 4
                // groups the bits above the value are filled with ones; for example, 0x7d becomes
                // 0x7d | 0xffffff80 = -3.
                neg = ((diff & 0x40) != 0);
                switch (count) {
                    case 1:
                        if (neg)
                            diff |= 0xffffff80;
                        break;
                    case 2:
                        diff = (diff << 7) | readBytes[1];
                        if (neg)
                            diff |= 0xffffc000;
                        break;
                    case 3:
                        diff = (diff << 14) | (readBytes[1] << 7) | readBytes[2];
                        if (neg)
                            diff |= 0xffe00000;
                        break;
                    case 4:
                        diff = (diff << 21) | (readBytes[1] << 14) | (readBytes[2] << 7) | readBytes[3];
                        if (neg)
                            diff |= 0xf0000000;
                        break;
                    case 5:
                        diff = (readBytes[0] << 28) | (readBytes[1] << 21) | (readBytes[2] << 14) | (readBytes[3] << 7) | readBytes[4];
                        // sign bit comes directly from the first byte
                        break;
                    default:
                        diff = 0;
                }

                // add read diff to current heatmap frame
                if ((diff < 0) && (-diff > heatmapFrame[readIndex]))
                    Logger.logW(TAG, "Index " + readIndex + ": Current heat = " + heatmapFrame[readIndex] + ", adjusting with " + diff + " will make the heat negative. Read bytes = " + count);
                // A difference that would make the heat negative is only logged and is still
                // applied.
                heatmapFrame[readIndex] += diff;
            }
        }

        return totalBytes;
    }
}
