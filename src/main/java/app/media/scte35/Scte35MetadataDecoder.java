/*
 * Decodes an SCTE-35 splice information section held in a byte buffer into an ExoPlayer Metadata
 * entry. Two readers share the same array: a bit reader walks the packed header fields, and a byte
 * reader, placed just past the command type, feeds the command parsers, which read bytes strictly
 * in field order. A TimestampAdjuster is kept between calls and rebuilt when the sample offset
 * changes, and parsed times pass through it.
 */
package app.media.scte35;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import decoder.MetadataBuffer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import parsing.BitParser;
import parsing.ByteParser;
import parsing.TimestampAdjuster;

public final class Scte35MetadataDecoder extends android.support.v4.media.a_2 {
    public final ByteParser payloadBuffer;
    public TimestampAdjuster timestampAdjuster;
    public final BitParser bitArray;

    public Scte35MetadataDecoder() {
        this.payloadBuffer = new ByteParser();
        this.bitArray = new BitParser();
    }

    @Override
    public final Metadata w(MetadataBuffer inputBuffer, ByteBuffer byteBuffer) {

        TimestampAdjuster adjuster = this.timestampAdjuster;
        // A new adjuster is made on the first sample or when the buffer's subsampleOffsetUs no
        // longer matches the adjuster's offset; it is then seeded with timeUs minus that offset.
        if (adjuster == null || inputBuffer.subsampleOffsetUs != adjuster.timestampOffsetUs()) {
            this.timestampAdjuster = new TimestampAdjuster(inputBuffer.timeUs);
            this.timestampAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
        }
        byte[] array = byteBuffer.array();
        int limit = byteBuffer.limit();
        this.payloadBuffer.reset(array, limit);
        this.bitArray.reset(array, limit);
        this.bitArray.skipBits(39);
        // Joins a 1-bit high part and a 32-bit low part into a 33-bit value; the mask stops a
        // negative int from sign-extending, so a high bit of 1 and a low part of 0x00000010 give
        // 4294967312.
        long ptsAdjustment = (((long) this.bitArray.readBits(1)) << 32) | (((long) this.bitArray.readBits(32)) & 0xFFFFFFFFL);
        this.bitArray.skipBits(20);
        // After 20 more skipped bits come a 12-bit length and the 8-bit command type; the length
        // is only used to size private command data.
        int sectionLength = this.bitArray.readBits(12);
        int commandType = this.bitArray.readBits(8);
        SpliceCommand command = null;
        // The bit reader has used 39 + 33 + 20 + 12 + 8 = 112 bits, which is 14 bytes, so the byte
        // reader starts exactly at the first command byte.
        this.payloadBuffer.skipBytes(14);
        if (commandType == 0) {
            command = new SpliceNullCommand();
        } else if (commandType != 255) {
            // Types other than 0, 4, 5, 6 and 255 leave command null and produce Metadata with no
            // entries.
            switch (commandType) {
                case 4:
                    command = parseSpliceSchedule();
                    break;
                case 5:
                    command = parseSpliceInsert(ptsAdjustment, this.timestampAdjuster);
                    break;
                case 6:
                    command = parseTimeSignal(ptsAdjustment, this.payloadBuffer, this.timestampAdjuster);
                    break;
            }
        } else {
            ByteParser payload = this.payloadBuffer;
            long identifier = payload.readUnsignedInt();
            // The private data length leaves out the 4-byte identifier just read, so a length
            // field of 10 gives 6 bytes.
            int privateLength = sectionLength - 4;
            byte[] privateBytes = new byte[privateLength];
            payload.readBytes(privateBytes, 0, privateLength);
            command = new PrivateCommand(identifier, privateBytes, ptsAdjustment);
        }
        return command == null ? new Metadata(new Metadata.Entry[0]) : new Metadata(command);
    }

    /**
     * Returns the raw time read through TimeSignalCommand.i together with the value that
     * adjustTsTimestamp maps it to.
     */
    private static TimeSignalCommand parseTimeSignal(long ptsAdjustment, ByteParser payload, TimestampAdjuster adjuster) {
        long spliceTime = TimeSignalCommand.i(ptsAdjustment, payload);
        return new TimeSignalCommand(spliceTime, adjuster.adjustTsTimestamp(spliceTime));
    }

