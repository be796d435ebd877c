/*
 * Buffers sample bytes in a singly linked chain of fixed-size allocations taken from a shared
 * pool, with each node covering an absolute byte range. preAppend gives the write node a backing
 * allocation on demand and reports how many bytes fit. The static read helpers walk the chain by
 * absolute position and return the node where reading stopped, so callers can chain reads.
 * readEncryptionData uses them to parse a sample's encryption header and optional supplemental
 * data before its payload. discardTo and releaseNodes hand allocations back to the pool under the
 * pool's monitor.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleDataQueue {

    /**
     * Absolute count of bytes written so far. preAppend measures the free space in the write node
     * against it.
     */
    public long totalBytesWritten;
    public final AllocationPool allocator;
    /**
     * Every node spans exactly this many bytes, copied from the pool's allocation size.
     */
    public final int allocationLength;
    public final ParsableByteArray scratch;
    /**
     * Oldest node still held. discardTo advances it as data is consumed.
     */
    public AllocationNode firstNode;
    public AllocationNode lastNode;
    /**
     * Node currently being filled. preAppend attaches its allocation lazily.
     */
    public AllocationNode writeNode;

    public SampleDataQueue(AllocationPool allocator) {
        this.allocator = allocator;
        this.allocationLength = allocator.allocationSize;
        scratch = new ParsableByteArray(32);
        // The chain starts as one empty node at position 0. Its allocation arrives on the first
        // preAppend call.
        AllocationNode dummyAllocationNode = new AllocationNode(allocationLength, 0L);
        firstNode = dummyAllocationNode;
        lastNode = dummyAllocationNode;
        writeNode = dummyAllocationNode;
    }

    /**
     * First skips nodes that end at or before the position, then copies across node boundaries.
     * For example, with 100-byte nodes, reading 50 bytes at position 80 copies 20 bytes from
     * [0,100) and 30 from [100,200), and returns the second node. Every node in the range must
     * already hold an allocation.
     */
    public static AllocationNode readToBuffer(
            AllocationNode allocationNode, long absolutePosition, ByteBuffer target, int length) {
        while (absolutePosition >= allocationNode.endPosition) {
            allocationNode = (AllocationNode) allocationNode.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int) (allocationNode.endPosition - absolutePosition));
            Allocation allocation = (Allocation) allocationNode.allocation;
            target.put(allocation.data,
                    (int) (absolutePosition - allocationNode.startPosition) + allocation.offset, toCopy);
            remaining -= toCopy;
            absolutePosition += toCopy;
            if (absolutePosition == allocationNode.endPosition) {
                allocationNode = (AllocationNode) allocationNode.next;
            }
        }
        return allocationNode;
    }

    public static AllocationNode readToByteArray(
            AllocationNode allocationNode, long absolutePosition, byte[] buffer, int size) {
        while (absolutePosition >= allocationNode.endPosition) {
            allocationNode = (AllocationNode) allocationNode.next;
        }
        int remaining = size;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int) (allocationNode.endPosition - absolutePosition));
            Allocation allocation = (Allocation) allocationNode.allocation;
            System.arraycopy(allocation.data,
                    (int) (absolutePosition - allocationNode.startPosition) + allocation.offset,
                    buffer, size - remaining, toCopy);
            remaining -= toCopy;
            absolutePosition += toCopy;
            if (absolutePosition == allocationNode.endPosition) {
                allocationNode = (AllocationNode) allocationNode.next;
            }
        }
        return allocationNode;
    }

    /**
     * When the encrypted flag is set, this reads the header at extrasHolder.offset into the
     * buffer's crypto info, then moves the offset forward and shrinks the size by the header
     * length. The rest is then copied either as a 4-byte length, main data and supplemental data,
     * or entirely as main data. Returns the node where reading stopped.
     */
    public static AllocationNode readEncryptionData(
            AllocationNode allocationNode,
            DecoderInputBuffer buffer,
            SampleHolder extrasHolder,
            ParsableByteArray scratch) {
        AllocationNode node = allocationNode;
        // Flag 0x40000000: the sample is encrypted.
        if (buffer.hasFlag(1073741824)) {
            long offset = extrasHolder.offset;

            int subsampleEncryptionDataLength = 1;
            scratch.reset(1);
            node = readToByteArray(node, offset, scratch.data, 1);
            offset++;

            byte signalByte = scratch.data[0];
            // The top bit says subsample sizes follow, and the low seven bits give the IV length.
            // For example, 0x88 means subsamples are present with an 8-byte IV.
            boolean subsampleEncryption = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7F;

            CryptoInfoHolder cryptoInfo = buffer.cryptoInfo;
            // The 16-byte IV array is reused and zeroed, so a shorter IV is padded with zeros and
            // a longer one is rejected.
            if (cryptoInfo.iv == null) {
                cryptoInfo.iv = new byte[16];
            } else {
                Arrays.fill(cryptoInfo.iv, (byte) 0);
            }
            if (ivSize > cryptoInfo.iv.length) {
                throw new IllegalStateException("Unsupported IV size: " + ivSize);
            }
            node = readToByteArray(node, offset, cryptoInfo.iv, ivSize);
            offset += ivSize;

            // Without the subsample bit the count stays at 1. With it, the count is an unsigned
            // 16-bit value.
            if (subsampleEncryption) {
                scratch.reset(2);
                node = readToByteArray(node, offset, scratch.data, 2);
                offset += 2;
                subsampleEncryptionDataLength = scratch.readUnsignedShort();
            }

            int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
            // Existing arrays are reused when they are large enough, so they may be longer than
            // numSubSamples.
            if (clearDataSizes == null || clearDataSizes.length < subsampleEncryptionDataLength) {
                clearDataSizes = new int[subsampleEncryptionDataLength];
            }
            int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleEncryptionDataLength) {
                encryptedDataSizes = new int[subsampleEncryptionDataLength];
            }

            if (subsampleEncryption) {
                // Each entry is 6 bytes: a 2-byte clear count followed by a 4-byte encrypted
                // count. For example, 2 subsamples read 12 bytes.
                int subsampleDataLength = 6 * subsampleEncryptionDataLength;
                scratch.reset(subsampleDataLength);
                node = readToByteArray(node, offset, scratch.data, subsampleDataLength);
                offset += subsampleDataLength;
                scratch.setPosition(0);
                for (int i = 0; i < subsampleEncryptionDataLength; i++) {
                    clearDataSizes[i] = scratch.readUnsignedShort();
                    encryptedDataSizes[i] = scratch.readUnsignedIntToInt();
                }
            } else {
                clearDataSizes[0] = 0;
                // The single subsample treats everything after the header as encrypted. For
                // example, a size of 1000 with a signal byte and an 8-byte IV leaves 991 encrypted
                // bytes.
                encryptedDataSizes[0] = extrasHolder.size - (int) (offset - extrasHolder.offset);
            }

            ByteSegment encryptionData = (ByteSegment) extrasHolder.encryptionData;
            byte[] encryptionKey = encryptionData.data;
            int mode;
            int patternEncryptBlocks;
            int patternSkipBlocks;
            byte[] iv;
            iv = cryptoInfo.iv;
            // The same values are written both to the holder and to the framework
            // MediaCodec.CryptoInfo. The mode and pattern block counts come from the sequence,
            // start and end of the encryption data.
            cryptoInfo.numSubSamples = subsampleEncryptionDataLength;
            cryptoInfo.numBytesOfClearData = clearDataSizes;
            cryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            cryptoInfo.key = encryptionKey;
            cryptoInfo.iv = iv;
            mode = cryptoInfo.mode = encryptionData.sequence;
            patternEncryptBlocks = cryptoInfo.encryptedBlocks = encryptionData.start;
            patternSkipBlocks = cryptoInfo.clearBlocks = encryptionData.end;
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.frameworkCryptoInfo;
            frameworkCryptoInfo.numSubSamples = subsampleEncryptionDataLength;
            frameworkCryptoInfo.numBytesOfClearData = clearDataSizes;
            frameworkCryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            frameworkCryptoInfo.key = encryptionKey;
            frameworkCryptoInfo.iv = iv;
            frameworkCryptoInfo.mode = mode;
            // MediaCodec.CryptoInfo.setPattern exists only from API 24, so the pattern is applied
            // only on those levels.
            if (Util.SDK_INT >= 24) {
                Binding binding = cryptoInfo.binding;
                ((MediaCodec.CryptoInfo.Pattern) binding.pattern).set(patternEncryptBlocks, patternSkipBlocks);
                ((MediaCodec.CryptoInfo) binding.cryptoInfo)
                        .setPattern((MediaCodec.CryptoInfo.Pattern) binding.pattern);
            }

            // Adjust the offset and size to take into account the bytes read.
            int bytesRead = (int) (offset - extrasHolder.offset);
            extrasHolder.offset += bytesRead;
            extrasHolder.size -= bytesRead;
        }

        // Flag 0x10000000: the sample carries supplemental data.
        if (buffer.hasFlag(268435456)) {
            // Read the length of the sample data.
            scratch.reset(4);
            // The offset and size shrink after each part, so whatever size remains after the
            // length prefix and main data is exactly the supplemental length.
            node = readToByteArray(node, extrasHolder.offset, scratch.data, 4);
            int sampleLength = scratch.readUnsignedIntToInt();
            extrasHolder.offset += 4;
            extrasHolder.size -= 4;

            // Write the sample data into the buffer.
            buffer.ensureCapacity(sampleLength);
            node = readToBuffer(node, extrasHolder.offset, buffer.data, sampleLength);
            extrasHolder.offset += sampleLength;
            extrasHolder.size -= sampleLength;

            // Write the remaining data as supplemental data.
            Buffer supplementalData = buffer.supplementalData;
            // An existing supplemental buffer is reused and cleared when its capacity covers the
            // remaining size. Otherwise a new one of exactly that size is allocated.
            if (supplementalData != null && supplementalData.capacity() >= extrasHolder.size) {
                ((Buffer) buffer.supplementalData).clear();
            } else {
                buffer.supplementalData = ByteBuffer.allocate(extrasHolder.size);
            }
            node = readToBuffer(node, extrasHolder.offset, buffer.supplementalData, extrasHolder.size);
        } else {
            buffer.ensureCapacity(extrasHolder.size);
            node = readToBuffer(node, extrasHolder.offset, buffer.data, extrasHolder.size);
        }

        return node;
    }

    /**
     * Returns the allocations from fromNode onward to the pool, stopping at the end of the chain
     * or at the first node with no allocation. fromNode is then detached. A node without an
     * allocation makes this return at once.
     */
    public final void releaseNodes(AllocationNode fromNode) {
        if (fromNode.allocation == null) {
            return;
        }
        AllocationPool pool = this.allocator;
        synchronized (pool) {
            AllocationNode node = fromNode;
            while (node != null) {
                Allocation[] availableAllocations = pool.pool;
                int index = pool.availableCount++;
                availableAllocations[index] = (Allocation) node.allocation;
                pool.allocatedCount--;
                node = (AllocationNode) node.next;
                if (node == null || node.allocation == null) {
                    node = null;
                }
            }
            // Wakes any threads waiting on the pool's monitor now that more allocations are
            // available.
            pool.notifyAll();
        }
        fromNode.allocation = null;
        fromNode.next = null;
    }

    public final void discardTo(long absolutePosition) {
        // -1 means there is nothing to discard.
        if (absolutePosition == -1) {
            return;
        }
        // Releases every node that ends at or before the position, and keeps the node containing
        // it. For example, with 100-byte nodes, discardTo(250) frees [0,100) and [100,200) and
        // leaves firstNode at [200,300). The chain must extend past the position.
        while (absolutePosition >= firstNode.endPosition) {
            AllocationPool pool = this.allocator;
            Allocation allocation = (Allocation) firstNode.allocation;
            synchronized (pool) {
                pool.pool[pool.availableCount++] = allocation;
                pool.allocatedCount--;
                pool.notifyAll();
            }
            AllocationNode released = firstNode;
            released.allocation = null;
            AllocationNode next = (AllocationNode) released.next;
            released.next = null;
            firstNode = next;
        }
        // Keeps lastNode from pointing at a node that was just released.
        if (lastNode.startPosition < firstNode.startPosition) {
            lastNode = firstNode;
        }
    }

    /**
     * Gives the write node an allocation if it has none, and links an empty successor after it.
     * Returns min(length, space left in the write node). For example, with a node of [200,300),
     * 250 bytes written and a request for 80, it returns 50.
     */
    public final int preAppend(int length) {
        AllocationNode node = writeNode;
        if (node.allocation == null) {
            AllocationPool pool = this.allocator;
            Allocation allocation;
            synchronized (pool) {
                // allocatedCount is raised first, so the array of free slots can double whenever
                // outstanding allocations outnumber its slots. This leaves room for all of them to
                // be returned later.
                int allocatedCount = ++pool.allocatedCount;
                int availableCount = pool.availableCount;
                if (availableCount > 0) {
                    Allocation[] availableAllocations = pool.pool;
                    availableCount--;
                    pool.availableCount = availableCount;
                    allocation = availableAllocations[availableCount];
                    // Clears the slot so the pool array no longer refers to an allocation that is
                    // now in use.
                    pool.pool[pool.availableCount] = null;
                } else {
                    allocation = new Allocation(new byte[pool.allocationSize], 0);
                    Allocation[] availableAllocations = pool.pool;
                    if (allocatedCount > availableAllocations.length) {
                        pool.pool =
                                Arrays.copyOf(availableAllocations, availableAllocations.length * 2);
                    }
                }
            }
            // The successor starts where the write node ends, so reads and writes that cross the
            // boundary find the next node.
            AllocationNode next = new AllocationNode(allocationLength, writeNode.endPosition);
            node.allocation = allocation;
            node.next = next;
        }
        return Math.min(length, (int) (writeNode.endPosition - totalBytesWritten));
    }
}
