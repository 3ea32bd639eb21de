/*
 * Worker thread that drains a shared Vector into a MessageSink. enqueue appends an item and calls
 * notify under the queue's lock. run delivers every queued item, wrapping the whole drain in one
 * begin/end pair when batched is set or each item in its own pair otherwise, then waits. An
 * exception escaping the loop calls onError and ends the thread.
 */
package app.auth2;

import java.util.Vector;

public final class TransaktSender extends Thread {
	protected final boolean batched;
	ThreadSafeFlag runFlag = new ThreadSafeFlag();
	Vector queue = new Vector();
	MessageSink sink;
	
	public TransaktSender(MessageSink messageSink, boolean batched) {
		super("TransaktSender-" + System.currentTimeMillis());
		this.batched = batched;
		this.sink = messageSink;
		// The flag is set here, so run keeps looping from its first pass.
		this.runFlag.set();
	}
	
	public final int enqueue(Object o) {
		int size;
		synchronized (this.queue) {
			this.queue.addElement(o);
			this.queue.notify();
			size = this.queue.size();
		}
		return size;
	}
	
	@Override
	public final void run() {
		try {
			while (this.runFlag.isSet()) {
				synchronized (this.queue) {
					int remaining = this.queue.size();
					if (remaining > 0) {
						if (this.batched) {
							this.sink.beginBatch();
						}
						while (remaining > 0) {
							if (!this.batched) {
								this.sink.beginBatch();
							}
							try {
								this.sink.deliver(this.queue.elementAt(0));
							} finally {
								this.queue.removeElementAt(0);
							}
							if (!this.batched) {
								this.sink.endBatch();
							}
							remaining--;
						}
						if (this.batched) {
							this.sink.endBatch();
						}
					}
					try {
						// wait releases the lock, which lets enqueue add items and wake this loop.
						this.queue.wait();
					} catch (Exception unused) {
					}
				}
			}
		} catch (Exception unused2) {
			this.sink.onError();
		}
	}
}
