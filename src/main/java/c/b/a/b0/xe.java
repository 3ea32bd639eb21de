package c.b.a.b0;

/**
 * Gives the extension registry: the empty one, since no extensions are registered.
 */
final class xe {
	private xe() {
	}

	static mf a() {
		return mf.b;
	}
}
