/*
 * Defines how one HTTP exchange reaches the wire: writing request headers and body, flushing and
 * finishing the request, reading response headers, body, length and trailers, and cancelling.
 */
package unnamed;

import java.io.IOException;

public interface HttpExchangeCodec {
   void cancel();

   void finishRequest() throws IOException;

   void flushRequest() throws IOException;

   Sink createRequestBody(AiSuggestionHelper request, long contentLength);

   HeaderBlock peekTrailers();

   ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

   long reportedContentLength(HttpResponse response);

   Source openResponseBody(HttpResponse response);

   void writeRequestHeaders(AiSuggestionHelper request) throws IOException;
}
