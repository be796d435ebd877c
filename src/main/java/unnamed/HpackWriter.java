/*
 * Encodes header lists into HPACK blocks written to an output buffer. For each header,
 * writeHeaders picks an indexed form, a literal form with indexing, or a literal form without
 * indexing, using the static table and the dynamic table held in dynamicTable. writeString emits
 * names and values, Huffman-coded when that is shorter, and writeInteger emits the prefixed
 * integers that both of them rely on. insertEntry and evictEntries keep dynamicTableSize within
 * maxDynamicTableSize. A pending table-size change is flushed at the start of the next header
 * block.
 */
package unnamed;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackWriter {
    public final boolean useCompression;
    public final Buffer2 out;
    /**
     * The table fills from the end toward index 0: the newest entry sits at nextFreeIndex + 1 and
     * the oldest at the last slot, so eviction trims the tail and new entries go below.
     */
    public HpackHeader[] dynamicTable = new HpackHeader[8];
    public int nextFreeIndex = 7;
    public int pendingMaxSize = Integer.MAX_VALUE;
    public int maxDynamicTableSize = 4096;
    public int dynamicTableSize = 0;
    public int entryCount = 0;
    public boolean sizeChangePending = false;

    public HpackWriter(Buffer2 buffer2) {
        this.useCompression = true;
        this.out = buffer2;
    }

    /**
     * Frees at least i bytes by dropping the oldest entries from the tail, then shifts the
     * survivors toward the end by the number dropped and nulls the vacated slots. For example,
     * with entries of sizes 40 (newest), 50 and 60 (oldest), freeing 70 drops the 60 and the 50
     * and keeps the 40. A zero or negative i does nothing.
     */
    public final void evictEntries(int i) {
        int i2 = 0;
        if (i > 0) {
            int length = this.dynamicTable.length - 1;
            int i3;
            while (true) {
                i3 = this.nextFreeIndex;
                if (length < i3 || i <= 0) {
                    break;
                }
                HpackHeader hpackHeader = this.dynamicTable[length];
                Intrinsics.checkNotNull(hpackHeader);
                i -= hpackHeader.hpackSize;
                int i4 = this.dynamicTableSize;
                HpackHeader hpackHeader2 = this.dynamicTable[length];
                Intrinsics.checkNotNull(hpackHeader2);
                this.dynamicTableSize = i4 - hpackHeader2.hpackSize;
                i2++;
                this.entryCount--;
                length--;
            }
            HpackHeader[] hpackHeaderArr2 = this.dynamicTable;
            int i5 = i3 + 1;
            // Moves the entryCount remaining entries, which start just above nextFreeIndex, up by
            // the evicted count so they again end at the last slot.
            System.arraycopy(hpackHeaderArr2, i5, hpackHeaderArr2, i5 + i2, this.entryCount);
            HpackHeader[] hpackHeaderArr3 = this.dynamicTable;
            int i6 = this.nextFreeIndex;
            Arrays.fill(hpackHeaderArr3, i6 + 1, i6 + 1 + i2, (Object) null);
            this.nextFreeIndex += i2;
        }
    }

    public final void insertEntry(HpackHeader hpackHeader) {
        int i = hpackHeader.hpackSize;
        int i2 = this.maxDynamicTableSize;
        // An entry larger than the whole table cannot be stored, so the table is emptied and the
        // entry is not inserted.
        if (i > i2) {
            ArrayFill.clear(this.dynamicTable);
            this.nextFreeIndex = this.dynamicTable.length - 1;
            this.entryCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        evictEntries((this.dynamicTableSize + i) - i2);
        int i3 = this.entryCount + 1;
        HpackHeader[] hpackHeaderArr = this.dynamicTable;
        // When the table is full, the array doubles and the old entries are copied into its upper
        // half, so they still end at the last slot. nextFreeIndex becomes the old length minus
        // one, which is the top slot of the free lower half. For example, 8 full entries move to
        // slots 8 to 15 and the next insert goes to slot 7.
        if (i3 > hpackHeaderArr.length) {
            HpackHeader[] hpackHeaderArr2 = new HpackHeader[(hpackHeaderArr.length * 2)];
            System.arraycopy(hpackHeaderArr, 0, hpackHeaderArr2, hpackHeaderArr.length, hpackHeaderArr.length);
            this.nextFreeIndex = this.dynamicTable.length - 1;
            this.dynamicTable = hpackHeaderArr2;
        }
        int i4 = this.nextFreeIndex;
        this.nextFreeIndex = i4 - 1;
        this.dynamicTable[i4] = hpackHeader;
        this.entryCount++;
        this.dynamicTableSize += i;
    }

    public final void writeString(ByteString byteString) throws EOFException {
        Intrinsics.checkNotNullParameter(byteString, "data");
        if (this.useCompression) {
            int[] iArr = HuffmanCodes.CODES;
            long j = 0;
            int c = byteString.size();
            // Sums the Huffman code length of every byte in bits; (j + 7) >> 3 then rounds up to
            // whole bytes, so 20 bits count as 3 bytes.
            for (int i = 0; i < c; i++) {
                byte f = byteString.getByte(i);
                byte[] bArr = ByteUtil.EMPTY_BYTE_ARRAY;
                j += (long) HuffmanCodes.CODE_BIT_COUNTS[f & 255];
            }
            // Use the Huffman form only when it is shorter than the raw bytes.
            if (((int) ((j + 7) >> 3)) < byteString.size()) {
                Buffer2 buffer2 = new Buffer2();
                int[] iArr2 = HuffmanCodes.CODES;
                int c2 = byteString.size();
                long j2 = 0;
                int i2 = 0;
                for (int i3 = 0; i3 < c2; i3++) {
                    byte f2 = byteString.getByte(i3);
                    byte[] bArr2 = ByteUtil.EMPTY_BYTE_ARRAY;
                    int i4 = f2 & 255;
                    int i5 = HuffmanCodes.CODES[i4];
                    // Appends each code to the bit accumulator j2, tracking i2 pending bits, and
                    // emits a byte from the top whenever 8 or more bits are pending.
                    j2 = (j2 << HuffmanCodes.CODE_BIT_COUNTS[i4]) | ((long) i5);
                    i2 += HuffmanCodes.CODE_BIT_COUNTS[i4];
                    while (i2 >= 8) {
                        i2 -= 8;
                        buffer2.writeByte((int) (j2 >> i2));
                    }
                }
                if (i2 > 0) {
                    // Pad the last byte with the high bits of the EOS symbol.
                    buffer2.writeByte((int) ((255L >>> i2) | (j2 << (8 - i2))));
                }
                byteString = buffer2.readByteString(buffer2.size);
                writeInteger(byteString.size(), 127, 128);
            } else {
                writeInteger(byteString.size(), 127, 0);
            }
        } else {
            writeInteger(byteString.size(), 127, 0);
        }
        this.out.write(byteString);
    }

    public final void writeHeaders(ArrayList arrayList) throws EOFException {
        int i;
        int i2;
        int i3;
        // Emits dynamic table size updates with a 5-bit prefix and flag 32: first the smaller
        // pending size if one was requested, then the current maximum.
        if (this.sizeChangePending) {
            int i4 = this.pendingMaxSize;
            int i5 = this.maxDynamicTableSize;
            if (i4 < i5) {
                writeInteger(i4, 31, 32);
            }
            this.sizeChangePending = false;
            this.pendingMaxSize = Integer.MAX_VALUE;
            writeInteger(i5, 31, 32);
        }
        int size = arrayList.size();
        for (int i6 = 0; i6 < size; i6++) {
            HpackHeader hpackHeader = (HpackHeader) arrayList.get(i6);
            ByteString name = hpackHeader.name.toAsciiLowercase();
            ByteString byteString = hpackHeader.value;
            Integer num = (Integer) HpackStaticTable.NAME_TO_FIRST_INDEX.get(name);
            if (num != null) {
                int intValue = num.intValue();
                // i3 becomes the 1-based static index of the first entry with this name. Only for
                // indexes 2 to 7 are the values of that entry and the next one compared to find a
                // full match i2.
                i3 = intValue + 1;
                if (2 <= i3 && i3 < 8) {
                    HpackHeader[] hpackHeaderArr = HpackStaticTable.STATIC_TABLE;
                    if (Intrinsics.areEqual(hpackHeaderArr[intValue].value, byteString)) {
                        i2 = i3;
                    } else if (Intrinsics.areEqual(hpackHeaderArr[i3].value, byteString)) {
                        i2 = intValue + 2;
                    } else {
                        i2 = -1;
                    }
                } else {
                    i2 = -1;
                }
            } else {
                i3 = -1;
                i2 = -1;
            }
            // Without a static full match, scans the dynamic table from newest to oldest. A full
            // match ends the search, and the first name-only match is kept only if the static
            // table had no match for the name. Dynamic indexes follow the static table, so the
            // newest entry is numbered one past the static table's length.
            if (i2 == -1) {
                for (int i8 = this.nextFreeIndex + 1; i8 < this.dynamicTable.length; i8++) {
                    HpackHeader hpackHeader2 = this.dynamicTable[i8];
                    Intrinsics.checkNotNull(hpackHeader2);
                    if (Intrinsics.areEqual(hpackHeader2.name, name)) {
                        HpackHeader hpackHeader3 = this.dynamicTable[i8];
                        Intrinsics.checkNotNull(hpackHeader3);
                        if (Intrinsics.areEqual(hpackHeader3.value, byteString)) {
                            i2 = (i8 - this.nextFreeIndex) + HpackStaticTable.STATIC_TABLE.length;
                            break;
                        } else if (i3 == -1) {
                            i3 = (i8 - this.nextFreeIndex) + HpackStaticTable.STATIC_TABLE.length;
                        }
                    }
                }
            }
            i = i3;
            if (i2 != -1) {
                // A fully matched header is emitted as a single index with a 7-bit prefix and flag
                // 128.
                writeInteger(i2, 127, 128);
            } else {
                // For a new name, byte 64 starts a literal with indexing, followed by the name
                // string; the value follows and the header is added to the dynamic table.
                if (i == -1) {
                    this.out.writeByte(64);
                    writeString(name);
                } else if (name.h(HpackHeader.PSEUDO_PREFIX, HpackHeader.PSEUDO_PREFIX.size()) && !Intrinsics.areEqual(HpackHeader.TARGET_AUTHORITY, name)) {
                    // Pseudo-headers other than the authority are written without indexing.
                    writeInteger(i, 15, 0);
                    writeString(byteString);
                    continue;
                } else {
                    // For a known name, its index goes into a 6-bit prefix with flag 64, then the
                    // value follows and the header is indexed.
                    writeInteger(i, 63, 64);
                }
                writeString(byteString);
                insertEntry(hpackHeader);
            }
        }
    }

    /**
     * Writes i with an i2-bit prefix ORed with the flag bits i3. A value at or above the prefix
     * maximum fills the prefix, and the remainder follows 7 bits per byte with a continuation bit.
     * For example, 1337 with prefix 31 and no flag gives the bytes 31, 154 and 10.
     */
    public final void writeInteger(int i, int i2, int i3) {
        if (i < i2) {
            this.out.writeByte(i | i3);
            return;
        }
        this.out.writeByte(i3 | i2);
        int i4 = i - i2;
        while (i4 >= 128) {
            this.out.writeByte((i4 & 127) | 128);
            i4 >>>= 7;
        }
        this.out.writeByte(i4);
    }
}
