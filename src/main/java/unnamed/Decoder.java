/*
 * Declares a decoder with a capacity and reset that decodes encoded bytes as one frame, a whole
 * buffer or a stream.
 */
package unnamed;

public interface Decoder {
   public int getCapacity();
   public void reset();

   public DecodedFrame decodeFrame(byte[] encodedData, int offset, int length);
   public void decodeBuffer(byte[] encodedData, PcmBuffer pcm, ControllerListener chan);
   public void decodeStream(byte[] encodedData, int offset, int length, PcmBuffer pcm, OutputChannel chan);
}
