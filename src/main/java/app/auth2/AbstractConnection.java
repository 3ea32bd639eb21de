/*
 * Keeps one background TransaktSender per open connection: open signals any previous sender to
 * stop before starting a new one, onClose signals the current one, and indexOf enqueues objects
 * through whichever sender is current.
 */
package app.auth2;

public abstract class AbstractConnection extends BaseConnection implements MessageSink {
	private boolean autoResume = false;
	private TransaktSender worker = null;

	public int indexOf(Object paramObject) {
		TransaktSender current = this.worker;
		// Returns -1 when no sender has been started yet.
		return (current != null) ? current.enqueue(paramObject) : -1;
	}

	@Override
	public void open(String paramString) throws Exception {
		super.open(paramString);
		TransaktSender current = this.worker;
		if (current != null) {
			current.runFlag.clear();
			synchronized (current.queue) {
				current.queue.notify();
			} 
		} 
		this.worker = new TransaktSender(this, this.autoResume);
		this.worker.start();
	}

	@Override
	protected final void onClose() {
		TransaktSender current = this.worker;
		if (current != null) {
			current.runFlag.clear();
			synchronized (current.queue) {
				current.queue.notify();
			} 
		} 
		super.onClose();
	}
}
