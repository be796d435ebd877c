/*
 * Runs a Decoder3 on its own thread named ExoPlayer:SimpleDecoder, calling decodeNext in a loop
 * until it returns false.
 */
package unnamed;

public final class DecoderThread extends Thread {

    public final Decoder3 decoder;

    public DecoderThread(Decoder3 setDecoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = setDecoder;
    }

    @Override
    public final void run() {

        Decoder3 setDecoder = this.decoder;

        try {      
            while(true){
                boolean success = setDecoder.decodeNext();
                if(success == false){
                        return;
                }
            }

        } catch (InterruptedException e) {
            // An interruption ends the thread with an unchecked IllegalStateException wrapping it,
            // not with a quiet return.
            throw new IllegalStateException(e);
        }
    }
}