    private SpliceInsertCommand parseSpliceInsert(long ptsAdjustment, TimestampAdjuster adjuster) {
        ByteParser payload = this.payloadBuffer;
        long spliceEventId = payload.readUnsignedInt();
        boolean cancelIndicator = (payload.readUnsignedByte() & 128) != 0;
        boolean outOfNetwork = false;
        boolean programSplice = false;
        boolean spliceImmediate = false;
        boolean autoReturn = false;
        // -9223372036854775807 marks a time or duration that the section does not carry; fields
        // keep these defaults when the cancel bit is set.
        long programSplicePts = -9223372036854775807L;
        long breakDurationUs = -9223372036854775807L;
        int uniqueProgramId = 0;
        int availNum = 0;
        int availsExpected = 0;
        List<SpliceInsertCommand.b_2> components = Collections.emptyList();
        // When the event is cancelled, only the event id and the cancel byte are read.
        if (!cancelIndicator) {
            int flags = payload.readUnsignedByte();
            // Flag bits are 128 out of network, 64 program splice, 32 duration present and 16
            // splice immediate; flags of 224 read a program splice time and a duration but no
            // component list.
            outOfNetwork = (flags & 128) != 0;
            programSplice = (flags & 64) != 0;
            boolean durationFlag = (flags & 32) != 0;
            spliceImmediate = (flags & 16) != 0;
            if (programSplice && !spliceImmediate) {
                programSplicePts = TimeSignalCommand.i(ptsAdjustment, payload);
            }
            if (!programSplice) {
                int componentCount = payload.readUnsignedByte();
                ArrayList<SpliceInsertCommand.b_2> componentList = new ArrayList<>(componentCount);
                for (int i = 0; i < componentCount; i++) {
                    int componentTag = payload.readUnsignedByte();
                    // Immediate splices carry no time for each component, so the read is skipped
                    // and the unset marker is used.
                    long componentSplicePts = !spliceImmediate ? TimeSignalCommand.i(ptsAdjustment, payload) : -9223372036854775807L;
                    componentList.add(new SpliceInsertCommand.b_2(componentTag, componentSplicePts, adjuster.adjustTsTimestamp(componentSplicePts)));
                }
                components = componentList;
            }
            if (durationFlag) {
                long durationFirstByte = (long) payload.readUnsignedByte();
                autoReturn = (128 & durationFirstByte) != 0;
                // Joins bit 0 of the first byte with the next 4 bytes into a 33-bit count of 90
                // kHz ticks and converts it to microseconds, so 2700000 ticks give 2700000 * 1000
                // / 90 = 30000000 us; multiplying first keeps precision, and the largest 33-bit
                // count times 1000 still fits in a long.
                breakDurationUs = (((durationFirstByte & 1) << 32) | payload.readUnsignedInt()) * 1000 / 90;
            }
            // These three trailing fields are read whether or not a duration was present.
            uniqueProgramId = payload.readUnsignedShort();
            availNum = payload.readUnsignedByte();
            availsExpected = payload.readUnsignedByte();
        }
        return new SpliceInsertCommand(spliceEventId, cancelIndicator, outOfNetwork, programSplice, spliceImmediate, programSplicePts, adjuster.adjustTsTimestamp(programSplicePts), components, autoReturn, breakDurationUs, uniqueProgramId, availNum, availsExpected);
    }

    private SpliceScheduleCommand parseSpliceSchedule() {
        ByteParser payload = this.payloadBuffer;
        // Events are read one after another from the byte reader; the flag layout matches the
        // insert command except that there is no splice-immediate bit.
        int eventCount = payload.readUnsignedByte();
        ArrayList<SpliceScheduleCommand.c> events = new ArrayList<>(eventCount);
        for (int i = 0; i < eventCount; i++) {
            long spliceEventId = payload.readUnsignedInt();
            boolean cancelIndicator = (payload.readUnsignedByte() & 128) != 0;
            ArrayList<SpliceScheduleCommand.b_2> components = new ArrayList<>();
            boolean outOfNetwork;
            boolean programSplice;
            boolean autoReturn;
            long utcSpliceTime;
            long breakDurationUs;
            int uniqueProgramId;
            int availNum;
            int availsExpected;
            if (!cancelIndicator) {
                int flags = payload.readUnsignedByte();
                outOfNetwork = (flags & 128) != 0;
                programSplice = (flags & 64) != 0;
                boolean durationFlag = (flags & 32) != 0;
                // A program-wide event carries a 4-byte time read as an unsigned int; otherwise
                // each component carries its own tag byte and 4-byte value.
                utcSpliceTime = programSplice ? payload.readUnsignedInt() : -9223372036854775807L;
                if (!programSplice) {
                    int componentCount = payload.readUnsignedByte();
                    components = new ArrayList<>(componentCount);
                    for (int j = 0; j < componentCount; j++) {
                        components.add(new SpliceScheduleCommand.b_2(payload.readUnsignedByte(), payload.readUnsignedInt()));
                    }
                }
                if (durationFlag) {
                    long durationFirstByte = (long) payload.readUnsignedByte();
                    autoReturn = (durationFirstByte & 128) != 0;
                    breakDurationUs = (((durationFirstByte & 1) << 32) | payload.readUnsignedInt()) * 1000 / 90;
                } else {
                    breakDurationUs = -9223372036854775807L;
                    autoReturn = false;
                }
                uniqueProgramId = payload.readUnsignedShort();
                availNum = payload.readUnsignedByte();
                availsExpected = payload.readUnsignedByte();
            } else {
                utcSpliceTime = -9223372036854775807L;
                breakDurationUs = -9223372036854775807L;
                outOfNetwork = false;
                programSplice = false;
                autoReturn = false;
                uniqueProgramId = 0;
                availNum = 0;
                availsExpected = 0;
            }
            events.add(new SpliceScheduleCommand.c(spliceEventId, cancelIndicator, outOfNetwork, programSplice, components, utcSpliceTime, autoReturn, breakDurationUs, uniqueProgramId, availNum, availsExpected));
        }
        return new SpliceScheduleCommand(events);
    }
}
