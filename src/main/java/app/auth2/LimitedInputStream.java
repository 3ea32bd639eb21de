package app.auth2;

import java.io.InputStream;

/**
 * A wrapper class which is used to limit the number of bytes that can be streamed from a source.
 */
abstract class LimitedInputStream extends InputStream {

	/**
	 * The limit of this stream
	 */
	private int limit;

	/**
	 * The source input stream
	 */
	protected final InputStream source;

	/**
	 * Releases the InputStream
	 *
	 * If the source is not a LookaheadInputStream, the invocation is ignored.
	 */
	protected final void release() {
		if( source instanceof LookaheadInputStream ) {
			LookaheadInputStream lookaheadInputStream = ( LookaheadInputStream ) source;
			// The flag is set before isAtEnd runs, so that call sees it. The return value of
			// isAtEnd is ignored.
			lookaheadInputStream.firstFlag = true;
			lookaheadInputStream.isAtEnd();
		}
	}

	/**
	 * Get the limit of this stream
	 *
	 * @return the limit value
	 */
	int getLimit() {
		return limit;
	}


	//Create a new instance wrapping the source with the given limit.
	LimitedInputStream( InputStream source, int limit ) {
		this.source = source;
		// The limit is fixed at construction. This class never counts bytes against it, and
		// subclasses read it through getLimit.
		this.limit = limit;
	}

}
