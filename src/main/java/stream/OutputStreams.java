/*
 * Holds an OutputStream wrapper that forwards every write and flush to another stream but ignores
 * close. The wrapped stream can be given to code that closes what it receives and still be used
 * afterwards.
 */
package stream;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputStreams {
    // Forwards everything to the wrapped stream but never closes it.
    final class DelegatingOutputStream extends OutputStream {
        public final OutputStream delegate;

        public DelegatingOutputStream(OutputStream delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void close() {
        }

        @Override
        public final void flush() throws IOException {
            delegate.flush();
        }

        /**
         * Both array overloads pass the whole array on, whereas OutputStream's default array write
         * would reach the delegate one write(int) call per byte.
         */
        @Override
        public final void write(byte[] bytes) throws IOException {
            delegate.write(bytes);
        }

        @Override
        public final void write(byte[] bytes, int off, int len) throws IOException {
            delegate.write(bytes, off, len);
        }

        @Override
        public final void write(int oneByte) throws IOException {
            delegate.write(oneByte);
        }
    }
}
